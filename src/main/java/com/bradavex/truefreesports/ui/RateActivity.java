/*
 * Heart-rate screen that switches among day, week, month and year fragments in one frame by hiding
 * and showing them, as a radio group selects. RateModel loads the user's latest heart record, and
 * a waiting dialog stays up while the load runs. The result either fills the day view and enables
 * the title menu, or shows a no-data layout. The title menu opens a date picker suited to the
 * active tab and passes the picked time to that tab's fragment. When the device's features allow
 * it, a measuring dialog can be opened; event-bus messages reach it while it exists, and closing
 * it reloads the data.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.hr.HeartDataCache;
import com.common.lib.utils.LogUtils;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABleReportMonitorData;
import com.bradavex.taihe_bluetooth.model.enumeration.CheckType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.PressureDialog;
import com.bradavex.truefreesports.dailog.SelectYear;
import com.bradavex.truefreesports.dailog.SelectYearMonthDialog;
import com.bradavex.truefreesports.dailog.YearMonthDayDialog;
import com.bradavex.truefreesports.databinding.ActivityRateBinding;
import com.bradavex.truefreesports.fragment.MonthRateFragment;
import com.bradavex.truefreesports.fragment.RateFragment;
import com.bradavex.truefreesports.fragment.TestDayRate;
import com.bradavex.truefreesports.fragment.YearRateFragment;
import com.bradavex.truefreesports.model_view.RateModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RateActivity extends BaseActivity<ActivityRateBinding> {

    /**
     * Set on the first initFragment call, which is also when restored fragments are looked up by
     * tag.
     */
    private FragmentManager fragmentManager;
    private TestDayRate dayFragment;
    private RateFragment weekFragment;
    private MonthRateFragment monthFragment;
    private YearRateFragment yearFragment;
    /**
     * The fragment now on screen; the next tab switch hides it.
     */
    private Fragment currentFragment;
    /**
     * The checked radio button id of tabGroup as read by initFragment; the title menu branches on
     * it.
     */
    private int currentFlag;//当前正在显示的表示

    /**
     * Each picker dialog is created on first use and then kept, so its listener is attached only
     * once.
     */
    private YearMonthDayDialog dayDialog;
    private YearMonthDayDialog weekDialog;
    private SelectYearMonthDialog monthDialog;
    private SelectYear yearDialog;

    RateModel rateModel;
    /**
     * Passed as "stampTime" only when a week, month or year fragment is first created, so it is 0
     * if that happens before any data arrives.
     */
    private long currentTime;//当前的最后一条数据的时间戳，用于导航到对应周、月、年

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The view model is scoped to this activity.
        rateModel = new ViewModelProvider(this).get(RateModel.class);

        // Every tab change rebuilds the visible fragment through initFragment.
        dataBinding.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                initFragment();
            }
        });
        // Shows the fragment for the tab checked at start-up before any data exists.
        initFragment();
        rateModel.cacheMutable.observe(this, new Observer<HeartDataCache>() {
            @Override
            public void onChanged(HeartDataCache heartDataCache) {
                // Closes the waiting dialog that getData opened, whether or not a record came
                // back.
                waitingDialog.dismiss();
                if (heartDataCache != null) {
                    // Kept for week, month and year fragments created later.
                    currentTime = heartDataCache.getTime_stamp();
                    Log.e(TAG, "当前时间戳:" + currentTime);
                    dataBinding.appTitle.titleMenu.setEnabled(true);
                    dataBinding.appTitle.titleMenu.setVisibility(View.VISIBLE);
                    dataBinding.noData.setVisibility(View.GONE);
                    dataBinding.dataLayout.setVisibility(View.VISIBLE);
                    //刷新有数据的日视图
                    if (dayFragment != null) {
                        dayFragment.setDailyData(heartDataCache);
                    }
                } else {
                    // With no record, the menu is disabled and hidden so no picker can open, and
                    // the data area gives way to the no-data view.
                    dataBinding.appTitle.titleMenu.setEnabled(false);
                    dataBinding.appTitle.titleMenu.setVisibility(View.GONE);
                    dataBinding.noData.setVisibility(View.VISIBLE);
                    dataBinding.dataLayout.setVisibility(View.GONE);
                }
            }
        });
        // Starts the first load, whose result arrives through the observer above.
        getData();

        // Bound to this activity's lifecycle. A message with a null or empty mess is skipped.
        // Otherwise mess is parsed as JSON into EABleReportMonitorData, logged, and passed on only
        // while a measuring dialog is open.
        LiveEventBus.get("monitor_data", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            if (uiOrderInfo != null && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                EABleReportMonitorData data = new Gson().fromJson(uiOrderInfo.mess, EABleReportMonitorData.class);
                LogUtils.i(TAG, new Gson().toJson(data));

                if (mDialog != null) {
                    mDialog.onReportMonitorData(data);
                }
            }
        });
        // Logs the order info and forwards it unchanged to the measuring dialog, if one is open.
        LiveEventBus.get("start_check", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            LogUtils.i(TAG, new Gson().toJson(uiOrderInfo));
            if (mDialog != null) {
                mDialog.onUiOrderInfo(uiOrderInfo);
            }
        });

    }



    private void getData() {

        // Shown here and dismissed in the cacheMutable observer; the request is for the current
        // user id.
        waitingDialog.show();
        rateModel.getHeartInfo(UIDataProvider.getUserId());
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.HeartRate));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The measure button's visibility is set only when the user's feature_info parses. With no
        // user info, an empty string or a null parse result, the layout's default visibility
        // stays.
        if(UIDataProvider.getUserInfo() != null){
            String feature = UIDataProvider.getUserInfo().feature_info ;
            if (!TextUtils.isEmpty(feature)){
                EABleFeatures features = new Gson().fromJson(feature, EABleFeatures.class);
                if (features != null){
                    // A value of 1 turns on single heart-rate measuring started from the app.
                    if (features.getSupport_app_detection_hr() == 1){
                        //单次心率检测
                        dataBinding.startMeasuring.setVisibility(View.VISIBLE);
                        dataBinding.startMeasuring.setOnClickListener(view -> {
                            // Each tap builds a new dialog. On dismiss the reference is cleared,
                            // which stops event forwarding, and the data is reloaded to show the
                            // new reading.
                            mDialog = new PressureDialog(this, CheckType.hr);
                            mDialog.setOnDismissListener(dialog -> {
                                mDialog = null;
                                getData();
                            });
                            mDialog.show();
                        });
                    } else {
                        dataBinding.startMeasuring.setVisibility(View.GONE);
                    }
                }
            }
        }

        dataBinding.appTitle.titleHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fast second tap is ignored; otherwise the hint screen opens with the
                // heart-rate flag.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(RateActivity.this, HintTxtActivity.class);
                intent.putExtra("flag", "heartRateFlag");
                startActivity(intent);
            }
        });
        dataBinding.appTitle.titleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker follows the active tab: day and week use a full-date dialog, month a
                // year-month dialog and year a year dialog.
                if (currentFlag == R.id.day) {
                    if (dayDialog == null) {
                        dayDialog = new YearMonthDayDialog(RateActivity.this);
                        dayDialog.setTimeListener(new YearMonthDayDialog.TimeListener() {
                            @Override
                            public void listenerTime(String time) {
                                if (!TextUtils.isEmpty(time)) {
                                    // The picked text is parsed in the default time zone, so t is
                                    // local midnight of that day. If parsing fails, the error is
                                    // printed and the fragment is not asked to load.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = sdf.parse(time);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        long t = calendar.getTimeInMillis();
                                        // currentFlag equals the day id only after initFragment's
                                        // day branch has created dayFragment.
                                        dayFragment.getDialyData(t);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        });
                    }
                    // The dialog opens only when its class's isCanShow() returns true.
                    if (YearMonthDayDialog.isCanShow()) {
                        dayDialog.show();
                    }

                } else if (currentFlag == R.id.week) {
                    if (weekDialog == null) {
                        weekDialog = new YearMonthDayDialog(RateActivity.this);
                        weekDialog.setTimeListener(new YearMonthDayDialog.TimeListener() {
                            @Override
                            public void listenerTime(String time) {
                                if (!TextUtils.isEmpty(time)) {
                                    // Parsed the same way as the day picker, so the week fragment
                                    // receives the picked day's local midnight.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = sdf.parse(time);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        long t = calendar.getTimeInMillis();
                                        weekFragment.getWeekData(t);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    if (YearMonthDayDialog.isCanShow()) {
                        weekDialog.show();
                    }

                } else if (currentFlag == R.id.month) {
                    if (monthDialog == null) {
                        monthDialog = new SelectYearMonthDialog(RateActivity.this);
                        monthDialog.setTimeListener(new SelectYearMonthDialog.TimeListener() {
                            @Override
                            public void listenerTime(String time) {
                                if (!TextUtils.isEmpty(time)) {
                                    // Only year and month are given, so the parsed time is local
                                    // midnight on the first day of that month.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                                    try {
                                        Date date = sdf.parse(time);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        long t = calendar.getTimeInMillis();
                                        monthFragment.getMonthData(t);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    if (SelectYearMonthDialog.isCanShow()) {
                        monthDialog.show();
                    }

                } else if (currentFlag == R.id.year) {

                    if (yearDialog == null) {
                        yearDialog = new SelectYear(RateActivity.this);
                        yearDialog.setTimeListener(new SelectYear.TimeListener() {
                            @Override
                            public void listenerTime(int year) {

                                // Starts from now and replaces only the year, so the month, day
                                // and time of day stay those of the current moment.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                long t = calendar.getTimeInMillis();
                                yearFragment.getYearData(t);
                            }

                        });
                    }

                    // Unlike the other pickers, this one is shown without an isCanShow() check.
                    yearDialog.show();
                }
            }
        });
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Runs only on the first call, including the first call after recreation.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
            // After recreation the fragment manager has already restored the fragments, so they
            // are picked up again by tag instead of adding new ones.
            dayFragment = (TestDayRate) fragmentManager.findFragmentByTag("dayHeartRateFragment");
            weekFragment = (RateFragment) fragmentManager.findFragmentByTag("weekHeartRateFragment");
            monthFragment = (MonthRateFragment) fragmentManager.findFragmentByTag("monthHeartRateFragment");
            yearFragment = (YearRateFragment) fragmentManager.findFragmentByTag("yearHeartRateFragment");
            // If several restored fragments exist, the last visible one in day, week, month, year
            // order becomes current. If none is visible, the first one found is used.
            for (Fragment restored : new Fragment[]{dayFragment, weekFragment, monthFragment, yearFragment}) {
                if (restored != null && (currentFragment == null || !restored.isHidden())) {
                    currentFragment = restored;
                }
            }
        }
        // Any id other than day, week or month, including -1 when nothing is checked, falls to the
        // year branch.
        currentFlag = dataBinding.tabGroup.getCheckedRadioButtonId();
        if (currentFlag == R.id.day) {//日

            if (dayFragment == null) {
                dayFragment = new TestDayRate();
            }
            // A day fragment not yet added is added without hiding anything. Otherwise the current
            // fragment is hidden and the day fragment shown; if they are the same fragment, the
            // later show leaves it visible.
            if (!dayFragment.isAdded()) {
                // commitAllowingStateLoss commits the switch even after the activity's state has
                // been saved, and such a change may be lost on restore.
                fragmentManager.beginTransaction()
                        .add(R.id.layout_frame, dayFragment, "dayHeartRateFragment").commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(currentFragment).show(dayFragment).commitAllowingStateLoss();
            }
            currentFragment = dayFragment;

        } else if (currentFlag == R.id.week) {//周
            // Arguments are set only at creation and carry currentTime as it stands at that
            // moment.
            if (weekFragment == null) {
                weekFragment = new RateFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("stampTime", currentTime);
                weekFragment.setArguments(bundle);
            }
            // A new fragment is added and the previous one hidden in the same transaction, so only
            // one shows in the frame.
            if (!weekFragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .add(R.id.layout_frame, weekFragment, "weekHeartRateFragment").hide(currentFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(currentFragment).show(weekFragment).commitAllowingStateLoss();
            }
            currentFragment = weekFragment;
        } else if (currentFlag == R.id.month) {//月
            if (monthFragment == null) {
                monthFragment = new MonthRateFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("stampTime", currentTime);
                monthFragment.setArguments(bundle);
            }
            if (!monthFragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .add(R.id.layout_frame, monthFragment, "monthHeartRateFragment").hide(currentFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(currentFragment).show(monthFragment).commitAllowingStateLoss();
            }
            currentFragment = monthFragment;

        } else {//年
            // Same pattern as the week and month branches, with the year fragment.
            if (yearFragment == null) {
                yearFragment = new YearRateFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("stampTime", currentTime);
                yearFragment.setArguments(bundle);
            }
            if (!yearFragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .add(R.id.layout_frame, yearFragment, "yearHeartRateFragment").hide(currentFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(currentFragment).show(yearFragment).commitAllowingStateLoss();
            }
            currentFragment = yearFragment;
        }
    }

    /**
     * The open measuring dialog, or null. The measure button sets it, its dismiss listener clears
     * it, and both event-bus observers read it.
     */
    private PressureDialog mDialog;
    @Override
    protected void initViewObservable() {


    }

    @Override
    protected void onDestroy() {
        // Only this activity's references are dropped here, before super.onDestroy().
        fragmentManager = null;
        dayFragment = null;
        weekFragment = null;
        monthFragment = null;
        yearFragment = null;
        currentFragment = null;
        rateModel = null;
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_rate;
    }
}
