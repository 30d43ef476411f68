/*
 * Shows one week of heart-rate data as a candle chart with one candle per day, Sunday to Saturday,
 * plus average, maximum and minimum readouts. initView sets up the chart and labels, registers an
 * observer on the view model's weekly LiveData, then calls getWeekData with the timestamp from the
 * arguments. getWeekData shows a waiting dialog and asks the model for the Sunday-to-Saturday
 * range around that timestamp. When the model posts a list, the observer dismisses the dialog and
 * setWeekData refills the shared values list, which setData wraps into the chart. Tapping a candle
 * shows that day's date and its low-high range.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.hr.HeartData;
import com.common.lib.green_db.hr.HeartDataCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.FragmentRateBinding;
import com.bradavex.truefreesports.model_view.RateFragmentModel;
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
import java.util.List;

/**
 * Writes to the chart rateColumn, the hint and readout text views and the five band labels of the
 * bound layout; layoutDataBinding, waitingDialog and showToast are used here but declared outside
 * this class.
 */
public class RateFragment extends BaseFragment<FragmentRateBinding> {

    /**
     * Obtained with the fragment as ViewModelStoreOwner, so the model is scoped to this fragment.
     */
    RateFragmentModel rateFragmentModel;
    /**
     * Holds seven entries once setWeekData has run with data: index 0 for Sunday through 6 for
     * Saturday. It is cleared and refilled in place, and setData wraps this same list.
     */
    private List<CandleEntry> values = new ArrayList<>();
    /**
     * Millisecond timestamp from the "stampTime" argument that picks which week is loaded; stays 0
     * when there are no arguments.
     */
    private long stamp_time;

    @Override
    public int layoutId() {
        return R.layout.fragment_rate;
    }

    @Override
    public void initView() {
        rateFragmentModel = new ViewModelProvider(this).get(RateFragmentModel.class);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // getLong returns 0 when the key is absent.
            stamp_time = bundle.getLong("stampTime");
        }

        layoutDataBinding.rateColumn.setBackgroundColor(Color.WHITE);
        layoutDataBinding.rateColumn.getDescription().setEnabled(false);
        layoutDataBinding.rateColumn.setPinchZoom(false);
        //关闭背景网格
        layoutDataBinding.rateColumn.setDrawGridBackground(false);

