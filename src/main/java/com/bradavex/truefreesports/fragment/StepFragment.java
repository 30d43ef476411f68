/*
 * Shows one day's activity against the user's goals: total steps, distance and calories, three
 * progress rings, and a 24-bar chart of steps per hour. initView first draws the goal values and
 * styles the chart, then observes the view model's sportMutable. getDayData works out the
 * local-day bounds for a timestamp, shows the waiting dialog and asks the model for that day's
 * records. The observer then dismisses the dialog and passes the first cache to setDailyData.
 * setDailyData refills the shared values list by hour, updates the rings and text, and calls
 * setData, which loads values into the chart.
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
import com.bradavex.truefreesports.utils.DataUtils;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepFragment extends BaseFragment<FragmentStepBinding> {
    /**
     * One BarEntry per hour of the day (x = 0..23); setDailyData rebuilds it and setData reads it.
     */
    private List<BarEntry> values = new ArrayList<>();
    /**
     * Holds the goals and the unit preference loaded in initView; the percentages in setDailyData
     * are computed against these goals.
     */
    Person person;
    StepFragmentModel stepFragmentModel;
    /**
     * Read from the "stampTime" argument; it stays 0 when the fragment has no arguments.
     */
    private long stamp_time;

    @Override
    public void initView() {
        // Scoped to this fragment; its sportMutable LiveData is what drives setDailyData.
        stepFragmentModel = new ViewModelProvider(this).get(StepFragmentModel.class);
        person = UIDataProvider.getUserInfo();


        Bundle bundle = getArguments();

        if (bundle != null) {
            stamp_time = bundle.getLong("stampTime");
        }
        // setCompoundDrawables sizes icons by their existing bounds, so getFitDrawable must set
        // them; each icon is placed above its text.
        layoutDataBinding.cTotal.setCompoundDrawables(null, getFitDrawable(R.mipmap.home_walk_calorie, 29, 29),
                null, null);
        layoutDataBinding.distanceTotal.setCompoundDrawables(null, getFitDrawable(R.mipmap.day_distance_icon, 22, 29),
                null, null);
        layoutDataBinding.stepTotal.setCompoundDrawables(null, getFitDrawable(R.mipmap.today_step_icon, 29, 29),
                null, null);
        // The totals read "0" until the first data arrives.
        layoutDataBinding.stepTotal.setText("0");
        layoutDataBinding.distanceTotal.setText("0");
        layoutDataBinding.cTotal.setText("0");
        SpannableString ss = new SpannableString("0步");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        ss.setSpan(absoluteSizeSpan, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        layoutDataBinding.stepDescription.setText(getString(R.string.Today) + " " + getString(R.string.Step));
        // Until data arrives, each ring shows its goal value as text; setDailyData later replaces
        // that text with a percentage.
        layoutDataBinding.stepIcon.setGoalStep(person.uGoalSteps);
        layoutDataBinding.stepIcon.setTxt(person.uGoalSteps + "");
        layoutDataBinding.stepIcon.setUnitTxt("");
        layoutDataBinding.stepAchieve.setText(person.uGoalSteps + getString(R.string.home_step_unit));
        layoutDataBinding.distanceIcon.setGoalStep(person.uGoalDistance);
        // A uUnit of zero or less takes the kilometre branch; any positive value shows miles.
        if (person.uUnit <= 0) {
            // The goal is divided by 1000, and the float's text is split at the decimal point and
            // cut, not rounded, to two digits, padding a single digit with "0". Example: 5000
            // gives "5.0", which becomes "5.00"; 7256 gives "7.256", which becomes "7.25".
            String d = person.uGoalDistance / 1000.0f + "";
            String[] t = d.split("\\.");
            if (t[1].length() >= 2) {
                layoutDataBinding.distanceAchieve.setText(t[0] + "." + t[1].substring(0, 2) + getString(R.string.Kilometer));
                layoutDataBinding.distanceIcon.setTxt(t[0] + "." + t[1].substring(0, 2));
            } else {
                layoutDataBinding.distanceAchieve.setText(t[0] + "." + t[1] + "0" + getString(R.string.Kilometer));
                layoutDataBinding.distanceIcon.setTxt(t[0] + "." + t[1] + "0");
            }
            layoutDataBinding.distanceIcon.setUnitTxt("");
            layoutDataBinding.distanceDescription.setText(getString(R.string.Today) + " " + getString(R.string.Kilometer));
        } else {
            // The same cut as the kilometre branch, after multiplying by 0.621. Example: 8000
            // gives 8 × 0.621 = 4.968, shown as "4.96".
            String d = person.uGoalDistance / 1000.0f * 0.621f + "";
            String[] t = d.split("\\.");
            if (t[1].length() >= 2) {
                layoutDataBinding.distanceAchieve.setText(t[0] + "." + t[1].substring(0, 2) + getString(R.string.Mile));
                layoutDataBinding.distanceIcon.setTxt(t[0] + "." + t[1].substring(0, 2));
            } else {
                layoutDataBinding.distanceIcon.setTxt(t[0] + "." + t[1] + "0");
                layoutDataBinding.distanceAchieve.setText(t[0] + "." + t[1] + "0" + getString(R.string.Mile));
            }
            layoutDataBinding.distanceIcon.setUnitTxt("");
            layoutDataBinding.distanceDescription.setText(getString(R.string.Today) + " " + getString(R.string.Mile));
        }


        // The calorie goal is divided by 1000 and rounded for display. Example: 250500 gives
        // 250.5, which rounds to 251.
        layoutDataBinding.calorieAchieve.setText(Math.round(person.uGoalCalories / 1000.0f) + getString(R.string.Kilocalorie));
        layoutDataBinding.calorieDescription.setText(getString(R.string.Today) + " " + getString(R.string.Calories));
        layoutDataBinding.calorieIcon.setGoalStep(person.uGoalCalories);
        layoutDataBinding.calorieIcon.setTxt(Math.round(person.uGoalCalories / 1000.0f) + "");
        layoutDataBinding.calorieIcon.setUnitTxt("");

        layoutDataBinding.columnIcon.setPinchZoom(false);// 设置按比例放缩柱状图
        layoutDataBinding.columnIcon.setNoDataText(null);

        layoutDataBinding.columnIcon.setDrawBarShadow(false);
        layoutDataBinding.columnIcon.setDrawBorders(false);
        layoutDataBinding.columnIcon.setDrawGridBackground(false);
        layoutDataBinding.columnIcon.setBackgroundColor(Color.WHITE);
        // Drag and pinch-scale let the user zoom across the 24 bars; double-tap zoom is turned
        // off.
        layoutDataBinding.columnIcon.setDragEnabled(true);
        layoutDataBinding.columnIcon.setScaleEnabled(true);
        Description description = layoutDataBinding.columnIcon.getDescription();
        description.setEnabled(false);
        layoutDataBinding.columnIcon.setNoDataText(null);
        layoutDataBinding.columnIcon.setDoubleTapToZoomEnabled(false);


        //设置x轴位置
        XAxis xAxis = layoutDataBinding.columnIcon.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10);
        // With 24 labels, every hour index is passed to the formatter below, which fills in only a
        // few of them.
        xAxis.setLabelCount(24);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Bars sit at x = 0..23. Only hours 0, 6, 12, 18 and 23 get a label, and 23 is
                // printed as "23:59" to mark the end of the day; every other hour gets an empty
                // label.
                if (value == 0.0) {
                    return "00:00";
                } else if (value == 6.0) {
                    return "06:00";
                } else if (value == 12.0) {
                    return "12:00";
                } else if (value == 18.0) {
                    return "18:00";
                } else if (value == 23.0) {
                    return "23:59";
                } else
                    return "";
            }
        });

        //获取左侧 侧坐标轴
        YAxis axisLeft = layoutDataBinding.columnIcon.getAxisLeft();
        //获取右侧 侧坐标轴
        YAxis rightAxis = layoutDataBinding.columnIcon.getAxisRight();
        //设置右侧 侧坐标轴不显示
        rightAxis.setEnabled(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawAxisLine(false);
        Legend legend = layoutDataBinding.columnIcon.getLegend();
        legend.setEnabled(false);

        // Left-axis labels are drawn inside the chart area, and the negative offsets shift them up
        // and to the left.
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setTextSize(10);
        axisLeft.setLabelCount(5);
        axisLeft.setTextSize(10);
        axisLeft.setYOffset(-10);
        axisLeft.setXOffset(-5);
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        layoutDataBinding.columnIcon.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The bar's x is its hour, shown as a zero-padded one-hour range. Example: x = 9
                // gives "09:00-10:00", and x = 23 gives "23:00-24:00".
                int time = (int) e.getX();
                layoutDataBinding.showTime.setText((time < 10 ? "0" + time : time) + ":00" + "-" + ((time + 1) < 10 ? "0" + (time + 1) : time + 1) + ":00");
                // The number is the bar's y truncated to an int. indexOf finds where the unit
                // starts, so the digits before it get the highlight colour and the unit itself is
                // shrunk to 12dp.
                String step = (int) e.getY() + getString(R.string.home_step_unit);
                SpannableString spannableString = new SpannableString(step);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.column_select_color));
                spannableString.setSpan(foregroundColorSpan, 0, step.indexOf(getString(R.string.home_step_unit)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                spannableString.setSpan(absoluteSizeSpan, step.indexOf(getString(R.string.home_step_unit)), step.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.stepTime.setText(spannableString);
                // setDailyData hides this panel again each time new day data is drawn.
                layoutDataBinding.selectLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });


        stepFragmentModel.sportMutable.observe(this, new Observer<List<SportDataCache>>() {
            @Override
            public void onChanged(List<SportDataCache> sportDataCaches) {
                // setDailyData writes into the binding's views, so a callback that arrives with no
                // view, or while the fragment is being removed or is detached, is dropped.
                if (getView() == null || isRemoving() || isDetached()) {
                    return;
                }
                // getDayData showed this dialog; it is dismissed before either outcome is handled.
                waitingDialog.dismiss();
                if (sportDataCaches != null && !sportDataCaches.isEmpty()) {
                    // Only the first cache in the list is drawn. A null or empty list goes to
                    // setDailyData as null, which shows the no-data toast.
                    setDailyData(sportDataCaches.get(0));
                } else {
                    setDailyData(null);
                }
            }
        });


    }

    /**
     * Loads the resource and sets its bounds in pixels converted from the given dp sizes; the
     * compound-drawable calls in initView depend on those bounds.
     */
    private Drawable getFitDrawable(int resId, int with_dp, int height_dp) {
        Drawable drawable = getActivity().getDrawable(resId);
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(with_dp, getContext()), (int) SizeTransform.dp2px(height_dp, getContext()));

        return drawable;
    }


    /**
     * Turns any instant into its local day's range [00:00:00.000, 23:59:59.999] and asks for that
     * user's records; the result arrives later through sportMutable. Example: 14:30 on some day
     * queries that day's midnight to 23:59:59.999.
     */
    public synchronized void getDayData(long day) {
        waitingDialog.show();
        Calendar startDay = Calendar.getInstance();
        startDay.setTimeInMillis(day);

        startDay.set(Calendar.HOUR_OF_DAY, 0);
        startDay.set(Calendar.MINUTE, 0);
        startDay.set(Calendar.SECOND, 0);
        startDay.set(Calendar.MILLISECOND, 0);
        long timeStart = startDay.getTimeInMillis();


        // The same Calendar is reused with only the time fields changed, so the end falls on the
        // same date as the start.
        startDay.set(Calendar.HOUR_OF_DAY, 23);
        startDay.set(Calendar.MINUTE, 59);
        startDay.set(Calendar.SECOND, 59);
        startDay.set(Calendar.MILLISECOND, 999);
        long timeEnd = startDay.getTimeInMillis();
        stepFragmentModel.getLastStepInfo(UIDataProvider.getUserId(), timeStart, timeEnd);

    }


    @Override
    public void onDestroy() {
        values = null;
        super.onDestroy();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_step;
    }


    /**
     * Draws one day's cache. If the cache or its list is null or empty, it shows a toast and
     * returns, leaving the previous chart and text as they were. Otherwise it resets the bars,
     * labels the day, sums the totals, groups steps by hour, scales the axis, and then fills in
     * the rings and text.
     */
    public void setDailyData(SportDataCache sportDataCache) {

        if (sportDataCache == null || sportDataCache.getDataList() == null || sportDataCache.getDataList().isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }
        // Starting from 24 zero bars means hours with no samples show 0 and no count from a
        // previous day carries over.
        values.clear();
        for (int i = 0; i < 24; i++) {
            values.add(new BarEntry(i, 0));
        }
        layoutDataBinding.columnIcon.clear();
        long day1 = 0;
        long day2 = 0;

        // day1 is today's local midnight and day2 is the record's midnight; when they are equal,
        // the labels say "Today".
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        day1 = calendar1.getTimeInMillis();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(sportDataCache.getTime_stamp());
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        day2 = calendar2.getTimeInMillis();
        int year = calendar2.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        int month = calendar2.get(Calendar.MONTH) + 1;
        int date = calendar2.get(Calendar.DATE);

        if (day1 == day2) {
            layoutDataBinding.timeFlag.setText(getString(R.string.Today));
            layoutDataBinding.stepDescription.setText(getString(R.string.Today) + " " + getString(R.string.Step));
            layoutDataBinding.calorieDescription.setText(getString(R.string.Today) + " " + getString(R.string.Calories));

        } else {
            layoutDataBinding.stepDescription.setText(getString(R.string.Step));
            layoutDataBinding.calorieDescription.setText(getString(R.string.Calories));
            // DataUtils.descriptiveData's result picks the label: 1 shows "yesterday", 3 shows the
            // date without the year, and anything else shows it with the year. Chinese puts the
            // month first. Example: 5 March gives "03-05" in Chinese and "05-03" otherwise.
            if (DataUtils.descriptiveData(day2) == 1) {
                layoutDataBinding.timeFlag.setText(getString(R.string.yesterday));
            } else if (DataUtils.descriptiveData(day2) == 3){
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.timeFlag.setText((month < 10 ? "0" + month : month) + "-" + (date < 10 ? "0" + date : date));
                } else {
                    layoutDataBinding.timeFlag.setText((date < 10 ? "0" + date : date) + "-" + (month < 10 ? "0" + month : month));
                }
            }else {
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.timeFlag.setText(year + "-" + (month < 10 ? "0" + month : month) + "-" + (date < 10 ? "0" + date : date));
                } else {
                    layoutDataBinding.timeFlag.setText((date < 10 ? "0" + date : date) + "-" + (month < 10 ? "0" + month : month) + "-" + year);
                }
            }



        }
        // Hides the hour panel left from any earlier selection.
        layoutDataBinding.selectLayout.setVisibility(View.GONE);

        float steps_total = 0.0f;
        float distance_total = 0.0f;

        int calorie_total = 0;
        List<SportData> data = sportDataCache.getDataList();
        // Sorts the cache's own list in place, using SportData's natural ordering.
        Collections.sort(data);
        // Keys are the epoch milliseconds at the start of each hour; values are that hour's summed
        // steps.
        Map<Long, Integer> sport_map = new HashMap<>();

        for (int i = 0; i < data.size(); i++) {
            SportData bean = data.get(i);
            distance_total += bean.getDistance();
            calorie_total += bean.getCalorie();
            steps_total += bean.getSteps();
            long time = bean.getCurrentTime();
            // Cutting the time back to the top of the hour puts samples from the same hour under
            // one key. Example: 14:37:12 becomes 14:00:00.000.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long begin = calendar.getTimeInMillis();
            // A repeated hour adds to its existing sum, so two samples of 300 and 200 steps at
            // 14:xx give 500.
            if (sport_map.keySet().contains(begin)) {
                int steps = sport_map.get(begin);
                sport_map.put(begin, steps + bean.getSteps());
            } else {
                sport_map.put(begin, bean.getSteps());
            }
        }
        int max = 0;
        // Each bucket's hour of day picks the bar whose x matches it.
        for (long mapBean : sport_map.keySet()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mapBean);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            for (int i = 0; i < values.size(); i++) {
                if (values.get(i).getX() == calendar.get(Calendar.HOUR_OF_DAY)) {
                    values.get(i).setY(sport_map.get(mapBean));
                }

            }
            // max ends as the largest hourly sum; it starts at 0, so the first bucket always sets
            // it.
            if (max == 0) {
                max = sport_map.get(mapBean);
            } else if (max < sport_map.get(mapBean)) {
                max = sport_map.get(mapBean);
            }

        }

        // The axis top is never under 200, so quiet days don't fill the chart. Example: a max of
        // 150 gives 200, and 850 gives 850.
        if (max < 200) {
            layoutDataBinding.columnIcon.getAxisLeft().setAxisMaximum(200f);
        } else {
            layoutDataBinding.columnIcon.getAxisLeft().setAxisMaximum(max);
        }
        layoutDataBinding.columnIcon.getAxisLeft().setAxisMinimum(0f);
        // setData has to run after values is filled, because it wraps that same list.
        setData();
        // The ring gets distance_total / 100, while the text below divides by 100000 for
        // kilometres. Example: 523400 gives "5.23".
        layoutDataBinding.distanceIcon.setCurrentStep(distance_total / 100);
        layoutDataBinding.calorieIcon.setCurrentStep(calorie_total);
        layoutDataBinding.stepIcon.setCurrentStep(steps_total);


        // The step percentage is rounded and capped at 100. Example: 6500 steps against a goal of
        // 8000 is 81.25, shown as "81%".
        int step_per = Math.round(100 * steps_total / person.uGoalSteps);
        layoutDataBinding.stepIcon.setTxt(((step_per > 100) ? 100 : step_per) + "%");
        int distance_per = Math.round(distance_total / person.uGoalDistance);
        layoutDataBinding.distanceIcon.setTxt(((distance_per <= 100) ? distance_per : 100) + "%");
        // Integer division drops the remainder, and the percentage uses the cut value. Example:
        // 123456 becomes 123, and 123 × 1000 × 100 / 250000 = 49.2, shown as "49%".
        calorie_total /= 1000;
        long calori_per = Math.round(calorie_total * 1000 * 100.0 / person.uGoalCalories);
        layoutDataBinding.calorieIcon.setTxt(((calori_per > 100) ? 100 : calori_per) + "%");
        if (person.uUnit <= 0) {
            if (day1 == day2) {
                layoutDataBinding.distanceDescription.setText(getString(R.string.Today) + " " + getString(R.string.Kilometer));
            } else {
                layoutDataBinding.distanceDescription.setText(getString(R.string.Kilometer));
            }
            // The same two-digit cut as the goal text in initView, applied to distance_total /
            // 100000.
            String dis = distance_total / 1000.0f / 100 + "";
            String[] t = dis.split("\\.");
            if (t[1].length() >= 2) {
                layoutDataBinding.distanceTotal.setText(t[0] + "." + t[1].substring(0, 2));
            } else {
                layoutDataBinding.distanceTotal.setText(t[0] + "." + t[1] + "0");
            }

        } else {
            if (day1 == day2) {
                layoutDataBinding.distanceDescription.setText(getString(R.string.Today) + " " + getString(R.string.Mile));
            } else {
                layoutDataBinding.distanceDescription.setText(getString(R.string.Mile));
            }
            // The same conversion and cut as the kilometre branch, with the 0.621 factor applied
            // last.
            String dis = distance_total / 1000.0f / 100 * 0.621f + "";
            String[] t = dis.split("\\.");
            if (t[1].length() >= 2) {
                layoutDataBinding.distanceTotal.setText(t[0] + "." + t[1].substring(0, 2));
            } else {
                layoutDataBinding.distanceTotal.setText(t[0] + "." + t[1] + "0");
            }

        }
        layoutDataBinding.cTotal.setText(calorie_total + "");
        layoutDataBinding.stepTotal.setText(Math.round(steps_total) + "");
        // The total is shown with its unit shrunk to 12dp, the span starting where indexOf finds
        // the unit.
        String step_total = Math.round(steps_total) + getString(R.string.home_step_unit);
        SpannableString spannableString = new SpannableString(step_total);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(absoluteSizeSpan, step_total.indexOf(getString(R.string.home_step_unit)), step_total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.stepNum.setText(spannableString);

    }


    /**
     * Wraps values in one data set with fixed colours and no value labels, loads it into the chart
     * and animates the bars upward over 500 ms. It replaces whatever data the chart held before.
     */
    private void setData() {

        BarDataSet set;

        set = new BarDataSet(values, "");

        set.setColor(Color.parseColor("#6ABBFF"));
        set.setDrawIcons(false);
        set.setDrawValues(false);
        set.setHighLightColor(Color.parseColor("#0072FF"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);

        layoutDataBinding.columnIcon.setData(data);
        layoutDataBinding.columnIcon.setFitBars(false);
        //执行数据动画
        layoutDataBinding.columnIcon.animateY(500);


    }

}
