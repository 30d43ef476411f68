/*
 * Lets the user view and change daily goals for sleep, calories, steps, activity time, distance
 * and weight, and keeps the stored person record, a server copy and a connected watch in step. On
 * start the view model's person query fills the labels. It converts stored base units into hours,
 * minutes, kilometers or miles, and kilograms or pounds, and it seeds a shared EABleDailyGoal with
 * every goal and its reach switch. Each label click opens a picker, and the chosen value is kept
 * in a temp field. Unless the user id marks a tourist, the value is posted to the server first,
 * then saved on the person and pushed to the watch. The label changes only when the watch
 * confirms, or straight after the save when no watch is connected.
 */
package com.bradavex.truefreesports.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.os.HandlerCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.e03.bluetooth.model.E03DailyGoal;
import com.bradavex.taihe_bluetooth.model.EABleDaily;
import com.bradavex.taihe_bluetooth.model.EABleDailyGoal;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.NickDialog;
import com.bradavex.truefreesports.dailog.SleepTimeDialog;
import com.bradavex.truefreesports.dailog.SportTimeDialog;
import com.bradavex.truefreesports.dailog.StepDialog;
import com.bradavex.truefreesports.dailog.UseCalorieDialog;
import com.bradavex.truefreesports.dailog.UserSettingDialog;
import com.bradavex.truefreesports.databinding.ActivitySetGoalBinding;
import com.bradavex.truefreesports.model_view.SetGoalModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.SetConfigInfo;
import com.veldenix.request_api.SetConfigRequest;

/**
 * Holds the loaded person, the display unit and one temp value per goal. The temp value lives
 * between a picker choice and the answer that confirms it. Replies and timeouts read those temp
 * fields later, so the field always holds the most recent choice when a reply arrives.
 */
public class SetGoalActivity extends BaseActivity<ActivitySetGoalBinding> {
    SetGoalModel setGoalModel;

    Person person;
    /**
     * Display unit copied from person.uUnit. Zero or below selects kilometers and kilograms; any
     * value above zero selects miles and pounds. Every conversion and suffix choice in this class
     * branches on it.
     */
    private int unit = 0;
    /**
     * Watch name read from shared preferences. isE03Watch tests it to choose between the
     * single-goal E03 path and the whole-object EABleDailyGoal path.
     */
    String wName;
    private SleepTimeDialog sleepTimeDialog;
    /**
     * Last whole-hour sleep goal shown. setSleepData sets it, and the sleep picker opens on it as
     * its starting index.
     */
    private int mSleep;
    /**
     * Last kilocalorie goal shown, which setCalorieData sets. The calorie picker uses it as its
     * starting index.
     */
    private int mCalorie;
    private StepDialog stepDialog;
    /**
     * Last step goal shown, which setStepData sets. The step picker uses it as its starting index.
     */
    private int mStep;
    private SportTimeDialog sportTimeDialog;

