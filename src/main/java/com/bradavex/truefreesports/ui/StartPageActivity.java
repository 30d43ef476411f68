/*
 * Runs the start screen: it registers two observers on StartPageModel, asks the server for watch
 * details, and on each resume waits two seconds before asking the model to save the user id, token
 * and weather. The steps are chained through LiveData. The delayed resume callback starts the
 * save, the save result starts the person lookup, and the person result hands control to skipJump
 * on the model. The server reply is cached as JSON under "device_info" only when its status parses
 * to 0, apart from that chain. Handler callbacks and the tagged HTTP request are both cleared in
 * onDestroy.
 */
package com.bradavex.truefreesports.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.WatchApplication;
import com.common.lib.base.been.BlueInfo;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.model_view.StartPageModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.mob.MobSDK;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.WatchIdInfo;
import com.veldenix.request_api.GetWatchIdRequest;

import java.util.List;

/**
 * @Description: 启动页
 */

public class StartPageActivity extends BaseActivity1 {

    /**
     * Created lazily in onResume and reused; onDestroy removes its pending callbacks and sets it
     * back to null.
     */
    Handler mHandler;
    /**
     * Activity-scoped model set in initData; both observers and the delayed resume callback check
     * it for null before use.
     */
    StartPageModel startPageModel;

