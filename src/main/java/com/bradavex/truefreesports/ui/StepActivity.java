/*
 * Shows step statistics in day, week, month and year views, each a fragment in R.id.frame_layout,
 * switched by a RadioGroup. initData wires the tab listener, shows the fragment for the checked
 * tab, observes StepModel and requests data for the stored user behind a waiting dialog. A
 * non-null record stores its timestamp in currentTime for fragments created later and feeds the
 * day fragment; a null record switches to the no-data state. The title menu opens a picker for the
 * selected tab and passes the chosen time, in milliseconds, to that tab's fragment.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.sport.SportDataCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.SelectYear;
import com.bradavex.truefreesports.dailog.SelectYearMonthDialog;
import com.bradavex.truefreesports.dailog.YearMonthDayDialog;
import com.bradavex.truefreesports.databinding.ActivityStepBinding;
import com.bradavex.truefreesports.fragment.MonthStepFragment;
import com.bradavex.truefreesports.fragment.StepFragment;
import com.bradavex.truefreesports.fragment.WeekStepFragment;
import com.bradavex.truefreesports.fragment.YearStepFragment;
import com.bradavex.truefreesports.model_view.StepModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description: 步数Activity
 */

public class StepActivity extends BaseActivity<ActivityStepBinding> {

    /**
     * Checked radio id, written by initFragment and read by the title menu to choose which picker
     * to open.
     */
    private int selectId;
    private FragmentManager fragmentManager;
    /**
     * One fragment per tab, each created lazily and kept alive by hiding rather than replacing.
     */
    private StepFragment dayFragment;
    private WeekStepFragment weekFragment;
    private MonthStepFragment monthFragment;
    private YearStepFragment yearFragment;
    private Handler mHandler = new Handler();
    /**
     * Timestamp of the last non-null record; it is 0 until the first one arrives, so fragments
     * created before that get stampTime 0.
     */
    private long currentTime;

