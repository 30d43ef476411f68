/*
 * Lets the user choose a body weight and save it as today's weight record, both locally and, for
 * logged-in users, on the server. initData fills in today's date and a midnight timestamp. It then
 * registers observers on the WeightInputModel LiveData and finally calls queryPerson. Once the
 * person arrives, the activity stores the unit and height and asks for the last saved weight,
 * which is shown rounded and converted. On submit it builds a WeightDataCache in the 1/1000-kg
 * base unit. Users whose id contains "tourist_id" save straight away; other users first send the
 * value through transData2Net, and dataMutable decides whether the save happens. The saveMutable
 * callback is the only place that reports to FitDataAccess and closes the screen.
 */
package com.bradavex.truefreesports.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.report_been.WeightDataReport;
import com.common.lib.utils.FitDataAccess;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.UnitDialog;
import com.bradavex.truefreesports.dailog.UserSettingDialog;
import com.bradavex.truefreesports.databinding.ActivityWeightInputBinding;
import com.bradavex.truefreesports.model_view.WeightInputModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.UserInfoEdit;
import com.veldenix.request_api.UserInfoRequest;

import java.util.Calendar;

public class WeightInputActivity extends BaseActivity<ActivityWeightInputBinding> {

    /**
     * Only released in onDestroy; nothing in this activity assigns it.
     */
    private UnitDialog unitDialog;

    /**
     * Seconds, not milliseconds, at local midnight of the day the screen opened; passed to
     * transData2Net and FitDataAccess.
     */
    private long stamp;

    WeightInputModel weightInputModel;

    /**
     * Whole number in the person's display unit (kg or pound); 0 until a value arrives, and submit
     * ignores values of 0 or below.
     */
    private int weight;

    /**
     * Height rounded from person.uHigh; copied into the saved record and the network call.
     */
    private int high;

    /**
     * From person.uUnit: 0 or below means kilograms, anything above means pounds.
     */
    private int unit;

    Person person;

    /**
     * Built fresh on each valid submit; the dataMutable and saveMutable observers read it, so they
     * rely on submit having run first.
     */
    private WeightDataCache weightDataCache;


    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dataBinding.inputWeight.setCompoundDrawables(null,null,getFitDrawable(R.mipmap.right_arrow,9,14),null);

