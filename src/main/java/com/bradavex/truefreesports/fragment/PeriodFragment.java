/*
 * Shows one calendar month as a seven-column grid of days, each marked with a cycle phase, and
 * describes the selected day under the grid. onCreate reads the month timestamp from the
 * arguments. initView computes the month bounds, registers two view-model observers, then loads
 * the stored period settings and asks the view model for the day list. When the day list arrives,
 * the grid is rebuilt and a default day is described. Period days may need per-day counts, which
 * are requested separately and arrive on countMutable. If the settings are missing or invalid, the
 * host activity is replaced by the settings screen.
 */
package com.bradavex.truefreesports.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.PeriodAdapter;
import com.bradavex.truefreesports.api.AdapterItemClickListener;
import com.bradavex.truefreesports.been.MonthDay;
import com.bradavex.truefreesports.been.PeriodCount;
import com.bradavex.truefreesports.been.PeriodInfo;
import com.bradavex.truefreesports.databinding.FragmentPeriodBinding;
import com.bradavex.truefreesports.model_view.PeriodFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.PeriodSetActivity;

import java.util.Calendar;
import java.util.List;

public class PeriodFragment extends BaseFragment<FragmentPeriodBinding> {

    PeriodFragmentModel fragmentModel;

    private List<MonthDay> dayList;
    /**
     * currentTime is the argument timestamp, monthInitTime is midnight on the 1st of its month,
     * and monthEndTime is midnight on the 1st of the following month.
     */
    private long monthEndTime, currentTime, monthInitTime;
    private PeriodAdapter periodAdapter;
    /**
     * mCurrentDay stays -1 unless the displayed month is the real current month, in which case it
     * holds today's day of month for the adapter.
     */
    private int maxDay, startWeek, currentYear, currentMonth, mCurrentDay = -1;
    private PeriodInfo periodInfo;
    private Calendar calendar;
    /**
     * Remembers which day to describe, because counts requested with showPeriodCount arrive later
     * and the countMutable observer needs to know the day.
     */
    String cDay;
    /**
     * Grouped period counts; while null or empty, a period-day selection requests them from the
     * view model, and once filled they are reused instead.
     */
    List<List<PeriodCount>> periodCounts;
    private long startPeriodTime;

