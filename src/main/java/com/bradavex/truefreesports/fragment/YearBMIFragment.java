/*
 * Shows a user's body-mass index for one calendar year as a monthly line chart plus a four-band
 * scale with a marker. initView sets up the chart and band labels, then calls getYearData with the
 * time passed in the arguments. getYearData asks BMIFragmentModel for that year's weight records.
 * The model's yearWeightMutable observer passes them to setYearData, which groups them by month,
 * builds the chart entries through setData and places the marker from the year's overall BMI.
 * Tapping a point feeds its month average to setRightData. The band cut points depend on the
 * stored user's uUnit, read once in initView.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.WeightBrokeLine;
import com.bradavex.truefreesports.databinding.FragmentBmiBinding;
import com.bradavex.truefreesports.model_view.BMIFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works on the FragmentBmiBinding fields supplied by BaseFragment, and shares the waitingDialog
 * with it: the dialog is shown before each request and dismissed when the observer delivers data.
 */
public class YearBMIFragment extends com.bradavex.truefreesports.fragment.BaseFragment<FragmentBmiBinding> {
    /**
     * One chart entry per month that has records, rebuilt by setYearData and read by setData.
     */
    private List<Entry> values = new ArrayList<>();
    /**
     * Any instant in the year to show, taken from the "stampTime" argument; it stays 0 when no
     * arguments are set.
     */
    private long currentTimeFlag;
    /**
     * Measured width of layLevel in pixels, 0 until the first layout pass has run.
     */
    private int width;
    /**
     * Width of one of the four BMI bands, held as a whole number of pixels.
     */
    private float partWidth;
    BMIFragmentModel bmiFragmentModel;
    Person person;

    @Override
    public int layoutId() {
        return R.layout.fragment_bmi;
    }

    /**
     * Gets the model and user, builds the scale and the chart, registers the data observer, and
     * only then starts the year request. The observer must be registered before getYearData, so
     * the first result has a listener to reach.
     */
    @Override
    public void initView() {
        bmiFragmentModel = new ViewModelProvider(this).get(BMIFragmentModel.class);
        person = UIDataProvider.getUserInfo();
        // Bundle.getLong returns 0 for a missing key, so a missing argument also yields 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentTimeFlag = bundle.getLong("stampTime");
        }
        // The marker and description stay hidden until setYearData has a BMI to place.
        layoutDataBinding.slider.setVisibility(View.GONE);
        layoutDataBinding.BMIDescription.setVisibility(View.GONE);
        // Width is 0 before the first layout, so measuring waits for a global layout callback.
        layoutDataBinding.layLevel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the labels are placed only once, not on every later layout.
                layoutDataBinding.layLevel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = layoutDataBinding.layLevel.getWidth();
                // The bar is four bands separated by three 1dp gaps. Removing 3dp and splitting
                // the rest gives each band's width, e.g. width 1089px with 3dp = 9px gives (1089 -
                // 9) / 4 = 270.
                partWidth = (int) ((width - SizeTransform.dp2px(3, getActivity())) / 4.0f);

