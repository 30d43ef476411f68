/*
 * Lets the user choose and order the pages shown on a connected Bluetooth device, then sends that
 * choice to the device. onStart asks the MenuSetModel for the device's current page setup, and the
 * answer arrives on the "query_menu" event as JSON. That handler fills menuList with the visible
 * pages and allList with every supported page, then calls getHiddenPage. The personMutable
 * observer later finishes the list: it adds a "hidden" divider row and the unchosen pages, and
 * drops the menstrual cycle page when the user's uSex is not 1. Pressing submit sends every row
 * above the divider, and the "set_menu" event reports success (close the screen) or failure.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleHomePage;
import com.bradavex.taihe_bluetooth.model.enumeration.MenuType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.MenuSetAdapter;
import com.bradavex.truefreesports.adapter.TouchHelp;
import com.bradavex.truefreesports.been.HomePage;
import com.bradavex.truefreesports.been.MenuInfo;
import com.bradavex.truefreesports.dailog.MenuHintDialog;
import com.bradavex.truefreesports.databinding.ActivityMenuSetBinding;
import com.bradavex.truefreesports.model_view.MenuSetModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the editable menu list and wires three event sources to it: the query reply, the person
 * lookup and the set-result reply. It also listens for a disconnect broadcast while the screen
 * exists.
 */
