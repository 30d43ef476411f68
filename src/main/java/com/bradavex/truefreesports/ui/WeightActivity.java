/*
 * Shows a user's weight or BMI history in eight fragments, one for each mode and tab, which are
 * swapped inside one frame. initData asks WeightModel for the latest weight. The answer sets
 * currentTime, which becomes the start time handed to every fragment made later, and it also fills
 * any day fragment that already exists. The tab group and the mode button both go through
 * initFragment, which keeps the visible fragment in currentFragment. The title menu's pickers send
 * a chosen time to that fragment through showTime.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.SelectYear;
import com.bradavex.truefreesports.dailog.SelectYearMonthDialog;
import com.bradavex.truefreesports.dailog.YearMonthDayDialog;
import com.bradavex.truefreesports.databinding.ActivityStepBinding;
import com.bradavex.truefreesports.fragment.BMIDayFragment;
import com.bradavex.truefreesports.fragment.BMIFragment;
import com.bradavex.truefreesports.fragment.DayWeightFragment;
import com.bradavex.truefreesports.fragment.MonthBMIFragment;
import com.bradavex.truefreesports.fragment.MonthWeightFragment;
import com.bradavex.truefreesports.fragment.WeightFragment;
import com.bradavex.truefreesports.fragment.YearBMIFragment;
import com.bradavex.truefreesports.fragment.YearWeightFragment;
import com.bradavex.truefreesports.model_view.WeightModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.common.lib.green_db.weight.WeightDataCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Weight history and BMI history: day, week, month and year views, one fragment per tab and per
 * mode. The button under the tabs switches between weight and BMI; the title menu opens a date
 * picker for the shown tab. The day weight view also leads to the weight entry.
 */
