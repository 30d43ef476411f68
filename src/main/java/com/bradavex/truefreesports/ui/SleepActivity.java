/*
 * Hosts the sleep views in one frame, switching fragments as the radio tabs change, and loads the
 * most recent night once on start. initData creates SleepFragmentModel, shows the first tab and
 * asks for the nearest sleep record. showLatest then toggles the empty view and records that
 * night's time in currentTime, which withTime hands to the week, month and year fragments when
 * they are first made. showPicker uses selectId, set in initFragment, to pick which lazily made
 * dialog to open, and routes the chosen date to the matching fragment. The step screen's layout is
 * reused with its measure button hidden.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.SelectYear;
import com.bradavex.truefreesports.dailog.SelectYearMonthDialog;
import com.bradavex.truefreesports.dailog.YearMonthDayDialog;
import com.bradavex.truefreesports.databinding.ActivityStepBinding;
import com.bradavex.truefreesports.fragment.DaySleepFragment;
import com.bradavex.truefreesports.fragment.MonthSleepFragment;
import com.bradavex.truefreesports.fragment.SleepFragment;
import com.bradavex.truefreesports.fragment.YearSleepFragment;
import com.bradavex.truefreesports.model_view.SleepFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.common.lib.green_db.sleep.SleepDataCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Sleep history: the latest night, then day, week, month and year views, one fragment per tab.
 * The title menu opens a date picker for the shown tab.
 */