public class MenuSetActivity extends BaseActivity<ActivityMenuSetBinding> {
    /**
     * Rebuilt each time the person observer fires, always wrapping the current menuList.
     */
    private MenuSetAdapter menuSetAdapter;
    /**
     * Rows in display order. Type 1 rows are device pages and a type 2 row is the "hidden"
     * divider. Submit sends only the rows above the first divider.
     */
    private List<MenuInfo> menuList;
    /**
     * Registered in initData and unregistered in onDestroy; both steps must stay paired.
     */
    private BluetoothStateRecv bluetoothStateRecv;
    MenuSetModel menuSetModel;
    /**
     * Every page type the device reports as supported, or a default set of nine when it reports
     * none. The person observer reads it to find pages that are missing from menuList.
     */
    List<MenuType> allList;
    private MenuHintDialog menuHintDialog;
    /**
     * Kept so the previous helper can be detached before a new one is attached when the list is
     * rebuilt.
     */
    private ItemTouchHelper itemTouchHelper;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The model is scoped to this activity, so it lives as long as the screen's ViewModelStore
        // does.
        menuSetModel = new ViewModelProvider(this).get(MenuSetModel.class);
        // Only this single action is delivered to the receiver; it just shows a disconnect toast.
        IntentFilter intentFilter = new IntentFilter("com.east.apex.bluetooth.state.disconnect");
        bluetoothStateRecv = new BluetoothStateRecv();
        registerReceiver(bluetoothStateRecv, intentFilter);
        // setCompoundDrawables uses each drawable's existing bounds, so getFitDrawable sets them
        // first to 17x17 dp.
        dataBinding.menuHome.setCompoundDrawables(this.getFitDrawable(R.mipmap.menu_home_icon,17,17),null,null,null);
        dataBinding.menuSport.setCompoundDrawables(this.getFitDrawable(R.mipmap.menu_sport_icon,17,17),null,null,null);
        // The hint dialog appears on every visit until the "close_menu_dialog" shared preference
        // reads true.
        if(!SharedUtils.getBoolean("close_menu_dialog",MenuSetActivity.this)){
            if(menuHintDialog==null){
                menuHintDialog = new MenuHintDialog(MenuSetActivity.this);
            }
            menuHintDialog.show();
        }
        // Starts empty. The query handler fills it, and the person observer treats an empty list
        // as "no page is shown yet".
        menuList = new ArrayList<>();
        dataBinding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored so the page list is not sent twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // Without a connection nothing is sent and only the reconnect toast is shown.
                if(!UIDataProvider.getConnectState()){
                    showToast(getString(R.string.DisconnectedAgain));
                    return;
                }
                if(MenuSetActivity.this.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED){
                    EABleHomePage eaBleHomePage = new EABleHomePage();
                    List<MenuType> stringList = new ArrayList<>();
                    // Walks rows from the top and stops at the first type 2 divider. For example,
                    // rows [HeartRate, Music, divider, Weather] send [page_heart_rate,
                    // page_music].
                    if(menuList != null && !menuList.isEmpty()) {
                        for (int i = 0; i < menuList.size(); i++) {
                            MenuInfo menuInfo = menuList.get(i);
                            if (menuInfo.getType() == 2) {
                                break;
                            }
                            // Rows are mapped back to page types by their icon resource id, so a
                            // new page needs its icon added here as well. A row whose icon matches
                            // none of these is skipped.
                            int menuIcon = menuInfo.getMenuIcon();
                            if (menuIcon == R.mipmap.menu_breathing_icon) {
                                stringList.add(MenuType.page_breath); //呼吸
                            } else if (menuIcon == R.mipmap.heart_rate_icon) {
                                stringList.add(MenuType.page_heart_rate); //心率
                            } else if (menuIcon == R.mipmap.pressure_icon) {
                                stringList.add(MenuType.page_pressure); //压力
                            }else if (menuIcon == R.mipmap.menu_weather_icon) {
                                stringList.add(MenuType.page_weather); //天气
                            }else if (menuIcon == R.mipmap.menu_music_icon) {
                                stringList.add(MenuType.page_music); //音乐
                            }else if (menuIcon == R.mipmap.sleep_icon) {
                                stringList.add(MenuType.page_sleep); //睡眠
                            }else if (menuIcon == R.mipmap.menu_physiology_icon) {
                                stringList.add(MenuType.page_menstrual_cycle); //生理周期
                            }else if (menuIcon == R.drawable.take_icon) {
                                stringList.add(MenuType.page_camera); //拍照
                            }else if (menuIcon == R.mipmap.menu_sport_icon) {
                                stringList.add(MenuType.page_workout); //运动
                            }
                        }
                    }
                    //万一都不设置显示的话就发送空页面
                    if(stringList.isEmpty()){
                        // page_null stands in for an empty list; for example, a divider in the
                        // first row leads here.
                        stringList.add(MenuType.page_null);
                    }
                    // The order of stringList is the row order the user set by dragging, and that
                    // order is sent as is.
                    eaBleHomePage.setTypeList(stringList);
                    // The result comes back asynchronously on the "set_menu" event handled below.
                    menuSetModel.setMenuPage(eaBleHomePage);
                }
            }
        });
        //设置显示的页面列表
        LiveEventBus.get("query_menu", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo orderInfo) {
                // The reply is handled only when resultCode is 0 and the message is non-empty; any
                // other reply is ignored with no feedback.
                if(MenuSetActivity.this.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED){
                    if(orderInfo!=null && orderInfo.resultCode == 0){
                        if(!TextUtils.isEmpty(orderInfo.mess)){
                            // Any exception while parsing or mapping is caught and dropped. When
                            // that happens, getHiddenPage is not called for this reply.
                            try{
                                HomePage homePage = new Gson().fromJson(orderInfo.mess,HomePage.class);
                                EABleHomePage eaBleHomePage = new EABleHomePage();
                                // The device sends pages as integer codes, and getMenuType turns
                                // them into MenuType values. An absent or empty list leaves that
                                // field of eaBleHomePage unset.
                                if(homePage.allSupportTypeList !=null && !homePage.allSupportTypeList.isEmpty()){
                                    List<MenuType> allMenuType = new ArrayList<>();
                                    for(int i=0;i<homePage.allSupportTypeList.size();i++){
                                        MenuType menuType = getMenuType(homePage.allSupportTypeList.get(i));
                                        allMenuType.add(menuType);
                                    }
                                    eaBleHomePage.setAllSupportTypeList(allMenuType);
                                }
                                if(homePage.typeList != null  && !homePage.typeList.isEmpty()){
                                    List<MenuType> menuTypes = new ArrayList<>();
                                    for(int i=0;i<homePage.typeList.size();i++){
                                        MenuType menuType = getMenuType(homePage.typeList.get(i));
                                        menuTypes.add(menuType);
                                    }
                                    eaBleHomePage.setTypeList(menuTypes);
                                }
                                // allList is replaced on every successful reply. It may be null
                                // here, and the fallback below fills it in that case.
                                List<MenuType> typeList = eaBleHomePage.getTypeList();
                                allList = eaBleHomePage.getAllSupportTypeList();
                                // menuList is cleared and rebuilt only when the device reports
                                // visible pages. Otherwise the earlier rows stay as they are.
                                if(typeList !=null && !typeList.isEmpty()){
                                    if(menuList !=null){
                                        menuList.clear();
                                    }
                                    Log.e(TAG,"有数据");
                                    for(int i=0;i<typeList.size();i++){
                                        MenuType menuType = typeList.get(i);
                                        MenuInfo menuInfo = new MenuInfo();
                                        // Each visible page becomes a draggable type 1 row whose
                                        // order is its index in the device list.
                                        menuInfo.setType(1);
                                        menuInfo.setOrder(i);
                                        menuInfo.setDrag(true);
                                        // Types without a branch here, such as page_null, add no
                                        // row. For example, typeList [0, 1] yields one HeartRate
                                        // row with order 1.
                                        if(menuType == MenuType.page_heart_rate){
                                            menuInfo.setMenuIcon(R.mipmap.heart_rate_icon);
                                            menuInfo.setMenuTitle(getString(R.string.HeartRate));
                                            menuList.add(menuInfo);
                                        }else if(menuType == MenuType.page_pressure){
                                            menuInfo.setMenuIcon(R.mipmap.pressure_icon);
                                            menuInfo.setMenuTitle(getString(R.string.Stress));
                                            menuList.add(menuInfo);
                                        }else if(menuType == MenuType.page_weather){
                                            menuInfo.setMenuIcon(R.mipmap.menu_weather_icon);
                                            menuInfo.setMenuTitle(getString(R.string.Weather));
                                            menuList.add(menuInfo);
                                        }else if(menuType == MenuType.page_music){
                                            menuInfo.setMenuIcon(R.mipmap.menu_music_icon);
                                            menuInfo.setMenuTitle(getString(R.string.Music));
                                            menuList.add(menuInfo);
                                        }else if(menuType == MenuType.page_breath){
                                            menuInfo.setMenuIcon(R.mipmap.menu_breathing_icon);
                                            menuInfo.setMenuTitle(getString(R.string.Breathe));
                                            menuList.add(menuInfo);
                                        }else if(menuType == MenuType.page_sleep){
                                            menuInfo.setMenuIcon(R.mipmap.sleep_icon);
                                            menuInfo.setMenuTitle(getString(R.string.Sleep));
                                            menuList.add(menuInfo);
                                        }else if(menuType == MenuType.page_menstrual_cycle){
                                            menuInfo.setMenuIcon(R.mipmap.menu_physiology_icon);
                                            menuInfo.setMenuTitle(getString(R.string.MenstrualCycle));
                                            menuList.add(menuInfo);
                                        }else if(menuType == MenuType.page_camera){
                                            menuInfo.setMenuIcon(R.drawable.take_icon);
                                            menuInfo.setMenuTitle(getString(R.string.takePicture));
                                            menuList.add(menuInfo);
                                        }else if(menuType == MenuType.page_workout){
                                            menuInfo.setMenuIcon(R.mipmap.menu_sport_icon);
                                            menuInfo.setMenuTitle(getString(R.string.Select_sport_mode));
                                            menuList.add(menuInfo);
                                        }
                                    }
                                }
                                // allList中的类型没有的话，自动补充一些类型到该数据
                                if(allList == null || allList.isEmpty()){
                                    allList = new ArrayList<>();
                                    allList.add(MenuType.page_heart_rate);
                                    allList.add(MenuType.page_pressure);
                                    allList.add(MenuType.page_weather);
                                    allList.add(MenuType.page_music);
                                    allList.add(MenuType.page_breath);
                                    allList.add(MenuType.page_sleep);
                                    allList.add(MenuType.page_menstrual_cycle);
                                    allList.add(MenuType.page_camera);
                                    allList.add(MenuType.page_workout);
                                }
                                // Triggers the person lookup. The divider and the hidden pages are
                                // added in the personMutable observer, which relies on menuList
                                // and allList as set above.
                                getHiddenPage();
                            }catch (Exception ignored){

                            }
                        }
                    }
                }
            }
        });
        LiveEventBus.get("set_menu", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo orderInfo) {
                // A null result or any non-zero resultCode counts as failure and keeps the screen
                // open so the user can retry.
                if(orderInfo!=null && orderInfo.resultCode == 0){
                    showToast(getString(R.string.ChangeSucc));
                    // The screen closes only after the device confirms the change.
                    finish();
                }else{
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        menuSetModel.personMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                if(MenuSetActivity.this.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED){
                    // A null person keeps the menstrual cycle page. Any uSex other than 1 removes
                    // it from the supported list before rows are built.
                    if(person != null && person.uSex != 1){
                        for(int i=0;i<allList.size();i++){
                            MenuType menuType = allList.get(i);
                            if(menuType == MenuType.page_menstrual_cycle){
                                // Removing by index and then breaking drops only the first match,
                                // which avoids index shifting during the loop.
                                allList.remove(i);
                                break;
                            }
                        }
                    }
                    // No visible pages came from the device, so every supported page gets a row
                    // and all of them end up below the divider.
                    if(menuList.isEmpty()){
                        for(int i=0;i<allList.size();i++){
                            MenuInfo menuInfo = new MenuInfo();
                            menuInfo.setType(1);
                            menuInfo.setOrder(i);
                            menuInfo.setDrag(true);
                            // The row is added before its icon and title are set. This still works
                            // because the list holds the same object that the branches below fill
                            // in.
                            menuList.add(menuInfo);
                            MenuType menuType = allList.get(i);
                            if (menuType == MenuType.page_heart_rate) {
                                menuInfo.setMenuIcon(R.mipmap.heart_rate_icon);
                                menuInfo.setMenuTitle(getString(R.string.HeartRate));
                            } else if (menuType == MenuType.page_pressure) {
                                menuInfo.setMenuIcon(R.mipmap.pressure_icon);
                                menuInfo.setMenuTitle(getString(R.string.Stress));
                            } else if (menuType == MenuType.page_weather) {
                                menuInfo.setMenuIcon(R.mipmap.menu_weather_icon);
                                menuInfo.setMenuTitle(getString(R.string.Weather));
                            } else if (menuType == MenuType.page_music) {
                                menuInfo.setMenuIcon(R.mipmap.menu_music_icon);
                                menuInfo.setMenuTitle(getString(R.string.Music));
                            } else if (menuType == MenuType.page_breath) {
                                menuInfo.setMenuIcon(R.mipmap.menu_breathing_icon);
                                menuInfo.setMenuTitle(getString(R.string.Breathe));
                            } else if (menuType == MenuType.page_sleep) {
                                menuInfo.setMenuIcon(R.mipmap.sleep_icon);
                                menuInfo.setMenuTitle(getString(R.string.Sleep));
                            } else if (menuType == MenuType.page_menstrual_cycle) {
                                menuInfo.setMenuIcon(R.mipmap.menu_physiology_icon);
                                menuInfo.setMenuTitle(getString(R.string.MenstrualCycle));
                            } else if (menuType == MenuType.page_camera) {
                                menuInfo.setMenuIcon(R.drawable.take_icon);
                                menuInfo.setMenuTitle(getString(R.string.takePicture));
                            }else if(menuType == MenuType.page_workout){
                                menuInfo.setMenuIcon(R.mipmap.menu_sport_icon);
                                menuInfo.setMenuTitle(getString(R.string.Select_sport_mode));
                            }
                        }
                        // The divider is placed at index 0 with order 0, so every page sits below
                        // it. Submitting unchanged therefore sends page_null.
                        MenuInfo menuInfo = new MenuInfo();
                        menuInfo.setType(2);
                        menuInfo.setOrder(0);
                        menuInfo.setDrag(true);
                        menuInfo.setMenuTitle(getString(R.string.Hided));
                        menuList.add(0,menuInfo);
                    }else{
                        // Equal sizes mean the device shows every supported page, so the divider
                        // simply goes last and nothing is listed as hidden.
                        if(menuList.size() == allList.size()){
                            //全部显示
                            if(person != null && person.uSex != 1){
                                for(int i = 0; i< menuList.size(); i++){
                                    if(getString(R.string.MenstrualCycle).equalsIgnoreCase(menuList.get(i).getMenuTitle())){
                                        menuList.remove(i);
                                        break;
                                    }
                                }
                            }
                            MenuInfo menuInfo = new MenuInfo();
                            menuInfo.setType(2);
                            menuInfo.setOrder(menuList.size());
                            // The divider is added at the end and made non-draggable here, unlike
                            // the index-0 divider in the empty case.
                            menuInfo.setDrag(false);
                            menuInfo.setMenuTitle(getString(R.string.Hided));
                            menuList.add(menuList.size(),menuInfo);
                            Log.e(TAG,"表示全部显示");
                        }else{
                            //分布显示
                            if(person != null && person.uSex != 1){
                                for(int i=0;i<menuList.size();i++){
                                    if(getString(R.string.MenstrualCycle).equalsIgnoreCase(menuList.get(i).getMenuTitle())){
                                        menuList.remove(i);
                                        break;
                                    }
                                }
                            }
                            // Example: allList has nine types and menuList is [HeartRate, Music].
                            // The loop first finds Stress missing, so it adds the divider at
                            // position 2 and Stress at 3. It then appends Weather, Breathe, Sleep,
                            // MenstrualCycle (if kept), takePicture and the sport row.
                            for(int i=0;i<allList.size();i++){
                                boolean hasSaved = false;
                                MenuType menuType = allList.get(i);
                                for(int j=0;j< menuList.size();j++){
                                    // Rows are matched to types by their localized title strings,
                                    // so two pages with the same translated title would count as
                                    // one.
                                    if(menuType == MenuType.page_menstrual_cycle && menuList.get(j).getMenuTitle().equalsIgnoreCase(getString(R.string.MenstrualCycle))){
                                        hasSaved = true;
                                        break;
                                    }else if(menuType == MenuType.page_sleep && menuList.get(j).getMenuTitle().equalsIgnoreCase(getString(R.string.Sleep))){
                                        hasSaved = true;
                                        break;
                                    }else if(menuType == MenuType.page_breath && menuList.get(j).getMenuTitle().equalsIgnoreCase(getString(R.string.Breathe))){
                                        hasSaved = true;
                                        break;
                                    }else if(menuType == MenuType.page_music && menuList.get(j).getMenuTitle().equalsIgnoreCase(getString(R.string.Music))){
                                        hasSaved = true;
                                        break;
                                    }else if(menuType == MenuType.page_weather && menuList.get(j).getMenuTitle().equalsIgnoreCase(getString(R.string.Weather))){
                                        hasSaved = true;
                                        break;
                                    }else if(menuType == MenuType.page_pressure && menuList.get(j).getMenuTitle().equalsIgnoreCase(getString(R.string.Stress))){
                                        hasSaved = true;
                                        break;
                                    }else if(menuType == MenuType.page_heart_rate && menuList.get(j).getMenuTitle().equalsIgnoreCase(getString(R.string.HeartRate))){
                                        hasSaved = true;
                                        break;
                                    }else if(menuType == MenuType.page_camera && menuList.get(j).getMenuTitle().equalsIgnoreCase(getString(R.string.takePicture))){
                                        hasSaved = true;
                                        break;
                                    }else if(menuType == MenuType.page_workout && menuList.get(j).getMenuTitle().equalsIgnoreCase(getString(R.string.Select_sport_mode))){
                                        hasSaved = true;
                                        break;
                                    }
                                }
                                // The divider is checked for on every missing type, but it is
                                // added only once, before the first hidden page.
                                if(!hasSaved){
                                    boolean hasHide = false;
                                    for(int k=0;k< menuList.size();k++){
                                        if(menuList.get(k).getMenuTitle().equalsIgnoreCase(getString(R.string.Hided))){
                                            hasHide = true;
                                            break;
                                        }
                                    }
                                    if(!hasHide){
                                        MenuInfo menuInfo = new MenuInfo();
                                        menuInfo.setType(2);
                                        menuInfo.setOrder(menuList.size());
                                        menuInfo.setDrag(false);
                                        menuInfo.setMenuTitle(getString(R.string.Hided));
                                        menuList.add(menuInfo);
                                    }
                                    MenuInfo menuInfo = new MenuInfo();
                                    menuInfo.setType(1);
                                    // order is the row's index at the time it is appended, so
                                    // hidden pages keep the order of allList.
                                    menuInfo.setOrder(menuList.size());
                                    menuInfo.setDrag(true);
                                    if (menuType == MenuType.page_heart_rate) {
                                        menuInfo.setMenuTitle(getString(R.string.HeartRate));
                                        menuInfo.setMenuIcon(R.mipmap.heart_rate_icon);
                                    } else if (menuType == MenuType.page_pressure) {
                                        menuInfo.setMenuTitle(getString(R.string.Stress));
                                        menuInfo.setMenuIcon(R.mipmap.pressure_icon);
                                    } else if (menuType == MenuType.page_weather) {
                                        menuInfo.setMenuTitle(getString(R.string.Weather));
                                        menuInfo.setMenuIcon(R.mipmap.menu_weather_icon);
                                    } else if (menuType == MenuType.page_music) {
                                        menuInfo.setMenuTitle(getString(R.string.Music));
                                        menuInfo.setMenuIcon(R.mipmap.menu_music_icon);
                                    } else if (menuType == MenuType.page_breath) {
                                        menuInfo.setMenuTitle(getString(R.string.Breathe));
                                        menuInfo.setMenuIcon(R.mipmap.menu_breathing_icon);
                                    } else if (menuType == MenuType.page_sleep) {
                                        menuInfo.setMenuTitle(getString(R.string.Sleep));
                                        menuInfo.setMenuIcon(R.mipmap.sleep_icon);
                                    } else if (menuType == MenuType.page_menstrual_cycle) {
                                        menuInfo.setMenuTitle(getString(R.string.MenstrualCycle));
                                        menuInfo.setMenuIcon(R.mipmap.menu_physiology_icon);
                                    } else if (menuType == MenuType.page_camera) {
                                        menuInfo.setMenuTitle(getString(R.string.takePicture));
                                        menuInfo.setMenuIcon(R.drawable.take_icon);
                                    }else if(menuType == MenuType.page_workout){
                                        menuInfo.setMenuTitle(getString(R.string.Select_sport_mode));
                                        menuInfo.setMenuIcon(R.mipmap.menu_sport_icon);
                                    }
                                    menuList.add(menuInfo);
                                }
                            }
                        }
                    }
                    // Logs the final rows as JSON so the built order can be checked.
                    LogUtils.i(TAG,new Gson().toJson(menuList));
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MenuSetActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    // A new adapter is created on each run instead of updating the old one. This
                    // means that if the observer fires again, it rebinds whatever menuList holds
                    // at that time.
                    menuSetAdapter = new MenuSetAdapter(MenuSetActivity.this,menuList);
                    dataBinding.showMenuList.setLayoutManager(linearLayoutManager);
                    dataBinding.showMenuList.setAdapter(menuSetAdapter);
                    // Rows can be dragged up and down but not swiped away. The zero swipe flag
                    // keeps the divider and pages from being removed.
                    TouchHelp touchHelp = new TouchHelp(menuSetAdapter, ItemTouchHelper.UP | ItemTouchHelper.DOWN,0);
                    // Detaching the old helper first keeps two touch helpers from handling drags
                    // on the same RecyclerView.
                    if(itemTouchHelper != null){
                        itemTouchHelper.attachToRecyclerView(null);
                    }
                    itemTouchHelper = new ItemTouchHelper(touchHelp);
                    itemTouchHelper.attachToRecyclerView(dataBinding.showMenuList);
                }
            }
        });
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void setTitle() {
        // The toolbar's back arrow simply finishes the screen, and any unsent order is discarded.
        dataBinding.appTitle.titleTxt.setText(getString(R.string.FirstLevelMeauSetting));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuSetActivity.this.finish();
            }
        });
    }

    /**
     * Each resource created in initData is released here. super.onDestroy runs last so the fields
     * are still set during cleanup.
     */
    @Override
    protected void onDestroy() {
        if(menuHintDialog!=null){
            menuHintDialog.destroyDialog();
            menuHintDialog = null;
        }
        if(menuSetAdapter!=null){
            menuSetAdapter.onDestroy();
            menuSetAdapter = null;
        }
        if(menuList!=null){
            menuList.clear();
            menuList = null;
        }
        if(bluetoothStateRecv!=null){
            // Unregistering matches the registerReceiver call in initData. Skipping it would leave
            // the receiver registered after the activity is gone.
            unregisterReceiver(bluetoothStateRecv);
            bluetoothStateRecv = null;
        }
        menuSetModel = null;
        super.onDestroy();
    }

    /**
     * This is an inner class so it can call the activity's showToast and getString.
     */
    class BluetoothStateRecv extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                // The action is compared ignoring case, and only the disconnect action produces a
                // toast.
                if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    showToast(getString(R.string.DisconnectedAgain));
                }
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Supplies the layout whose binding becomes dataBinding.
        return R.layout.activity_menu_set;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The device is queried each time the screen becomes visible, so returning to it reloads
        // the page setup through the "query_menu" handler.
        menuSetModel.queryMenuPage();
    }

    /**
     * Loads the resource and sets its bounds from dp sizes converted by SizeTransform.dp2px. Those
     * bounds are what setCompoundDrawables uses to size the icon.
     */
    private Drawable getFitDrawable(int drawableId,int width,int height){
        Drawable drawable = getDrawable(drawableId);
        drawable.setBounds(0,0, (int) SizeTransform.dp2px(width,this), (int)SizeTransform.dp2px(height,this));
        return drawable;
    }
    private void getHiddenPage(){
        // The name aside, this only starts the person query. The model's personMutable update then
        // runs the observer that places hidden pages.
        menuSetModel.queryPerson();
    }
    /**
     * Converts the device's integer page code to a MenuType: 0 is page_null and 1 to 8 are
     * specific pages.
     */
    private MenuType getMenuType(int type){
        MenuType menuType;
        switch (type){
            case 0:
                menuType = MenuType.page_null;
                break;
            case 1:
                menuType = MenuType.page_heart_rate;
                break;
            case 2:
                menuType = MenuType.page_pressure;
                break;
            case 3:
                menuType = MenuType.page_weather;
                break;
            case 4:
                menuType = MenuType.page_music;
                break;
            case 5:
                menuType = MenuType.page_breath;
                break;
            case 6:
                menuType = MenuType.page_sleep;
                break;
            case 7:
                menuType = MenuType.page_menstrual_cycle;
                break;
            case 8:
                menuType = MenuType.page_camera;
                break;
            // Any other code, such as 9 or -1, becomes page_workout.
            default:
                menuType = MenuType.page_workout;
                break;
        }
        return menuType;
    }
}