public class WeightActivity extends BaseActivity<ActivityStepBinding> {
    /**
     * These tab indexes are the second index of fragments and the last digit of each fragment tag.
     */
    private static final int DAY = 0, WEEK = 1, MONTH = 2, YEAR = 3;
    private WeightModel weightModel;
    /**
     * Day stamp of the latest stored weight. It stays 0 until showLatest receives a record, so any
     * fragment created before then gets 0 as its stampTime.
     */
    private long currentTime;
    /**
     * False shows weight and true shows BMI. Through initFragment it picks the first index of
     * fragments.
     */
    private boolean showBmi;
    /**
     * [0] weight fragments, [1] BMI fragments, each in tab order day, week, month, year.
     */
    private final Fragment[][] fragments = new Fragment[2][4];
    /**
     * Fragment on screen now. It is null only before the first initFragment, which takes null as
     * the cue to look for restored fragments.
     */
    private Fragment currentFragment;
    /**
     * The three pickers are created lazily on first use and kept for later opens. Each one created
     * is passed to destroyDialog in onDestroy.
     */
    private YearMonthDayDialog dayDialog;
    private SelectYearMonthDialog monthDialog;
    private SelectYear yearDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_step;
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Weight));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(view -> finish());
        dataBinding.appTitle.titleHint.setOnClickListener(view -> {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(WeightActivity.this, HintTxtActivity.class);
            // The hint screen gets a flag that matches the mode currently shown.
            intent.putExtra("flag", showBmi ? "BMIFlag" : "weightFlag");
            startActivity(intent);
        });
        dataBinding.appTitle.titleMenu.setOnClickListener(view -> showPicker());
        dataBinding.startMeasuring.setVisibility(View.VISIBLE);
        // The button names the mode it switches to, so it starts as BMI while weight is shown.
        dataBinding.startMeasuring.setText(getString(R.string.BMI));
        dataBinding.startMeasuring.setOnClickListener(view -> {
            showBmi = !showBmi;
            dataBinding.startMeasuring.setText(getString(showBmi ? R.string.Weight : R.string.BMI));
            dataBinding.appTitle.titleTxt.setText(getString(showBmi ? R.string.BMI : R.string.Weight));
            // showBmi is flipped before initFragment, so the same tab is shown in the other mode.
            initFragment();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        weightModel = new ViewModelProvider(this).get(WeightModel.class);
        dataBinding.tabGroup.setOnCheckedChangeListener((radioGroup, i) -> initFragment());
        // The first fragment is placed before the request goes out, so when the answer arrives
        // showLatest can hand it to the day fragment if that tab is the one shown.
        initFragment();
        weightModel.mutableLiveData.observe(this, this::showLatest);
        // The waiting dialog stays up until showLatest dismisses it, and that also happens when
        // the answer is null.
        waitingDialog.show();
        weightModel.getLastlyWeight(UIDataProvider.getUserId());
    }

    @Override
    protected void initViewObservable() {
    }

    /**
     * With no weight stored the date picker is hidden; the day view stays, so a first weight can
     * be entered there.
     */
    private void showLatest(WeightDataCache weightDataCache) {
        waitingDialog.dismiss();
        boolean hasData = weightDataCache != null;
        // With no record the menu is both disabled and removed from the layout, so no picker can
        // be opened.
        dataBinding.appTitle.titleMenu.setEnabled(hasData);
        dataBinding.appTitle.titleMenu.setVisibility(hasData ? View.VISIBLE : View.GONE);
        dataBinding.noData.setVisibility(View.GONE);
        dataBinding.dataLayout.setVisibility(View.VISIBLE);
        if (hasData) {
            currentTime = weightDataCache.getDayStampTime();
            // Only day fragments that already exist get the record. Fragments made later read
            // currentTime from their stampTime argument.
            if (fragments[0][DAY] != null) {
                ((DayWeightFragment) fragments[0][DAY]).setDayData(weightDataCache);
            }
            if (fragments[1][DAY] != null) {
                ((BMIDayFragment) fragments[1][DAY]).setDayData(weightDataCache);
            }
        }
    }

    private int selectedTab() {
        // Any id other than week, month or year counts as the day tab, and that includes -1 when
        // no button is checked.
        int id = dataBinding.tabGroup.getCheckedRadioButtonId();
        if (id == R.id.week) {
            return WEEK;
        } else if (id == R.id.month) {
            return MONTH;
        } else if (id == R.id.year) {
            return YEAR;
        }
        return DAY;
    }

    private void showPicker() {
        int tab = selectedTab();
        // The day and week tabs share the day picker, so the week view also receives the time of a
        // single day.
        if (tab == DAY || tab == WEEK) {
            if (dayDialog == null) {
                dayDialog = new YearMonthDayDialog(this);
            }
            // The day picker's listener is set again on every open, while the month and year
            // listeners are set only once, when those dialogs are created.
            dayDialog.setTimeListener(getTime -> {
                long time = parse(getTime, "yyyy-MM-dd");
                // parse returns -1 for empty or unparsable text, and that case is dropped so no
                // time reaches the fragment.
                if (time >= 0) {
                    showTime(time);
                }
            });
            if (YearMonthDayDialog.isCanShow()) {
                dayDialog.show();
            }
        } else if (tab == MONTH) {
            if (monthDialog == null) {
                monthDialog = new SelectYearMonthDialog(this);
                monthDialog.setTimeListener(getTime -> {
                    long time = parse(getTime, "yyyy-MM");
                    if (time >= 0) {
                        showTime(time);
                    }
                });
            }
            if (SelectYearMonthDialog.isCanShow()) {
                monthDialog.show();
            }
        } else {
            if (yearDialog == null) {
                yearDialog = new SelectYear(this);
                yearDialog.setTimeListener(times -> {
                    // Only the year field is changed, so the time passed on is the current date
                    // and clock moved into the picked year.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, times);
                    showTime(calendar.getTimeInMillis());
                });
            }
            yearDialog.show();
        }
    }

    /**
     * Loads the picked time into the fragment on screen.
     */
    private void showTime(long time) {
        // The call is chosen by the fragment's type. A fragment of any other type ignores the
        // time.
        Fragment fragment = currentFragment;
        // The day view gets a range from time to time + 86,400,000 − 1 ms. When time is a midnight
        // from the day picker, that range ends on the last millisecond of the same day.
        if (fragment instanceof DayWeightFragment) {
            ((DayWeightFragment) fragment).getWeightDay(time, time + 24 * 60 * 60 * 1000L - 1);
        } else if (fragment instanceof WeightFragment) {
            ((WeightFragment) fragment).getWeekData(time);
        } else if (fragment instanceof MonthWeightFragment) {
            ((MonthWeightFragment) fragment).getMonthData(time);
        } else if (fragment instanceof YearWeightFragment) {
            ((YearWeightFragment) fragment).getYearData(time);
        } else if (fragment instanceof BMIDayFragment) {
            ((BMIDayFragment) fragment).getDayData(time);
        } else if (fragment instanceof BMIFragment) {
            ((BMIFragment) fragment).getWeekData(time);
        } else if (fragment instanceof MonthBMIFragment) {
            ((MonthBMIFragment) fragment).getMonthData(time);
        } else if (fragment instanceof YearBMIFragment) {
            ((YearBMIFragment) fragment).getYearData(time);
        }
    }

    private long parse(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            // Parsing uses the default locale and time zone, so a "yyyy-MM-dd" string gives that
            // day's local midnight in milliseconds.
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * mode 0 builds a weight fragment and mode 1 a BMI fragment. Any tab value other than DAY,
     * WEEK or MONTH falls through to the year fragment.
     */
    private Fragment create(int mode, int tab) {
        Fragment fragment;
        if (mode == 0) {
            fragment = tab == DAY ? new DayWeightFragment() : tab == WEEK ? new WeightFragment()
                    : tab == MONTH ? new MonthWeightFragment() : new YearWeightFragment();
        } else {
            fragment = tab == DAY ? new BMIDayFragment() : tab == WEEK ? new BMIFragment()
                    : tab == MONTH ? new MonthBMIFragment() : new YearBMIFragment();
        }
        Bundle bundle = new Bundle();
        // Every fragment receives the currentTime of the moment it is created, and that value is
        // not updated on it afterwards.
        bundle.putLong("stampTime", currentTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each fragment is made once and then shown or hidden, so it keeps its state.
     */
    private void initFragment() {
        int mode = showBmi ? 1 : 0;
        int tab = selectedTab();
        if (currentFragment == null) {
            // After recreation the fragment manager has already restored the fragments, so they
            // are picked up again by tag instead of adding new ones.
            for (int m = 0; m < 2; m++) {
                for (int t = DAY; t <= YEAR; t++) {
                    // Tags take the form "weight" + mode + tab; for example, "weight12" is the BMI
                    // month fragment. They must match the tag given in add below.
                    fragments[m][t] = getSupportFragmentManager().findFragmentByTag("weight" + m + t);
                    // The last restored fragment that is not hidden becomes current. If all of
                    // them are hidden, the first one found is kept.
                    if (fragments[m][t] != null && (currentFragment == null || !fragments[m][t].isHidden())) {
                        currentFragment = fragments[m][t];
                    }
                }
            }
        }
        if (fragments[mode][tab] == null) {
            fragments[mode][tab] = create(mode, tab);
        }
        Fragment target = fragments[mode][tab];
        // When the target is already shown nothing is done, so clicking the same tab again builds
        // no transaction.
        if (target == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added with its tag the first time, and after that it is only shown.
        if (!target.isAdded()) {
            transaction.add(R.id.frame_layout, target, "weight" + mode + tab);
        } else {
            transaction.show(target);
        }
        if (currentFragment != null) {
            // Hiding instead of removing keeps the old fragment's view and loaded data for when it
            // is shown again.
            transaction.hide(currentFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved. A switch made then is not part of the saved state.
        transaction.commitAllowingStateLoss();
        // currentFragment is updated at once, although the commit itself runs later.
        currentFragment = target;
    }

    @Override
    protected void onDestroy() {
        // The tab listener is removed first, so a tab change during teardown no longer reaches
        // initFragment.
        dataBinding.tabGroup.setOnCheckedChangeListener(null);
        if (dayDialog != null) {
            dayDialog.destroyDialog();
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