    @Override
    public void initView() {
        fragmentModel = new ViewModelProvider(this).get(PeriodFragmentModel.class);
        // Must run before getPeriodInfo, which passes the month bounds, maxDay and startWeek
        // computed here to getDayInfo.
        getMonthInfo();

        // Each emission replaces the layout manager and adapter entirely, so selection state held
        // by the old adapter is lost.
        fragmentModel.mutableLiveData.observe(this, monthDays -> {
            // Ignore results delivered after the host activity is gone, since the code below
            // touches views and resources.
            if (getActivity() == null || getActivity().getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            dayList = monthDays;
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 7);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            layoutDataBinding.dateList.setLayoutManager(layoutManager);
            layoutDataBinding.dateList.setNestedScrollingEnabled(false);
            layoutDataBinding.dateList.setHasFixedSize(true);
            periodAdapter = new PeriodAdapter(getActivity(), dayList, mCurrentDay);
            periodAdapter.setAdapterItemClickListener(new AdapterItemClickListener() {
                @Override
                public void itemClick(int position, Object data) {
                    periodAdapter.setSelectPosition(position);
                    periodAdapter.notifyDataSetChanged();
                    MonthDay monthDay = dayList.get(position);

                    // Builds year-MM-dd, zero-padding month and day; for example month 3 and day
                    // "7" give year-03-07.
                    layoutDataBinding.currentDay.setText("" + currentYear + "-" +
                            (currentMonth < 10 ? ("0" + currentMonth) : currentMonth) +
                            "-" + (monthDay.getCurrentDay().length() < 2 ? ("0" + monthDay.getCurrentDay()) : monthDay.getCurrentDay()));
                    // Type mapping used in all three branches: 0 safe period, 1 menstrual period,
                    // 2 easy pregnancy, anything else ovulation date.
                    int type = monthDay.getType();
                    if (type == 0) {
                        layoutDataBinding.currentLevel.setText(getString(R.string.SafePeriod));
                        layoutDataBinding.tabooDescription.setText(getString(R.string.SafePeriodTips));
                    } else if (type == 1) {
                        // Without counts, the label for currentLevel is set only later, when the
                        // countMutable observer calls showPeriodDescription with the cDay stored
                        // here.
                        if (periodCounts == null || periodCounts.isEmpty()) {
                            cDay = monthDay.getCurrentDay();
                            fragmentModel.showPeriodCount(dayList, periodInfo.getPeriodKeepTime(), periodInfo.getPeriodCycle(), currentYear, currentMonth);
                        } else {
                            showPeriodDescription(monthDay.getCurrentDay());
                        }
                        layoutDataBinding.tabooDescription.setText(getString(R.string.PeriodTips));
                    } else if (type == 2) {
                        layoutDataBinding.currentLevel.setText(getString(R.string.EasyPregnancy));
                        layoutDataBinding.tabooDescription.setText(getString(R.string.EasyPregnancyTips));
                    } else {
                        layoutDataBinding.currentLevel.setText(getString(R.string.OvulationDate));
                        layoutDataBinding.tabooDescription.setText(getString(R.string.EasyPregnancyTips));
                    }
                }

            });
            layoutDataBinding.dateList.setAdapter(periodAdapter);
            Calendar c = Calendar.getInstance();
            int cy = c.get(Calendar.YEAR);
            int cM = c.get(Calendar.MONTH) + 1;
            // For the real current month, today is described; for any other month, the first
            // non-placeholder day is selected and described.
            if (cy == currentYear && cM == currentMonth) {
                // Showing the current month: describe today
                cDay = "" + c.get(Calendar.DAY_OF_MONTH);
                // Placeholder entries fill grid slots before the 1st and have no real day, so they
                // are skipped.
                for (int i = 0; i < dayList.size(); i++) {
                    if (!dayList.get(i).isPlaceHolder() && cDay.equals(dayList.get(i).getCurrentDay())) {
                        layoutDataBinding.currentDay.setText("" + currentYear + "-" +
                                (currentMonth < 10 ? ("0" + currentMonth) : currentMonth) +
                                "-" + (cDay.length() < 2 ? ("0" + cDay) : cDay));
                        int type = dayList.get(i).getType();
                        if (type == 0) {
                            layoutDataBinding.currentLevel.setText(getString(R.string.SafePeriod));
                            layoutDataBinding.tabooDescription.setText(getString(R.string.SafePeriodTips));
                        } else if (type == 1) {
                            layoutDataBinding.tabooDescription.setText(getString(R.string.PeriodTips));
                            if (periodCounts == null || periodCounts.isEmpty()) {
                                // cDay already holds today's day, so the later count callback
                                // describes today.
                                fragmentModel.showPeriodCount(dayList, periodInfo.getPeriodKeepTime(), periodInfo.getPeriodCycle(), currentYear, currentMonth);
                            } else {
                                showPeriodDescription(dayList.get(i).getCurrentDay());
                            }
                        } else if (type == 2) {
                            layoutDataBinding.currentLevel.setText(getString(R.string.EasyPregnancy));
                            layoutDataBinding.tabooDescription.setText(getString(R.string.EasyPregnancyTips));
                        } else {
                            layoutDataBinding.currentLevel.setText(getString(R.string.OvulationDate));
                            layoutDataBinding.tabooDescription.setText(getString(R.string.EasyPregnancyTips));
                        }
                        // Only the first matching day is described.
                        break;
                    }
                }
            } else {
                // Another month: select its first real day
                for (int i = 0; i < dayList.size(); i++) {
                    if (!dayList.get(i).isPlaceHolder()) {
                        // Unlike the current-month branch, the selection is set on the adapter
                        // explicitly here.
                        periodAdapter.setSelectPosition(i);
                        cDay = dayList.get(i).getCurrentDay();
                        periodAdapter.notifyDataSetChanged();
                        layoutDataBinding.currentDay.setText("" + currentYear + "-" +
                                (currentMonth < 10 ? ("0" + currentMonth) : currentMonth) +
                                "-" + (dayList.get(i).getCurrentDay().length() < 2 ? ("0" + dayList.get(i).getCurrentDay()) : dayList.get(i).getCurrentDay()));

                        int type = dayList.get(i).getType();
                        if (type == 0) {
                            layoutDataBinding.currentLevel.setText(getString(R.string.SafePeriod));
                            layoutDataBinding.tabooDescription.setText(getString(R.string.SafePeriodTips));
                        } else if (type == 1) {
                            if (periodCounts == null || periodCounts.isEmpty()) {
                                fragmentModel.showPeriodCount(dayList, periodInfo.getPeriodKeepTime(), periodInfo.getPeriodCycle(), currentYear, currentMonth);
                            } else {
                                showPeriodDescription(dayList.get(i).getCurrentDay());
                            }
                            layoutDataBinding.tabooDescription.setText(getString(R.string.PeriodTips));
                        } else if (type == 2) {
                            layoutDataBinding.currentLevel.setText(getString(R.string.EasyPregnancy));
                            layoutDataBinding.tabooDescription.setText(getString(R.string.EasyPregnancyTips));
                        } else {
                            layoutDataBinding.currentLevel.setText(getString(R.string.OvulationDate));
                            layoutDataBinding.tabooDescription.setText(getString(R.string.EasyPregnancyTips));
                        }
                        break;
                    }
                }
            }
        });

        // Stores the computed counts and describes whichever day was last recorded in cDay.
        fragmentModel.countMutable.observe(this, periodCounts1 -> {
            if (getActivity() == null || getActivity().getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            periodCounts = periodCounts1;
            showPeriodDescription(cDay);
        });
        // Called after both observers are registered, so the emissions it triggers are observed.
        getPeriodInfo();
    }

    private void getPeriodInfo() {
        String uPeriod = UIDataProvider.getUserInfo().uPeriod;
        // Each failed check below opens the settings screen and finishes the host activity,
        // returning before any day list is requested.
        if (TextUtils.isEmpty(uPeriod)) {
            startActivity(new Intent(getActivity(), PeriodSetActivity.class));
            getActivity().finish();
            return;
        }
        periodInfo = JSONObject.parseObject(uPeriod, PeriodInfo.class);
        if (periodInfo == null) {
            startActivity(new Intent(getActivity(), PeriodSetActivity.class));
            getActivity().finish();
            return;
        }
        // Cycle length and period duration must be positive, and the stamp time must not be
        // negative.
        if (periodInfo.getPeriodCycle() <= 0 || periodInfo.getPeriodKeepTime() <= 0 || periodInfo.getStampTime() < 0) {
            startActivity(new Intent(getActivity(), PeriodSetActivity.class));
            getActivity().finish();
            return;
        }

        fragmentModel.getDayInfo(periodInfo.getStampTime(), currentTime, periodInfo.getPeriodCycle(), periodInfo.getPeriodKeepTime(), monthInitTime, monthEndTime, maxDay, startWeek);
    }

    /**
     * param is a millisecond timestamp anywhere inside the month to display.
     */
    public static PeriodFragment newInstance(long param) {
        PeriodFragment fragment = new PeriodFragment();
        Bundle args = new Bundle();
        args.putLong("cTime", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentTime = getArguments().getLong("cTime");

        }
    }

    private void getMonthInfo() {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        // maxDay is read before the day is moved to the 1st; it is the month length, 28 to 31.
        maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        monthInitTime = calendar.getTimeInMillis();
        // Sets Monday as the first day of the week, but DAY_OF_WEEK still returns the standard
        // Calendar constants, so startWeek is 1 (Sunday) through 7 (Saturday).
        calendar.setFirstDayOfWeek(2);
        startWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Because the day is already the 1st, adding one month cannot overflow the day; December
        // rolls over to January of the next year through the calendar's lenient normalisation.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        monthEndTime = calendar.getTimeInMillis();

        // A fresh calendar is used for the real current time, so the month computation above is
        // left untouched.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (currentYear == calendar.get(Calendar.YEAR) && currentMonth == calendar.get(Calendar.MONTH) + 1) {
            mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is released before super.onDestroy, and the cached lists are cleared after
        // it.
        if (periodAdapter != null) {
            periodAdapter.onDestroy();
            periodAdapter = null;
        }
        super.onDestroy();
        dayList = null;
        periodInfo = null;
        calendar = null;
        periodCounts = null;
    }

    /**
     * Does a linear search through every group for the first entry whose day, as a string, equals
     * d. For example, d "5" matching an entry with day 5 and cDay 2 shows the period label, five
     * spaces, and the day string formatted with 2. Without counts or a match, only the plain
     * period label is shown.
     */
    private void showPeriodDescription(String d) {
        boolean isSet = false;
        if (periodCounts != null && !periodCounts.isEmpty()) {
            for (int i = 0; i < periodCounts.size(); i++) {
                List<PeriodCount> periodCounts1 = periodCounts.get(i);
                // Null or empty groups are skipped rather than ending the search.
                if (periodCounts1 == null || periodCounts1.isEmpty()) {
                    continue;
                }
                int size = periodCounts1.size();
                for (int y = 0; y < size; y++) {
                    if (String.valueOf(periodCounts1.get(y).day).equalsIgnoreCase(d)) {
                        isSet = true;
                        layoutDataBinding.currentLevel.setText(getString(R.string.menstrual_period) + "     " + String.format(getString(R.string.day), periodCounts1.get(y).cDay + ""));
                        break;
                    }
                }
                // Stops the outer loop as well once a match is found in any group.
                if (isSet) {
                    break;
                }
            }
        }
        if (!isSet) {
            layoutDataBinding.currentLevel.setText(getString(R.string.menstrual_period));
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_period;
    }
}
