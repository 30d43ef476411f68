/*
 * Collects the user's sex and birth date on three chained wheel pickers, then either passes them
 * on to the next setup screen or, on skip, saves a default profile. The view model delivers the
 * year list; choosing a year asks for its months, and choosing a month asks for its days. The
 * three index fields hold the current position in each array. Skipping saves locally for tourist
 * ids, or posts a profile update and then default goals for registered users, and records a
 * default weight through the weight view model. The tourist, register and daily observers all open
 * the main or add-watch screen and broadcast a close action that this activity's own receiver
 * answers by finishing.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityGenderBinding;
import com.bradavex.truefreesports.model_view.GenderModel;
import com.bradavex.truefreesports.model_view.WeightInputModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.SetConfigInfo;
import com.veldenix.been.UserInfoEdit;
import com.veldenix.request_api.SetConfigRequest;
import com.veldenix.request_api.UserInfoRequest;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Holds the picker arrays and selection indexes shared by the observers, the wheel listeners, the
 * button handlers and saveData.
 */
public class GenderActivity extends BaseActivity<ActivityGenderBinding> {
    GenderModel genderModel;
    int[] yearData;
    int[] monthData;
    int[] dayData;
    /**
     * The year index starts at 0 and moves to the position of 1996 when the list arrives. The
     * month and day indexes start at -1, meaning "not yet placed", which tells their observers to
     * search once for the defaults 8 and 27 and to set up the wheel.
     */
    int yearIndex = 0;
    int monthIndex = -1;
    int dayIndex = -1;
    private String imageUri;
    private String nickName;
    /**
     * Created by syncWeight and read later by the dataMutable observer, which changes its sync
     * flag after the network result.
     */
    private WeightDataCache mWeightDataCache;
    private WeightInputModel weightInputModel;