    @Override
    public int initContentView() {
        return R.layout.activity_start_page;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).transparentBar().init();
        MobSDK.submitPolicyGrantResult(true, null);//提交隐私政策授权结果
        // ViewModelProvider keyed on this activity returns the same model instance across
        // configuration changes while the activity lives.
        startPageModel = new ViewModelProvider(this).get(StartPageModel.class);
        // Last link of the chain: the Person the model publishes is passed on unchanged, null
        // included, and the model decides where to go next.
        startPageModel.personMutableLiveData.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                Log.e(TAG, "获取到个人信息回调");
                if (startPageModel != null) {
                    startPageModel.skipJump(StartPageActivity.this, person);
                }
            }
        });

        // Middle link: any save result, true or false, starts the person lookup; the Boolean value
        // itself is never inspected.
        startPageModel.saveLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.e(TAG, "获取到保存信息回调");
                if (startPageModel != null) {
                    startPageModel.getPersonInfo();//只有保存完成之后才能去获取
                }
            }
        });


        //获取服务器的手表信息
        EasyHttp.get(this).tag(TAG).api(new GetWatchIdRequest()).request(new OnHttpListener<String>() {
            @Override
            public void onSucceed(String o) {
                // Each early return below leaves any earlier cached device_info untouched: an
                // empty body, a body Gson maps to null, or a status that does not parse to 0.
                LogUtils.d(TAG, o);

                try {
                    if (TextUtils.isEmpty(o)) {
                        return;
                    }
                    WatchIdInfo watchIdInfo = new Gson().fromJson(o, WatchIdInfo.class);
                    if (watchIdInfo == null) {
                        return;
                    }
                    // Only a status parsed as 0 counts as success; the data list is written back
                    // as JSON, so a null list is stored as the text null.
                    if (HttpStatusParse.getInstance().parseHttpStatus(watchIdInfo.getStatus()) == 0) {
                        List<WatchIdInfo.WatchInfo> data = watchIdInfo.getData();
                        SharedUtils.cacheString("device_info", new Gson().toJson(data), StartPageActivity.this);
                    }
                } catch (Exception e) {
                    // Malformed JSON from Gson, or a failure in the status parser or the cache
                    // write, ends here and is only logged.
                    Log.e(TAG, "请求服务器的手表信息失败:" + e.getMessage());
                }


            }

            // Network failures are ignored: nothing is cached, and the save and jump chain does
            // not depend on this request.
            @Override
            public void onFail(Exception e) {


            }
        });
    }

    /**
     * Does not call super, so the back key does nothing while the start page is showing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, including returns from the background, not only on first launch.
        WatchApplication.getInstance().RestartConnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every onResume posts a new delayed save, so two resumes within two seconds queue two
        // saves, each leading through the observers to its own getPersonInfo and skipJump.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (mHandler != null) {
            // The 2000 ms delay is the only wait before the chain starts; nothing else gates it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "开始保存信息");
                    if (startPageModel != null) {
                        startPageModel.saveUserIdAndTokenAndWeather();
                    }
                }
            }, 2000);
        }
    }

    /**
     * 用户信息为空时 初始化用户信息类
     * 反之 则补全用户信息类
     *
     * @return person
     */
    private Person initUserInfo() {
        // The stored Person is read first; a new one is built from SharedUtils keys only when it
        // is null and a cached user_id exists.
        Person person = UIDataProvider.getUserInfo();
        if (person == null) {
            Log.e(TAG, "初始化person");
            // With no cached user_id, both inner paths leave person null, so the method returns
            // null whatever UIDataProvider.getUserId returns.
            String s = SharedUtils.getString("user_id", this);
            if (TextUtils.isEmpty(s)) {
                String userId = UIDataProvider.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    return null;
                }
            } else {
                person = new Person();


                person.uId = SharedUtils.getString("user_id", StartPageActivity.this);
                person.uNick = SharedUtils.getString("tourist_nick", StartPageActivity.this);

                String calorie_reach_switch = SharedUtils.getString("goal_calorie_switch", StartPageActivity.this);
                // Each goal switch is 0 only when the stored text is "0"; empty, missing or any
                // other text gives 1, so both "1" and "" give 1.
                if (!TextUtils.isEmpty(calorie_reach_switch) && calorie_reach_switch.equalsIgnoreCase("0")) {
                    person.calorie_reach_switch = 0;
                } else {
                    person.calorie_reach_switch = 1;
                }

                String sport_time_reach_switch = SharedUtils.getString("goal_sport_time_switch", StartPageActivity.this);
                if (!TextUtils.isEmpty(sport_time_reach_switch) && sport_time_reach_switch.equalsIgnoreCase("0")) {
                    person.sport_time_reach_switch = 0;
                } else {
                    person.sport_time_reach_switch = 1;
                }

                String sleep_time_reach_switch = SharedUtils.getString("goal_sleep_time_switch", StartPageActivity.this);
                if (!TextUtils.isEmpty(sleep_time_reach_switch) && sleep_time_reach_switch.equalsIgnoreCase("0")) {
                    person.sleep_time_reach_switch = 0;
                } else {
                    person.sleep_time_reach_switch = 1;
                }

                String distance_reach_switch = SharedUtils.getString("goal_distance_switch", StartPageActivity.this);
                if (!TextUtils.isEmpty(distance_reach_switch) && distance_reach_switch.equalsIgnoreCase("0")) {
                    person.distance_reach_switch = 0;
                } else {
                    person.distance_reach_switch = 1;
                }

                String step_reach_switch = SharedUtils.getString("goal_steps_switch", StartPageActivity.this);
                if (!TextUtils.isEmpty(step_reach_switch) && step_reach_switch.equalsIgnoreCase("0")) {
                    person.step_reach_switch = 0;
                } else {
                    person.step_reach_switch = 1;
                }


                // Device fields are copied only when a Bluetooth account record exists; otherwise
                // they keep Person's defaults.
                BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                BlueInfo blueBleInfo = blueToothInfoUtils.getBlueAccountInfo(this);
                if (blueBleInfo != null) {
                    person.uSnNo = blueBleInfo.deviceSn;
                    person.uDeviceName = blueBleInfo.deviceName;
                    person.uDeviceAddress = blueBleInfo.deviceAddress;
                    person.uDeviceCode = blueBleInfo.deviceCode;
                    person.uDeviceId = blueBleInfo.deviceId;
                    person.uDialLimitSize = blueBleInfo.dialLimitSize;
                    person.uDeviceIcon = blueBleInfo.dialImage;
                }
                /*个人信息*/
                person.uHigh = SharedUtils.getInteger("high", StartPageActivity.this);
                person.uBirthday = SharedUtils.getString("tourist_birthday", StartPageActivity.this);
                person.uCountryCode = SharedUtils.getString("full_country", StartPageActivity.this);
                person.uImage = SharedUtils.getString("tourist_icon", StartPageActivity.this);
                person.uSex = SharedUtils.getInteger("sex", StartPageActivity.this);
                person.uPeriod = SharedUtils.getString("period_info", StartPageActivity.this);
                person.uUnit = SharedUtils.getInteger("unit", StartPageActivity.this);
                person.uTEMPERATURE = SharedUtils.getInteger("temperature_unit", StartPageActivity.this);
                person.uWeight = SharedUtils.getInteger("goal_weight", StartPageActivity.this);
                person.wearMode = SharedUtils.getInteger("wear_mode", StartPageActivity.this);
                /*个人目标*/
                int goalWeight = SharedUtils.getInteger("goal_weight", StartPageActivity.this);
                // Each goal falls back to a fixed default when the stored value is zero or
                // negative. For example, a stored goal_steps of 0 becomes 7000, while 8000 is
                // kept.
                if (goalWeight <= 0) {
                    person.uGoalWeight = 60000;
                } else {
                    person.uGoalWeight = goalWeight;
                }
                int goalSteps = SharedUtils.getInteger("goal_steps", StartPageActivity.this);
                if (goalSteps <= 0) {
                    person.uGoalSteps = 7000;
                } else {
                    person.uGoalSteps = goalSteps;
                }
                int goalCalories = SharedUtils.getInteger("goal_calorie", StartPageActivity.this);
                if (goalCalories <= 0) {
                    person.uGoalCalories = 500000;
                } else {
                    person.uGoalCalories = goalCalories;
                }
                int goalDistance = SharedUtils.getInteger("goal_distance", StartPageActivity.this);
                if (goalDistance <= 0) {
                    person.uGoalDistance = 5000;
                } else {
                    person.uGoalDistance = goalDistance;
                }
                int goalSleepTime = SharedUtils.getInteger("goal_sleep_time", StartPageActivity.this);
                if (goalSleepTime <= 0) {
                    person.uGoalSleepTime = 28800;
                } else {
                    person.uGoalSleepTime = goalSleepTime;
                }
                int goalSportTime = SharedUtils.getInteger("goal_sport_time", StartPageActivity.this);
                if (goalSportTime <= 0) {
                    person.uGoalSportTime = 1800;
                } else {
                    person.uGoalSportTime = goalSportTime;
                }
                person.watch_info = SharedUtils.getString("watch_info", StartPageActivity.this);
                person.feature_info = SharedUtils.getString("feature_info", StartPageActivity.this);
                // The built person is persisted before returning, so the next call takes the
                // non-null branch.
                UIDataProvider.saveUserInfo(person);

            }
        } else {
            // For an existing person only the device fields are refreshed, and it is saved only
            // when Bluetooth info was found.
            BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
            BlueInfo blueBleInfo = blueToothInfoUtils.getBlueAccountInfo(this);
            if (blueBleInfo != null) {
                person.uSnNo = blueBleInfo.deviceSn;
                person.uDeviceName = blueBleInfo.deviceName;
                person.uDeviceAddress = blueBleInfo.deviceAddress;
                person.uDeviceCode = blueBleInfo.deviceCode;
                person.uDeviceId = blueBleInfo.deviceId;
                person.uDialLimitSize = blueBleInfo.dialLimitSize;
                person.uDeviceIcon = blueBleInfo.dialImage;
                UIDataProvider.saveUserInfo(person);

            }
            Gson gson = new Gson();
            // Logs the whole person as JSON, whether or not it was just saved.
            Log.e(TAG, "获取到的用户信息:" + gson.toJson(person));

        }
        return person;
    }


    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops the delayed save if the activity is destroyed within the two seconds, so the
            // model is not called afterwards.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Cancels any watch-info request still running under the same TAG it was started with.
        EasyHttp.cancel(TAG);
        super.onDestroy();
    }
}