    StepModel stepModel;//获取步数信息的ViewModel
    private YearMonthDayDialog dayDialog;
    private YearMonthDayDialog weekDialog;
    private SelectYearMonthDialog monthDialog;
    private SelectYear yearDialog;
    /**
     * Fragment currently shown, which the next tab switch hides.
     */
    private Fragment currentFragment;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_step;
    }

    @Override
    protected void initViewObservable() {


    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Activity-scoped model; its LiveData is observed below, and getData then starts the
        // request.
        stepModel = new ViewModelProvider(this).get(StepModel.class);
        //tab切换
        dataBinding.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any tab change re-runs initFragment, which rereads the checked id rather than
                // using checkedId.
                initFragment();
            }
        });
        // Shows the fragment for the initially checked tab before any data has arrived, so it is
        // created with currentTime still 0.
        initFragment();
        stepModel.mutableLiveData.observe(this, new Observer<SportDataCache>() {
            @Override
            public void onChanged(SportDataCache sportData) {
                // The waiting dialog shown by getData is dismissed on every result, with data or
                // without.
                waitingDialog.dismiss();
                // A non-null record enables the picker menu and shows the data. Only dayFragment
                // is updated here; the other fragments get currentTime solely as their creation
                // argument.
                if (sportData != null) {
                    currentTime = sportData.getTime_stamp();
                    Log.e(TAG, "当前获取到的时间戳:" + currentTime);
                    dataBinding.appTitle.titleMenu.setEnabled(true);
                    dataBinding.appTitle.titleMenu.setVisibility(View.VISIBLE);
                    dataBinding.noData.setVisibility(View.GONE);
                    dataBinding.dataLayout.setVisibility(View.VISIBLE);
                    if (dayFragment != null) {
                        dayFragment.setDailyData(sportData);
                    }
                } else {
                    // With no record the menu is hidden and disabled, so no picker can open over
                    // the empty screen.
                    dataBinding.appTitle.titleMenu.setEnabled(false);
                    dataBinding.appTitle.titleMenu.setVisibility(View.GONE);
                    dataBinding.noData.setVisibility(View.VISIBLE);
                    dataBinding.dataLayout.setVisibility(View.GONE);
                }
            }
        });
        getData();

    }

    /**
     * Shows the waiting dialog, which stays up until the observer dismisses it, then requests
     * steps for the stored user id.
     */
    private void getData() {
        waitingDialog.show();
        stepModel.getStepInfo(UIDataProvider.getUserId());
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Step));
        dataBinding.appTitle.titleHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped, so only one hint screen opens.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(StepActivity.this, HintTxtActivity.class);
                intent.putExtra("flag", "stepFlag");
                startActivity(intent);
            }
        });
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBinding.appTitle.titleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the tab last set by initFragment; each picker is built once on first
                // use and then reused with its listener.
                if (selectId == R.id.day) {
                    //打开日弹窗
                    if (dayDialog == null) {
                        dayDialog = new YearMonthDayDialog(StepActivity.this);
                        dayDialog.setTimeListener(new YearMonthDayDialog.TimeListener() {
                            @Override
                            public void listenerTime(String timeText) {
                                if (!TextUtils.isEmpty(timeText)) {
                                    // Text in yyyy-MM-dd form parses to midnight of that day in
                                    // the default time zone, and those millis go to the day
                                    // fragment; text that fails to parse is only printed.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date parse = dateFormat.parse(timeText);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(parse);
                                        long timeInMillis = calendar.getTimeInMillis();
                                        dayFragment.getDayData(timeInMillis);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    // The static isCanShow check gates the day, week and month pickers; the year
                    // picker below opens without such a check.
                    if (YearMonthDayDialog.isCanShow()) {
                        dayDialog.show();
                    }
                } else if (selectId == R.id.week) {
                    //打开周弹窗
                    if (weekDialog == null) {
                        // The week view reuses the day picker; the picked day's midnight millis go
                        // to getWeekData.
                        weekDialog = new YearMonthDayDialog(StepActivity.this);
                        weekDialog.setTimeListener(new YearMonthDayDialog.TimeListener() {
                            @Override
                            public void listenerTime(String timeText) {
                                if (!TextUtils.isEmpty(timeText)) {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date parse = dateFormat.parse(timeText);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(parse);
                                        long timeInMillis = calendar.getTimeInMillis();
                                        weekFragment.getWeekData(timeInMillis);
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
                    //打开月弹窗
                    if (monthDialog == null) {
                        monthDialog = new SelectYearMonthDialog(StepActivity.this);
                        monthDialog.setTimeListener(new SelectYearMonthDialog.TimeListener() {
                            @Override
                            public void listenerTime(String timeText) {
                                if (!TextUtils.isEmpty(timeText)) {
                                    // yyyy-MM parses to midnight on day 1 of the picked month, and
                                    // those millis go to getMonthData.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
                                    try {
                                        Date parse = dateFormat.parse(timeText);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(parse);
                                        long timeInMillis = calendar.getTimeInMillis();
                                        monthFragment.getMonthData(timeInMillis);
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
                    //打开年弹窗
                    if (yearDialog == null) {
                        yearDialog = new SelectYear(StepActivity.this);
                        yearDialog.setTimeListener(new SelectYear.TimeListener() {
                            @Override
                            public void listenerTime(int year) {
                                // Starts from the current moment and changes only the year, so the
                                // month, day and clock time stay those of now.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR,year);
                                long timeInMillis = calendar.getTimeInMillis();
                                yearFragment.getYearData(timeInMillis);
                            }
                        });
                    }
                    yearDialog.show();

                }
            }
        });
    }


    private void initFragment() {
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
        // Any id other than day, week or month, including -1 when nothing is checked, falls
        // through to the year branch.
        selectId = dataBinding.tabGroup.getCheckedRadioButtonId();
        if (selectId == R.id.day) {
            // Lookup by tag comes before creation, so fragments the FragmentManager restores after
            // recreation are reused rather than added again.
            if (dayFragment == null)
                dayFragment = (StepFragment) fragmentManager.findFragmentByTag("dayStepFragment");
            if (dayFragment == null) {
                dayFragment = new StepFragment();
                Bundle bundle = new Bundle();
                // currentTime is copied into stampTime only at creation; later data does not
                // update this argument.
                bundle.putLong("stampTime", currentTime);
                dayFragment.setArguments(bundle);
            }
            // The first display adds the fragment and later ones show it. commitAllowingStateLoss
            // lets the switch go through even after state is saved, and that change can be lost on
            // restore.
            if (!dayFragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.frame_layout, dayFragment, "dayStepFragment").
                        commitAllowingStateLoss();
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction().show(dayFragment);
                // currentFragment is null on the first call, so the hide is skipped then.
                if (currentFragment != null)
                    transaction.hide(currentFragment);
                transaction.commitAllowingStateLoss();
            }
            // Recorded so the next switch hides this fragment.
            currentFragment = dayFragment;
        } else if (selectId == R.id.week) {
            if (weekFragment == null)
                weekFragment = (WeekStepFragment) fragmentManager.findFragmentByTag("weekStepFragment");
            if (weekFragment == null) {
                weekFragment = new WeekStepFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("stampTime", currentTime);
                weekFragment.setArguments(bundle);
            }
            if (!weekFragment.isAdded()) {
                // The week, month and year branches hide currentFragment in the same transaction
                // that adds or shows the new fragment.
                fragmentManager.beginTransaction().add(R.id.frame_layout, weekFragment, "weekStepFragment").
                        hide(currentFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().show(weekFragment).hide(currentFragment).commitAllowingStateLoss();

            }
            currentFragment = weekFragment;
        } else if (selectId == R.id.month) {
            if (monthFragment == null)
                monthFragment = (MonthStepFragment) fragmentManager.findFragmentByTag("monthStepFragment");
            if (monthFragment == null) {
                monthFragment = new MonthStepFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("stampTime", currentTime);
                monthFragment.setArguments(bundle);
            }
            if (!monthFragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.frame_layout, monthFragment, "monthStepFragment").
                        hide(currentFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().show(monthFragment).hide(currentFragment).commitAllowingStateLoss();
            }
            currentFragment = monthFragment;
        } else {
            if (yearFragment == null)
                yearFragment = (YearStepFragment) fragmentManager.findFragmentByTag("yearStepFragment");
            if (yearFragment == null) {
                yearFragment = new YearStepFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("stampTime", currentTime);
                yearFragment.setArguments(bundle);
            }
            if (!yearFragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.frame_layout, yearFragment, "yearStepFragment").
                        hide(currentFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().show(yearFragment).hide(currentFragment).commitAllowingStateLoss();
            }
            currentFragment = yearFragment;
        }
    }


    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Pending handler work is dropped before the view and fragment references are
            // released.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Detaching the listener keeps tab changes during teardown from reaching initFragment.
        dataBinding.tabGroup.setOnCheckedChangeListener(null);
        fragmentManager = null;
        dayFragment = null;
        weekFragment = null;
        monthFragment = null;
        yearFragment = null;
        currentFragment = null;
        if (dayDialog != null) {
            // Each dialog that was opened is torn down through destroyDialog and its reference
            // cleared; pickers never opened are still null and skipped.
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
        stepModel = null;
        super.onDestroy();
    }

    /**
     * Tears down the waiting dialog when an intent with the matching action arrives; the match
     * ignores case, and an intent with an empty action is ignored.
     */
    class DataCompleteBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("Com.east.apex.get.data.complete")) {
                waitingDialog.destroyDialog();
            }
        }
    }
}
