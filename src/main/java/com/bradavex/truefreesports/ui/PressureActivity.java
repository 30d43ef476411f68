/*
 * Shows the user's stress history in four tabbed views (day, week, month and year), each a
 * fragment swapped by hide and show inside one frame. StressModel's LiveData supplies the latest
 * cached stress record; a non-null record reveals the data layout, enables the title-menu date
 * picker and stores its timestamp as the start point for the week, month and year fragments when
 * they are first created. The title menu opens a picker that matches the selected tab and passes a
 * parsed start time to that tab's fragment. If the device features allow it, a measuring dialog
 * can be opened: event-bus monitor data and check commands are forwarded to it while it is open, a
 * broadcast receiver dismisses it on disconnect, and closing it reloads the data.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.pressure.PressDataCache;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.ToastUtils;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABleReportMonitorData;
import com.bradavex.taihe_bluetooth.model.enumeration.CheckType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.PressureDialog;
import com.bradavex.truefreesports.dailog.SelectYear;
import com.bradavex.truefreesports.dailog.SelectYearMonthDialog;
import com.bradavex.truefreesports.dailog.YearMonthDayDialog;
import com.bradavex.truefreesports.databinding.ActivityStepBinding;
import com.bradavex.truefreesports.fragment.DayPressureNewFragment;
import com.bradavex.truefreesports.fragment.MonthPressureFragment;
import com.bradavex.truefreesports.fragment.PressureFragment;
import com.bradavex.truefreesports.fragment.YearPressureFragment;
import com.bradavex.truefreesports.model_view.StressModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PressureActivity extends BaseActivity<ActivityStepBinding> {
    private FragmentManager fragmentManager;
    private DayPressureNewFragment dayFragment;
    private PressureFragment weekFragment;
    private MonthPressureFragment monthFragment;
    private YearPressureFragment yearFragment;
    /**
     * The fragment now on screen; every tab switch after the first hides it before showing the new
     * one, so it must be updated whenever a fragment is added or shown.
     */
    private Fragment currentFragment;
    StressModel stressModel;
    private ReceiveInitBroadcast receiveInitBroadcast;
    private YearMonthDayDialog weekDialog, dayDialog;
    private SelectYearMonthDialog monthDialog;
    private SelectYear yearDialog;
    /**
     * Non-null only while the measuring dialog is open; its dismiss listener resets it, and the
     * bus observers and the receiver check it before forwarding anything.
     */
    private PressureDialog mDialog;
    /**
     * Timestamp of the last non-null stress record, 0 until one arrives; it is read only when a
     * week, month or year fragment is first built, so a tab opened before data loads gets 0 as its
     * "stampTime".
     */
    private long currentTime;
    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Stress));//标题
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // feature_info holds the device features as JSON; the measuring button is shown only when
        // stress detection is flagged as 1, hidden for any other value, and left at its layout
        // default when user info or features are absent.
        if (UIDataProvider.getUserInfo()!=null&&!TextUtils.isEmpty(UIDataProvider.getUserInfo().feature_info)) {
            EABleFeatures bleFeatures = new Gson().fromJson(UIDataProvider.getUserInfo().feature_info, EABleFeatures.class);
            if (bleFeatures != null) {
                if (bleFeatures.getSupport_app_detection_stress() == 1) {
                    dataBinding.startMeasuring.setVisibility(View.VISIBLE);
                    dataBinding.startMeasuring.setOnClickListener(view -> {

                        // A measurement needs a connected device; without one only a toast is
                        // shown.
                        if(UIDataProvider.getConnectState()) {
                            mDialog = new PressureDialog(PressureActivity.this, CheckType.stress);
                            // Clearing the reference stops bus events from reaching a closed
                            // dialog, and the reload brings in any value just measured.
                            mDialog.setOnDismissListener(dialogInterface -> {
                                mDialog = null;
                                getData();
                            });
                            mDialog.show();
                        }else{
                            ToastUtils.showToast(getString(R.string.DisconnectedAgain));
                        }
                    });
                } else {
                    dataBinding.startMeasuring.setVisibility(View.GONE);
                }
            }
        }
        dataBinding.appTitle.titleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectId is the tab chosen at the last initFragment call, so the picker always
                // matches the fragment on screen.
                if (selectId == R.id.day) {
                    // Each picker is built lazily once and reused, with its listener bound only at
                    // creation.
                    if (dayDialog == null) {
                        dayDialog = new YearMonthDayDialog(PressureActivity.this);
                        dayDialog.setTimeListener(new YearMonthDayDialog.TimeListener() {
                            @Override
                            public void listenerTime(String str) {
                                if (!TextUtils.isEmpty(str)) {
                                    // The picker returns a "yyyy-MM-dd" string, which parses to
                                    // midnight of that day in the default time zone; an unparsable
                                    // string is only logged.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = dateFormat.parse(str);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        // startTime is taken straight from the parsed date, so the
                                        // day fragment receives that day's local midnight.
                                        long startTime = calendar.getTimeInMillis();
                                        calendar.clear();
                                        calendar.setTimeInMillis(startTime);
                                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                                        calendar.set(Calendar.MINUTE, 0);
                                        calendar.set(Calendar.SECOND, 0);
                                        calendar.set(Calendar.MILLISECOND, 0);
                                        calendar.getTimeInMillis();
                                        calendar.set(Calendar.HOUR_OF_DAY, 23);
                                        calendar.set(Calendar.MINUTE, 59);
                                        calendar.set(Calendar.SECOND, 59);
                                        calendar.set(Calendar.MILLISECOND, 999);
                                        calendar.getTimeInMillis();
                                        dayFragment.getDayData(startTime);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    if (YearMonthDayDialog.isCanShow())
                        dayDialog.show();
                } else if (selectId == R.id.week) {
                    if (weekDialog == null) {
                        weekDialog = new YearMonthDayDialog(PressureActivity.this);
                        weekDialog.setTimeListener(new YearMonthDayDialog.TimeListener() {
                            @Override
                            public void listenerTime(String str) {
                                if (!TextUtils.isEmpty(str)) {
                                    // The week fragment receives midnight of the picked day;
                                    // deriving the week from it is left to the fragment.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = dateFormat.parse(str);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        long startTime = calendar.getTimeInMillis();
                                        weekFragment.getWeekData(startTime);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    if (YearMonthDayDialog.isCanShow())
                        weekDialog.show();
                } else if (selectId == R.id.month) {
                    if (monthDialog == null) {
                        monthDialog = new SelectYearMonthDialog(PressureActivity.this);
                        monthDialog.setTimeListener(new SelectYearMonthDialog.TimeListener() {
                            @Override
                            public void listenerTime(String str) {
                                if (!TextUtils.isEmpty(str)) {
                                    // A "yyyy-MM" string parses to midnight on the first day of
                                    // that month, and that instant is what the month fragment
                                    // receives.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
                                    try {
                                        Date date = dateFormat.parse(str);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        long startTime = calendar.getTimeInMillis();
                                        monthFragment.getMonthData(startTime);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    if (SelectYearMonthDialog.isCanShow())
                        monthDialog.show();
                } else if (selectId == R.id.year) {
                    if (yearDialog == null) {
                        yearDialog = new SelectYear(PressureActivity.this);
                        yearDialog.setTimeListener(new SelectYear.TimeListener() {
                            @Override
                            public void listenerTime(int year) {
                                // Only YEAR replaces the current time, so month, day and time of
                                // day stay those of now; Calendar is lenient by default, so on 29
                                // February a non-leap year rolls over to 1 March.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                long startTime = calendar.getTimeInMillis();
                                yearFragment.getYearData(startTime);
                            }
                        });

                    }
                    yearDialog.show();
                }
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_step;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The guard registers the receiver once per instance; it is registered on the application
        // context and unregistered from the same context in onDestroy.
        if (receiveInitBroadcast == null) {
            receiveInitBroadcast = new ReceiveInitBroadcast();
            IntentFilter filter = new IntentFilter("com.east.apex.bluetooth.home.init.complete");
            filter.addAction("com.east.apex.bluetooth.state.disconnect");
            filter.addAction("com.east.apex.bluetooth.refuse.pair");
            WatchApplication.getmContext().registerReceiver(receiveInitBroadcast, filter);
        }
        // The ViewModel is scoped to this activity, so it outlives configuration changes while the
        // activity rebuilds its views.
        stressModel = new ViewModelProvider(this).get(StressModel.class);
        // Every tab change runs initFragment again, which swaps the visible fragment and updates
        // selectId.
        dataBinding.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                initFragment();
            }
        });
        // Shows the fragment for the initially checked tab before any data has arrived.
        initFragment();
        stressModel.stressMutable.observe(this, new Observer<PressDataCache>() {
            @Override
            public void onChanged(PressDataCache pressureCache) {
                // Closes the waiting dialog that getData opened, whether or not a record came
                // back.
                waitingDialog.dismiss();

                // A null record means no stress data; the title menu is disabled and hidden so no
                // picker can open on empty data.
                if (pressureCache != null ) {
                    currentTime = pressureCache.getTime_stamp();
                    dataBinding.appTitle.titleMenu.setEnabled(true);
                    dataBinding.appTitle.titleMenu.setVisibility(View.VISIBLE);
                    dataBinding.noData.setVisibility(View.GONE);
                    dataBinding.dataLayout.setVisibility(View.VISIBLE);
                    // Only the day fragment is fed the record directly; the other tabs get just
                    // its timestamp through their arguments.
                    if (dayFragment != null) {
                        dayFragment.setDayData(pressureCache);
                    }
                } else {
                    dataBinding.appTitle.titleMenu.setEnabled(false);
                    dataBinding.appTitle.titleMenu.setVisibility(View.GONE);
                    dataBinding.noData.setVisibility(View.VISIBLE);
                    dataBinding.dataLayout.setVisibility(View.GONE);
                }

            }
        });
        getData();
        // Monitor events carry JSON in mess, parsed as real-time monitor data and passed on only
        // while a measuring dialog is open; the lifecycle owner removes the observer when the
        // activity is destroyed.
        LiveEventBus.get("monitor_data", UiOrderInfo.class).observe(this,data -> {

            if(data!=null && !TextUtils.isEmpty(data.mess)){
                EABleReportMonitorData realTimeData = new Gson().fromJson(data.mess,EABleReportMonitorData.class);
                LogUtils.i(TAG,new Gson().toJson(realTimeData));
                if(mDialog!=null){
                    mDialog.onReportMonitorData(realTimeData);
                }
            }

        });



        // Check commands are passed on unchanged to the open measuring dialog, if any.
        LiveEventBus.get("start_check", UiOrderInfo.class).observe(this,data -> {
            LogUtils.i(TAG,new Gson().toJson(data));
            if(mDialog!=null){
                mDialog.onUiOrderInfo(data);
            }
        });
        // setOnClickListener replaces any listener set on this button earlier, so this is the
        // handler that stays in effect after initData.
        dataBinding.startMeasuring.setOnClickListener(v -> {
            if(UIDataProvider.getConnectState()) {
            mDialog =  new PressureDialog(PressureActivity.this, CheckType.stress);
            mDialog.setOnDismissListener(dia -> {
                mDialog = null;
                getData();

            });
            mDialog.show();
            }else{
                ToastUtils.showToast(getString(R.string.DisconnectedAgain));
            }
        });
        // This check only makes the button visible; unlike the one in setTitle it never hides it.
        if (UIDataProvider.getUserInfo() != null && !TextUtils.isEmpty(UIDataProvider.getUserInfo().feature_info)) {
            EABleFeatures bleFeatures = new Gson().fromJson(UIDataProvider.getUserInfo().feature_info, new TypeToken<EABleFeatures>(){}.getType());
            if (bleFeatures != null) {
                if (bleFeatures.getSupport_app_detection_stress() == 1) {
                    dataBinding.startMeasuring.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * The waiting dialog is shown before the request and closed by the stressMutable observer;
     * stressModel must be non-null, so this cannot run after onDestroy.
     */
    private void getData() {
        waitingDialog.show();
        stressModel.getStressInfo(UIDataProvider.getUserId());
    }

    @Override
    protected void initViewObservable() {
    }

    /**
     * Id of the checked tab button, written by initFragment and read by the title-menu handler.
     */
    private int selectId;

    /**
     * Shows the fragment for the checked tab, creating and adding it under a fixed tag on first
     * use and otherwise hiding the current fragment and showing the chosen one, which keeps each
     * fragment's view and state alive.
     */
    private void initFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
            // After recreation the fragment manager has already restored the fragments, so they
            // are picked up again by tag instead of adding new ones.
            dayFragment = (DayPressureNewFragment) fragmentManager.findFragmentByTag("dayPressureFragment");
            weekFragment = (PressureFragment) fragmentManager.findFragmentByTag("weekPressureFragment");
            monthFragment = (MonthPressureFragment) fragmentManager.findFragmentByTag("monthPressureFragment");
            yearFragment = (YearPressureFragment) fragmentManager.findFragmentByTag("yearPressureFragment");
            // Picks the restored fragment that is not hidden: the first non-null one is taken,
            // then any later visible one replaces it, so with day hidden and week visible
            // currentFragment ends as week.
            for (Fragment restored : new Fragment[]{dayFragment, weekFragment, monthFragment, yearFragment}) {
                if (restored != null && (currentFragment == null || !restored.isHidden())) {
                    currentFragment = restored;
                }
            }
        }
        selectId = dataBinding.tabGroup.getCheckedRadioButtonId();
        if (selectId == R.id.day) {
            if (dayFragment == null) {
                dayFragment = new DayPressureNewFragment();
            }
            if (!dayFragment.isAdded()) {
                // commitAllowingStateLoss lets the transaction run even after the state was saved,
                // at the cost of it possibly being lost on restore.
                fragmentManager.beginTransaction().add(R.id.frame_layout, dayFragment, "dayPressureFragment").commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(currentFragment).show(dayFragment).commitAllowingStateLoss();

            }
            currentFragment = dayFragment;
        } else if (selectId == R.id.week) {
            if (weekFragment == null) {
                // Arguments are set only at creation, so "stampTime" freezes at currentTime as it
                // was when this tab was first opened.
                weekFragment = new PressureFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("stampTime",currentTime);
                weekFragment.setArguments(bundle);
            }
            if (!weekFragment.isAdded()) {
                // hide(currentFragment) expects another fragment to have been shown already.
                fragmentManager.beginTransaction().add(R.id.frame_layout, weekFragment, "weekPressureFragment").hide(currentFragment).commitAllowingStateLoss();

            } else {
                fragmentManager.beginTransaction().hide(currentFragment).show(weekFragment).commitAllowingStateLoss();
            }
            currentFragment = weekFragment;
        } else if (selectId == R.id.month) {
            if (monthFragment == null) {
                monthFragment = new MonthPressureFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("stampTime",currentTime);
                monthFragment.setArguments(bundle);
            }
            if (!monthFragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.frame_layout, monthFragment, "monthPressureFragment").hide(currentFragment).commitAllowingStateLoss();
            } else {

                fragmentManager.beginTransaction().hide(currentFragment).show(monthFragment).commitAllowingStateLoss();
            }
            currentFragment = monthFragment;
        } else {
            if (yearFragment == null) {
                yearFragment = new YearPressureFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("stampTime",currentTime);
                yearFragment.setArguments(bundle);
            }
            if (!yearFragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.frame_layout, yearFragment, "yearPressureFragment").hide(currentFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(currentFragment).show(yearFragment).commitAllowingStateLoss();
            }
            currentFragment = yearFragment;
        }
    }


    @Override
    protected void onDestroy() {
        // The tab listener is removed first so no late check change runs initFragment against the
        // nulled fields below.
        dataBinding.tabGroup.setOnCheckedChangeListener(null);
        fragmentManager = null;
        dayFragment = null;
        weekFragment = null;
        monthFragment = null;
        yearFragment = null;
        currentFragment = null;
        // Each picker built during this activity's life is torn down through destroyDialog.
        if (dayDialog != null) {
            dayDialog.destroyDialog();
            dayDialog = null;
        }
        if (weekDialog != null) {
            weekDialog.destroyDialog();
            weekDialog = null;
        }
        if (monthDialog != null) {
            monthDialog.destroyDialog();
            monthDialog = null;
        }
        if (yearDialog != null) {
            yearDialog.destroyDialog();
            yearDialog = null;
        }
        stressModel = null;
        if (receiveInitBroadcast != null) {
            // Unregisters from the same application context used for registration in initData.
            WatchApplication.getmContext().unregisterReceiver(receiveInitBroadcast);
        }
        super.onDestroy();
    }
    // Closes the measuring dialog when the watch disconnects or refuses pairing
    class ReceiveInitBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // Only disconnect and refused-pairing actions are acted on, compared
                // case-insensitively; init-complete is received but ignored here.
                if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")
                        || action.equalsIgnoreCase("com.east.apex.bluetooth.refuse.pair")) {
                    ToastUtils.showToast(PressureActivity.this.getResources().getString(R.string.DisconnectedAgain));
                    if (mDialog != null) {
                        // Dismissing runs the dialog's dismiss listener, which clears mDialog and
                        // reloads the stress data.
                        mDialog.dismiss();
                    }
                }

            }
        }
    }
}
