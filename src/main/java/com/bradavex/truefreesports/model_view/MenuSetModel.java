/*
 * Bridges a settings screen to the watch. queryMenuPage asks the device for its home-page menu
 * setup. setMenuPage converts an EABleHomePage into a HomePage of integer type codes, serializes
 * it with Gson and sends it. queryPerson loads the user profile on a background thread and posts
 * it into personMutable. Only queryPerson keeps state, the mThread field, which each call and
 * onCleared interrupt and clear.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.bradavex.taihe_bluetooth.model.EABleHomePage;
import com.bradavex.taihe_bluetooth.model.enumeration.MenuType;
import com.bradavex.truefreesports.been.HomePage;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MenuSetModel extends ViewModel {

    final String TAG=getClass().getSimpleName();
    Thread mThread;

    //个人信息
    public MutableLiveData<Person> personMutable=new MutableLiveData<>();

    /**
     * @Title: queryMenuPage
     * @Description: 查询手表端的首页显示配置
     * @return: void
     **/
    public void queryMenuPage(){
        UiSendDeviceOrder.queryMenu();
    }

    /**
     * @Title: setMenuPage
     * @Description: 设置手表端的首页显示配置
     * @return: void
     **/
    public void setMenuPage(EABleHomePage bleHomePage){

        HomePage homePage=new HomePage();

        // Each MenuType is reduced to its getValue() code in list order, so two selected types
        // become two integers in the same positions; a null or empty list leaves homePage.typeList
        // unset.
        List<MenuType> typeList=bleHomePage.getTypeList();
        if(typeList!=null&&!typeList.isEmpty()){
            List<Integer> typeList1=new ArrayList<>();
            for(int i=0;i<typeList.size();i++){
                typeList1.add(typeList.get(i).getValue());
            }
            homePage.typeList=typeList1;
        }

        List<MenuType> allSupportTypeList=bleHomePage.getAllSupportTypeList();
        if(allSupportTypeList!=null&&!allSupportTypeList.isEmpty()){
            List<Integer> allSupportTypeList1=new ArrayList<>();
            for(int i=0;i<allSupportTypeList.size();i++){
                allSupportTypeList1.add(allSupportTypeList.get(i).getValue());
            }
            homePage.allSupportTypeList=allSupportTypeList1;
        }

        // Default Gson omits null fields, so a list left unset above is absent from the JSON
        // string passed to setMenu.
        Gson gson=new Gson();
        String data=gson.toJson(homePage);
        UiSendDeviceOrder.setMenu(data);
    }

    /**
     * @Title: queryPerson
     * @Description: 加载个人信息
     * @return: void
     **/
    public void queryPerson(){
        if(mThread!=null){
            mThread.interrupt();
            mThread=null;
        }
        // The loader reads the profile off the main thread and hands it over with postValue, which
        // is the LiveData call allowed from a background thread.
        mThread=new Thread(){
            @Override
            public void run() {
                super.run();
                Person person= UIDataProvider.getUserInfo();
                if(personMutable!=null){
                    personMutable.postValue(person);
                }
            }
        };
        mThread.start();
    }

    @Override
    protected void onCleared() {
        if(mThread!=null){
            mThread.interrupt();
            mThread=null;
        }
        super.onCleared();
    }
}