public class SleepActivity extends BaseActivity<ActivityStepBinding> {
    private SleepFragmentModel sleepFragmentModel;
    /**
     * Time stamp of the latest night; it stays 0 until showLatest sets it, so a tab first opened
     * before the reply starts at 0.
     */
    private long currentTime;
    private FragmentManager fragmentManager;
    private DaySleepFragment dayFragment;
    private SleepFragment weekFragment;
    private MonthSleepFragment monthFragment;
    private YearSleepFragment yearFragment;
    /**
     * The fragment now visible; initFragment compares against it to skip needless transactions and
     * hides it when switching.
     */
    private Fragment currentFragment;
    private YearMonthDayDialog dayDialog;
    private YearMonthDayDialog weekDialog;
    private SelectYearMonthDialog monthDialog;
    private SelectYear yearDialog;
    /**
     * Radio button id of the checked tab, set by initFragment and read by showPicker.
     */
    private int selectId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_step;
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Sleep));
        dataBinding.startMeasuring.setVisibility(View.GONE);
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(view -> finish());
        dataBinding.appTitle.titleHint.setOnClickListener(view -> {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(SleepActivity.this, HintTxtActivity.class);
            intent.putExtra("flag", "sleepFlag");
            startActivity(intent);
        });
        dataBinding.appTitle.titleMenu.setOnClickListener(view -> showPicker());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        sleepFragmentModel = new ViewModelProvider(this).get(SleepFragmentModel.class);
        // Every tab change goes through initFragment, which makes or shows the fragment for the
        // checked tab.
        dataBinding.tabGroup.setOnCheckedChangeListener((radioGroup, i) -> initFragment());
        // Called before the nearest-sleep request, so when the day tab is checked its fragment
        // already exists when showLatest hands it data.
        initFragment();
        sleepFragmentModel.nearestMutable.observe(this, this::showLatest);
        waitingDialog.show();
        sleepFragmentModel.getNearestSleep(UIDataProvider.getUserId());
    }

    @Override
    protected void initViewObservable() {
    }

    /**
     * With no sleep stored, the date picker is hidden and the empty view shown.
     */
    private void showLatest(SleepDataCache sleepDataCache) {
        waitingDialog.dismiss();
        boolean hasData = sleepDataCache != null;
        // With no data the picker is disabled as well as hidden, so it cannot open a dialog over
        // the empty view.
        dataBinding.appTitle.titleMenu.setEnabled(hasData);
        dataBinding.appTitle.titleMenu.setVisibility(hasData ? View.VISIBLE : View.GONE);
        dataBinding.noData.setVisibility(hasData ? View.GONE : View.VISIBLE);
        dataBinding.dataLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
        if (hasData) {
            currentTime = sleepDataCache.getTime_stamp();
            if (dayFragment != null) {
                // Only the day view receives the record directly; the other views read currentTime
                // only when they are created.
                dayFragment.setDayData(sleepDataCache);
            }
        }
    }

    private void showPicker() {
        if (selectId == R.id.day) {
            if (dayDialog == null) {
                dayDialog = new YearMonthDayDialog(this);
                dayDialog.setTimeListener(getTime -> {
                    // The time listener skips a -1 result, so an empty or unparseable pick changes
                    // nothing.
                    long time = parse(getTime, "yyyy-MM-dd");
                    if (time >= 0) {
                        dayFragment.getDayData(time);
                    }
                });
            }
            if (YearMonthDayDialog.isCanShow()) {
                dayDialog.show();
            }
        } else if (selectId == R.id.week) {
            if (weekDialog == null) {
                weekDialog = new YearMonthDayDialog(this);
                weekDialog.setTimeListener(getTime -> {
                    long time = parse(getTime, "yyyy-MM-dd");
                    if (time >= 0) {
                        weekFragment.getWeekData(time);
                    }
                });
            }
            if (YearMonthDayDialog.isCanShow()) {
                weekDialog.show();
            }
        } else if (selectId == R.id.month) {
            if (monthDialog == null) {
                monthDialog = new SelectYearMonthDialog(this);
                monthDialog.setTimeListener(getTime -> {
                    long time = parse(getTime, "yyyy-MM");
                    if (time >= 0) {
                        monthFragment.getMonthData(time);
                    }
                });
            }
            if (SelectYearMonthDialog.isCanShow()) {
                monthDialog.show();
            }
        } else if (selectId == R.id.year) {
            if (yearDialog == null) {
                yearDialog = new SelectYear(this);
                // Only the year is set, so the stamp keeps today's month, day and time of day;
                // picking a year gives today's date in that year.
                yearDialog.setTimeListener(times -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, times);
                    yearFragment.getYearData(calendar.getTimeInMillis());
                });
            }
            yearDialog.show();
        }
    }

    /**
     * Midnight of the picked day or the first of the picked month, or -1 when nothing is picked.
     */
    private long parse(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            // Uses the default locale and time zone; fields the pattern leaves out start at their
            // lowest value, so "yyyy-MM" gives local midnight on the first of the month.
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Each tab's fragment is made once and then shown or hidden, so it keeps its state. Week,
     * month and year start at the latest night's time.
     */
    private void initFragment() {
        // Runs only on the first call in each activity instance; later calls reuse the fragments
        // found or made here.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
            // After recreation the fragment manager has already restored the fragments, so they
            // are picked up again by tag instead of adding new ones.
            dayFragment = (DaySleepFragment) fragmentManager.findFragmentByTag("DaySleepFragment");
            weekFragment = (SleepFragment) fragmentManager.findFragmentByTag("SleepFragment");
            monthFragment = (MonthSleepFragment) fragmentManager.findFragmentByTag("MonthSleepFragment");
            yearFragment = (YearSleepFragment) fragmentManager.findFragmentByTag("YearSleepFragment");
            for (Fragment restored : new Fragment[]{dayFragment, weekFragment, monthFragment, yearFragment}) {
                // Any restored fragment is taken when none is current yet, and a visible one wins
                // over hidden ones, so the loop ends on the fragment that was showing before
                // recreation.
                if (restored != null && (currentFragment == null || !restored.isHidden())) {
                    currentFragment = restored;
                }
            }
        }
        selectId = dataBinding.tabGroup.getCheckedRadioButtonId();
        Fragment target;
        if (selectId == R.id.week) {
            if (weekFragment == null) {
                weekFragment = withTime(new SleepFragment());
            }
            target = weekFragment;
        } else if (selectId == R.id.month) {
            if (monthFragment == null) {
                monthFragment = withTime(new MonthSleepFragment());
            }
            target = monthFragment;
        } else if (selectId == R.id.year) {
            if (yearFragment == null) {
                yearFragment = withTime(new YearSleepFragment());
            }
            target = yearFragment;
        } else {
            if (dayFragment == null) {
                dayFragment = new DaySleepFragment();
            }
            target = dayFragment;
        }
        // Choosing the tab already shown, or the first call finding the restored fragment already
        // current, needs no transaction.
        if (target == currentFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!target.isAdded()) {
            // The class's simple name is the tag the lookups above search for, so renaming a
            // fragment class breaks the restore. Once added, a fragment is only shown and hidden,
            // so its state survives tab switches.
            transaction.add(R.id.frame_layout, target, target.getClass().getSimpleName());
        } else {
            transaction.show(target);
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // commitAllowingStateLoss lets the switch run even after state was saved, at the cost of
        // that switch not being restored on recreation.
        transaction.commitAllowingStateLoss();
        currentFragment = target;
    }

    /**
     * Stores currentTime under "stampTime" as the fragment's arguments; this must happen before
     * the fragment is added.
     */
    private <T extends Fragment> T withTime(T fragment) {
        Bundle bundle = new Bundle();
        bundle.putLong("stampTime", currentTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first, so a tab change during teardown cannot start another
        // fragment transaction.
        dataBinding.tabGroup.setOnCheckedChangeListener(null);
        if (dayDialog != null) {
            dayDialog.destroyDialog();
        }
        if (weekDialog != null) {
            weekDialog.destroyDialog();
        }
        if (monthDialog != null) {
            monthDialog.destroyDialog();
        }
        if (yearDialog != null) {
            yearDialog.destroyDialog();
        }
        super.onDestroy();
    }
}
