/*
 * Shows one calendar month of step data as a bar chart with one bar per day, plus daily averages
 * for steps, calories and distance. initView sets up the header views and chart and registers an
 * observer on the view model's month LiveData. It then calls getMonthData, which turns stamp_time
 * into the month's start and end instants and asks the model for data. Each delivered list goes to
 * setMonthData, which rebuilds the shared values list, fills it from the cached days, sets the
 * axis maximum, hands it to setData for drawing and writes the averages. Tapping a bar shows that
 * day's steps and date.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import java.util.List;

public class MonthStepFragment extends BaseFragment<FragmentStepBinding> {

    /**
     * Any instant inside the month to display, read from the "stampTime" argument; it stays 0 when
     * no arguments bundle is passed.
     */
    private long stamp_time;
    /**
     * One BarEntry per day of the month: x is the day index from 0, y is that day's steps, and
     * data holds that day's timestamp as a Long.
     */
    private List<BarEntry> values = new ArrayList<>();
    StepFragmentModel stepFragmentModel;
    Person person;

    @Override
    public int layoutId() {
        return R.layout.fragment_step;
    }

    @Override
    public void initView() {

        // The ViewModel is scoped to this fragment, so its LiveData lives as long as the fragment.
        stepFragmentModel = new ViewModelProvider(this).get(StepFragmentModel.class);
        person = UIDataProvider.getUserInfo();

        Bundle bundle = getArguments();
        if (bundle != null) {
            stamp_time = bundle.getLong("stampTime");
        }

        // setCompoundDrawables draws with the drawable's own bounds, which getFitDrawable sets in
        // px; the second argument places the icon above the text.
        layoutDataBinding.cTotal.setCompoundDrawables(null,
                getFitDrawable(R.mipmap.home_walk_calorie, 29, 29),
                null, null);

        layoutDataBinding.distanceTotal.setCompoundDrawables(null,
                getFitDrawable(R.mipmap.day_distance_icon, 22, 29),
                null, null);

        layoutDataBinding.stepTotal.setCompoundDrawables(null,
                getFitDrawable(R.mipmap.today_step_icon, 29, 29),
                null, null);

        // Placeholders shown until the first month result arrives.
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

        // The same uUnit test in setMonthData picks the distance conversion: 0 or below gives
        // kilometres, anything above gives miles.
        if (person.uUnit <= 0) {
            layoutDataBinding.distanceDescription.setText(getString(R.string.AverageDaily) + getString(R.string.Kilometer));
        } else {
            layoutDataBinding.distanceDescription.setText(getString(R.string.AverageDaily) + getString(R.string.Mile));
        }

        layoutDataBinding.stepNum.setVisibility(View.GONE);

        layoutDataBinding.columnIcon.setPinchZoom(false);
        layoutDataBinding.columnIcon.setDrawBarShadow(false);
        layoutDataBinding.columnIcon.setDrawBorders(false);
        layoutDataBinding.columnIcon.setDrawGridBackground(false);
        layoutDataBinding.columnIcon.setBackgroundColor(Color.WHITE);
        layoutDataBinding.columnIcon.setNoDataText(null);
        layoutDataBinding.columnIcon.setDragEnabled(true);
        layoutDataBinding.columnIcon.setScaleEnabled(true);
        layoutDataBinding.columnIcon.getDescription().setEnabled(false);
        layoutDataBinding.columnIcon.setDoubleTapToZoomEnabled(false);

        XAxis xAxisDay = layoutDataBinding.columnIcon.getXAxis();
        xAxisDay.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisDay.setDrawGridLines(false);
        xAxisDay.setDrawAxisLine(false);
        xAxisDay.setTextSize(10f);
        // The axis is labelled only at every fifth index, showing the day number index+1 as two
        // digits; for example value 5 becomes "06", and every other index gets an empty label.
        xAxisDay.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                if (value == 0) {
                    return "01";
                }

                if (value == 5) {
                    return "06";
                }

                if (value == 10) {
                    return "11";
                }

                if (value == 15) {
                    return "16";
                }

                if (value == 20) {
                    return "21";
                }

                if (value == 25) {
                    return "26";
                }

                 if (value == 30) {
                    return "31";
                }

                return "";
            }
        });

        YAxis leftAxis = layoutDataBinding.columnIcon.getAxisLeft();
        YAxis rightAxis = layoutDataBinding.columnIcon.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        layoutDataBinding.columnIcon.getLegend().setEnabled(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART); // left y-axis
        leftAxis.setTextSize(10f);
        leftAxis.setLabelCount(5);
        leftAxis.setTextSize(10f);
        leftAxis.setYOffset(-10f);
        leftAxis.setXOffset(-5f);

        layoutDataBinding.columnIcon.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // The text is the integer step count followed by the unit string; the colour span
                // ends and the 12dp size span starts where the unit first appears. For example,
                // 8432 steps gives "8432" in the selection colour followed by the smaller unit.
                String str = (int)(e.getY()) + getString(R.string.home_step_unit);
                SpannableString ss = new SpannableString(str);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.column_select_color)), 0, str.indexOf(getString(R.string.home_step_unit)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(12, true), str.indexOf(getString(R.string.home_step_unit)), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                layoutDataBinding.stepTime.setText(ss);
                layoutDataBinding.selectLayout.setVisibility(View.VISIBLE);


                // The entry data is the Long timestamp that setMonthData stores on every bar, so
                // this unboxing cast relies on that.
                long time = (long) e.getData();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                int month = calendar.get(Calendar.MONTH)+1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                // Chinese locale shows the date as MM-dd, others as dd-MM, each part zero-padded.
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.showTime.setText((month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day));
                } else {
                    layoutDataBinding.showTime.setText((day < 10 ? ("0" + day) : day) + "-" + (month < 10 ? ("0" + month) : month));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        //获取月数据
        stepFragmentModel.monthSportMutable.observe(this, new Observer<List<SportDataCache>>() {
            @Override
            public void onChanged(List<SportDataCache> dataCacheList) {
                // The LiveData result can arrive after the view is gone; returning here avoids
                // touching the binding in that case.
                if (getView() == null || isDetached() || isRemoving()) {
                    return;
                }
                // Closes the dialog opened in getMonthData.
                waitingDialog.dismiss();
                setMonthData(dataCacheList);
            }
        });
        // Starts the load; the result comes back through the observer registered above.
        getMonthData(stamp_time);
    }

    /**
     * 为图表添加数据
     */
    public void setMonthData(List<SportDataCache> datas) {

        // With no data only a toast is shown, and the chart and totals keep whatever they showed
        // before.
        if (datas == null || datas.isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }

        //添加假数据
         values.clear();
         layoutDataBinding.columnIcon.clear();

        // The month is taken from the first cached day, since the request in getMonthData spans a
        // single month.
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(datas.get(0).getTime_stamp());
        // Number of days in that month, for example 30 for April, which fixes how many bars are
        // created.
        int mDay = timeCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = timeCalendar.get(Calendar.DATE);
        int month = timeCalendar.get(Calendar.MONTH)+1;

        // Moves to the first day of the month at midnight; the bar timestamps start from there.
        timeCalendar.set(Calendar.DATE, 1);
        timeCalendar.set(Calendar.HOUR_OF_DAY, 0);
        timeCalendar.set(Calendar.MINUTE, 0);
        timeCalendar.set(Calendar.SECOND, 0);
        timeCalendar.set(Calendar.MILLISECOND, 0);
        // Reading the millis and setting them back makes the calendar apply the field changes
        // before add() is called.
        timeCalendar.setTimeInMillis(timeCalendar.getTimeInMillis());

        // Creates a zero bar for every day so days without data still appear. Skipping add() on
        // the last pass keeps the calendar inside the same month, so the year read below belongs
        // to that month.
        for (int i = 0; i < mDay; i++) {
            values.add(new BarEntry(i, 0, timeCalendar.getTimeInMillis()));
            if (i+1 < mDay) {
                timeCalendar.add(Calendar.DATE, 1);
            }

        }

        if (LanguageUtils.isChinese()) {
            layoutDataBinding.timeFlag.setText(timeCalendar.get(Calendar.YEAR) + "-" + (month < 10 ? ("0" + month) : month));
        } else {
            layoutDataBinding.timeFlag.setText((month < 10 ? ("0" + month) : month) + "-" + timeCalendar.get(Calendar.YEAR));
        }
        layoutDataBinding.selectLayout.setVisibility(View.GONE);

        int unit = person.uUnit;
        int totalStep = 0;
        int maxStep = 0;
        float distance = 0;
        int realDay = 0;
        int totalCalorie = 0;


        // Only caches with a non-empty record list count toward realDay, and all of their records
        // feed the running totals.
        for (int i = 0; i < datas.size(); i++) {
            int stepCount = 0;
            SportDataCache dataCache = datas.get(i);

            List<SportData> sportDataList = dataCache.getDataList();
            if (sportDataList != null && !sportDataList.isEmpty()) {

                realDay++;
                for (int j = 0; j < sportDataList.size(); j++) {
                    stepCount += sportDataList.get(j).getSteps();
                    totalCalorie += sportDataList.get(j).getCalorie();
                    distance += sportDataList.get(j).getDistance();
                    totalStep += sportDataList.get(j).getSteps();
                }

                // maxStep ends as the largest single-day step total.
                if (maxStep == 0 || maxStep < stepCount) {
                    maxStep = stepCount;
                }
            }

            timeCalendar = Calendar.getInstance();
            timeCalendar.setTimeInMillis(dataCache.getTime_stamp());
            // Day-of-month d goes to the bar with x = d-1; for example the 15th fills x = 14, and
            // the search stops at the first match.
            int index = timeCalendar.get(Calendar.DAY_OF_MONTH);

            for (int j = 0; j < values.size(); j++) {

                if (index - 1 == values.get(j).getX()) {
                    values.get(j).setY(stepCount);
                    values.get(j).setData(dataCache.getTime_stamp());
                    break;
                }
            }

        }

        // The axis top is at least 200, so months with very few steps still get a visible scale.
        if (maxStep < 200) {
            layoutDataBinding.columnIcon.getAxisLeft().setAxisMaximum(200f);
        } else {
            layoutDataBinding.columnIcon.getAxisLeft().setAxisMaximum(maxStep);
        }

        layoutDataBinding.columnIcon.getAxisLeft().setAxisMinimum(0f);

        // Rebuilds the chart from values after every bar has been filled.
        setData();

        // no day with data: totals are zero, avoid dividing by zero
        if (realDay == 0) {
            realDay = 1;
        }

        // Integer average over days that have data, not over calendar days; for example 24000
        // steps over 3 such days gives 8000.
        totalStep = totalStep / realDay;
        layoutDataBinding.stepTotal.setText("" + totalStep);

        //显示消耗的热量
        totalCalorie = (totalCalorie / 1000) / realDay;
        layoutDataBinding.cTotal.setText("" + totalCalorie);
        //显示距离
        if (unit <= 0) {
            // Divides by 1000, by days and by 100, then splits on the dot to keep two decimals by
            // truncation, padding one digit with "0". For example, 900000 over 3 days gives 3.0
            // and is shown as "3.00".
            String[] dis = ("" + (distance/1000/realDay)/100).split("\\.");
            if (dis[1].length() >= 2) {
                layoutDataBinding.distanceTotal.setText(dis[0]+"."+dis[1].substring(0, 2));
            } else {
                layoutDataBinding.distanceTotal.setText(dis[0]+"."+dis[1]+"0");
            }
        } else {
            // Same formatting as the kilometre case, after multiplying by 0.621 to convert to
            // miles.
            String dis[] = ("" + ((distance/1000)*0.621f)/realDay/100).split("\\.");
            if (dis[1].length() >= 2) {
                layoutDataBinding.distanceTotal.setText(dis[0]+"."+dis[1].substring(0, 2));
            } else {
                layoutDataBinding.distanceTotal.setText(dis[0]+"."+dis[1]+"0");
            }
        }
    }

    /**
     * Requests the whole month that contains stamp_time, from the first day at 00:00:00.000 to the
     * last day at 23:59:59.999 in local time, and shows the waiting dialog until the observer
     * receives the result.
     */
    public synchronized void getMonthData(long stamp_time) {

        waitingDialog.show();
        //获取月时间戳
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp_time);

        // The day count is read before the day field is changed, so it belongs to stamp_time's
        // month.
        int mDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);

        //获取月的开始时间
        long mStart = calendar.getTimeInMillis();

        calendar.set(Calendar.DAY_OF_MONTH, mDay);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        //获取月的结束时间时间戳
        long mEnd = calendar.getTimeInMillis();
        // The result is delivered through monthSportMutable to the observer set up in initView.
        stepFragmentModel.getMonthStepInfo(person.uId, mStart, mEnd);
    }

    @Override
    public void onDestroy() {
        // Drops the bar entry list when the fragment is destroyed.
        values = null;
        super.onDestroy();
    }

    /**
     * Converts the requested dp size to pixels and sets the drawable's bounds from it, which
     * compound drawables need before they can be drawn.
     */
    private Drawable getFitDrawable(int res, int w, int h) {
        Drawable drawable = getActivity().getDrawable(res);
        drawable.setBounds(0, 0,
                (int)SizeTransform.dp2px(w, getContext()),
                (int)SizeTransform.dp2px(h, getContext()));

        return drawable;
    }

    private void setData() {

        // Wraps values in a single data set with an empty label; the legend is disabled, and
        // per-bar value labels are turned off.
        BarDataSet set1 = new BarDataSet(values, "");
        set1.setColor(Color.parseColor("#6ABBFF"));
        //设置柱顶值
        set1.setDrawIcons(false);
        set1.setDrawValues(false);

        set1.setHighLightColor(Color.parseColor("#0072FF"));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);

        layoutDataBinding.columnIcon.setData(data);
        // Bars keep their normal width instead of being fitted to the axis edges, and the 500 ms Y
        // animation makes them grow in on each update.
        layoutDataBinding.columnIcon.setFitBars(false);
        layoutDataBinding.columnIcon.animateY(500);
    }
}