                layoutDataBinding.low.setTranslationX(partWidth + SizeTransform.dp2px(1, getActivity()) / 2.0f);
                layoutDataBinding.middle.setTranslationX(partWidth * 2.0f + SizeTransform.dp2px(1, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2.0f);
                layoutDataBinding.high.setTranslationX(partWidth * 3.0f + SizeTransform.dp2px(2, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2.0f);
                // A uUnit of 0 uses the cut points 18.5/24/28; any other value uses 18.5/25/30,
                // matching the thresholds in setRightData and setYearData.
                if (person.uUnit == 0) {
                    layoutDataBinding.low.setText("18.5");
                    layoutDataBinding.middle.setText("24.0");
                    layoutDataBinding.high.setText("28.0");
                    // Each label is centred on a band boundary: n band widths plus the earlier
                    // gaps plus half a gap, minus half the measured text width. With partWidth 270
                    // and 1dp = 3px, "18.5" is centred at 271.5px.
                    layoutDataBinding.low.setTranslationX(partWidth + SizeTransform.dp2px(1, getActivity()) / 2.0f - layoutDataBinding.low.getPaint().measureText("18.5") / 2.0f);
                    layoutDataBinding.middle.setTranslationX(partWidth * 2.0f + SizeTransform.dp2px(1, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2.0f - layoutDataBinding.middle.getPaint().measureText("24.0") / 2.0f);
                    layoutDataBinding.high.setTranslationX(partWidth * 3.0f + SizeTransform.dp2px(2, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2.0f - layoutDataBinding.high.getPaint().measureText("28.0") / 2.0f);

                } else {
                    layoutDataBinding.low.setText("18.5");
                    layoutDataBinding.middle.setText("25.0");
                    layoutDataBinding.high.setText("30.0");

                    layoutDataBinding.low.setTranslationX(partWidth + SizeTransform.dp2px(1, getActivity()) / 2.0f - layoutDataBinding.low.getPaint().measureText("18.5") / 2.0f);
                    layoutDataBinding.middle.setTranslationX(partWidth * 2.0f + SizeTransform.dp2px(1, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2.0f - layoutDataBinding.middle.getPaint().measureText("25.0") / 2.0f);
                    layoutDataBinding.high.setTranslationX(partWidth * 3.0f + SizeTransform.dp2px(2, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2.0f - layoutDataBinding.high.getPaint().measureText("30.0") / 2.0f);
                }
            }
        });
        // Chart styling: white background, no description, no legend, dragging and scaling on, and
        // double-tap zoom off.
        layoutDataBinding.weightLine.setBackgroundColor(Color.WHITE);
        layoutDataBinding.weightLine.getDescription().setEnabled(false);
        layoutDataBinding.weightLine.setGridBackgroundColor(android.R.color.transparent);
        layoutDataBinding.weightLine.setTouchEnabled(true);
        layoutDataBinding.weightLine.setDrawGridBackground(false);
        layoutDataBinding.weightLine.setDoubleTapToZoomEnabled(false);
        // Clears the placeholder text, so an empty chart shows nothing.
        layoutDataBinding.weightLine.setNoDataText(null);

        layoutDataBinding.weightLine.setDragEnabled(true);
        layoutDataBinding.weightLine.setScaleEnabled(true);
        layoutDataBinding.weightLine.setPinchZoom(false);
        layoutDataBinding.weightLine.getLegend().setEnabled(false);
        XAxis xAxis = layoutDataBinding.weightLine.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Fixes the x range to 0..11, one slot per month with granularity 1, so each label falls
        // on a month index even when some months have no data.
        xAxis.setAxisMaximum(11f);
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelCount(12);
        xAxis.setTextSize(10f);
        xAxis.setGranularity(1f);
        // Maps month index 0..10 to "01".."11". Any other value, including 11, falls through to
        // "12".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0f) {
                    return "01";
                } else if (value == 1f) {
                    return "02";
                } else if (value == 2f) {
                    return "03";
                } else if (value == 3f) {
                    return "04";
                } else if (value == 4f) {
                    return "05";
                } else if (value == 5f) {
                    return "06";
                } else if (value == 6f) {
                    return "07";
                } else if (value == 7f) {
                    return "08";
                } else if (value == 8f) {
                    return "09";
                } else if (value == 9f) {
                    return "10";
                } else if (value == 10f) {
                    return "11";
                } else {
                    return "12";
                }
            }
        });
        YAxis leftAxis = layoutDataBinding.weightLine.getAxisLeft();
        YAxis rightAxis = layoutDataBinding.weightLine.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        layoutDataBinding.weightLine.getLegend().setEnabled(false);
        // Y labels are drawn inside the plot. The negative offsets shift them up and left over the
        // dashed grid lines.
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextSize(10f);
        leftAxis.setLabelCount(5);
        leftAxis.setTextSize(10f);
        leftAxis.setYOffset(-10);
        leftAxis.setXOffset(-5);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Shows the tapped month's label and average BMI in the right-hand hint, which setYearData
        // hides again on each reload.
        layoutDataBinding.weightLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry data is the time stamp stored by setYearData, which is the first
                // record found for that month. Only its year and month are used.
                long time = (long) e.getData();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                // Chinese text puts the year first ("year-MM"); other languages use "MM-year".
                // Months below 10 get a leading zero.
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.rightUp.setText(year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + " " + getString(R.string.AverageDaily));

                } else {
                    layoutDataBinding.rightUp.setText((month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + year + " " + getString(R.string.AverageDaily));

                }

                // The y value is the month's average BMI, not a weight.
                setRightData(e.getY());

            }

            @Override
            public void onNothingSelected() {
            }
        });
        //处理数据
        bmiFragmentModel.yearWeightMutable.observe(this, new Observer<List<WeightDataCache>>() {
            @Override
            public void onChanged(List<WeightDataCache> weightDataCaches) {
                // Skips results that arrive after the view is gone or while the fragment is being
                // removed or detached, because setYearData touches the binding and resources.
                if (getView() != null && !isRemoving() && !isDetached()) {
                    waitingDialog.dismiss();
                    setYearData(weightDataCaches);
                }
            }
        });
        // Must follow the observer registration above, so the result is delivered.
        getYearData(currentTimeFlag);


    }

    /**
     * Writes the BMI to one decimal, followed by its category label, into rightDown. Only the
     * number is enlarged to 16dp and coloured for its band. For example, 22.857 with uUnit 0
     * becomes "22.9" plus the Standard label, and the span covers just "22.9".
     */
    private void setRightData(float yValue) {
        // The same four bands as the slider. With uUnit 0 the bands are <18.5, <24, <28 and the
        // rest; otherwise <18.5, <25, <30 and the rest.
        if (person.uUnit == 0) {
            if (yValue < 18.5) { //过轻
                // %.1f follows the default locale, which may use a decimal comma. Replacing commas
                // keeps the dot form.
                String weight = String.format("%.1f", yValue).replaceAll(",", ".") + getString(R.string.Thin);
                SpannableString str = new SpannableString(weight);
                // indexOf of the label marks where the number ends, so the spans cover only the
                // digits.
                str.setSpan(new AbsoluteSizeSpan(16, true), 0, weight.indexOf(getString(R.string.Thin)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_total_color)), 0, weight.indexOf(getString(R.string.Thin)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(str);

            } else if (yValue >= 18.5 && yValue < 24) {//标准
                String weight = String.format("%.1f", yValue).replaceAll(",", ".") + getString(R.string.Standard);
                SpannableString str = new SpannableString(weight);
                str.setSpan(new AbsoluteSizeSpan(16, true), 0, weight.indexOf(getString(R.string.Standard)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_distance_color)), 0, weight.indexOf(getString(R.string.Standard)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(str);

            } else if (yValue >= 24 && yValue < 28) { //超重
                String weight = String.format("%.1f", yValue).replaceAll(",", ".") + getString(R.string.OverWeight);
                SpannableString str = new SpannableString(weight);
                str.setSpan(new AbsoluteSizeSpan(16, true), 0, weight.indexOf(getString(R.string.OverWeight)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), 0, weight.indexOf(getString(R.string.OverWeight)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(str);

            } else {
                String weight = String.format("%.1f", yValue).replaceAll(",", ".") + getString(R.string.Obesity);
                SpannableString str = new SpannableString(weight);
                str.setSpan(new AbsoluteSizeSpan(16, true), 0, weight.indexOf(getString(R.string.Obesity)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), 0, weight.indexOf(getString(R.string.Obesity)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(str);

            }
        } else {
            if (yValue < 18.5) {
                String weight = String.format("%.1f", yValue).replaceAll(",", ".") + getString(R.string.Thin);
                SpannableString str = new SpannableString(weight);
                str.setSpan(new AbsoluteSizeSpan(16, true), 0, weight.indexOf(getString(R.string.Thin)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_total_color)), 0, weight.indexOf(getString(R.string.Thin)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(str);

            } else if (yValue >= 18.5 && yValue < 25) {
                String weight = String.format("%.1f", yValue).replaceAll(",", ".") + getString(R.string.Standard);
                SpannableString str = new SpannableString(weight);
                str.setSpan(new AbsoluteSizeSpan(16, true), 0, weight.indexOf(getString(R.string.Standard)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_distance_color)), 0, weight.indexOf(getString(R.string.Standard)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(str);

            } else if (yValue >= 25 && yValue < 30) {
                String weight = String.format("%.1f", yValue).replaceAll(",", ".") + getString(R.string.OverWeight);
                SpannableString str = new SpannableString(weight);
                str.setSpan(new AbsoluteSizeSpan(16, true), 0, weight.indexOf(getString(R.string.OverWeight)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), 0, weight.indexOf(getString(R.string.OverWeight)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(str);

            } else {
                String weight = String.format("%.1f", yValue).replaceAll(",", ".") + getString(R.string.Obesity);
                SpannableString str = new SpannableString(weight);
                str.setSpan(new AbsoluteSizeSpan(16, true), 0, weight.indexOf(getString(R.string.Obesity)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), 0, weight.indexOf(getString(R.string.Obesity)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(str);

            }
        }
    }

    /**
     * Turns any instant into the bounds of its calendar year in the device's time zone and starts
     * the model request. The result comes back asynchronously through yearWeightMutable, not as a
     * return value.
     */
    public void getYearData(long stampTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stampTime);
        // Clears the time of day before jumping to day 1 of the year, so startTime is exactly
        // midnight on the first of January.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        //改为一月份第一天开始
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        // Inclusive start of the year.
        final long startTime = calendar.getTimeInMillis();



        //下一年第一天零点减一毫秒，即本年的最后一刻
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        // Midnight at the start of the next year minus 1 ms gives an inclusive end that does not
        // overlap the following year.
        final long endTime = calendar.getTimeInMillis() - 1;
        // Dismissed by the observer in initView once data arrives.
        waitingDialog.show();
        bmiFragmentModel.getYearWeightInfo(UIDataProvider.getUserId(), startTime, endTime);

    }

    /**
     * Replaces the chart with monthly average BMIs and places the slider from the average over all
     * records. Empty or null input only shows a toast, and the previous chart and marker stay on
     * screen.
     */
    public void setYearData(List<WeightDataCache> weightDataCaches) {
        if (weightDataCaches == null || weightDataCaches.isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }
        layoutDataBinding.rightHint.setVisibility(View.GONE);
        values.clear();
        layoutDataBinding.weightLine.clear();
        // The year label comes from the first record, on the assumption that every record falls in
        // the requested year.
        long time_stamp = weightDataCaches.get(0).getDayStampTime();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time_stamp);
        int startYear = mCalendar.get(Calendar.YEAR);
        layoutDataBinding.leftHint.setText(startYear + "");
        // Holds the record count per month (1..12) and the running BMI sum per month, kept in each
        // WeightBrokeLine's weight field.
        Map<Integer, Integer> weightDayNumMap = new HashMap<>();
        Map<Integer, WeightBrokeLine> WeightBrokeLineMap = new HashMap<>();
        //先按月分类数据并且将记录次数存起来
        float BMISum = 0;
        for (int i = 0; i < weightDataCaches.size(); i++) {
            WeightDataCache weightDataCache = weightDataCaches.get(i);
            long dayStampTime = weightDataCache.getDayStampTime();
            int unit = weightDataCache.getUnit();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dayStampTime);
            // Calendar months are 0-based, so 1 is added here. key - 1 later turns the value back
            // into the chart index.
            int month = calendar.get(Calendar.MONTH) + 1;
            if (weightDayNumMap.containsKey(month)) {
                weightDayNumMap.put(month, (weightDayNumMap.get(month) + 1));
            } else {
                weightDayNumMap.put(month, 1);
            }
            WeightBrokeLine brokeLine;
            // A month's time stamp is set only when its WeightBrokeLine is first created, so it
            // keeps the first record of that month in list order.
            if (WeightBrokeLineMap.keySet().contains(month)) {
                brokeLine = WeightBrokeLineMap.get(month);
                if (brokeLine == null) {
                    brokeLine = new WeightBrokeLine();
                    brokeLine.setTime_stamp(dayStampTime);
                }
            } else {
                brokeLine = new WeightBrokeLine();
                brokeLine.setTime_stamp(dayStampTime);
            }
            // Every record adds to both its month's sum and the year-wide sum.
            float bmi = getBMI(weightDataCache.getWeight(), weightDataCache.getHeight());
            // The year BMI averages records, not months. Three January records at 20 and one
            // February record at 24 give 21, while the monthly means would give 22.
            BMISum += bmi;
            brokeLine.setWeight(brokeLine.getWeight() + bmi);
            WeightBrokeLineMap.put(month, brokeLine);
        }

        float max = 0f;
        //循环计算平均值
        for (int key : WeightBrokeLineMap.keySet()) {
            // Turns each month's sum into a mean by dividing by its count, tracks the largest
            // mean, and adds an entry at x = month - 1 that carries the first record's time stamp.
            WeightBrokeLine weightBrokeLine = WeightBrokeLineMap.get(key);
            weightBrokeLine.setInterval(key - 1);
            // The count is at least 1, because a month key exists only after a record was added
            // for it.
            weightBrokeLine.setWeight(weightBrokeLine.getWeight() / weightDayNumMap.get(key));
            if (max == 0) {
                max = weightBrokeLine.getWeight();
            } else {
                if (max < weightBrokeLine.getWeight()) {
                    max = weightBrokeLine.getWeight();
                }
            }
            values.add(new Entry(key - 1, WeightBrokeLineMap.get(key).getWeight(), WeightBrokeLineMap.get(key).getTime_stamp()));
        }
        layoutDataBinding.weightLine.getAxisLeft().setAxisMinimum(0);
        // The y axis runs from 0 to the rounded maximum plus one, e.g. a top monthly mean of 22.86
        // gives 0..24.
        layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(Math.round(max) + 1);
        setData();
        //折线图设置完成
        float BMI = BMISum / weightDataCaches.size();
        layoutDataBinding.slider.setVisibility(View.VISIBLE);
        layoutDataBinding.BMIDescription.setVisibility(View.VISIBLE);
        // The slider places the yearly BMI inside its band, using the widths measured in initView.
        // If this runs before that layout callback, width and partWidth are still 0.
        if (person.uUnit == 0) {
            if (BMI < 18.5) {
                // In the first band, position = BMI / 18.5 of a band width, e.g. BMI 15 with
                // partWidth 270 gives about 218.9px.
                layoutDataBinding.slider.setTranslationX((float) (BMI / 18.5 * partWidth));
                layoutDataBinding.hint.setText(getString(R.string.Thin));
                layoutDataBinding.BMIDescription.setText(getString(R.string.ThinBmi));
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_total_color));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                drawable.setColor(Color.WHITE);
                drawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.step_total_color));
                layoutDataBinding.slider.setBackgroundDrawable(drawable);

            } else if (BMI >= 18.5 && BMI < 24.0) {

                layoutDataBinding.hint.setText(getString(R.string.Standard));
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_distance_color));
                layoutDataBinding.BMIDescription.setText(getString(R.string.StandardBmi_24));
                // The second band starts after one band and one gap. The 24 − 18.5 = 5.5 BMI span
                // is stretched across one band width, so BMI 21.25 sits at partWidth + 1dp + half
                // a band.
                layoutDataBinding.slider.setTranslationX((float) (partWidth + SizeTransform.dp2px(1, getActivity()) + ((BMI - 18.5) / 5.5) * partWidth));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                drawable.setColor(Color.WHITE);
                drawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.step_distance_color));
                layoutDataBinding.slider.setBackgroundDrawable(drawable);

            } else if (BMI >= 24.0f && BMI < 28.0) {
                layoutDataBinding.hint.setText(getString(R.string.OverWeight));
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
                // The third band starts after two bands and two gaps, and spans 4 BMI units (24 to
                // 28).
                layoutDataBinding.slider.setTranslationX(partWidth * 2.0f + SizeTransform.dp2px(2, getActivity()) + ((BMI - 24.0f) / 4.0f) * partWidth);
                layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_24));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                drawable.setColor(Color.WHITE);
                drawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.blood_oxygen_select_warning_color));
                layoutDataBinding.slider.setBackgroundDrawable(drawable);

            } else if (BMI >= 28.0f && BMI < 32.0f) {
                layoutDataBinding.hint.setText(getString(R.string.Obesity));
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                // The fourth band starts after three bands and three gaps, and spans 28 to 32. The
                // result is clamped to width − 12dp so the marker stays on the bar.
                float distance = partWidth * 3.0f + SizeTransform.dp2px(3, getActivity()) + ((BMI - 28.0f) / 4.0f) * partWidth;
                if (distance > width - SizeTransform.dp2px(12, getActivity())) {
                    distance = width - SizeTransform.dp2px(12, getActivity());
                }
                layoutDataBinding.slider.setTranslationX(distance);
                layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_24));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                drawable.setColor(Color.WHITE);
                drawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.slider.setBackgroundDrawable(drawable);
            } else {
                layoutDataBinding.hint.setText(getString(R.string.Obesity));
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                // Any BMI of 32 or more, or a non-finite average, pins the marker at the right
                // end.
                layoutDataBinding.slider.setTranslationX(width - SizeTransform.dp2px(12, getActivity()));
                layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_24));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                drawable.setColor(Color.WHITE);
                drawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.slider.setBackgroundDrawable(drawable);
            }
        } else {
            // The other unit setting uses the cut points 18.5/25/30/35, so the band spans are 6.5,
            // 5 and 5 BMI units instead of 5.5, 4 and 4.
            if (BMI < 18.5) {
                layoutDataBinding.slider.setTranslationX((float) (BMI / 18.5 * partWidth));
                layoutDataBinding.hint.setText(getString(R.string.Thin));
                layoutDataBinding.BMIDescription.setText(getString(R.string.ThinBmi));
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_total_color));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                drawable.setColor(Color.WHITE);
                drawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.step_total_color));
                layoutDataBinding.slider.setBackgroundDrawable(drawable);

            } else if (BMI >= 18.5 && BMI < 25.0) {

                layoutDataBinding.hint.setText(getString(R.string.Standard));
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_distance_color));
                layoutDataBinding.BMIDescription.setText(getString(R.string.StandardBmi_25));
                // With an 18.5 to 25 band, BMI 21.75 lands at partWidth + 1dp + half a band.
                layoutDataBinding.slider.setTranslationX((float) (partWidth + SizeTransform.dp2px(1, getActivity()) + ((BMI - 18.5) / 6.5) * partWidth));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                drawable.setColor(Color.WHITE);
                drawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.step_distance_color));
                layoutDataBinding.slider.setBackgroundDrawable(drawable);

            } else if (BMI >= 25.0f && BMI < 30.0) {
                layoutDataBinding.hint.setText(getString(R.string.OverWeight));
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
                layoutDataBinding.slider.setTranslationX(partWidth * 2.0f + SizeTransform.dp2px(2, getActivity()) + ((BMI - 25.0f) / 5.0f) * partWidth);
                layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_25));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                drawable.setColor(Color.WHITE);
                drawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.blood_oxygen_select_warning_color));
                layoutDataBinding.slider.setBackgroundDrawable(drawable);

            } else if (BMI >= 30.0f && BMI < 35.0) {
                layoutDataBinding.hint.setText(getString(R.string.Obesity));
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                // Same clamping as the 28 to 32 case, applied to the 30 to 35 band.
                float distance = partWidth * 3.0f + SizeTransform.dp2px(3, getActivity()) + ((BMI - 30.0f) / 5.0f) * partWidth;
                if (distance > width - SizeTransform.dp2px(12, getActivity())) {
                    distance = width - SizeTransform.dp2px(12, getActivity());
                }
                layoutDataBinding.slider.setTranslationX(distance);
                layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_25));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                drawable.setColor(Color.WHITE);
                drawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.slider.setBackgroundDrawable(drawable);
            } else {
                layoutDataBinding.hint.setText(getString(R.string.Obesity));
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.slider.setTranslationX(width - SizeTransform.dp2px(12, getActivity()));
                layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_25));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                drawable.setColor(Color.WHITE);
                drawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.slider.setBackgroundDrawable(drawable);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the list reference when the fragment is destroyed.
        values = null;
        super.onDestroy();
    }

    /**
     * Wraps the current entries in one unlabelled data set, styles it by point count, and installs
     * it on the chart with a 500 ms x animation.
     */
    private void setData() {
        LineDataSet set1 = new LineDataSet(values, null);
        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#29D5BE"));
        set1.setLineWidth(1.2f);
        // With two or more points a curve can be drawn, so circles are hidden and the area under
        // it is filled.
        if (values.size() > 1) {
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setHighLightColor(Color.parseColor("#29D5BE"));
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawFilled(true);
            // Fills down to the left axis minimum, which setYearData sets to 0.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return layoutDataBinding.weightLine.getAxisLeft().getAxisMinimum();
                }
            });
            //设置填充
            if (Utils.getSDKInt() >= 18) {
                // A drawable fill is used only from API 18 up; older versions get a plain black
                // fill.
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.weight_background);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
        } else if (values.size() == 1) {
            // A single point makes no line, so it is drawn as a circle to stay visible.
            set1.setDrawCircles(true);
            set1.setCircleColor(Color.parseColor("#29D5BE"));
            set1.setHighLightColor(Color.parseColor("#29D5BE"));
            set1.setDrawHorizontalHighlightIndicator(false);
        }
        // Smooths the line between months with a horizontal Bézier curve.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        // Hides the numbers beside the points; values appear only in the right-hand hint on tap.
        data.setDrawValues(false);
        layoutDataBinding.weightLine.setData(data);
        layoutDataBinding.weightLine.animateX(500);
    }

    /**
     * BMI as (weight / 1000) divided by the square of (height / 100). For example, weight 70000
     * and height 175 give 70 / 1.75 / 1.75 ≈ 22.86. A height of 0 makes the division produce
     * infinity or NaN rather than throw.
     */
    private float getBMI(float weight, float height) {
        height = height / 100.0f;
        float weight2 = weight / 1000f;
        return weight2 / height / height;
    }
}