    private NickDialog nickDialog;
    private UseCalorieDialog useCalorieDialog;
    /**
     * Token attached to every ten-second timeout post. The reply observers call
     * removeCallbacksAndMessages with it to cancel only those posts.
     */
    private final String HANDLER_GOAL_TAG = "handler_goal_tag";
    /**
     * Handler created with the activity on the main thread, so the timeout may touch dialogs and
     * toasts. onDestroy sets it to null, which is why each use checks it first.
     */
    private Handler mHandler = new Handler();
    /**
     * Timeout action for the watch pushes, run when no reply comes within 10000 ms. It closes the
     * waiting dialog and reports ChangeFail. The label keeps its old text because the temp value
     * is never applied.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (waitingDialog!=null)
                waitingDialog.dismiss();
            showToast(getString(R.string.ChangeFail));
            if (mHandler != null)
                mHandler.removeCallbacksAndMessages(HANDLER_GOAL_TAG);
        }
    };

    /**
     * Supplies the layout resource id for this screen.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_set_goal;
    }

    /**
     * Wires the screen in dependency order. The view model and watch name come first, then label
     * decoration and sleep row visibility, then every LiveData and LiveEventBus observer, then the
     * click listeners. queryPerson runs last.
     */
    protected void initData(Bundle savedInstanceState) {
        setGoalModel = new ViewModelProvider(this).get(SetGoalModel.class);
        wName = SharedUtils.getString("watch_name",this);
        // One drawable instance is shared by all six labels. setCompoundDrawables draws with the
        // bounds already on the drawable, so they are fixed to 10 by 14 dp first; without this the
        // arrow would have empty bounds.
        Drawable right = getDrawable(R.mipmap.right_arrow);
        right.setBounds(0,0,(int) SizeTransform.dp2px(10,this),(int) SizeTransform.dp2px(14,this));
        dataBinding.sportGoal.setCompoundDrawables(null,null,right,null);
        dataBinding.calorieGoal.setCompoundDrawables(null,null,right,null);
        dataBinding.stepGoal.setCompoundDrawables(null,null,right,null);
        dataBinding.distanceGoal.setCompoundDrawables(null,null,right,null);
        dataBinding.sleepGoal.setCompoundDrawables(null,null,right,null);
        dataBinding.weightGoal.setCompoundDrawables(null,null,right,null);
        BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
        // The sleep goal row is shown only when isE03Watch rejects the stored name. The E03 goal
        // methods below cover calories, steps, activity time and distance only.
        if (!blueToothInfoUtils.isE03Watch(wName)){
            dataBinding.sleepLayout.setVisibility(View.VISIBLE);
        }else {
            dataBinding.sleepLayout.setVisibility(View.GONE);
        }
        // Fills every label from the stored person and refreshes the shared watch goal. A null
        // person leaves both the labels and eaBleDailyGoal as they were. With no goal object, the
        // watch push methods close the dialog and report ChangeFail.
        setGoalModel.queryPersonMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                if (person != null) {
                    SetGoalActivity.this.person = person;
                    // unit must be set before the set*Data calls below, because setDistanceData
                    // and setWeightData read it to pick the conversion and the suffix.
                    unit = SetGoalActivity.this.person.uUnit;
                    // Stored goals use base units: calories times 1000, distance in meters, sleep
                    // and activity time in seconds, weight in grams. With unit 1, a stored 5000 m
                    // shows as 5000 / 1000 * 0.621 = 3.105, truncated to 3 miles. A stored 70000 g
                    // shows as 70000 / 454 ≈ 154.2, truncated to 154 pounds. Integer division
                    // truncates calories, so 300500 shows as 300.
                    int uGoalSteps = SetGoalActivity.this.person.uGoalSteps;
                    int uGoalCalories = SetGoalActivity.this.person.uGoalCalories;
                    float uGoalDistance = SetGoalActivity.this.person.uGoalDistance;
                    int uGoalSleepTime = SetGoalActivity.this.person.uGoalSleepTime;
                    int uGoalSportTime = SetGoalActivity.this.person.uGoalSportTime;
                    float uGoalWeight = SetGoalActivity.this.person.uGoalWeight;
                    //设置卡路里目标
                    setCalorieData(uGoalCalories / 1000);
                    //设置距离目标
                    setDistanceData(unit <= 0 ? (uGoalDistance / 1000f) : (((uGoalDistance / 1000f) * 0.621f)));
                    //设置睡眠时间目标
                    setSleepData(uGoalSleepTime / 3600);
                    //设置运动时长目标
                    setSportData(uGoalSportTime / 60);
                    //设置体重目标
                    setWeightData(unit <= 0 ? (uGoalWeight / 1000f) : (uGoalWeight / 454f));
                    //设置步数目标
                    setStepData(uGoalSteps);

                    // Created on the first non-null person and then kept. Each later person update
                    // overwrites all five entries, so the object mirrors the latest loaded record.
                    if (eaBleDailyGoal == null)
                        eaBleDailyGoal = new EABleDailyGoal();
                    // Each entry pairs a goal in its stored base unit with the person's reach
                    // switch. A push that changes one goal therefore resends the other four and
                    // their switches unchanged.
                    EABleDaily sportTime = new EABleDaily();
                    sportTime.setGoal(uGoalSportTime);
                    sportTime.setSw(SetGoalActivity.this.person.sport_time_reach_switch);
                    Log.e(TAG,"活动时长开关开关:"+SetGoalActivity.this.person.sport_time_reach_switch);
                    eaBleDailyGoal.setS_duration(sportTime);

                    EABleDaily sleep = new EABleDaily();
                    sleep.setGoal(uGoalSleepTime);
                    sleep.setSw(SetGoalActivity.this.person.sleep_time_reach_switch);
                    Log.e(TAG,"睡眠开关:"+SetGoalActivity.this.person.sleep_time_reach_switch);
                    eaBleDailyGoal.setS_sleep(sleep);

                    EABleDaily distance = new EABleDaily();
                    // The float meter value is cast to int, so any fraction of a meter is dropped.
                    distance.setGoal((int) uGoalDistance);
                    distance.setSw(SetGoalActivity.this.person.distance_reach_switch);
                    eaBleDailyGoal.setS_distance(distance);

                    EABleDaily calories = new EABleDaily();
                    calories.setGoal(uGoalCalories);
                    calories.setSw(SetGoalActivity.this.person.calorie_reach_switch);
                    eaBleDailyGoal.setS_calorie(calories);

                    EABleDaily steps = new EABleDaily();
                    steps.setGoal(uGoalSteps);
                    steps.setSw(SetGoalActivity.this.person.step_reach_switch);
                    eaBleDailyGoal.setS_step(steps);
                }
            }
        });
        // Reply to a sleep push. It cancels the pending timeout by its token and closes the
        // waiting dialog. It shows tempSleep only when resultCode is 0; a null info or any other
        // code keeps the old label and reports ChangeFail.
        LiveEventBus.get("set_sleep_goal",UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if (SetGoalActivity.this.mHandler != null)
                    SetGoalActivity.this.mHandler.removeCallbacksAndMessages(HANDLER_GOAL_TAG);
                waitingDialog.dismiss();
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    SetGoalActivity.this.setSleepData(tempSleep);

                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // Calorie reply, handled the same way. The label gets tempCalorie, the kilocalorie figure
        // as picked, while the person already holds that figure times 1000.
        LiveEventBus.get("set_calorie_goal",UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if (SetGoalActivity.this.mHandler != null)
                    SetGoalActivity.this.mHandler.removeCallbacksAndMessages(HANDLER_GOAL_TAG);
                waitingDialog.dismiss();
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    SetGoalActivity.this.setCalorieData(tempCalorie);

                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // Step reply. On success setStepData also moves tempSteps into mStep, so the next picker
        // opens on the confirmed count.
        LiveEventBus.get("set_step_goal",UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if (SetGoalActivity.this.mHandler != null)
                    SetGoalActivity.this.mHandler.removeCallbacksAndMessages(HANDLER_GOAL_TAG);
                waitingDialog.dismiss();
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    SetGoalActivity.this.setStepData(tempSteps);

                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // Activity time reply. tempSport is in minutes, which matches the Minute suffix, so it
        // goes to the label unchanged.
        LiveEventBus.get("set_sport_goal",UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if (SetGoalActivity.this.mHandler != null)
                    SetGoalActivity.this.mHandler.removeCallbacksAndMessages(HANDLER_GOAL_TAG);
                waitingDialog.dismiss();
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    SetGoalActivity.this.setSportData(tempSport);

                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // Distance reply. tempDistance is already in the display unit, so no kilometer or mile
        // conversion is needed before setDistanceData.
        LiveEventBus.get("set_distance_goal",UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if (SetGoalActivity.this.mHandler != null)
                    SetGoalActivity.this.mHandler.removeCallbacksAndMessages(HANDLER_GOAL_TAG);
                waitingDialog.dismiss();
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    // Multiplying by 100 and dividing by 100 in float math gives back
                    // tempDistance.
                    SetGoalActivity.this.setDistanceData(tempDistance * 100/ 100);

                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // The view model reports the result of an E03 calorie push as a Boolean. The E03 path arms
        // no timeout, so nothing is cancelled here. On true the label updates and goal_calorie is
        // cached in the stored scale, so 500 kcal is cached as 500000.
        setGoalModel.e03CalorieMutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                waitingDialog.dismiss();
                if (flag) {
                    SetGoalActivity.this.setCalorieData(tempCalorie);
                    SharedUtils.cacheInteger("goal_calorie",tempCalorie * 1000,SetGoalActivity.this);
                    Log.e(TAG,"设置成功");
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // E03 step result. goal_steps is cached as the raw count, because steps need no scaling.
        setGoalModel.e03StepMutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                waitingDialog.dismiss();
                if (flag) {
                    SetGoalActivity.this.setStepData(tempSteps);
                    SharedUtils.cacheInteger("goal_steps",tempSteps,SetGoalActivity.this);
                    Log.e(TAG,"设置成功");

                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // E03 activity time result. The cache holds seconds, so 45 minutes is stored as 45 * 60 =
        // 2700.
        setGoalModel.e03SportTimeMutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                waitingDialog.dismiss();
                if (flag) {
                    SetGoalActivity.this.setSportData(tempSport);
                    SharedUtils.cacheInteger("goal_sport_time",tempSport * 60,SetGoalActivity.this);
                    Log.e(TAG,"设置成功");
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // E03 distance result. The label value is rounded to two decimals first: 3.456 becomes
        // round(345.6) = 346, then 3.46. goal_distance is cached in meters.
        setGoalModel.e03DistanceMutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                waitingDialog.dismiss();
                if (flag) {
                    SetGoalActivity.this.setDistanceData(Math.round(tempDistance * 100) / 100f);
                    // A metric entry of 5 is cached as 5000. In miles, 3 is cached as round(3 /
                    // 0.621 * 1000) = round(4830.9) = 4831.
                    if (unit <= 0){
                        SharedUtils.cacheInteger("goal_distance",Math.round(tempDistance * 1000),SetGoalActivity.this);
                    }else {
                        SharedUtils.cacheInteger("goal_distance",Math.round((tempDistance / 0.621f) * 1000),SetGoalActivity.this);
                    }
                    Log.e(TAG,"设置成功");
                } else {
                    waitingDialog.dismiss();
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // The sleep picker and its listener are built on the first click and reused after that.
        // Each click moves the picker to mSleep, the last whole hour shown.
        dataBinding.sleepGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepTimeDialog == null) {
                    sleepTimeDialog = new SleepTimeDialog(SetGoalActivity.this);
                    sleepTimeDialog.setSelectListener(new SleepTimeDialog.SelectListener() {
                        @Override
                        public void selectData(float selectData) {
                            waitingDialog.show();
                            tempSleep = selectData;
                            // A user id containing tourist_id skips the server and goes straight
                            // to the local save and the watch push. Any other id needs the server
                            // to accept the change first.
                            if (!UIDataProvider.getUserId().contains("tourist_id")){
                                SetConfigRequest setConfigRequest = new SetConfigRequest();
                                setConfigRequest.setSATOKEN(UIDataProvider.getToken());
                                setConfigRequest.setTargetSleepDuration((int) (selectData * 3600));
                                // The request carries every goal, so the server copy keeps the
                                // unchanged ones. With no person loaded, only the token and the
                                // new sleep value are set.
                                if (person != null) {
                                    setConfigRequest.setTargetDistance(person.uGoalDistance);
                                    setConfigRequest.setTargetWeight(person.uGoalWeight);
                                    setConfigRequest.setTargetSportDuration(person.uGoalSportTime);
                                    setConfigRequest.setTargetStep(person.uGoalSteps);
                                    setConfigRequest.setTargetCalorie(person.uGoalCalories);
                                }
                                // Tagging the call with the activity lets EasyHttp.cancel(this) in
                                // onDestroy drop it if the screen closes before the response
                                // arrives.
                                EasyHttp.post(SetGoalActivity.this).tag(SetGoalActivity.this) // 设置请求标记
                                        .api(setConfigRequest) // 设置请求接口
                                        .request(new OnHttpListener<String>() {
                                            @Override
                                            public void onSucceed(String s) {
                                                if (!TextUtils.isEmpty(s)) {
                                                    try {
                                                        SetConfigInfo setConfigInfo =
                                                                new Gson().fromJson(s,new TypeToken<SetConfigInfo>(){}.getType());
                                                        if (setConfigInfo != null) {
                                                            // HttpStatusParse maps the response status. A result
                                                            // of 0 means accepted; any other result is used
                                                            // directly as a string resource id for the toast.
                                                            int state = HttpStatusParse.getInstance().parseHttpStatus(setConfigInfo.getStatus());

                                                            if (state == 0) {
                                                                // The person record takes the new value, in seconds,
                                                                // and is saved only after the server accepts it. A
                                                                // rejected change therefore never reaches local
                                                                // storage.
                                                                if (person != null) {
                                                                    person.uGoalSleepTime = (int) (tempSleep * 3600);
                                                                    setGoalModel.saveUserInfo(person);
                                                                }
                                                                // With a watch connected, the label waits for the
                                                                // watch reply. With none, the saved value is shown
                                                                // at once.
                                                                if (UIDataProvider.getConnectState()) {
                                                                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                                                                    if (!blueToothInfoUtils.isE03Watch(wName)){
                                                                        // The sleep entry is created if the person load left
                                                                        // it missing, then set in seconds. The ten-second
                                                                        // timeout is armed before the whole goal object is
                                                                        // sent, and the set_sleep_goal reply cancels it.
                                                                        if (eaBleDailyGoal != null) {
                                                                            EABleDaily sleep = eaBleDailyGoal.getS_sleep();
                                                                            if (sleep == null){
                                                                                sleep = new EABleDaily();
                                                                                eaBleDailyGoal.setS_sleep(sleep);
                                                                            }
                                                                            sleep.setGoal((int) (tempSleep * 60 * 60));
                                                                            if (mHandler != null)
                                                                                HandlerCompat.postDelayed(mHandler, mRunnable, HANDLER_GOAL_TAG, 10000);
                                                                            setGoalModel.setSleepGoal(eaBleDailyGoal);
                                                                        } else {
                                                                            waitingDialog.dismiss();
                                                                            showToast(getString(R.string.ChangeFail));
                                                                        }
                                                                    }
                                                                } else {
                                                                    waitingDialog.dismiss();
                                                                    setSleepData(tempSleep);
                                                                }
                                                            } else {
                                                                waitingDialog.dismiss();
                                                                showToast(getString(state));
                                                            }

                                                        }
                                                    } catch (Exception e) {
                                                        // A parse failure or any other exception is mapped
                                                        // by parseHttpException to a string resource id. The
                                                        // user sees that message and nothing is saved.
                                                        waitingDialog.dismiss();
                                                        int requestCode = HttpStatusParse.getInstance().parseHttpException(e);
                                                        showToast(getString(requestCode));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                // Network failure: the dialog closes, the error text
                                                // comes from the exception, and neither the person
                                                // nor the watch is touched.
                                                waitingDialog.dismiss();
                                                int requestCode = HttpStatusParse.getInstance().parseHttpException(e);
                                                showToast(getString(requestCode));
                                            }

                                        });
                            }else {
                                // Tourist path with no server round trip. The sleep goal is saved
                                // locally in seconds, then follows the same connected and
                                // disconnected branches as the server path.
                                if (person != null) {
                                    person.uGoalSleepTime = (int) (tempSleep * 3600);
                                    setGoalModel.saveUserInfo(person);
                                }

                                if (UIDataProvider.getConnectState()) {
                                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                                    if (!blueToothInfoUtils.isE03Watch(wName)) {
                                        if (eaBleDailyGoal != null) {
                                            EABleDaily sleep = eaBleDailyGoal.getS_sleep();
                                            if (sleep == null) {
                                                sleep = new EABleDaily();
                                                eaBleDailyGoal.setS_sleep(sleep);
                                            }
                                            sleep.setGoal((int) (tempSleep * 60 * 60));
                                            if (mHandler != null)
                                                HandlerCompat.postDelayed(mHandler, mRunnable, HANDLER_GOAL_TAG, 10000);
                                            setGoalModel.setSleepGoal(eaBleDailyGoal);
                                        } else {
                                            waitingDialog.dismiss();
                                            showToast(getString(R.string.ChangeFail));
                                        }
                                    }
                                } else {
                                    waitingDialog.dismiss();
                                    setSleepData(tempSleep);
                                }
                            }
                        }
                    });
                }
                sleepTimeDialog.setIndex(mSleep);
                sleepTimeDialog.show();
            }
        });
        // Calorie picker, built once and reused, and opened at mCalorie. The chosen figure is in
        // kilocalories and is scaled by 1000 for the server and the person.
        dataBinding.calorieGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCalorieDialog == null) {
                    useCalorieDialog = new UseCalorieDialog(SetGoalActivity.this);
                    useCalorieDialog.setSelectListener(new UseCalorieDialog.SelectListener() {
                        @Override
                        public void selectData(int selectData) {
                            waitingDialog.show();
                            tempCalorie = selectData;
                            if (!UIDataProvider.getUserId().contains("tourist_id")){
                                SetConfigRequest setConfigRequest = new SetConfigRequest();
                                setConfigRequest.setSATOKEN(UIDataProvider.getToken());
                                // For example, 450 kcal goes to the server as 450000, matching how
                                // uGoalCalories is stored.
                                setConfigRequest.setTargetCalorie(selectData * 1000);
                                if (person != null) {
                                    setConfigRequest.setTargetDistance(person.uGoalDistance);
                                    setConfigRequest.setTargetWeight(person.uGoalWeight);
                                    setConfigRequest.setTargetSleepDuration(person.uGoalSleepTime);
                                    setConfigRequest.setTargetStep(person.uGoalSteps);
                                    setConfigRequest.setTargetSportDuration(person.uGoalSportTime);
                                }
                                EasyHttp.post(SetGoalActivity.this).tag(SetGoalActivity.this) // 设置请求标记
                                        .api(setConfigRequest) // 设置请求接口
                                        .request(new OnHttpListener<String>() {
                                            @Override
                                            public void onSucceed(String s) {
                                                if (!TextUtils.isEmpty(s)) {
                                                    try {
                                                        SetConfigInfo setConfigInfo =
                                                                new Gson().fromJson(s,new TypeToken<SetConfigInfo>(){}.getType());
                                                        if (setConfigInfo != null) {
                                                            int state = HttpStatusParse.getInstance().parseHttpStatus(setConfigInfo.getStatus());

                                                            if (state == 0) {
                                                                if (person != null) {
                                                                    person.uGoalCalories = tempCalorie * 1000;
                                                                    setGoalModel.saveUserInfo(person);
                                                                }

                                                                // Connected watches are split by name. Non-E03
                                                                // models get the whole EABleDailyGoal with a
                                                                // timeout, and the answer comes through
                                                                // set_calorie_goal. E03 models get one typed goal,
                                                                // and the answer comes through e03CalorieMutable.
                                                                if (UIDataProvider.getConnectState()) {
                                                                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                                                                    if (!blueToothInfoUtils.isE03Watch(wName)) {
                                                                        setCalorie2Watch();
                                                                    } else {
                                                                        setCalorie2E03();
                                                                    }
                                                                } else {
                                                                    // No watch connected, so the change is complete once
                                                                    // saved. The dialog closes and the new figure is
                                                                    // shown directly.
                                                                    waitingDialog.dismiss();
                                                                    setCalorieData(tempCalorie);
                                                                    Log.e(TAG, "蓝牙已断开连接");
                                                                }
                                                            }else {
                                                                waitingDialog.dismiss();
                                                                showToast(getString(state));
                                                            }

                                                        }
                                                    } catch (Exception e) {
                                                        waitingDialog.dismiss();
                                                        int requestCode = HttpStatusParse.getInstance().parseHttpException(e);
                                                        showToast(getString(requestCode));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                waitingDialog.dismiss();
                                                int requestCode = HttpStatusParse.getInstance().parseHttpException(e);
                                                showToast(getString(requestCode));
                                            }

                                        });
                            }else {
                                // Tourist calorie path: the person is saved locally with the value
                                // times 1000, then the value goes to the watch or to the label as
                                // above.
                                if (person != null) {
                                    person.uGoalCalories = tempCalorie * 1000;
                                    setGoalModel.saveUserInfo(person);
                                }

                                if (UIDataProvider.getConnectState()) {
                                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                                    if (!blueToothInfoUtils.isE03Watch(wName)) {
                                        setCalorie2Watch();
                                    } else {
                                        setCalorie2E03();
                                    }
                                } else {
                                    waitingDialog.dismiss();
                                    setCalorieData(tempCalorie);
                                    Log.e(TAG, "蓝牙已断开连接");
                                }
                            }
                        }
                    });
                }
                useCalorieDialog.setIndex(mCalorie);
                useCalorieDialog.show();
            }
        });
        // Step picker, reused after the first click and opened at mStep. Counts need no
        // conversion, so tempSteps goes unchanged to the server, the person, the watch and the
        // label.
        dataBinding.stepGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stepDialog == null) {
                    stepDialog = new StepDialog(SetGoalActivity.this);
                    stepDialog.setSelectListener(new StepDialog.SelectListener() {
                        @Override
                        public void selectData(int selectData) {
                            waitingDialog.show();
                            tempSteps = selectData;
                            if (!UIDataProvider.getUserId().contains("tourist_id")){
                                SetConfigRequest setConfigRequest = new SetConfigRequest();
                                setConfigRequest.setSATOKEN(UIDataProvider.getToken());
                                // The step count is sent as picked. The other goals come from the
                                // loaded person in their stored units.
                                setConfigRequest.setTargetStep(selectData);
                                if (person != null) {
                                    setConfigRequest.setTargetDistance(person.uGoalDistance);
                                    setConfigRequest.setTargetWeight(person.uGoalWeight);
                                    setConfigRequest.setTargetSleepDuration(person.uGoalSleepTime);
                                    setConfigRequest.setTargetSportDuration(person.uGoalSportTime);
                                    setConfigRequest.setTargetCalorie(person.uGoalCalories);
                                }
                                EasyHttp.post(SetGoalActivity.this).tag(SetGoalActivity.this) // 设置请求标记
                                        .api(setConfigRequest) // 设置请求接口
                                        .request(new OnHttpListener<String>() {
                                            @Override
                                            public void onSucceed(String s) {
                                                if (!TextUtils.isEmpty(s)) {
                                                    try {
                                                        SetConfigInfo setConfigInfo =
                                                                new Gson().fromJson(s,new TypeToken<SetConfigInfo>(){}.getType());
                                                        if (setConfigInfo != null) {
                                                            int state = HttpStatusParse.getInstance().parseHttpStatus(setConfigInfo.getStatus());

                                                            if (state == 0) {
                                                                if (person != null) {
                                                                    person.uGoalSteps = tempSteps;
                                                                    setGoalModel.saveUserInfo(person);
                                                                }
                                                                if (UIDataProvider.getConnectState()) {
                                                                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                                                                    if (!blueToothInfoUtils.isE03Watch(wName)) {
                                                                        // Non-E03 watches receive the updated step entry
                                                                        // inside the full goal object. The set_step_goal
                                                                        // reply or the timeout ends the wait.
                                                                        setSteps2Watch();
                                                                    } else {
                                                                        setSteps2E03();
                                                                    }
                                                                } else {
                                                                    waitingDialog.dismiss();
                                                                    setStepData(tempSteps);
                                                                    Log.e(TAG, "蓝牙已断开连接");
                                                                }
                                                            }else {
                                                                waitingDialog.dismiss();
                                                                showToast(getString(state));
                                                            }

                                                        }
                                                    } catch (Exception e) {
                                                        waitingDialog.dismiss();
                                                        int requestCode = HttpStatusParse.getInstance().parseHttpException(e);
                                                        showToast(getString(requestCode));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                waitingDialog.dismiss();
                                                int requestCode = HttpStatusParse.getInstance().parseHttpException(e);
                                                showToast(getString(requestCode));
                                            }

                                        });
                            }else {
                                if (person != null) {
                                    person.uGoalSteps = tempSteps;
                                    setGoalModel.saveUserInfo(person);
                                }
                                if (UIDataProvider.getConnectState()) {
                                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                                    if (!blueToothInfoUtils.isE03Watch(wName)) {
                                        setSteps2Watch();
                                    } else {
                                        setSteps2E03();
                                    }
                                } else {
                                    waitingDialog.dismiss();
                                    setStepData(tempSteps);
                                    Log.e(TAG, "蓝牙已断开连接");
                                }
                            }
                        }
                    });
                }
                stepDialog.setIndex(mStep);
                stepDialog.show();
            }
        });
        // Activity time picker, built once and reused. Its listener reports minutes, which are
        // stored and sent as seconds, so 30 minutes becomes 1800.
        dataBinding.sportGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sportTimeDialog == null) {
                    sportTimeDialog = new SportTimeDialog(SetGoalActivity.this);
                    sportTimeDialog.setBirthdayTimeListener(new SportTimeDialog.BirthdayTimeListener() {
                        @Override
                        public void birthdayTime(int birthdayTime) {
                            waitingDialog.show();
                            tempSport = birthdayTime;
                            if (!UIDataProvider.getUserId().contains("tourist_id")){
                                SetConfigRequest setConfigRequest = new SetConfigRequest();
                                setConfigRequest.setSATOKEN(UIDataProvider.getToken());
                                // The server receives seconds, the same unit the person and the
                                // non-E03 watch use.
                                setConfigRequest.setTargetSportDuration(birthdayTime * 60);
                                if (person != null) {
                                    setConfigRequest.setTargetDistance(person.uGoalDistance);
                                    setConfigRequest.setTargetWeight(person.uGoalWeight);
                                    setConfigRequest.setTargetSleepDuration(person.uGoalSleepTime);
                                    setConfigRequest.setTargetStep(person.uGoalSteps);
                                    setConfigRequest.setTargetCalorie(person.uGoalCalories);
                                }
                                EasyHttp.post(SetGoalActivity.this).tag(SetGoalActivity.this) // 设置请求标记
                                        .api(setConfigRequest) // 设置请求接口
                                        .request(new OnHttpListener<String>() {
                                            @Override
                                            public void onSucceed(String s) {
                                                if (!TextUtils.isEmpty(s)) {
                                                    try {
                                                        SetConfigInfo setConfigInfo =
                                                                new Gson().fromJson(s,new TypeToken<SetConfigInfo>(){}.getType());
                                                        if (setConfigInfo != null) {
                                                            int state = HttpStatusParse.getInstance().parseHttpStatus(setConfigInfo.getStatus());

                                                            if (state == 0) {
                                                                if (person != null) {
                                                                    // Minutes are converted to seconds before saving, so
                                                                    // the person keeps the base unit the loader divides
                                                                    // by 60.
                                                                    person.uGoalSportTime = tempSport * 60;
                                                                    setGoalModel.saveUserInfo(person);
                                                                }
                                                                if (UIDataProvider.getConnectState()) {
                                                                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                                                                    if (!blueToothInfoUtils.isE03Watch(wName)) {
                                                                        setSportTime2Watch();
                                                                    } else {
                                                                        setSportTime2E03();
                                                                    }
                                                                } else {
                                                                    waitingDialog.dismiss();
                                                                    setSportData(tempSport);
                                                                    Log.e(TAG, "蓝牙已断开连接");
                                                                }
                                                            }else {
                                                                waitingDialog.dismiss();
                                                                showToast(getString(state));
                                                            }

                                                        }
                                                    } catch (Exception e) {
                                                        waitingDialog.dismiss();
                                                        int requestCode = HttpStatusParse.getInstance().parseHttpException(e);
                                                        showToast(getString(requestCode));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                waitingDialog.dismiss();
                                                int requestCode = HttpStatusParse.getInstance().parseHttpException(e);
                                                showToast(getString(requestCode));
                                            }

                                        });
                            }else {
                                if (person != null) {
                                    person.uGoalSportTime = tempSport * 60;
                                    setGoalModel.saveUserInfo(person);
                                }
                                if (UIDataProvider.getConnectState()) {
                                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                                    if (!blueToothInfoUtils.isE03Watch(wName)) {
                                        setSportTime2Watch();
                                    } else {
                                        setSportTime2E03();
                                    }
                                } else {
                                    waitingDialog.dismiss();
                                    setSportData(tempSport);
                                    Log.e(TAG, "蓝牙已断开连接");
                                }
                            }
                        }
                    });
                }
                sportTimeDialog.show();
            }
        });
        // A new weight dialog is built on each click. Weight has no watch push, so the label and
        // the person are updated as soon as the server accepts, or immediately for a tourist.
        dataBinding.weightGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSettingDialog userSettingDialog = new UserSettingDialog(SetGoalActivity.this,-1,"goalWeight",getResources().
                        getString(R.string.WeightGoal),1);
                userSettingDialog.setSelectListener(new UserSettingDialog.SelectListener() {
                    @Override
                    public void selectData(int selectData) {
                        try {
                            // selectData * 10 is integer math, and dividing by 10f turns it back
                            // into the same whole number as a float. For example, 70 gives 700 /
                            // 10f = 70.0.
                            tempWeight = selectData * 10 / 10f;
                            waitingDialog.show();
                            if (!UIDataProvider.getUserId().contains("tourist_id")){
                                SetConfigRequest setConfigRequest = new SetConfigRequest();
                                setConfigRequest.setSATOKEN(UIDataProvider.getToken());
                                if (person != null) {
                                    setConfigRequest.setTargetStep(person.uGoalSteps);
                                    setConfigRequest.setTargetDistance(person.uGoalDistance);
                                    setConfigRequest.setTargetCalorie(person.uGoalCalories);
                                    setConfigRequest.setTargetSportDuration(person.uGoalSportTime);
                                    setConfigRequest.setTargetSleepDuration(person.uGoalSleepTime);
                                }

                                // Server weight is in grams. 70 kg is sent as round(70 * 1000) =
                                // 70000; 154 lb is sent as round(154 * 454) = 69916.
                                if (unit <= 0) {
                                    setConfigRequest.setTargetWeight(Math.round(tempWeight * 1000));
                                } else {
                                    setConfigRequest.setTargetWeight(Math.round(tempWeight*454));
                                }
                                EasyHttp.post(SetGoalActivity.this).tag(SetGoalActivity.this) // 设置请求标记
                                        .api(setConfigRequest) // 设置请求接口
                                        .request(new OnHttpListener<String>() {
                                            @Override
                                            public void onSucceed(String s) {
                                                // The dialog closes as soon as any response arrives,
                                                // because no watch step follows for weight.
                                                waitingDialog.dismiss();
                                                if (!TextUtils.isEmpty(s)) {
                                                    try {
                                                        SetConfigInfo setConfigInfo =
                                                                new Gson().fromJson(s,new TypeToken<SetConfigInfo>(){}.getType());
                                                        if (setConfigInfo != null) {
                                                            int state = HttpStatusParse.getInstance().parseHttpStatus(setConfigInfo.getStatus());

                                                            if (state == 0) {
                                                                setWeightData(tempWeight);
                                                                if (person != null) {
                                                                    // The person keeps the float product, so 154 lb is
                                                                    // stored as 69916.0, the value the loader later
                                                                    // divides by 454.
                                                                    if (unit == 0) {
                                                                        person.uGoalWeight = tempWeight*1000;
                                                                    } else {
                                                                        person.uGoalWeight = tempWeight*454;
                                                                    }
                                                                    setGoalModel.saveUserInfo(person);
                                                                }
                                                            }else {
                                                                showToast(getString(state));
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        int requestCode = HttpStatusParse.getInstance().parseHttpException(e);
                                                        showToast(getString(requestCode));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                waitingDialog.dismiss();
                                                int requestCode = HttpStatusParse.getInstance().parseHttpException(e);
                                                showToast(getString(requestCode));
                                            }

                                        });
                            }else {
                                 waitingDialog.dismiss();
                                 setWeightData(tempWeight);
                                 if (person != null) {
                                     if (unit <= 0) {
                                         person.uGoalWeight = tempWeight*1000;
                                     } else {
                                         person.uGoalWeight = tempWeight*454;
                                     }
                                     setGoalModel.saveUserInfo(person);
                                 }
                            }
                        }catch (Exception e){
                            // Any exception while building or sending the request closes the
                            // dialog, shows ChangeFail and logs the message.
                            waitingDialog.dismiss();
                            showToast(getString(R.string.ChangeFail));
                            Log.e(TAG,e.getMessage());
                        }
                    }
                });
                userSettingDialog.show();
            }
        });
        // Distance dialog, rebuilt on each click. The whole number entered is in kilometers or
        // miles, depending on unit.
        dataBinding.distanceGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSettingDialog userSettingDialog = new UserSettingDialog(SetGoalActivity.this,-1,"distance",getResources().
                        getString(R.string.DistanceGoal),1);
                userSettingDialog.setSelectListener(new UserSettingDialog.SelectListener() {
                    @Override
                    public void selectData(int selectData) {
                        try {
                            tempDistance = selectData;
                            waitingDialog.show();
                            if (!UIDataProvider.getUserId().contains("tourist_id")){
                                SetConfigRequest setConfigRequest = new SetConfigRequest();
                                setConfigRequest.setSATOKEN(UIDataProvider.getToken());
                                if (person != null) {
                                    setConfigRequest.setTargetWeight(person.uGoalWeight);
                                    setConfigRequest.setTargetCalorie(person.uGoalCalories);
                                    setConfigRequest.setTargetSleepDuration(person.uGoalSleepTime);
                                    setConfigRequest.setTargetSportDuration(person.uGoalSportTime);
                                    setConfigRequest.setTargetStep(person.uGoalSteps);
                                }

                                // Server distance is in meters. A metric 5 sends 5000; 3 miles
                                // sends 1000 * (3 / 0.621) ≈ 4830.9, without rounding.
                                if (unit <= 0) {
                                    setConfigRequest.setTargetDistance(selectData * 1000);
                                } else {
                                    setConfigRequest.setTargetDistance(1000 * (tempDistance / 0.621f));
                                }

                                EasyHttp.post(SetGoalActivity.this).tag(SetGoalActivity.this) // 设置请求标记
                                        .api(setConfigRequest) // 设置请求接口
                                        .request(new OnHttpListener<String>() {
                                            @Override
                                            public void onSucceed(String s) {
                                                if (!TextUtils.isEmpty(s)) {
                                                    try {
                                                        SetConfigInfo setConfigInfo =
                                                                new Gson().fromJson(s,new TypeToken<SetConfigInfo>(){}.getType());
                                                        if (setConfigInfo != null) {
                                                            int state = HttpStatusParse.getInstance().parseHttpStatus(setConfigInfo.getStatus());
                                                            if (state == 0) {
                                                                // The person stores meters as a float. In miles, 3
                                                                // becomes (3 / 0.621) * 1000 ≈ 4830.9.
                                                                if (person != null) {
                                                                    if (unit == 0) {
                                                                        person.uGoalDistance = tempDistance * 1000;
                                                                    } else {
                                                                        person.uGoalDistance = (tempDistance / 0.621f) * 1000;
                                                                    }
                                                                    setGoalModel.saveUserInfo(person);
                                                                }
                                                                if (UIDataProvider.getConnectState()) {
                                                                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                                                                    if (!blueToothInfoUtils.isE03Watch(wName)) {
                                                                        setDistance2Watch();
                                                                    } else {
                                                                        setDistance2E03();
                                                                    }
                                                                } else {
                                                                    waitingDialog.dismiss();
                                                                    // Multiplying by 1000f and dividing by 1000f gives
                                                                    // back tempDistance, the value in display units that
                                                                    // setDistanceData expects.
                                                                    setDistanceData(((tempDistance * 1000f) / 1000f));
                                                                    Log.e(TAG, "蓝牙已断开连接");
                                                                }
                                                            }else {
                                                                waitingDialog.dismiss();
                                                                showToast(getString(state));
                                                            }

                                                        }
                                                    } catch (Exception e) {
                                                        waitingDialog.dismiss();
                                                        int requestCode = HttpStatusParse.getInstance().parseHttpException(e);
                                                        showToast(getString(requestCode));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                waitingDialog.dismiss();
                                                int requestCode = HttpStatusParse.getInstance().parseHttpException(e);
                                                showToast(getString(requestCode));
                                            }

                                        });
                            }else {
                                // Tourist distance path: meters are saved locally first, then
                                // pushed to the watch or shown directly.
                                if (person != null) {
                                    if (unit <= 0) {
                                        person.uGoalDistance = tempDistance * 1000;
                                    } else {
                                        person.uGoalDistance = (tempDistance / 0.621f) * 1000;
                                    }
                                    setGoalModel.saveUserInfo(person);
                                }
                                if (UIDataProvider.getConnectState()) {
                                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                                    if (!blueToothInfoUtils.isE03Watch(wName)) {
                                        setDistance2Watch();
                                    } else {
                                        setDistance2E03();
                                    }
                                } else {
                                    waitingDialog.dismiss();
                                    setDistanceData(((tempDistance * 1000f) / 1000f));
                                    Log.e(TAG, "蓝牙已断开连接");
                                }
                            }
                        }catch (Exception e){
                            waitingDialog.dismiss();
                            showToast(getString(R.string.ChangeFail));
                            Log.e(TAG,e.getMessage());
                        }
                    }
                });
                userSettingDialog.show();
            }
        });
        // Runs after every observer and listener is in place, so its result reaches the person
        // observer and eaBleDailyGoal is built from it.
        setGoalModel.queryPerson();

    }

    /**
     * Goal set sent to non-E03 watches. It is built from the person and then edited one entry at a
     * time by the push methods. It stays null until a non-null person loads.
     */
    EABleDailyGoal eaBleDailyGoal;
    /**
     * Picked but unconfirmed values, in display units: sleep hours, kilocalories, display
     * distance, steps, activity minutes and display weight. The reply, save and push code read
     * them back.
     */
    private float tempSleep;
    private int tempCalorie;
    private float tempDistance;
    private int tempSteps;
    private int tempSport;
    private float tempWeight;

    /**
     * Truncates to whole hours, so 8.5 shows 8, and stores that in mSleep for the picker index.
     */
    private void setSleepData(float selectData) {
        mSleep = (int) selectData;
        dataBinding.sleepGoal.setText(mSleep + getString(R.string.Hour));
    }

    /**
     * Shows the activity goal in minutes, as received.
     */
    private void setSportData(int sport) {
        dataBinding.sportGoal.setText(sport + getString(R.string.Minute));
    }

    /**
     * Below 1 the value is rounded, so 0.6 shows 1 and 0.4 shows 0. From 1 up it is truncated, so
     * 3.9 shows 3. The suffix follows unit.
     */
    private void setDistanceData(float distance) {
        LogUtils.d(TAG,String.valueOf(distance));
        if (unit <= 0) {

            if (distance < 1) {
                dataBinding.distanceGoal.setText(Math.round(distance) + getString(R.string.Kilometer));
            } else {
                dataBinding.distanceGoal.setText((int) distance + getString(R.string.Kilometer));
            }
        } else {
            if (distance < 1){
                dataBinding.distanceGoal.setText(Math.round(distance) + getString(R.string.Mile));
            }else {
                dataBinding.distanceGoal.setText((int) distance + getString(R.string.Mile));
            }
        }
    }

    /**
     * Stores the count in mStep so the step picker reopens on it, then shows it with the Steps
     * suffix.
     */
    private void setStepData(int step) {
        mStep = step;
        dataBinding.stepGoal.setText(mStep + getString(R.string.Steps));
    }

    /**
     * Stores the kilocalorie figure in mCalorie for the picker index, then shows it. The caller
     * must pass kilocalories, not the stored value times 1000.
     */
    private void setCalorieData(int calorie) {
        mCalorie = calorie;
        dataBinding.calorieGoal.setText(mCalorie + getString(R.string.Kilocalorie));
    }

    /**
     * Truncates to a whole number, so 70.9 shows 70. The unit decides only the suffix; the caller
     * must already have converted the value.
     */
    private void setWeightData(float weight) {
        if (unit <= 0) {
            dataBinding.weightGoal.setText((int) weight + getString(R.string.Kg));
        } else {
            dataBinding.weightGoal.setText((int) weight + getString(R.string.Pound));

        }
    }

    /**
     * 初始化生命周期回调变量
     * 可在LiveData收到数据时，收到通知
     */

    protected void initViewObservable() {
    }

    /**
     * 界面title
     */
    protected void setTitle() {
        // The toolbar's navigation button closes the screen with finish.
        dataBinding.appTitle.titleTxt.setText(getString(R.string.MakeGoal));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * A null token removes every pending post, including any armed timeout, and the handler is
     * then set to null so later callbacks skip their posts. Each picker is torn down, and EasyHttp
     * drops the calls tagged with this activity, before the base class is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mHandler!= null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mRunnable = null;

        if (sleepTimeDialog != null){
            sleepTimeDialog.destroyDialog();
            sleepTimeDialog = null;
        }

        if (stepDialog != null){
            stepDialog.destroyDialog();
            stepDialog = null;
        }

        if (sportTimeDialog != null){
            sportTimeDialog.destroyDialog();
            sportTimeDialog = null;
        }

        if (useCalorieDialog != null){
            useCalorieDialog.destroyDialog();
            useCalorieDialog = null;
        }

        if (nickDialog != null){
            nickDialog.destroyDialog();
            nickDialog = null;
        }

        setGoalModel = null;
        EasyHttp.cancel(this);
        super.onDestroy();

    }

    /**
     * Writes tempCalorie times 1000 into the calorie entry, creating the entry if it is missing.
     * It then arms the timeout and sends the whole goal. With no goal object it closes the dialog
     * and fails at once.
     */
    private void setCalorie2Watch() {
        if (eaBleDailyGoal != null) {
            EABleDaily calories = eaBleDailyGoal.getS_calorie();
            if (calories == null){
                calories = new EABleDaily();
                eaBleDailyGoal.setS_calorie(calories);
            }
            calories.setGoal(tempCalorie * 1000);
            if (mHandler != null)
                HandlerCompat.postDelayed(mHandler, mRunnable, HANDLER_GOAL_TAG, 10000);
            setGoalModel.setCalorieGoal(eaBleDailyGoal);
        } else {
            waitingDialog.dismiss();
            showToast(getString(R.string.ChangeFail));
        }
    }

    /**
     * Builds one E03 goal of type 3 holding the kilocalorie figure as picked, not times 1000, with
     * the switch status read from the e03_goal_switch preference. The answer arrives through
     * e03CalorieMutable.
     */
    private void setCalorie2E03() {
        E03DailyGoal e03DailyGoal = new E03DailyGoal();
        e03DailyGoal.setGoalType(3);
        e03DailyGoal.setGoalValue(tempCalorie);
        e03DailyGoal.setSwitchStatus(SharedUtils.getInteger("e03_goal_switch",this));
        setGoalModel.setE03Calorie(e03DailyGoal);
    }

    /**
     * Puts tempSteps into the step entry, creating it if needed, then arms the timeout and sends
     * the whole goal. Without a goal object it closes the dialog and reports ChangeFail.
     */
    private void setSteps2Watch() {
        if (eaBleDailyGoal != null) {
            EABleDaily step = eaBleDailyGoal.getS_step();
            if (step == null){
                step = new EABleDaily();
                eaBleDailyGoal.setS_step(step);
            }
            step.setGoal(tempSteps);
            if (mHandler != null)
                HandlerCompat.postDelayed(mHandler, mRunnable, HANDLER_GOAL_TAG, 10000);
            setGoalModel.setStepGoal(eaBleDailyGoal);
        } else {
            waitingDialog.dismiss();
            showToast(getString(R.string.ChangeFail));
        }
    }

    /**
     * Sends a single E03 goal of type 4 carrying the raw step count and the stored switch status.
     * The answer arrives through e03StepMutable.
     */
    private void setSteps2E03() {
        E03DailyGoal e03DailyGoal = new E03DailyGoal();
        e03DailyGoal.setGoalType(4);
        e03DailyGoal.setGoalValue(tempSteps);
        e03DailyGoal.setSwitchStatus(SharedUtils.getInteger("e03_goal_switch",this));
        setGoalModel.setE03Step(e03DailyGoal);
    }

    /**
     * The activity entry takes seconds, so 45 minutes becomes 2700. The entry is created and
     * logged if the person load left it missing, then the timeout is armed and the goal is sent.
     */
    private void setSportTime2Watch() {
        if (eaBleDailyGoal != null) {
            EABleDaily sportTime = eaBleDailyGoal.getS_duration();
            if (sportTime == null){
                sportTime = new EABleDaily();
                eaBleDailyGoal.setS_duration(sportTime);
                Log.e(TAG,"时间对象不存在");
            }

            sportTime.setGoal(tempSport * 60);
            if (mHandler != null)
                HandlerCompat.postDelayed(mHandler, mRunnable, HANDLER_GOAL_TAG, 10000);
            setGoalModel.setSportTimeGoal(eaBleDailyGoal);
        } else {
            waitingDialog.dismiss();
            showToast(getString(R.string.ChangeFail));
        }
    }

    /**
     * The E03 activity goal of type 2 carries minutes as picked, not seconds. The answer arrives
     * through e03SportTimeMutable.
     */
    private void setSportTime2E03() {
        E03DailyGoal e03DailyGoal = new E03DailyGoal();
        e03DailyGoal.setGoalType(2);
        e03DailyGoal.setGoalValue(tempSport);
        e03DailyGoal.setSwitchStatus(SharedUtils.getInteger("e03_goal_switch",this));
        setGoalModel.setE03SportTime(e03DailyGoal);
    }

    /**
     * The distance entry takes rounded meters: metric 5 becomes 5000, and 3 miles becomes
     * round(4830.9) = 4831. The goal is sent with the ten-second timeout armed.
     */
    private void setDistance2Watch() {
        if (eaBleDailyGoal != null) {
            EABleDaily distance = eaBleDailyGoal.getS_distance();
            if (distance == null){
                distance = new EABleDaily();
                eaBleDailyGoal.setS_distance(distance);
            }

            if (unit <= 0) {
                distance.setGoal(Math.round(tempDistance * 1000));
            } else {
                distance.setGoal(Math.round((tempDistance / 0.621f) * 1000));
            }
            if (mHandler != null)
                HandlerCompat.postDelayed(mHandler, mRunnable, HANDLER_GOAL_TAG, 10000);
            setGoalModel.setDistanceGoal(eaBleDailyGoal);
        } else {
            waitingDialog.dismiss();
            showToast(getString(R.string.ChangeFail));
        }
    }

    /**
     * The E03 distance goal of type 5 uses the same rounded meters as the full-object path. The
     * answer arrives through e03DistanceMutable.
     */
    private void setDistance2E03() {
        E03DailyGoal e03DailyGoal = new E03DailyGoal();
        e03DailyGoal.setGoalType(5);
        if (unit <= 0) {
            e03DailyGoal.setGoalValue(Math.round(tempDistance * 1000));
        } else {
            e03DailyGoal.setGoalValue(Math.round((tempDistance / 0.621f) * 1000));
        }
        e03DailyGoal.setSwitchStatus(SharedUtils.getInteger("e03_goal_switch",this));
        setGoalModel.setE03Distance(e03DailyGoal);
    }
}