        // Year, month and day are read before the time fields are zeroed; zeroing does not change
        // the date, so the label and stamp describe the same day.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        stamp = calendar.getTimeInMillis()/1000;
        // Pads to two digits, so month 3 and day 7 become "03" and "07".
        dataBinding.inputDate.setText(year+"-"+(month<10?("0"+month):month)+"-"+(day<10?("0"+day):day));
        weightInputModel = new ViewModelProvider(WeightInputActivity.this).get(WeightInputModel.class);
        weightInputModel.personMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person p) {
                if(p!=null ){
                    person=p;
                    // The weight label is redrawn here with whatever weight holds so far, usually
                    // 0, so the unit suffix is right before the last weight is loaded.
                    unit = person.uUnit;
                    if(unit<=0){
                        dataBinding.inputWeight.setText(weight + getString(R.string.Kg));
                    }else{
                        dataBinding.inputWeight.setText(weight + getString(R.string.Pound));
                    }
                    high = Math.round(person.uHigh);

                    // Chains the last-weight lookup after the person is known, so the liveData
                    // observer sees the correct unit.
                    weightInputModel.queryLastWeight(UIDataProvider.getUserId());
                }
            }
        });
        weightInputModel.liveData.observe(this, new Observer<WeightDataCache>() {
            @Override
            public void onChanged(WeightDataCache weightData) {
                if(weightData !=null){
                    if(unit<=0){
                        // Stored weight is in 1/1000 kg; 72500 becomes 72.5f, rounds to 72.5, and
                        // the int cast leaves 72.
                        float f = weightData.getWeight() / 1000.0f;
                        weight = (int) (Math.round(f * 10.0f) / 10.0f);
                        dataBinding.inputWeight.setText(weight + getString(R.string.Kg));
                    }else{
                        // 454 base units per pound: 72500/454 ≈ 159.69, times 10 rounds to 1597,
                        // gives 159.7, and the cast leaves 159.
                        float pound = weightData.getWeight() / 454.0f;
                        weight = (int) (Math.round(pound * 10.0f) / 10.0f);
                        dataBinding.inputWeight.setText(weight + getString(R.string.Pound));
                    }
                }
            }
        });
        weightInputModel.saveMutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // Either result continues to the same steps below; the outcome is only logged.
                if(b){
                    Log.e(TAG,"体重保存本地成功");
                }else{
                    Log.e(TAG,"保存本地失败");
                }
                // Divides by 1000, so FitDataAccess always receives kilograms with the midnight
                // seconds stamp, even when the user entered pounds.
                FitDataAccess.getInstance().accessWeightData(stamp, weightDataCache.getWeight() / 1000.0F);
                waitingDialog.dismiss();
                finish();
            }
        });
        weightInputModel.dataMutable.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer id) {
                // An id of 0 means the network step succeeded, so the record is saved locally and
                // pushed to the profile. Any other value is a string resource id shown as the
                // error, and no local save occurs.
                if (id==0) {
                    weightDataCache.setIsSync(false);
                    Log.e(TAG,"保存本地的体重数据:"+new Gson().toJson(weightDataCache));
                    weightInputModel.saveWeight(weightDataCache);
                    syncWeight(weightDataCache);
                } else {
                    weightDataCache.setIsSync(true);
                    waitingDialog.dismiss();
                    showToast(getString(id));
                }
            }
        });
        dataBinding.inputWeight.setOnClickListener(v->{
            // Opens the picker seeded with the current whole-number weight.
            UserSettingDialog dialog = new UserSettingDialog(WeightInputActivity.this,weight, "weight", getResources().getString(R.string.Weight),1);
            dialog.setSelectListener(data -> {
                try{
                    // Rounds to one decimal and then truncates: 65.37 becomes 653.7, rounds to
                    // 654, then 65.4, then 65.
                    weight =(int) (Math.round(data * 10) / 10.0F);
                    if(unit<=0){
                        dataBinding.inputWeight.setText(weight+getString(R.string.Kg));
                    }else{
                        dataBinding.inputWeight.setText(weight+getString(R.string.Pound));
                    }

                }catch (Exception e){
                    showToast(getString(R.string.realWeightTips));
                }
            });
            dialog.show();
        });
        dataBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weight <= 0) {
                } else {
                    // f is the base-unit value sent to transData2Net: 72 kg gives 72000, and 160
                    // lb gives 72640.
                    float f = 0;
                    if(unit<=0){
                        f = weight *1000;
                    }else{
                        f = weight * 454.0f;
                    }
                    weightDataCache = new WeightDataCache();
                    WeightDataReport weightDataReport =new WeightDataReport();
                    if(unit<=0){
                        weightDataCache.setWeight(weight * 1000);
                        weightDataReport.setWeight(weight * 1000);
                    }else{
                        weightDataCache.setWeight(weight * 454.0f);
                        weightDataReport.setWeight(weight * 454.0f);
                    }
                    // The unit is always 0 because the value has already been converted to the
                    // kg-based unit above.
                    weightDataReport.setUnit(0);
                    weightDataCache.setUnit(0);
                    weightDataCache.setHeight(high);
                    weightDataCache.setUserId(UIDataProvider.getUserId());
                    Calendar calendar = Calendar.getInstance();
                    long t = calendar.getTimeInMillis();
                    Log .e(TAG,"当前修改时间:"+t);
                    // time_stamp is the exact moment in milliseconds. dayStampTime below is local
                    // midnight, also in milliseconds, unlike the seconds-based stamp field.
                    weightDataCache.setTime_stamp(t);
                    calendar.set(Calendar.HOUR_OF_DAY,0);
                    calendar.set(Calendar.MINUTE,0);
                    calendar.set(Calendar.SECOND,0);
                    calendar.set(Calendar.MILLISECOND,0);
                    weightDataCache.setDayStampTime(calendar.getTimeInMillis());
                    // Dismissed by the saveMutable observer, the error branch of dataMutable, or
                    // onFail in syncWeight.
                    waitingDialog.show();
                    // Tourist ids skip the server and save locally at once; saveMutable then
                    // finishes the activity.
                    if(UIDataProvider.getUserId().contains("tourist_id")){
                        weightDataCache.setIsSync(false);
                        weightInputModel.saveWeight(weightDataCache);
                        syncWeight(weightDataCache);
                    }else{
                        Log.e(TAG,"开始设置的体重");
                            weightInputModel.transData2Net(high, f, UIDataProvider.getToken(), stamp);

                    }
                }

            }
        });
        weightInputModel.queryPerson();

    }

    /**
     * Logged-in users: posts the new weight with the rest of the cached profile and, on a
     * successful status, writes the weight into the stored person. Tourists: only updates the
     * stored person. Any exception is swallowed.
     */
    private void syncWeight(WeightDataCache weightDataCache){
        try {
            if(!UIDataProvider.getUserId().contains("tourist_id")){
                UserInfoRequest request = new UserInfoRequest();
                request.setWeight(weightDataCache.getWeight());
                request.setSATOKEN(UIDataProvider.getToken());
                // Profile fields are sent only when the person has loaded; otherwise the request
                // carries just weight and token.
                if(person!=null){
                    request.setCountryCode(person.uCountryCode);
                    request.setAvatar(person.uImage);
                    request.setNickName(person.uNick);
                    // uSex of 0 or below is sent as gender 1; any positive value is sent as 0.
                    request.setGender(person.uSex <= 0 ? 1 : 0);
                    request.setHeight(person.uHigh);
                    request.setUnit(person.uUnit);
                    request.setBirthday(person.uBirthday);
                }
                (EasyHttp.post(WeightInputActivity.this).tag(WeightInputActivity.this).api(request))
                        .request(new OnHttpListener<String>() {
                            @Override
                            public void onSucceed(String resultStr) {
                                try{
                                    if(!TextUtils.isEmpty(resultStr)){
                                        Gson gson = new Gson();
                                        UserInfoEdit userInfoEdit = gson.fromJson(resultStr,new TypeToken<UserInfoEdit>(){}.getType());
                                        // The local person is updated only when the parsed status
                                        // maps to 0; failures in parsing are swallowed by the
                                        // catch.
                                        if(userInfoEdit!=null && HttpStatusParse.getInstance().parseHttpStatus(userInfoEdit.getStatus())==0){
                                            if(person!=null){
                                                person.uWeight=weightDataCache.getWeight();
                                                UIDataProvider.saveUserInfo(person);
                                            }

                                        }
                                    }
                                }catch (Exception e){}
                            }
                            @Override
                            public void onFail(Exception e) {
                                // Also dismissed by the saveMutable observer, which may already
                                // have closed the screen.
                                waitingDialog.dismiss();
                                showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                            }
                        });

            }else{
               if(person!=null){
                   person.uWeight=weightDataCache.getWeight();
                   UIDataProvider.saveUserInfo(person);
               }
            }
        }catch (Exception e){}
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.AddWeight));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    private Drawable getFitDrawable(int id, int w, int h) {
        Drawable drawable = getResources().getDrawable(id, null);
        // Bounds must be set for setCompoundDrawables to draw; dp sizes are converted to pixels,
        // such as 9×14 dp for the arrow.
        drawable.setBounds(0, 0, (int)SizeTransform.dp2px(w,WeightInputActivity.this),(int)SizeTransform.dp2px(h,WeightInputActivity.this));
        return drawable;
    }
    @Override
    protected void onDestroy() {
        if (unitDialog != null) {
            unitDialog.destroyDialog();
            unitDialog = null;
        }
        weightInputModel=null;
        // Cancels HTTP requests tagged "WeightInputModel"; the profile post in syncWeight is
        // tagged with this activity instead.
        EasyHttp.cancel("WeightInputModel");
        super.onDestroy();
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_weight_input;
    }
}
