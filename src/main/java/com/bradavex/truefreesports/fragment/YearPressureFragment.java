/*
 * Shows one calendar year of pressure readings as a twelve-column candle chart, where each column
 * spans that month's lowest to highest value, and shows the year's overall max, min and midpoint.
 * initView sets up the chart, a one-shot layout listener that places the scale labels, a selection
 * listener that shows the tapped month's range, and an observer on the view model's yearly
 * LiveData. It then calls getYearData, which computes the year's bounds and asks the model to
 * load. When the model publishes a list, setYearData rebuilds the shared values list and setData
 * hands it to the chart.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.pressure.PressData;
import com.common.lib.green_db.pressure.PressDataCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.RateColumnData;
import com.bradavex.truefreesports.databinding.FragmentPressureBinding;
import com.bradavex.truefreesports.model_view.PressureFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YearPressureFragment extends BaseFragment<FragmentPressureBinding> {

    /**
     * Milliseconds read from the "stampTime" argument; only its year matters, and it stays 0 when
     * no arguments were passed.
     */
    private long stamp_time;

    PressureFragmentModel pressureFragmentModel;

    /**
     * One CandleEntry per month at x 0 to 11, rebuilt by setYearData and wrapped into a new data
     * set by setData.
     */
    private List<CandleEntry> values = new ArrayList<>();
    /**
     * Width of partLevel in pixels, known only after layout; partWidth is a quarter of it.
     */
    int width;

    int partWidth;

    @Override
    public int layoutId() {
        return R.layout.fragment_pressure;
    }

    @Override
    public void initView() {
        pressureFragmentModel = new ViewModelProvider(this).get(PressureFragmentModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            stamp_time = bundle.getLong("stampTime");
        }

        // The width is 0 until layout has run, so the labels are placed in the first layout pass
        // and the listener removes itself so it runs only once.
        layoutDataBinding.partLevel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutDataBinding.partLevel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = layoutDataBinding.partLevel.getWidth();
                // With a width of 400 px, partWidth is 100, so the five labels sit at 0, 100, 200,
                // 300 and 400 px.
                partWidth = width / 4;
                layoutDataBinding.first.setText("1");
                layoutDataBinding.second.setText("30");
                layoutDataBinding.third.setText("60");
                layoutDataBinding.four.setText("80");
                layoutDataBinding.five.setText("99");

                // Each middle label is centred on its mark by subtracting half its text width; if
                // "30" measures 20 px and partWidth is 100, its translation is 90.
                layoutDataBinding.second.setTranslationX(partWidth - (layoutDataBinding.second.getPaint().measureText(layoutDataBinding.second.getText().toString()) / 2));
                layoutDataBinding.third.setTranslationX((partWidth * 2) - (layoutDataBinding.third.getPaint().measureText(layoutDataBinding.third.getText().toString()) / 2));
                layoutDataBinding.four.setTranslationX((partWidth * 3) - (layoutDataBinding.four.getPaint().measureText(layoutDataBinding.four.getText().toString()) / 2));
                // The last label subtracts its full text width, so it ends exactly at the right
                // edge instead of being centred on it and running past it.
                layoutDataBinding.five.setTranslationX((partWidth * 4) - (layoutDataBinding.five.getPaint().measureText(layoutDataBinding.five.getText().toString())));
            }
        });

        layoutDataBinding.pressureColumn.setBackgroundColor(Color.WHITE);
        // 是否显示右下角描述
        layoutDataBinding.pressureColumn.getDescription().setEnabled(false);
        // 允许进行xy轴的放缩
        layoutDataBinding.pressureColumn.setPinchZoom(false);
        // 是否显示网格背景
        layoutDataBinding.pressureColumn.setDrawGridBackground(false);
        //双击两下放大数据,该属性默认为true
        layoutDataBinding.pressureColumn.setDoubleTapToZoomEnabled(false);
        //线性图标设置，是否显示底部图标
        layoutDataBinding.pressureColumn.getLegend().setEnabled(false);
        layoutDataBinding.pressureColumn.setNoDataText(null);

        //x轴
        XAxis xAxis = layoutDataBinding.pressureColumn.getXAxis();
        //X坐标轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴横线是否显示，默认为true
        xAxis.setDrawGridLines(false);
        //X轴是否显示轴线，默认为true
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10f);
        // Maps column index 0 to 11 to a two-digit month, for example 3 to "04"; any value not
        // matched, including anything above 10, falls through to "12".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0){
                    return "01";
                }else if (value == 1){
                    return "02";
                }else if (value == 2){
                    return "03";
                }else if (value == 3){
                    return "04";
                }else if (value == 4){
                    return "05";
                }else if (value == 5){
                    return "06";
                }else if (value == 6){
                    return "07";
                }else if (value == 7){
                    return "08";
                }else if (value == 8){
                    return "09";
                }else if (value == 9){
                    return "10";
                }else if (value == 10){
                    return "11";
                }else {
                    return "12";
                }
            }
        });

        YAxis yAxis = layoutDataBinding.pressureColumn.getAxisLeft();
        YAxis rightYAxis = layoutDataBinding.pressureColumn.getAxisRight();
        rightYAxis.setEnabled(false);
        //设置是否显示坐标轴的线
        yAxis.setDrawAxisLine(false);
        //是否画坐标轴的线
        yAxis.setDrawAxisLine(false);
        layoutDataBinding.pressureColumn.getLegend().setEnabled(false);
        // Labels are drawn inside the plot area, and the negative offsets pull them up and left so
        // they sit above the dashed grid lines.
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setTextSize(10f);
        //设置坐标轴显示的个数
        yAxis.setLabelCount(5);
        yAxis.setTextSize(10f);
        yAxis.setYOffset(-10f);
        yAxis.setXOffset(-5f);
        yAxis.enableGridDashedLine(10f, 10f, 0f);


        layoutDataBinding.pressureColumn.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Each entry's data is the first-of-month timestamp boxed as a Long in
                // setYearData, so this cast and unboxing rely on entries coming only from there.
                long time = (long) e.getData();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                // Chinese locales show year then month, others month then year; month 3 is padded
                // to "03" in both.
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.rightUp.setText(year + "-" + (month < 10 ? "0" + month : month));
                } else {
                    layoutDataBinding.rightUp.setText((month < 10 ? "0" + month : month) + "-" + year);
                }
                CandleEntry candleEntry = (CandleEntry) e;
                // Months with no readings keep their -10 placeholders, so both values are at or
                // below 0 and a dash is shown instead of a range.
                int maxPressure = Math.round(candleEntry.getHigh());
                int minPressure = Math.round(candleEntry.getLow());
                if (maxPressure <= 0 && minPressure <= 0) {
                    layoutDataBinding.rightDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    layoutDataBinding.rightDown.setTextColor(getResources().getColor(R.color.pressure_line_color));
                    layoutDataBinding.rightDown.setText("— —");
                } else {
                    // Builds "min-max", for example "25-70"; both numbers are 16 sp and the dash
                    // between them is 12 sp, with the dash located by its first occurrence.
                    String maxMinStr = minPressure + "-" + maxPressure;
                    SpannableString spannableString = new SpannableString(maxMinStr);
                    spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, maxMinStr.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(16, true), maxMinStr.indexOf("-") + 1, maxMinStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), maxMinStr.indexOf("-"), maxMinStr.indexOf("-") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Each number is coloured by band: below 30, 30 to 59, 60 to 79, and 80 or
                    // more; with "25-70", 25 gets pressure_line_color and 70 gets
                    // min_rate_txt_color.
                    if (minPressure < 30) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pressure_line_color)), 0, maxMinStr.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (minPressure >= 30 && minPressure < 60) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), 0, maxMinStr.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (minPressure >= 60 && minPressure < 80) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.min_rate_txt_color)), 0, maxMinStr.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), 0, maxMinStr.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (maxPressure < 30) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pressure_line_color)), maxMinStr.indexOf("-") + 1, maxMinStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (maxPressure >= 30 && maxPressure < 60) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), maxMinStr.indexOf("-") + 1, maxMinStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (maxPressure >= 60 && maxPressure < 80) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.min_rate_txt_color)), maxMinStr.indexOf("-") + 1, maxMinStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), maxMinStr.indexOf("-") + 1, maxMinStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    layoutDataBinding.rightDown.setText(spannableString);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The result can arrive after the view is gone, so the binding is touched only while the
        // view exists and the fragment is neither detached nor being removed; this also dismisses
        // the dialog shown by getYearData.
        pressureFragmentModel.yearPressMutable.observe(this, new Observer<List<PressDataCache>>() {
            @Override
            public void onChanged(List<PressDataCache> cacheList) {
                if (getView() != null && !isDetached() && !isRemoving()) {
                    waitingDialog.dismiss();
                    setYearData(cacheList);
                }
            }
        });

        getYearData(stamp_time);
    }


    /**
     * Loads the year containing stamp_time: startTime is local midnight on the first day of that
     * year and endTime is one millisecond before the next year starts, so the range is inclusive
     * at both ends.
     */
    public void getYearData(long stamp_time) {
        Log.e(TAG, "当前时间戳:" + stamp_time);
        waitingDialog.show();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp_time);
        //这是这一年中的第一天
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();
        int year = calendar.get(Calendar.YEAR);
        // Only the year is moved forward after the fields above were reset, so this gives the next
        // year's first day at midnight, and subtracting 1 ms gives the last moment of the current
        // year.
        calendar.set(Calendar.YEAR, year + 1);
        long endTime = calendar.getTimeInMillis() - 1;
        pressureFragmentModel.getYearPressInfo(UIDataProvider.getUserId(), startTime, endTime);
    }


    public void setYearData(List<PressDataCache> cacheList) {
        // With no data it shows a toast and returns, leaving the previous chart, values and totals
        // as they were.
        if (cacheList == null || cacheList.isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }
        layoutDataBinding.rightHint.setVisibility(View.GONE);
        values.clear();
        layoutDataBinding.pressureColumn.clear();
        //进行排序
        Collections.sort(cacheList);
        //获取时间戳
        long timeStamp = cacheList.get(0).getTime_stamp();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        //获取当前年份
        int year = calendar.get(Calendar.YEAR);
        layoutDataBinding.leftHint.setText("" + year);
        //每个月先放入值为-10的占位数据
        for (int i = 0; i < 12; i++) {
            calendar.set(Calendar.MONTH, i);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            values.add(new CandleEntry(i, -10, -10, -10, -10, calendar.getTimeInMillis()));
        }

        //最大压力值
        int maxPressure = 0;
        //最小压力值
        int minPressure = 0;
        //封装月数据对象
        RateColumnData rateColumnData;
        //封装月
        Map<Integer, RateColumnData> monthMap = new HashMap<>();
        for (int i = 0; i < cacheList.size(); i++) {
            PressDataCache cacheData = cacheList.get(i);
            List<PressData> pressDataList = cacheData.getDataList();
            if (pressDataList == null || pressDataList.isEmpty()) {
                continue;
            }
            //对当天的数据进行排序
            Collections.sort(pressDataList);
            // Months are keyed 1 to 12 and interval stores month minus 1 to match the column
            // index; only the day is reset, so timeFlag keeps the cache entry's time of day.
            Calendar calendarMonth = Calendar.getInstance();
            calendarMonth.setTimeInMillis(cacheData.getTime_stamp());
            calendarMonth.set(Calendar.DAY_OF_MONTH, 1);
            int month = calendarMonth.get(Calendar.MONTH) + 1;
            rateColumnData = monthMap.get(month);
            if (rateColumnData == null) {
                rateColumnData = new RateColumnData();
                rateColumnData.setInterval(month - 1);
                rateColumnData.setTimeFlag(calendarMonth.getTimeInMillis());
                monthMap.put(month, rateColumnData);
            }
            // Each reading updates both the yearly and the monthly extremes, and a stored 0 is
            // treated as unset in both.
            for (int j = 0; j < pressDataList.size(); j++) {
                //对最大最小值进行重新赋值
                if (maxPressure == 0) {
                    maxPressure = pressDataList.get(j).getPress_value();
                } else {
                    if (maxPressure < pressDataList.get(j).getPress_value()) {
                        maxPressure = pressDataList.get(j).getPress_value();
                    }
                }
                if (minPressure == 0) {
                    minPressure = pressDataList.get(j).getPress_value();
                } else {
                    if (minPressure > pressDataList.get(j).getPress_value()) {
                        minPressure = pressDataList.get(j).getPress_value();
                    }
                }
                //对当月中最大压力值进行重新赋值
                if (rateColumnData.getMaxRate() == 0) {
                    rateColumnData.setMaxRate(pressDataList.get(j).getPress_value());
                } else {
                    if (rateColumnData.getMaxRate() < pressDataList.get(j).getPress_value()) {
                        rateColumnData.setMaxRate(pressDataList.get(j).getPress_value());
                    }
                }
                //对当月中最小压力值进行重新赋值
                if (rateColumnData.getMinRate() == 0) {
                    rateColumnData.setMinRate(pressDataList.get(j).getPress_value());
                } else {
                    if (rateColumnData.getMinRate() > pressDataList.get(j).getPress_value()) {
                        rateColumnData.setMinRate(pressDataList.get(j).getPress_value());
                    }
                }
            }
        }

        // Each month's range is copied into the placeholder whose x matches month minus 1; open is
        // the minimum and close the maximum, so a filled candle is never decreasing and uses the
        // increasing or neutral colour.
        if (!monthMap.isEmpty()) {
            for (int month : monthMap.keySet()) {
                for (int i = 0; i < values.size(); i++) {
                    if (values.get(i).getX() == (month - 1)) {
                        values.get(i).setHigh(monthMap.get(month).getMaxRate());
                        values.get(i).setLow(monthMap.get(month).getMinRate());
                        values.get(i).setOpen(monthMap.get(month).getMinRate());
                        values.get(i).setClose(monthMap.get(month).getMaxRate());
                        break;
                    }
                }
            }
        }
        // The axis is fixed at 0 to 100 whatever the data, which keeps the -10 placeholders off
        // the visible chart.
        layoutDataBinding.pressureColumn.getAxisLeft().setAxisMaximum(100);
        layoutDataBinding.pressureColumn.getAxisLeft().setAxisMinimum(0);
        setData();


        // This is the midpoint of the yearly max and min with integer division, not the mean of
        // all readings; 85 and 20 give 52.
        int averagePress = (maxPressure + minPressure) / 2;
        layoutDataBinding.maxPressure.setText("" + maxPressure);
        layoutDataBinding.minPressure.setText("" + minPressure);
        layoutDataBinding.averagePressure.setText("" + averagePress);
        // The summary numbers use the same 30, 60 and 80 bands as the selection text but with
        // different colour resources.
        if (maxPressure < 30) {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.color_10E5F2));
        } else if (maxPressure < 60) {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.color_3870FF));
        } else if (maxPressure < 80) {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.color_FF7A1A));
        } else {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.color_EF2045));
        }

        if (minPressure < 30) {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.color_10E5F2));
        } else if (minPressure < 60) {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.color_3870FF));
        } else if (minPressure < 80) {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.color_FF7A1A));
        } else {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.color_EF2045));
        }


        if (averagePress < 30) {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.color_10E5F2));
        } else if (averagePress < 60) {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.color_3870FF));
        } else if (averagePress < 80) {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.color_FF7A1A));
        } else {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.color_EF2045));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the entry list when the fragment is destroyed.
        values = null;
    }

    private void setData() {
        // Each call wraps the current values in a new data set and replaces the chart's data, so
        // the previous candles are discarded.
        CandleDataSet set = new CandleDataSet(values, null);
        set.setDrawIcons(false);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        //不显示柱子的数值
        set.setDrawValues(false);
        //不绘制水平高亮线
        set.setDrawHorizontalHighlightIndicator(false);
        set.setIncreasingColor(Color.parseColor("#7F1DD0EF"));
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        // The neutral colour matches the increasing one, so a month whose min equals its max looks
        // like every other filled month.
        set.setNeutralColor(Color.parseColor("#7F1DD0EF"));
        set.setHighLightColor(Color.parseColor("#1DD0EF"));
        //设置柱之间的间距
        set.setBarSpace(0.3f);
        CandleData data = new CandleData(set);
        layoutDataBinding.pressureColumn.setData(data);
        //设置数据后柱动画展示
        layoutDataBinding.pressureColumn.animateX(500);
    }
}