    // 用户ID
    private String userId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These extras come from the previous screen and are only passed through to UnitActivity
        // or used when saving.
        userId = getIntent().getStringExtra("userId");
        weightInputModel =  new ViewModelProvider(this).get(WeightInputModel.class);
        nickName = getIntent().getStringExtra("nick");
        imageUri = getIntent().getStringExtra("imageUri");
        genderModel = new ViewModelProvider(this).get(GenderModel.class);
        // Tourist save result: a non-empty device name goes to the main screen, otherwise to
        // adding a watch. This observer does not call finish; the broadcast reaches
        // closePageReceiver, which finishes this page.
        genderModel.saveTouristMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                if (!TextUtils.isEmpty(person.uDeviceName)) {
                    // 已经绑定过
                    startActivity(new Intent(GenderActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(GenderActivity.this, AddWatchActivity.class));
                }
                sendBroadcast(new Intent("com.east.apex.shut.default.set.page"));
            }
        });
        genderModel.saveRegisterMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                // After a registered profile is saved, the default goals are pushed to the server.
                // The same numbers are copied into the Person on success, so change both lists
                // together.
                SetConfigRequest setConfigRequest = new SetConfigRequest();
                setConfigRequest.setTargetWeight(60000);
                setConfigRequest.setTargetSleepDuration(28800);
                setConfigRequest.setTargetDistance(5000);
                setConfigRequest.setTargetStep(7000);
                setConfigRequest.setTargetCalorie(500000);
                setConfigRequest.setTargetSportDuration(1800);
                setConfigRequest.setSATOKEN(UIDataProvider.getToken());
                EasyHttp.post(GenderActivity.this).tag(GenderActivity.this).api(setConfigRequest)
                        .request(new OnHttpListener<String>() {
                            @Override
                            public void onSucceed(String result) {
                                // The dialog is dismissed only while the activity is not
                                // destroyed, because the response can arrive after the page has
                                // closed.
                                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                                    waitingDialog.dismiss();
                                }
                                if (!TextUtils.isEmpty(result)) {
                                    try {
                                        Gson gson = new Gson();
                                        SetConfigInfo info = gson.fromJson(result, new TypeToken<SetConfigInfo>() {
                                        }.getType());
                                        if (info != null) {
                                            int code = HttpStatusParse.getInstance().parseHttpStatus(info.getStatus());
                                            // A parsed status of 0 counts as success. Goals are
                                            // then stored through saveDaily, whose observer
                                            // navigates and finishes; the return stops a second
                                            // navigation here.
                                            if (code == 0) {
                                                person.uGoalSportTime = 1800;
                                                person.uGoalSleepTime = 28800;
                                                person.uGoalDistance = 5000;
                                                person.uGoalCalories = 500000;
                                                person.uGoalWeight = 60000;
                                                person.uGoalSteps = 7000;
                                                person.distance_reach_switch = 1;
                                                person.step_reach_switch = 1;
                                                person.sport_time_reach_switch = 1;
                                                person.calorie_reach_switch = 1;
                                                person.sleep_time_reach_switch = 1;
                                                genderModel.saveDaily(person);
                                                return;
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                                // A null or unparsable body, or a non-zero status, falls through
                                // to here, so setup still continues, just without the goals stored
                                // locally.
                                if (!TextUtils.isEmpty(person.uDeviceName)) {
                                    // 已经绑定过
                                    startActivity(new Intent(GenderActivity.this, MainActivity.class));
                                } else {
                                    startActivity(new Intent(GenderActivity.this, AddWatchActivity.class));
                                }
                                sendBroadcast(new Intent("com.east.apex.shut.default.set.page"));
                                finish();
                            }

                            @Override
                            public void onFail(Exception e) {
                                // A network failure also continues setup instead of keeping the
                                // user on this page.
                                waitingDialog.dismiss();
                                if (!TextUtils.isEmpty(person.uDeviceName)) {
                                    // 已经绑定过
                                    startActivity(new Intent(GenderActivity.this, MainActivity.class));
                                } else {
                                    startActivity(new Intent(GenderActivity.this, AddWatchActivity.class));
                                }
                                sendBroadcast(new Intent("com.east.apex.shut.default.set.page"));
                                finish();
                            }
                        });
            }
        });
        // Final step of the registered path: navigate, close the other setup pages by broadcast,
        // then finish.
        genderModel.saveDailyMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                if (!TextUtils.isEmpty(person.uDeviceName)) {
                    // 已经绑定过
                    startActivity(new Intent(GenderActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(GenderActivity.this, AddWatchActivity.class));
                }
                sendBroadcast(new Intent("com.east.apex.shut.default.set.page"));
                finish();
            }
        });
        // The first year list sets the default year: the index of 1996 if the list has it,
        // otherwise it stays 0. The wheel is set up before the adapter is attached, and the month
        // request for that year starts the month and day chain.
        genderModel.yearMutable.observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] ints) {
                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    yearData = ints;
                    for (int i = 0; i < yearData.length; i++) {
                        if (1996 == yearData[i]) {
                            yearIndex = i;
                            break;
                        }
                    }
                    initWheel(dataBinding.selectYear, yearIndex);
                    dataBinding.selectYear.setAdapter(new YearAdapter());
                    // Example: for a list 1920..2024, 1996 sits at index 76, so the months of 1996
                    // are requested.
                    genderModel.getMonthData(yearData[yearIndex]);
                }
            }
        });
        genderModel.monthMutable.observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] ints) {
                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    monthData = ints;
                    // Only the first delivery searches for month 8 and sets up the wheel. Later
                    // deliveries keep the user's month index.
                    if (monthIndex == -1) {
                        // 计算8月的真正位置
                        for (int i = 0; i < monthData.length; i++) {
                            if (8 == monthData[i]) {
                                monthIndex = i;
                                break;
                            }
                        }
                        initWheel(dataBinding.selectMonth, monthIndex);
                    }
                    dataBinding.selectMonth.setAdapter(new MonthAdapter());
                    // Clamps a kept index to a shorter list. For example, index 11 with a new
                    // 5-entry list becomes 4.
                    if (monthIndex >= monthData.length) {
                        monthIndex = monthData.length - 1;
                    }
                    dataBinding.selectMonth.setCurrentItem(monthIndex);
                    // Requesting days here means a year change also refreshes the day wheel, which
                    // matters for February and for shorter lists.
                    genderModel.getDayData(yearData[yearIndex], monthData[monthIndex]);
                }
            }
        });
        genderModel.dayMutable.observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] ints) {
                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    dayData = ints;
                    // Only the first delivery searches for day 27 and sets up the wheel. Later
                    // lists keep the chosen index.
                    if (dayIndex == -1) {
                        // 计算8-27的真正位置
                        for (int i = 0; i < dayData.length; i++) {
                            if (27 == dayData[i]) {
                                dayIndex = i;
                                break;
                            }
                        }
                        initWheel(dataBinding.selectDay, dayIndex);
                    }

                    dataBinding.selectDay.setAdapter(new DayAdapter());
                    // Example: a dayIndex of 30 with a new 28-entry list is clamped to 27, the
                    // last entry.
                    if (dayIndex >= dayData.length) {
                        dayIndex = dayData.length - 1;
                    }
                    dataBinding.selectDay.setCurrentItem(dayIndex);
                }
            }
        });
        // 注册广播接收器
        IntentFilter filter = new IntentFilter("com.east.apex.shut.default.set.page");
        // Registered only once and unregistered in onDestroy. The filter matches the action sent
        // by every save path.
        if (closePageReceiver == null) {
            closePageReceiver = new ClosePageReceiver();
            registerReceiver(closePageReceiver, filter);
        }
        Log.e(TAG, "昵称:" + nickName + ",图像地址:" + imageUri);

        // Starts the data chain. onRestoreInstanceState requests the years again.
        genderModel.getYearData();

        dataBinding.selectYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    // A year change reloads the months, and the month observer then reloads the
                    // days for the kept or clamped month.
                    yearIndex = index;
                    genderModel.getMonthData(yearData[yearIndex]);
                }
            }
        });
        dataBinding.selectMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    // Uses the current year index, so the days match both the year and the month
                    // shown.
                    monthIndex = index;
                    genderModel.getDayData(yearData[yearIndex], monthData[monthIndex]);
                }
            }
        });
        dataBinding.selectDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The day wheel has nothing downstream, so only the index is stored.
                dayIndex = index;
            }
        });
        dataBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped, so only one UnitActivity is started.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // Local sex encoding: 0 when the man button is checked, 1 for any other state,
                // including no selection.
                int sex = (dataBinding.sexLayout.getCheckedRadioButtonId() == R.id.man) ? 0 : 1;
                Intent intent = new Intent(GenderActivity.this, UnitActivity.class);
                intent.putExtra("sex", sex);
                StringBuilder builder = new StringBuilder();
                // Builds a zero-padded yyyy-MM-dd string from the selected array values. For
                // example, 1996, 8 and 27 give "1996-08-27". All three arrays must already be
                // loaded.
                builder.append(yearData[yearIndex]).append("-").append(monthData[monthIndex] < 10 ? "0" + monthData[monthIndex] : monthData[monthIndex])
                        .append("-").append(dayData[dayIndex] < 10 ? "0" + dayData[dayIndex] : dayData[dayIndex]);
                intent.putExtra("birthday", builder.toString());
                intent.putExtra("nick", nickName);
                intent.putExtra("imageUri", imageUri);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
        dataBinding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // 跳过 直接保存用户的默认数据
                saveData();
            }
        });
        weightInputModel.dataMutable.observe(GenderActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A result of 0 marks the record as unsynced and stores it locally for a later
                // upload. Any other value marks it as synced.
                if (integer == 0) {
                    // 保存本地
                    mWeightDataCache.setIsSync(false);
                    Log.e(TAG,"保存本地的体重数据:"+ new Gson().toJson(mWeightDataCache));
                    weightInputModel.saveWeight(mWeightDataCache);
                } else {
                    mWeightDataCache.setIsSync(true);
                }
            }
        });
    }

    /**
     * Tourist ids, detected by the "tourist_id" substring, are saved only on the device with
     * default height, weight, unit, reminders and goals. Other users get a server profile update
     * first, and the local save happens only after success.
     */
    private void saveData() {
        if (UIDataProvider.getUserId().contains("tourist_id")){
            // 游客
            Person person = UIDataProvider.getUserInfo();
            // Without a cached user, a fresh Person is filled in instead.
            if (person == null){
                person = new Person();
            }
            person.uSex = (dataBinding.sexLayout.getCheckedRadioButtonId() == R.id.man) ? 0 : 1;
            person.uHigh = 170.0f;
            person.uUnit = 0;
            person.uImage = imageUri;
            person.uBirthday = yearData[yearIndex] + "-" + (monthData[monthIndex] < 10 ? "0"  + monthData[monthIndex]:monthData[monthIndex])
                    + "-" + (dayData[dayIndex] < 10 ? "0"  + dayData[dayIndex]:dayData[dayIndex]);
            person.uNick = nickName;
            person.uWeight = 60000;

            // 各提醒默认都设置为true
            person.sleep_time_reach_switch = 1;
            person.step_reach_switch = 1;
            person.calorie_reach_switch = 1;
            person.distance_reach_switch = 1;
            person.sport_time_reach_switch = 1;

            person.uGoalSteps = 7000;
            person.uGoalWeight = 60000;
            person.uGoalCalories = 500000;
            person.uGoalDistance = 5000f;
            person.uGoalSleepTime = 28800;
            person.uGoalSportTime = 1800;

            // Runs after uWeight and uHigh are set, because syncWeight copies them into the weight
            // record.
            syncWeight(person);

            genderModel.saveTouristInfo(person);
            return;
        }
        UserInfoRequest infoRequest = new UserInfoRequest();
        // The server encoding here is 1 for man and 0 otherwise, while the local Person uses 0 for
        // man; keep both in mind when changing either.
        infoRequest.setGender((dataBinding.sexLayout.getCheckedRadioButtonId() == R.id.man) ? 1 : 0);
        StringBuilder builder = new StringBuilder();
        builder.append(yearData[yearIndex]).append("-").append(monthData[monthIndex] < 10 ? "0" + monthData[monthIndex] : monthData[monthIndex])
                .append("-").append(dayData[dayIndex] < 10 ? "0" + dayData[dayIndex] : dayData[dayIndex]);
        infoRequest.setBirthday(builder.toString());
        infoRequest.setHeight(170.0f);
        infoRequest.setNickName(nickName);
        infoRequest.setUnit(0);
        infoRequest.setWeight(60000.0f);
        Person userInfo = UIDataProvider.getUserInfo();
        if (userInfo != null) {
            // The country code is copied only when a cached user exists; otherwise it is not set.
            infoRequest.setCountryCode(userInfo.uCountryCode);
        }
        infoRequest.setSATOKEN(UIDataProvider.getToken());
        // The avatar is sent only when an image uri was passed in.
        if (!TextUtils.isEmpty(imageUri)) {
            infoRequest.setAvatar(imageUri);
        }
        // The dialog stays up after a success and is dismissed by the goal request in the
        // saveRegisterMutable observer. Error paths here dismiss it directly.
        waitingDialog.show();
        EasyHttp.post(this).tag(this).api(infoRequest)
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                Gson gson = new Gson();
                                UserInfoEdit info = gson.fromJson(result, new TypeToken<UserInfoEdit>() {
                                }.getType());
                                if (info != null) {
                                    int code = HttpStatusParse.getInstance().parseHttpStatus(info.getStatus());
                                    // On success the local Person is rebuilt with the same
                                    // defaults and stored. saveRegisterInfo then triggers the goal
                                    // request observer.
                                    if (code == 0) {
                                        Person person = UIDataProvider.getUserInfo();
                                        if (person == null){
                                            person = new Person();
                                        }
                                        person.uNick = nickName;
                                        person.uSex = (dataBinding.sexLayout.getCheckedRadioButtonId() == R.id.man) ? 0 : 1;
                                        person.uBirthday = yearData[yearIndex] + "-" + (monthData[monthIndex] < 10 ? "0"  + monthData[monthIndex]:monthData[monthIndex])
                                                + "-" + (dayData[dayIndex] < 10 ? "0"  + dayData[dayIndex]:dayData[dayIndex]);
                                        person.uImage = imageUri;
                                        person.uUnit = 0;
                                        person.uHigh = 170.0f;
                                        person.uWeight = 60000.0f;
                                        syncWeight(person);
                                        genderModel.saveRegisterInfo(person);
                                        return;
                                    }
                                    waitingDialog.dismiss();
                                    // The parsed status value is used directly as a string
                                    // resource id for the toast.
                                    showToast(getString(code));
                                    return;
                                }
                            } catch (Exception e) {
                                waitingDialog.dismiss();
                                showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                            }
                        }
                        // Reached for an empty body, a null parse result or after the exception
                        // handler, so the dialog never stays open on these paths.
                        waitingDialog.dismiss();
                    }

                    @Override
                    public void onFail(Exception e) {
                        waitingDialog.dismiss();
                        // Network failures keep the user on this page so the skip can be retried.
                        showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                        Log.e(TAG, "添加用户信息时出现错误:" + e.getMessage());
                    }
                });
    }

    /**
     * Builds a weight record from the Person's weight and height, with the current time in
     * milliseconds and local midnight of today. Tourists store it unsynced at once. Registered
     * users send it to the server, and the outcome comes back through dataMutable.
     */
    private void syncWeight(Person person) {
        //当前时间戳(单位:ms)
        mWeightDataCache = new WeightDataCache();
        mWeightDataCache.setWeight(person.uWeight);
        mWeightDataCache.setUnit(0);
        mWeightDataCache.setHeight(person.uHigh);
        mWeightDataCache.setUserId(UIDataProvider.getUserId());
        Calendar cal = Calendar.getInstance();
        long timeStamp = cal.getTimeInMillis();
        Log.e(TAG, "当前修改时间:" + timeStamp);
        mWeightDataCache.setTime_stamp(timeStamp);
        // Truncates the same calendar to local midnight. For example, 14:35:20.500 becomes
        // 00:00:00.000 on the same day.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long dayStamp = cal.getTimeInMillis();
        mWeightDataCache.setDayStampTime(dayStamp);
        // 同步数据
        if (UIDataProvider.getUserId().contains("tourist_id")){
            // 游客身份
            mWeightDataCache.setIsSync(false);
            weightInputModel.saveWeight(mWeightDataCache);
        } else {
            // 注册用户
            Log.e(TAG,"开始设置的体重");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            //当天零点时间戳(单位:s)
            long timestamp = calendar.getTimeInMillis() / 1000L;
            // Height is rounded to an int, for example 170.0f becomes 170.
            weightInputModel.transData2Net(Math.round(person.uHigh), person.uWeight, UIDataProvider.getToken(), timestamp);
        }

    }

    /**
     * Applies the shared wheel style and selects the index before any adapter is attached. The
     * observers set the adapter afterwards.
     */
    private void initWheel(WheelView wheelView, int index) {
        wheelView.setCyclic(false);
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setDividerColor(Color.TRANSPARENT);
        wheelView.setItemsVisibleCount(5);
        wheelView.setCurrentItem(index);
        wheelView.setTextColorOut(getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheelView.setTextSize(17);
        wheelView.setTextColorCenter(getResources().getColor(R.color.submit_button_color));
        wheelView.setLineSpacingMultiplier(2.0f);
    }

    @Override
    protected void setTitle() {
        // The toolbar's back arrow only closes this page; nothing is saved.
        dataBinding.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gender;
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * Reads yearData on each call, so the observer can replace the array and attach a new adapter
     * to show the new list.
     */
    class YearAdapter implements WheelAdapter {

        @Override
        public int getItemsCount() {
            // The wheel asks for the count through the adapter, so the array must be set before
            // the adapter is attached.
            return yearData.length;
        }

        @Override
        public Object getItem(int index) {
            return yearData[index];
        }

        @Override
        public int indexOf(Object o) {
            int[][] arrays = new int[][]{new int[yearData.length]};
            List<int[]> wrappedList = Arrays.asList(arrays);
            return wrappedList.indexOf(o);
        }
    }

    /**
     * Reads monthData live, in the same way as the year adapter.
     */
    class MonthAdapter implements WheelAdapter {

        @Override
        public int getItemsCount() {
            return monthData.length;
        }

        @Override
        public Object getItem(int index) {
            return monthData[index];
        }

        @Override
        public int indexOf(Object o) {
            int[][] arrays = new int[][]{new int[monthData.length]};
            List<int[]> wrappedList = Arrays.asList(arrays);
            return wrappedList.indexOf(o);
        }
    }

    /**
     * Reads dayData live, in the same way as the year adapter.
     */
    class DayAdapter implements WheelAdapter {

        @Override
        public int getItemsCount() {
            return dayData.length;
        }

        @Override
        public Object getItem(int index) {
            return dayData[index];
        }

        @Override
        public int indexOf(Object o) {
            int[][] arrays = new int[][]{new int[dayData.length]};
            List<int[]> wrappedList = Arrays.asList(arrays);
            return wrappedList.indexOf(o);
        }
    }

    /**
     * Non-null only while registered. onDestroy sets it back to null.
     */
    ClosePageReceiver closePageReceiver;

    @Override
    protected void onDestroy() {
        // Unregistering and clearing the field keeps the receiver from leaking or being
        // unregistered twice.
        if (closePageReceiver != null) {
            unregisterReceiver(closePageReceiver);
            closePageReceiver = null;
        }
        // Cancels requests tagged with this activity, so their callbacks do not run on a closed
        // page.
        EasyHttp.cancel(this);
        super.onDestroy();
    }

    class ClosePageReceiver extends BroadcastReceiver {
        public ClosePageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null or empty action is ignored. The match ignores case.
            if (!TextUtils.isEmpty(action)) {
                if (action.equalsIgnoreCase("com.east.apex.shut.default.set.page")) {
                    finish();
                    return;
                }

            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After the page is recreated, the year list is requested again so the wheels and arrays
        // are filled before the user can press next or skip.
        genderModel.getYearData();
    }
}
