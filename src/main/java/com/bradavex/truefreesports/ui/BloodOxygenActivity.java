/*
 * Shows stored blood-oxygen readings under day, week, month and year tabs, each backed by its own
 * fragment that is swapped into one frame by hide/show transactions. initData registers an
 * app-wide receiver for link events, builds the view model, shows the fragment for the checked tab
 * and observes the latest stored reading; getData shows the waiting dialog and asks the model for
 * that reading, whose arrival reveals either the data layout or the no-data view. setTitle wires
 * the title bar: the menu opens a picker that matches the current tab and hands the chosen time to
 * that tab's fragment. A measuring button, shown only when the device feature flags allow it,
 * opens a PressureDialog that is fed by two event-bus channels and dismissed on disconnect.
 * onDestroy clears the listeners, fragments, dialogs and the receiver.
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
import com.common.lib.green_db.oxygen.BloodOxygenCache;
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
import com.bradavex.truefreesports.fragment.BloodOxygenFragment;
import com.bradavex.truefreesports.fragment.DayBloodOxygenFragment;
import com.bradavex.truefreesports.fragment.MonthBloodOxygenFragment;
import com.bradavex.truefreesports.fragment.YearBloodOxygenFragment;
import com.bradavex.truefreesports.model_view.BloodOxygenModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * dataBinding, waitingDialog and TAG are inherited; the layout is the one returned by
 * initContentView.
 */
public class BloodOxygenActivity extends BaseActivity<ActivityStepBinding> {

    BloodOxygenModel bloodOxygenModel;
    /**
     * Time stamp of the latest stored reading, set by the observer in initData; it stays 0 until a
     * non-null reading arrives.
     */
    private long currentTime;
    private FragmentManager fragmentManager;
    private DayBloodOxygenFragment dayFragment;
    private BloodOxygenFragment weekFragment;
    private MonthBloodOxygenFragment monthFragment;
    private YearBloodOxygenFragment yearFragment;
    /**
     * Fragment shown last; the next tab switch hides it before showing the new one.
     */
    private Fragment currentFragment;

    private YearMonthDayDialog dayDialog;
    /**
     * Separate from dayDialog so the week tab keeps its own picker, whose listener feeds
     * weekFragment instead of dayFragment.
     */
    private YearMonthDayDialog weekDialog;

    private SelectYearMonthDialog monthDialog;
    private SelectYear yearDialog;
    /**
     * Created and registered once in initData, unregistered in onDestroy.
     */
    private ReceiveInitBroadcast receiveInitBroadcast;
    /**
     * Non-null only while a measuring dialog is open; its dismiss listener resets it, so the event
     * handlers and the receiver check it before use.
     */
    private PressureDialog mDialog;