        XAxis xAxis = layoutDataBinding.rateColumn.getXAxis();
        layoutDataBinding.rateColumn.setDoubleTapToZoomEnabled(false);
        layoutDataBinding.rateColumn.setNoDataText(null);
        layoutDataBinding.rateColumn.getLegend().setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10f);//横坐标字体大小
        xAxis.setLabelCount(7);
        // X values are the candle indices 0 to 6 set in setWeekData, so 0 maps to Sunday and 6 to
        // Saturday; any other value, such as a fractional position the axis may label, gets an
        // empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    return getString(R.string.Sun);
                } else if (value == 1) {
                    return getString(R.string.Mon);
                } else if (value == 2) {
                    return getString(R.string.Tue);
                } else if (value == 3) {
                    return getString(R.string.Wed);
                } else if (value == 4) {
                    return getString(R.string.Thur);
                } else if (value == 5) {
                    return getString(R.string.Fri);
                } else if (value == 6) {
                    return getString(R.string.Sat);
                }
                return "";
            }
        });

        YAxis yAxis = layoutDataBinding.rateColumn.getAxisLeft();
        YAxis rightaxis = layoutDataBinding.rateColumn.getAxisRight();
        rightaxis.setEnabled(false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setLabelCount(4);
        yAxis.setYOffset(-5f);//左侧坐标的位移量
        yAxis.setTextSize(10f);//纵坐标字体大小

        yAxis.setXOffset(-5);
        // Dashes of 10 drawn, 10 skipped, with no phase offset.
        yAxis.enableGridDashedLine(10f, 10f, 0f);


        layoutDataBinding.rateColumn.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's data is a millisecond timestamp: the day's midnight for a
                // placeholder, or the cache record's timestamp once filled. The cast unboxes it as
                // a long.
                long time = (long) e.getData();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);

                CandleEntry candleEntry = (CandleEntry) e;


                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                // Chinese shows year-month-day and other languages day-month-year, zero-padding
                // single digits, so month 3 and day 7 become 03 and 07.
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.rightUp.setText(year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
                } else {
                    layoutDataBinding.rightUp.setText((day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month) + "-" + year);
                }


                // Placeholder candles hold -10, so both low and high rounding to 0 or below marks
                // a day without readings, shown as a dash instead of a range.
                if (Math.round(candleEntry.getLow()) <= 0 && Math.round(candleEntry.getHigh()) <= 0) {
                    layoutDataBinding.rightDown.setTextColor(getResources().getColor(R.color.max_rate_txt_color));
                    layoutDataBinding.rightDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    layoutDataBinding.rightDown.setText("--");
                    return;
                }

                // Low 58.4 and high 121.6 round to the text 58-122 followed by the unit string.
                String showText1 = Math.round(candleEntry.getLow()) + "-" + Math.round(candleEntry.getHigh()) + getString(R.string.HeartRateUnit);

                SpannableString spannableString1 = new SpannableString(showText1);
                // The number part before the first occurrence of the unit is sized 16 dip and
                // colored like the maximum; the unit from there to the end gets 12 dip and the
                // fixed text color.
                spannableString1.setSpan(new AbsoluteSizeSpan(16, true), 0, showText1.indexOf(getString(R.string.HeartRateUnit)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new AbsoluteSizeSpan(12, true), showText1.indexOf(getString(R.string.HeartRateUnit)), showText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.max_rate_txt_color)), 0, showText1.indexOf(getString(R.string.HeartRateUnit)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fixed_text_color)), showText1.indexOf(getString(R.string.HeartRateUnit)), showText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                layoutDataBinding.rightDown.setText(spannableString1);
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // The array needs at least five items, one per band label below, in the same order as the
        // five colors given to rateDescription.
        String s[] = getResources().getStringArray(R.array.heart_rate_description);
        layoutDataBinding.rateDescription.setDescription(new int[]{getActivity().getResources().getColor(R.color.color_FEDD65),
                getActivity().getResources().getColor(R.color.color_F5C065),
                getActivity().getResources().getColor(R.color.color_EF8E43),
                getActivity().getResources().getColor(R.color.color_E7663C),
                getActivity().getResources().getColor(R.color.color_EC3D2F)
        });
        layoutDataBinding.firstLab.setTextColor(getActivity().getResources().getColor(R.color.color_FEDD65));
        layoutDataBinding.firstLab.setText(s[0]);

        layoutDataBinding.secondLab.setText(s[1]);
        layoutDataBinding.secondLab.setTextColor(getActivity().getResources().getColor(R.color.color_F5C065));
        layoutDataBinding.thirdLab.setTextColor(getActivity().getResources().getColor(R.color.color_EF8E43));
        layoutDataBinding.thirdLab.setText(s[2]);

        layoutDataBinding.fourLab.setText(s[3]);
        layoutDataBinding.fourLab.setTextColor(getActivity().getResources().getColor(R.color.color_E7663C));
        layoutDataBinding.fiveLab.setTextColor(getActivity().getResources().getColor(R.color.color_EC3D2F));
        layoutDataBinding.fiveLab.setText(s[4]);
        // Observed with the fragment as lifecycle owner, so updates stop after it is destroyed;
        // the guard also drops results that arrive once the view is gone or the fragment is
        // leaving.
        rateFragmentModel.weekHeartMutable.observe(this, new Observer<List<HeartDataCache>>() {
            @Override
            public void onChanged(List<HeartDataCache> heartData) {
                if (getView() == null || isDetached() || isRemoving()) {
                    return;
                }
                // Pairs with the show in getWeekData and runs before setWeekData, so an empty
                // result still closes the dialog.
                waitingDialog.dismiss();
                setWeekData(heartData);
            }
        });
        getWeekData(stamp_time);
    }

    /**
     * Computes the local-time bounds of the Sunday-first week holding stampTime and passes them,
     * with the current user id, to the model; the result reaches setWeekData through the observer.
     * Setting DAY_OF_WEEK after setFirstDayOfWeek(SUNDAY) moves within that week, so a Wednesday
     * afternoon gives the previous Sunday at 00:00:00.000 as start and the next Saturday at
     * 23:59:59.999 as end. Calls are synchronized on the fragment.
     */
    public synchronized void getWeekData(long stampTime) {
        waitingDialog.show();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stampTime);
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 000);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        long startTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        long endTime = calendar.getTimeInMillis();
        rateFragmentModel.getWeekHeartInfo(UIDataProvider.getUserId(), startTime, endTime);
    }

    /**
     * Rebuilds the chart and readouts from per-day cache records. The week is taken from the first
     * record's timestamp, not from stamp_time, and each record is placed by its own weekday.
     */
    public void setWeekData(List<HeartDataCache> heartData) {
        // Null or empty input only shows a toast, leaving the previous chart and readouts in
        // place.
        if (null == heartData || heartData.isEmpty()) {
            showToast(getString(R.string.NoData));
            return;

        }
        values.clear();
        layoutDataBinding.rateColumn.clear();
        layoutDataBinding.rightHint.setVisibility(View.GONE);
        int avgHr = 0;
        int maxHr = 0;
        int minHr = 0;
        int dayMaxHr = 0;
        int dayMinHr = 0;
        int totalCount = 0;
        Calendar calendar = Calendar.getInstance();
        // Truncating to midnight and moving to Sunday gives the week start, by the same rule as
        // getWeekData.
        calendar.setTimeInMillis(heartData.get(0).getTime_stamp());
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 000);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        long startTime = calendar.getTimeInMillis();
        // Seeds one placeholder per weekday at -10, with that day's midnight as data, so every x
        // position exists and empty days can be tapped. The day offset is int arithmetic: 6 days
        // is 518,400,000 ms, within int range, before it is added to startTime.
        for (int j = 0; j < 7; j++) {
            values.add(new CandleEntry(j, -10, -10, -10, -10, (j * 24 * 60 * 60 * 1000) + startTime));
        }
        startTime = calendar.getTimeInMillis();
        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH) + 1;
        int startDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        long endTime = calendar.getTimeInMillis();
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Header range uses the same per-language date order as the tap hint, joined by a tilde.
        if (LanguageUtils.isChinese()) {
            layoutDataBinding.leftHint.setText(startYear + "-" + (startMonth < 10 ? "0" + startMonth : startMonth) + "-" + (startDay < 10 ? "0" + startDay : startDay) + "~" + endYear + "-" + (endMonth < 10 ? "0" + endMonth : endMonth) + "-" + (endDay < 10 ? "0" + endDay : endDay));
        } else {
            layoutDataBinding.leftHint.setText((startDay < 10 ? "0" + startDay : startDay) + "-" + (startMonth < 10 ? "0" + startMonth : startMonth) + "-" + startYear + "~" + (endDay < 10 ? "0" + endDay : endDay) + "-" + (endMonth < 10 ? "0" + endMonth : endMonth) + "-" + endYear);
        }
        Calendar select = Calendar.getInstance();
        for (int i = 0; i < heartData.size(); i++) {
            HeartDataCache heartDataCache = heartData.get(i);
            List<HeartData> heartDataList = heartDataCache.getDataList();
            if (null == heartDataList || heartDataList.isEmpty()) {
                continue;
            }
            // Sorting requires HeartData to be Comparable; the sum and extremes below do not
            // depend on the order.
            Collections.sort(heartDataList);
            for (int j = 0; j < heartDataList.size(); j++) {
                avgHr += heartDataList.get(j).hr_value;
                totalCount++;
                // 0 is the unset marker for all four extremes, so the first reading seeds each
                // one. Readings 72, 65 and 90 give a day minimum of 65 and a day maximum of 90.
                if (dayMaxHr == 0) {
                    dayMaxHr = heartDataList.get(j).hr_value;
                } else {
                    if (dayMaxHr < heartDataList.get(j).hr_value) {
                        dayMaxHr = heartDataList.get(j).hr_value;
                    }
                }
                if (dayMinHr == 0) {
                    dayMinHr = heartDataList.get(j).hr_value;
                } else {
                    if (dayMinHr > heartDataList.get(j).hr_value) {
                        dayMinHr = heartDataList.get(j).hr_value;
                    }
                }
                if (maxHr == 0) {
                    maxHr = heartDataList.get(j).hr_value;
                } else {
                    if (maxHr < heartDataList.get(j).hr_value) {
                        maxHr = heartDataList.get(j).hr_value;
                    }
                }
                if (minHr == 0) {
                    minHr = heartDataList.get(j).hr_value;
                } else {
                    if (minHr > heartDataList.get(j).hr_value) {
                        minHr = heartDataList.get(j).hr_value;
                    }
                }
            }
            select.setFirstDayOfWeek(Calendar.SUNDAY);
            select.setTimeInMillis(heartDataCache.getTime_stamp());
            // Calendar numbers Sunday 1 through Saturday 7, so values 2 to 7 map to indices 1 to 6
            // and the else branch takes Sunday at index 0. Open is set to the minimum and close to
            // the maximum, so a filled candle rises from low to high. A later record on the same
            // weekday overwrites an earlier one.
            int day_of_w = select.get(Calendar.DAY_OF_WEEK);
            if (day_of_w == 2) {
                values.get(1).setHigh(dayMaxHr);
                values.get(1).setLow(dayMinHr);
                values.get(1).setOpen(dayMinHr);
                values.get(1).setClose(dayMaxHr);
                values.get(1).setData(heartDataCache.getTime_stamp());
            } else if (day_of_w == 3) {
                values.get(2).setHigh(dayMaxHr);
                values.get(2).setLow(dayMinHr);
                values.get(2).setOpen(dayMinHr);
                values.get(2).setClose(dayMaxHr);
                values.get(2).setData(heartDataCache.getTime_stamp());
            } else if (day_of_w == 4) {
                values.get(3).setHigh(dayMaxHr);
                values.get(3).setLow(dayMinHr);
                values.get(3).setOpen(dayMinHr);
                values.get(3).setClose(dayMaxHr);
                values.get(3).setData(heartDataCache.getTime_stamp());
            } else if (day_of_w == 5) {
                values.get(4).setHigh(dayMaxHr);
                values.get(4).setLow(dayMinHr);
                values.get(4).setOpen(dayMinHr);
                values.get(4).setClose(dayMaxHr);
                values.get(4).setData(heartDataCache.getTime_stamp());
            } else if (day_of_w == 6) {
                values.get(5).setHigh(dayMaxHr);
                values.get(5).setLow(dayMinHr);
                values.get(5).setOpen(dayMinHr);
                values.get(5).setClose(dayMaxHr);
                values.get(5).setData(heartDataCache.getTime_stamp());
            } else if (day_of_w == 7) {
                values.get(6).setHigh(dayMaxHr);
                values.get(6).setLow(dayMinHr);
                values.get(6).setOpen(dayMinHr);
                values.get(6).setClose(dayMaxHr);
                values.get(6).setData(heartDataCache.getTime_stamp());
            } else {
                values.get(0).setHigh(dayMaxHr);
                values.get(0).setLow(dayMinHr);
                values.get(0).setOpen(dayMinHr);
                values.get(0).setClose(dayMaxHr);
                values.get(0).setData(heartDataCache.getTime_stamp());
            }
            // Reset per record so each candle reflects only its own readings, while maxHr and
            // minHr keep spanning the whole week.
            dayMaxHr = 0;
            dayMinHr = 0;
        }
        // The axis top stays at 200 unless the week's peak reaches it, and is then peak plus 1: a
        // peak of 185 keeps 200, and a peak of 210 gives 211.
        if (maxHr < 200) {
            layoutDataBinding.rateColumn.getAxisLeft().setAxisMaximum(200);
        } else {
            layoutDataBinding.rateColumn.getAxisLeft().setAxisMaximum(maxHr + 1);
        }
        // A floor of 0 leaves the -10 placeholders below the visible range.
        layoutDataBinding.rateColumn.getAxisLeft().setAxisMinimum(0);
        // Runs after the axis limits are set, so the animated chart uses them.
        setData();
        // Integer average, with a guard for no readings: 450 over 6 readings shows 75.
        String showText1 = (totalCount == 0 ? 0 : avgHr / totalCount) + getString(R.string.HeartRateUnit);
        SpannableString spannableString1 = new SpannableString(showText1);
        // Only the unit suffix is shrunk to 12 dip; the number keeps the view's own size.
        spannableString1.setSpan(new AbsoluteSizeSpan(12, true), showText1.indexOf(getString(R.string.HeartRateUnit)), showText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.averageRate.setText(spannableString1);

        // A week without readings shows 0 here, while the minimum below shows a dash.
        showText1 = (maxHr) + getString(R.string.HeartRateUnit);
        spannableString1 = new SpannableString(showText1);
        spannableString1.setSpan(new AbsoluteSizeSpan(12, true), showText1.indexOf(getString(R.string.HeartRateUnit)), showText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.maxRate.setText(spannableString1);

        String lowRateStr = (minHr == 0 ? "--" : minHr) + getString(R.string.HeartRateUnit);

        spannableString1 = new SpannableString(lowRateStr);
        spannableString1.setSpan(new AbsoluteSizeSpan(12, true), lowRateStr.indexOf(getString(R.string.HeartRateUnit)), lowRateStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.minRate.setText(spannableString1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        values = null;
    }

    /**
     * Wraps the values list in a new data set on each call, replacing the chart's data; the
     * left-axis dependency matches the axis whose limits setWeekData sets.
     */
    private void setData() {
        CandleDataSet set1 = new CandleDataSet(values, null);
        set1.setDrawIcons(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawValues(false);
        // Only the vertical line marks a selected candle.
        set1.setDrawHorizontalHighlightIndicator(false);
        // Filled candles have close above open and use this filled rising style; a day whose
        // minimum equals its maximum has open equal to close and takes the neutral color.
        set1.setIncreasingColor(Color.parseColor("#FF5959"));// 上升颜色
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setNeutralColor(Color.parseColor("#FF5959"));
        set1.setHighLightColor(Color.parseColor("#FF1D1D"));// 选中后高亮颜色

        // Leaves 0.4 of each x slot empty on each side, so a candle body spans the middle fifth of
        // its slot.
        set1.setBarSpace(0.4f);
        CandleData candleData = new CandleData(set1);
        layoutDataBinding.rateColumn.setData(candleData);
        // Candles animate in along the x axis over 500 ms.
        layoutDataBinding.rateColumn.animateX(500);
    }
}
