/*
 * Shows one calendar year of step data as a twelve-bar chart, one bar per month, with daily
 * averages for steps, calories and distance. initView sets up the chart, subscribes to the view
 * model's yearSportMutable and calls getYearData, which works out the year's millisecond bounds
 * from the passed stamp and asks the model to load that range. When the LiveData emits,
 * setYearData adds up each month's steps into the shared values list, scales the left axis and
 * calls setData to draw the chart. Tapping a bar reads the start-of-month time stored on the entry
 * to show that month and its step count.
 */
package com.bradavex.truefreesports.fragment;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.YEAR;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.sport.SportData;
import com.common.lib.green_db.sport.SportDataCache;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.ColumnData;
import com.bradavex.truefreesports.databinding.FragmentStepBinding;
import com.bradavex.truefreesports.model_view.StepFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YearStepFragment extends BaseFragment<FragmentStepBinding> {
    /**
     * One entry per month: x is the month index 0..11, y is the month's step sum and the data is
     * the month's start time in millis. setYearData rebuilds it and setData wraps it, and
     * onDestroy sets it to null.
     */
    private List<BarEntry> values = new ArrayList<>();
    /**
     * Read from the "stampTime" argument. It stays 0 when there are no arguments, so the year
     * holding epoch 0 in the device time zone is loaded.
     */
    private long stamp_time;
    Person person;
    /**
     * Maps a 1-based month to the number of caches with non-empty data in that month. The sum of
     * these counts is the divisor for every daily average.
     */
    private Map<Integer, Integer> mMaxDay;
    StepFragmentModel stepFragmentModel;

    @Override
    public int layoutId() {
        return R.layout.fragment_step;
    }

    @Override
    public void initView() {
        stepFragmentModel = new ViewModelProvider(this).get(StepFragmentModel.class);
        person = UIDataProvider.getUserInfo();
        Bundle bundle = getArguments();
        if (bundle != null) {
            stamp_time = bundle.getLong("stampTime");
        }
        // setCompoundDrawables draws using each drawable's current bounds, which is why
        // getFitDrawable sets them first.
        layoutDataBinding.cTotal.setCompoundDrawables(null, getFitDrawable(R.mipmap.home_walk_calorie, 29, 29), null, null);
        layoutDataBinding.distanceTotal.setCompoundDrawables(null, getFitDrawable(R.mipmap.day_distance_icon, 22, 29), null, null);
        layoutDataBinding.stepTotal.setCompoundDrawables(null, getFitDrawable(R.mipmap.today_step_icon, 29, 29), null, null);
        layoutDataBinding.stepTotal.setText("0");
        layoutDataBinding.distanceTotal.setText("0");
        layoutDataBinding.cTotal.setText("0");
        layoutDataBinding.stepIcon.setVisibility(View.GONE);
        layoutDataBinding.stepAchieve.setVisibility(View.GONE);

        layoutDataBinding.distanceIcon.setVisibility(View.GONE);
        layoutDataBinding.distanceAchieve.setVisibility(View.GONE);

        layoutDataBinding.calorieIcon.setVisibility(View.GONE);
        layoutDataBinding.calorieAchieve.setVisibility(View.GONE);

        layoutDataBinding.calorieDescription.setText(getString(R.string.AverageDaily) + getString(R.string.Calories));
        layoutDataBinding.stepDescription.setText(getString(R.string.AverageDaily) + getString(R.string.Step));

        // A uUnit of zero or less means kilometres and any positive value means miles. setYearData
        // makes the same test when it scales the distance.
        if (person.uUnit <= 0)
            layoutDataBinding.distanceDescription.setText(getString(R.string.AverageDaily) + getString(R.string.Kilometer));
        else
            layoutDataBinding.distanceDescription.setText(getString(R.string.AverageDaily) + getString(R.string.Mile));

        layoutDataBinding.stepNum.setVisibility(View.GONE);
        layoutDataBinding.columnIcon.setPinchZoom(false);
        layoutDataBinding.columnIcon.setDrawBarShadow(false);
        layoutDataBinding.columnIcon.setDrawBorders(false);
        layoutDataBinding.columnIcon.setDrawGridBackground(false);
        layoutDataBinding.columnIcon.setBackgroundColor(Color.WHITE);

        layoutDataBinding.columnIcon.setDragEnabled(true);
        layoutDataBinding.columnIcon.setScaleEnabled(true);
        layoutDataBinding.columnIcon.getDescription().setEnabled(false);
        layoutDataBinding.columnIcon.setNoDataText(null);
        layoutDataBinding.columnIcon.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = layoutDataBinding.columnIcon.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10);
        // Turns a bar's x index into a two-digit month label, so 0 gives "01" and 9 gives "10".
        // Any value that is not 0 through 10 falls through to "12".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                if (value == 0) {
                    return "01";
                } else if (value == 1) {
                    return "02";
                } else if (value == 2) {
                    return "03";
                } else if (value == 3) {
                    return "04";
                } else if (value == 4) {
                    return "05";
                } else if (value == 5) {
                    return "06";
                } else if (value == 6) {
                    return "07";
                } else if (value == 7) {
                    return "08";
                } else if (value == 8) {
                    return "09";
                } else if (value == 9) {
                    return "10";
                } else if (value == 10) {
                    return "11";
                } else {
                    return "12";
                }
            }
        });

        // The maximum and minimum of this axis are set on each load in setYearData, not here.
        YAxis leftAxis = layoutDataBinding.columnIcon.getAxisLeft();

        YAxis rightAxis = layoutDataBinding.columnIcon.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        layoutDataBinding.columnIcon.getLegend().setEnabled(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextSize(10);
        leftAxis.setLabelCount(5);
        leftAxis.setTextSize(10);
        leftAxis.setYOffset(-10);
        leftAxis.setXOffset(-5);

        layoutDataBinding.columnIcon.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                layoutDataBinding.selectLayout.setVisibility(View.VISIBLE);
                Calendar cd = Calendar.getInstance();
                // The entry data is the start-of-month millis that setYearData stores on each
                // BarEntry. The cast depends on every entry carrying a Long.
                cd.setTimeInMillis((Long) e.getData());


                int YYYY = cd.get(YEAR);
                int MM = cd.get(Calendar.MONTH) + 1;

                String s = Math.round(e.getY()) + getString(R.string.home_step_unit);
                SpannableString ss = new SpannableString(s);
                // The colour span covers only the number, from 0 up to where the unit text begins.
                // With 8500 steps it covers indexes 0..4, and the 12dp size span covers the unit
                // suffix.
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.column_select_color)), 0, s.indexOf(getString(R.string.home_step_unit)),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(12, true), s.indexOf(getString(R.string.home_step_unit)), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.stepTime.setText(ss);
                // Chinese locales put the year first. Other locales put the month first, so month
                // 3 of a year shows as "03-" followed by the year.
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.showTime.setText(YYYY + "-" + (MM < 10 ? "0" + MM : MM));
                } else {
                    layoutDataBinding.showTime.setText((MM < 10 ? "0" + MM : MM) + "-" + YYYY);
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The observer is tied to the fragment's own lifecycle, not to its view's, which is why
        // onChanged checks that the view still exists before touching the binding.
        stepFragmentModel.yearSportMutable.observe(this, new Observer<List<SportDataCache>>() {
            @Override
            public void onChanged(List<SportDataCache> sportDataCaches) {
                if (getView() == null || isRemoving() || isDetached()) {
                    return;
                }
                waitingDialog.dismiss();
                setYearData(sportDataCaches);
            }
        });
        getYearData(stamp_time);
    }

    /**
     * Synchronized on the fragment instance. The waiting dialog shown here is dismissed in the
     * LiveData observer.
     */
    public synchronized void getYearData(long date_stamp) {
        waitingDialog.show();
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(date_stamp);
        cd.set(Calendar.HOUR_OF_DAY, 0);
        cd.set(Calendar.MINUTE, 0);
        cd.set(Calendar.SECOND, 0);
        cd.set(Calendar.MILLISECOND, 0);
        // After the time fields are zeroed, day-of-year 1 moves the calendar to midnight on 1
        // January of the stamp's year.
        cd.set(Calendar.DAY_OF_YEAR, 1);
        cd.get(MONTH);
        long begin = cd.getTimeInMillis();
        // Stepping to 1 January of the next year and subtracting 1 ms gives an inclusive end at
        // the year's last millisecond.
        cd.set(Calendar.YEAR, cd.get(YEAR) + 1);
        long end = cd.getTimeInMillis() - 1;
        stepFragmentModel.getYearStepInfo(UIDataProvider.getUserId(), begin, end);
    }

    public void setYearData(List<SportDataCache> sportDataCaches) {
        // With no caches the chart and totals keep whatever they showed before, and only a toast
        // appears.
        if (sportDataCaches == null || sportDataCaches.isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }

        Calendar cd = Calendar.getInstance();
        // The first cache's year decides the bar timestamps and the title, so caches from another
        // year are still grouped by month alone.
        cd.setTimeInMillis(sportDataCaches.get(0).getTime_stamp());

        layoutDataBinding.selectLayout.setVisibility(View.GONE);
        values.clear();
        // A fresh map on each load stops day counts from an earlier year being carried over.
        mMaxDay = new HashMap<>();
        layoutDataBinding.columnIcon.clear();

        int YYYY = cd.get(Calendar.YEAR);
        // Starts with twelve zero-height bars so that months without data still appear on the
        // axis.
        for (int i = 0; i < 12; i++) {
            cd.set(MONTH, i);
            cd.set(DAY_OF_MONTH, 1);
            cd.set(HOUR_OF_DAY, 0);
            cd.set(MINUTE, 0);
            cd.set(SECOND, 0);
            cd.set(MILLISECOND, 0);
            values.add(new BarEntry(i, 0, cd.getTimeInMillis()));
        }

        layoutDataBinding.timeFlag.setText(YYYY + "");
        int totalCalorie = 0;
        float totalDis = 0;
        Map<Integer, ColumnData> stringIntegerMap = new HashMap<>();
        int stepTotal = 0;
        for (int i = 0; i < sportDataCaches.size(); i++) {
            SportDataCache sportData = sportDataCaches.get(i);
            List<SportData> list = sportData.getDataList();

            // Caches with a null or empty list add no steps and are not counted in mMaxDay, so
            // they don't lower the averages.
            if (list == null || list.isEmpty()) {
                continue;
            }

            Calendar cd2 = Calendar.getInstance();
            cd2.setTimeInMillis(sportData.getTime_stamp());
            // The key is a 1-based month, while the bar x values are 0-based. That is why the
            // lookup below compares against key - 1.
            int key = cd2.get(MONTH) + 1;
            ColumnData columnData = stringIntegerMap.get(key);
            if (columnData == null) {
                columnData = new ColumnData();
                columnData.setTimeStamp(sportData.getTime_stamp());
                stringIntegerMap.put(key, columnData);
            }
            if (mMaxDay.get(key) == null)
                mMaxDay.put(key, 1);
            else
                mMaxDay.put(key, mMaxDay.get(key) + 1);

            // Each item adds its steps to its month's bar and to the year-wide step, calorie and
            // distance totals.
            for (int j = 0; j < list.size(); j++) {
                columnData.setData(columnData.getData() + list.get(j).getSteps());
                totalCalorie += list.get(j).getCalorie();
                totalDis += list.get(j).getDistance();
                stepTotal += list.get(j).getSteps();
            }
        }

        // Finds the largest monthly step sum for the axis top. The max == 0 branch simply takes
        // the first value seen.
        int max = 0;
        if (!stringIntegerMap.isEmpty())
            for (Integer key : stringIntegerMap.keySet()) {
                if (max == 0) {
                    max = stringIntegerMap.get(key).getData() / 1;
                } else {
                    if (max < stringIntegerMap.get(key).getData() / 1)
                        max = stringIntegerMap.get(key).getData() / 1;
                }
                for (int j = 0; j < values.size(); j++) {
                    // Copies the month's sum onto the bar whose x equals the 0-based month, then
                    // stops searching.
                    if (values.get(j).getX() == key - 1) {
                        values.get(j).setY(stringIntegerMap.get(key).getData() / 1);
                        break;
                    }
                }
            }
        // dayCount starts at 1 so the divisions below can never be by zero, and the extra 1 is
        // removed again once any days have been counted. For example, counts {1:20, 2:28} give 49,
        // which becomes 48.
        int dayCount = 1;
        // The floor of 200 keeps the axis from collapsing when the monthly sums are small or zero.
        layoutDataBinding.columnIcon.getAxisLeft().setAxisMaximum(max > 200 ? max : 200);
        layoutDataBinding.columnIcon.getAxisLeft().setAxisMinimum(0);
        setData();
        for (Integer key : mMaxDay.keySet()) {
            dayCount += mMaxDay.get(key);
        }
        if (dayCount != 1)
            dayCount -= 1;
        // Integer division truncates, so 100000 steps over 48 days shows 2083.
        int averTotal = stepTotal / dayCount;

        layoutDataBinding.stepTotal.setText(averTotal + "");

        // Divides by days and then by 1000, both as integers. For example, 4800000 over 48 days
        // gives 100000, which shows as 100.
        int averC = totalCalorie / dayCount / 1000;

        layoutDataBinding.cTotal.setText(averC + "");
        if (person.uUnit <= 0) {
            // Scales the total distance by 1/1000, then by days, then by 1/100, and keeps two
            // decimals by cutting the text. For example, 9600000 over 48 days gives 2.0, which is
            // split into "2" and "0" and padded to "2.00". A value of 2.3456 would show as "2.34",
            // not rounded.
            String[] arr = ((totalDis / 1000 / dayCount / (float) 100) + "").split("\\.");
            if (arr[1].length() >= 2)
                layoutDataBinding.distanceTotal.setText(arr[0] + "." + arr[1].substring(0, 2));
            else
                layoutDataBinding.distanceTotal.setText(arr[0] + "." + arr[1] + "0");
        } else {
            // The 0.621 factor turns the kilometre-scaled figure into miles before the same
            // two-decimal cut.
            String[] arr2 = ((totalDis / 1000 * (float) 0.621 / dayCount / (float) 100) + "").split("\\.");
            if (arr2[1].length() >= 2)
                layoutDataBinding.distanceTotal.setText(arr2[0] + "." + arr2[1].substring(0, 2));
            else
                layoutDataBinding.distanceTotal.setText(arr2[0] + "." + arr2[1] + "0");
        }
    }

    @Override
    public void onDestroy() {
        // values is set to null before super.onDestroy() runs.
        values = null;
        super.onDestroy();
    }

    private Drawable getFitDrawable(int id, int w, int h) {
        // getActivity() is used here, so this only works while the fragment is attached.
        Drawable drawable = getActivity().getDrawable(id);
        // The width and height come in dp and are converted to pixels for the bounds.
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(w, getContext()), (int) SizeTransform.dp2px(h, getContext()));
        return drawable;
    }

    private void setData() {

        // The dataset is built on the shared values list. Its label is empty because the legend is
        // disabled in initView.
        BarDataSet barDataSet = new BarDataSet(values, "");
        barDataSet.setColor(Color.parseColor("#6ABBFF"));
        barDataSet.setDrawIcons(false);
        barDataSet.setDrawValues(false);
        barDataSet.setHighLightColor(Color.parseColor("#0072FF"));
        List<IBarDataSet> dataSets = new ArrayList<>();

        dataSets.add(barDataSet); // add the datasets

        BarData data = new BarData(dataSets);
        // Each bar takes up 0.4 of the spacing between x values.
        data.setBarWidth(0.4f);

        layoutDataBinding.columnIcon.setData(data);
        // The bars grow upward over 500 ms each time new data is set.
        layoutDataBinding.columnIcon.animateY(500);
    }

}