    @Override
    protected void initData(Bundle bundle) {
        // The null check stops a second registration if initData runs again on the same instance.
        if (receiveInitBroadcast == null) {
            receiveInitBroadcast = new ReceiveInitBroadcast();
            // Three actions are registered, but ReceiveInitBroadcast acts only on the disconnect
            // and refused-pairing ones.
            IntentFilter mentFilter = new IntentFilter("com.east.apex.bluetooth.home.init.complete");
            mentFilter.addAction("com.east.apex.bluetooth.state.disconnect");
            mentFilter.addAction("com.east.apex.bluetooth.refuse.pair");
            WatchApplication.getmContext().registerReceiver(receiveInitBroadcast, mentFilter);
        }

        bloodOxygenModel = new ViewModelProvider(this).get(BloodOxygenModel.class);

        // Every tab change re-runs initFragment, which reads the checked id again and swaps the
        // visible fragment.
        dataBinding.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                initFragment();
            }
        });
        // Shows the fragment for the tab checked at start; the observer below has not set
        // currentTime at this point.
        initFragment();

        // A null cache means no stored reading: the date menu is disabled and hidden, and the
        // no-data view replaces the data layout. Only the day fragment receives the cache
        // directly; the other tabs get its time through currentTime when they are first created.
        bloodOxygenModel.mutableLiveData.observe(this, new Observer<BloodOxygenCache>() {
            @Override
            public void onChanged(BloodOxygenCache bloodOxygenCache) {
                // Runs first so every result, empty or not, closes the dialog that getData opened.
                waitingDialog.dismiss();
                if (bloodOxygenCache != null) {
                    currentTime=bloodOxygenCache.getTime_stamp();
                    dataBinding.appTitle.titleMenu.setEnabled(true);
                    dataBinding.appTitle.titleMenu.setVisibility(View.VISIBLE);
                    dataBinding.noData.setVisibility(View.GONE);
                    dataBinding.dataLayout.setVisibility(View.VISIBLE);
                    if (dayFragment != null) {
                        dayFragment.setDayData(bloodOxygenCache);
                    }
                } else {
                    dataBinding.appTitle.titleMenu.setEnabled(false);
                    dataBinding.appTitle.titleMenu.setVisibility(View.GONE);
                    dataBinding.noData.setVisibility(View.VISIBLE);
                    dataBinding.dataLayout.setVisibility(View.GONE);
                }
            }
        });

        // Called after the observer is registered, so the result of this first request has an
        // observer to update the screen.
        getData();

        // The message carries JSON that is parsed into EABleReportMonitorData and passed to the
        // open measuring dialog; with no dialog open, the event is only logged.
        LiveEventBus.get("monitor_data", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            if (uiOrderInfo != null && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                EABleReportMonitorData bleReportMonitorData = new Gson().fromJson(uiOrderInfo.mess, EABleReportMonitorData.class);
                LogUtils.i(TAG, new Gson().toJson(bleReportMonitorData));
                if (mDialog != null) {
                    mDialog.onReportMonitorData(bleReportMonitorData);
                }
            }
        });

        // Unlike monitor_data, these events are forwarded to the dialog without parsing.
        LiveEventBus.get("start_check", UiOrderInfo.class).observe(this, uiOrderInfo -> {
            LogUtils.i(TAG, new Gson().toJson(uiOrderInfo));
            if (mDialog != null) {
                mDialog.onUiOrderInfo(uiOrderInfo);
            }
        });
    }

    // 获取最后一次的数据
    private void getData() {
        // Guarded because getData also runs from the measuring dialog's dismiss listener, not only
        // from initData.
        if (waitingDialog != null) {
            waitingDialog.show();
        }
        // The observer on mutableLiveData is what dismisses the waiting dialog shown above.
        bloodOxygenModel.getLastlyBlood(UIDataProvider.getUserId());
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Oxygen));

        // Without user info or feature JSON, or when the JSON parses to null, the button keeps the
        // visibility it has in the layout.
        if (UIDataProvider.getUserInfo() != null && !TextUtils.isEmpty(UIDataProvider.getUserInfo().feature_info)) {
            EABleFeatures bleFeatures = new Gson().fromJson(UIDataProvider.getUserInfo().feature_info, EABleFeatures.class);

            if (bleFeatures != null) {
                // Only the value 1 shows the button; any other value hides it.
                if (bleFeatures.getSupport_app_detection_sqO2() == 1) {
                    dataBinding.startMeasuring.setVisibility(View.VISIBLE);
                    dataBinding.startMeasuring.setOnClickListener(v -> {
                        // The connection is checked at click time, so a link lost after setup
                        // shows the toast instead of opening the dialog.
                        if (UIDataProvider.getConnectState()) {
                            mDialog = new PressureDialog(BloodOxygenActivity.this, CheckType.blood_oxygen);
                            // Clearing mDialog stops events reaching a closed dialog, and getData
                            // reloads the latest reading so a new measurement appears.
                            mDialog.setOnDismissListener(dialog -> {
                                mDialog = null;
                                getData();
                            });
                            mDialog.show();
                        } else {
                            ToastUtils.showToast(getString(R.string.DisconnectedAgain));
                        }
                    });
                } else {
                    dataBinding.startMeasuring.setVisibility(View.GONE);
                }
            }
        }

        dataBinding.appTitle.titleHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within the debounce window is ignored, so only one hint screen is
                // started.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent mentIntent = new Intent(BloodOxygenActivity.this, HintTxtActivity.class);
                mentIntent.putExtra("flag", "bloodFlag");
                startActivity(mentIntent);
            }
        });

        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        dataBinding.appTitle.titleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectId holds the tab from the last initFragment call, so the picker matches
                // the visible fragment; each picker is built on first tap and reused afterwards.
                if (selectId == R.id.day) {
                    if (dayDialog == null) {
                        dayDialog = new YearMonthDayDialog(BloodOxygenActivity.this);
                        dayDialog.setTimeListener(new YearMonthDayDialog.TimeListener() {
                            @Override
                            public void listenerTime(String getTime) {
                                if (!TextUtils.isEmpty(getTime)) {
                                    // A "yyyy-MM-dd" string parses to midnight of that day in the
                                    // default time zone, and the Calendar round trip returns that
                                    // same instant in milliseconds.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = sdf.parse(getTime);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        long time_stamp = calendar.getTimeInMillis();
                                        dayFragment.getDayData(time_stamp);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    if (YearMonthDayDialog.isCanShow()) {
                        dayDialog.show();
                    }
                } else if (selectId == R.id.week) {
                    if (weekDialog == null) {
                        weekDialog = new YearMonthDayDialog(BloodOxygenActivity.this);
                        weekDialog.setTimeListener(new YearMonthDayDialog.TimeListener() {
                            @Override
                            public void listenerTime(String getTime) {
                                if (!TextUtils.isEmpty(getTime)) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = sdf.parse(getTime);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        long time_stamp = calendar.getTimeInMillis();
                                        weekFragment.getWeekData(time_stamp);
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
                } else if (selectId == R.id.month) {
                    if (monthDialog == null) {
                        monthDialog = new SelectYearMonthDialog(BloodOxygenActivity.this);
                        monthDialog.setTimeListener(new SelectYearMonthDialog.TimeListener() {
                            @Override
                            public void listenerTime(String getTime) {
                                if (!TextUtils.isEmpty(getTime)) {
                                    // A "yyyy-MM" string parses to midnight on the first day of
                                    // that month.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                                    try {
                                        Date date = sdf.parse(getTime);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        long time_stamp = calendar.getTimeInMillis();
                                        monthFragment.getMonthData(time_stamp);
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
                } else if (selectId == R.id.year) {
                    if (yearDialog == null) {
                        yearDialog = new SelectYear(BloodOxygenActivity.this);
                        yearDialog.setTimeListener(new SelectYear.TimeListener() {
                            @Override
                            public void listenerTime(int times) {
                                // Only the year is replaced on the current moment, so the picked
                                // year N yields today's month, day and clock time in year N.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, times);
                                long time_stamp = calendar.getTimeInMillis();
                                yearFragment.getYearData(time_stamp);
                            }
                        });
                    }
                    yearDialog.show();
                }
            }
        });
    }

    /**
     * Checked radio id, updated by each initFragment call and read by the title menu's click
     * handler.
     */
    private int selectId;

    private void initFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
            // After recreation the fragment manager has already restored the fragments, so they
            // are picked up again by tag instead of adding new ones.
            dayFragment = (DayBloodOxygenFragment) fragmentManager.findFragmentByTag("dayBloodFragment");
            weekFragment = (BloodOxygenFragment) fragmentManager.findFragmentByTag("weekBloodFragment");
            monthFragment = (MonthBloodOxygenFragment) fragmentManager.findFragmentByTag("monthBloodFragment");
            yearFragment = (YearBloodOxygenFragment) fragmentManager.findFragmentByTag("yearBloodFragment");
            // Result: the last restored fragment that is not hidden or, if every restored one is
            // hidden, the first one found.
            for (Fragment restored : new Fragment[]{dayFragment, weekFragment, monthFragment, yearFragment}) {
                if (restored != null && (currentFragment == null || !restored.isHidden())) {
                    currentFragment = restored;
                }
            }
        }
        // Each branch creates its fragment once, adds it under the fixed tag that the restore
        // lookup above searches for, and only toggles hide/show after that; currentFragment is
        // updated at the end so the next switch hides it.
        selectId = dataBinding.tabGroup.getCheckedRadioButtonId();
        if (selectId == R.id.day) {
            if (dayFragment == null) {
                dayFragment = new DayBloodOxygenFragment();
            }
            if (!dayFragment.isAdded()) {
                // commitAllowingStateLoss lets the transaction run even after the activity's state
                // has been saved, at the cost of the change being lost if that saved state is
                // later restored.
                fragmentManager.beginTransaction().add(R.id.frame_layout, dayFragment, "dayBloodFragment").commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .hide(currentFragment)
                        .show(dayFragment)
                        .commitAllowingStateLoss();
            }
            currentFragment = dayFragment;
        } else if (selectId == R.id.week) {
            if (weekFragment == null) {
                weekFragment = new BloodOxygenFragment();
                Bundle mentBundle = new Bundle();
                // currentTime is copied only when the fragment is created, so later readings do
                // not change this argument.
                mentBundle.putLong("stampTime", currentTime);
                weekFragment.setArguments(mentBundle);
            }
            if (!weekFragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .add(R.id.frame_layout, weekFragment, "weekBloodFragment")
                        .hide(currentFragment)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .hide(currentFragment)
                        .show(weekFragment)
                        .commitAllowingStateLoss();
            }
            currentFragment = weekFragment;
        } else if (selectId == R.id.month) {
            if (monthFragment == null) {
                monthFragment = new MonthBloodOxygenFragment();
                Bundle mentBundle = new Bundle();
                mentBundle.putLong("stampTime", currentTime);
                monthFragment.setArguments(mentBundle);
            }
            if (!monthFragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.frame_layout, monthFragment, "monthBloodFragment").hide(currentFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .hide(currentFragment)
                        .show(monthFragment)
                        .commitAllowingStateLoss();
            }
            currentFragment = monthFragment;
        } else {
            if (yearFragment == null) {
                yearFragment = new YearBloodOxygenFragment();
                Bundle mentBundle = new Bundle();
                mentBundle.putLong("stampTime", currentTime);
                yearFragment.setArguments(mentBundle);
            }
            if (!yearFragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.frame_layout, yearFragment, "yearBloodFragment").hide(currentFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .hide(currentFragment)
                        .show(yearFragment)
                        .commitAllowingStateLoss();
            }
            currentFragment = yearFragment;
        }
    }

    @Override
    protected void onDestroy() {
        // Removed first so no tab change can call initFragment while the fields below are being
        // cleared.
        dataBinding.tabGroup.setOnCheckedChangeListener(null);
        fragmentManager = null;
        dayFragment = null;
        weekFragment = null;
        monthFragment = null;
        yearFragment = null;
        currentFragment = null;
        if (dayDialog != null) {
            // Each picker is torn down through destroyDialog before its reference is dropped.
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
        bloodOxygenModel = null;
        // Required because registration was on the application context, which outlives this
        // activity and would otherwise keep the receiver registered.
        if (receiveInitBroadcast != null) {
            WatchApplication.getmContext().unregisterReceiver(receiveInitBroadcast);
        }
        // super.onDestroy runs last, after the fields above have been released.
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_step;
    }

    @Override
    protected void initViewObservable() {
    }

    /**
     * On disconnect or refused pairing it shows a toast and dismisses any open measuring dialog;
     * dismissing runs the listener set in setTitle, which clears mDialog and reloads data. Other
     * actions, including the init-complete one, are ignored.
     */
    class ReceiveInitBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // Actions are compared case-insensitively, and a null or empty action is skipped.
                if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect") ||// 断开
                        action.equalsIgnoreCase("com.east.apex.bluetooth.refuse.pair")) {// 拒绝配对
                    ToastUtils.showToast(getResources().getString(R.string.DisconnectedAgain));

                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * On the data-complete action it destroys the shared waiting dialog rather than only
     * dismissing it.
     */
    class DataCompleteBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equalsIgnoreCase("Com.east.apex.get.data.complete")) {// 获取数据完成
                    waitingDialog.destroyDialog();
                }
            }
        }
    }

}
