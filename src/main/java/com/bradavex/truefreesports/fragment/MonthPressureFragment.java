/*
 * Shows one month of pressure readings as a day-by-day candle chart, with the month's highest,
 * lowest and midpoint values and a tap-to-inspect detail line. initView sets up the layout, chart
 * and selection listener, subscribes to the view model's month LiveData, and then calls
 * getMonthData to ask for the month that holds the passed timestamp. When the LiveData delivers
 * caches, setMonthData builds one candle per calendar day, fills in the days that have readings,
 * and hands the list to setData for drawing. The values list is shared by setMonthData, setData
 * and the chart, so it is rebuilt in place for each delivery.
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
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.pressure.PressData;
import com.common.lib.green_db.pressure.PressDataCache;
import com.bradavex.truefreesports.R;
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
import java.util.List;

public class MonthPressureFragment extends BaseFragment<FragmentPressureBinding> {
    /**
     * Timestamp from the "stampTime" argument that picks the month to load; it stays 0 when no
     * arguments are given.
     */
    private long stamp_time;
    /**
     * Candle entries bound to the chart; index i is day i+1 of the month, and onDestroy sets it to
     * null.
     */
    private List<CandleEntry>values = new ArrayList<>();
    PressureFragmentModel pressureFragmentModel;
    /**
     * Measured width of the partLevel scale bar; partWidth is a quarter of it and places the five
     * scale labels.
     */
    int width;
    int partWidth;
    @Override
    public int layoutId() {
        return R.layout.fragment_pressure;
    }

    @Override
    public void initView() {
        // The view model is scoped to this fragment, so monthPressMutable is shared only by this
        // screen's observer.
        pressureFragmentModel = new ViewModelProvider(this).get(PressureFragmentModel.class);
        Bundle bundle = getArguments();
        if (bundle != null){
            stamp_time = bundle.getLong("stampTime");
        }
        layoutDataBinding.partLevel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the labels are positioned once, after the
                // first layout pass gives a real width.
                layoutDataBinding.partLevel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = layoutDataBinding.partLevel.getWidth();
                partWidth = width/4;
                layoutDataBinding.first.setText("1");
                layoutDataBinding.second.setText("30");
                layoutDataBinding.third.setText("60");
                layoutDataBinding.four.setText("80");
                layoutDataBinding.five.setText("99");
                // Middle labels are centred on the 1/4, 2/4 and 3/4 marks by subtracting half
                // their text width; for example, with a 400 px bar and a 20 px label "30" moves to
                // 100 - 10 = 90.
                layoutDataBinding.second.setTranslationX(partWidth-layoutDataBinding.second.getPaint().measureText(layoutDataBinding.second.getText().toString())/2);
                layoutDataBinding.third.setTranslationX(partWidth*2-layoutDataBinding.third.getPaint().measureText(layoutDataBinding.third.getText().toString())/2);
                layoutDataBinding.four.setTranslationX(partWidth*3-layoutDataBinding.four.getPaint().measureText(layoutDataBinding.four.getText().toString())/2);
                // The last label subtracts its full width, so it ends flush with the right edge of
                // the bar.
                layoutDataBinding.five.setTranslationX(partWidth*4-layoutDataBinding.five.getPaint().measureText(layoutDataBinding.five.getText().toString()));
            }
        });
        layoutDataBinding.pressureColumn.setBackgroundColor(Color.WHITE);
        layoutDataBinding.pressureColumn.getDescription().setEnabled(false);
        layoutDataBinding.pressureColumn.setPinchZoom(false);
        layoutDataBinding.pressureColumn.setDrawGridBackground(false);
        // A null no-data text keeps the empty chart blank while the month is loading.
        layoutDataBinding.pressureColumn.setNoDataText(null);
        layoutDataBinding.pressureColumn.setDoubleTapToZoomEnabled(false);
        layoutDataBinding.pressureColumn.getLegend().setEnabled(false);
        XAxis xAxis = layoutDataBinding.pressureColumn.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10);
        // X values are day indexes starting at 0, so the formatter labels only every fifth day,
        // shown as its 1-based day number (index 10 is "11"); every other index gets an empty
        // label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value==0.0f){
                    return "01";
                }else if (value==5.0f){
                    return "06";
                }else if (value==10.0f){
                    return "11";
                }else if (value==15.0f){
                    return "16";
                }else if (value==20.0f){
                    return "21";
                }else if (value==25.0f){
                    return "26";
                }else if (value==30.0f){
                    return "31";
                }else {
                    return "";
                }
            }
        });
        YAxis leftAxis = layoutDataBinding.pressureColumn.getAxisLeft();
        YAxis rightAxis = layoutDataBinding.pressureColumn.getAxisRight();
        // Only the left axis is drawn; setMonthData later pins it to 0..100, which hides the -10
        // placeholder candles.
        rightAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        layoutDataBinding.pressureColumn.getLegend().setEnabled(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextSize(10);
        leftAxis.setLabelCount(5);
        leftAxis.setTextSize(10);
        // Negative offsets pull the inside-chart labels up and left so they sit on the dashed grid
        // lines.
        leftAxis.setYOffset(-10.0f);
        leftAxis.setXOffset(-5.0f);
        leftAxis.enableGridDashedLine(10, 10, 0);
        layoutDataBinding.pressureColumn.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's data is the midnight timestamp that setMonthData stored for that
                // day, so the cast to long relies on entries being built only there.
                long stamp_time = (long)e.getData();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(stamp_time);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                // Chinese locales get year-month-day order; all others get day-month-year, with
                // day and month padded to two digits.
                if (LanguageUtils.isChinese())
                    layoutDataBinding.rightUp.setText(year+"-"+(month<10?("0"+month):month)+"-"+(day<10?("0"+day):day));
                else
                    layoutDataBinding.rightUp.setText((day<10?("0"+day):day)+"-"+(month<10?("0"+month):month)+"-"+year);
                CandleEntry candleEntry = (CandleEntry)e;
                int highValue = Math.round(candleEntry.getHigh());
                int lowValue = Math.round(candleEntry.getLow());
                // Placeholder candles hold -10, so both rounded values are at or below 0 and the
                // detail shows a dash pair instead of numbers.
                if (highValue<=0&&lowValue<=0) {
                    layoutDataBinding.rightDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    layoutDataBinding.rightDown.setTextColor(getResources().getColor(R.color.pressure_line_color));
                    layoutDataBinding.rightDown.setText("— —");
                } else {
                    // Formats as "low-high"; for low 25 and high 72 this is "25-72", and
                    // indexOf("-") = 2 splits it into the two numbers around a single dash.
                    String showValue = lowValue + "-" + highValue;
                    SpannableString spannableString = new SpannableString(showValue);
                    // Both numbers are drawn at 16 sp and the dash between them at 12 sp.
                    spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, showValue.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(16, true), showValue.indexOf("-") + 1, showValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), showValue.indexOf("-"), showValue.indexOf("-") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Each number is coloured by the same bands: below 30, 30 to 59, 60 to 79, and
                    // 80 or more; in the example, 25 falls in the first band and 72 in the third.
                    if (lowValue < 30) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pressure_line_color)), 0, showValue.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (lowValue >= 30 && lowValue < 60) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), 0, showValue.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (lowValue >= 60 && lowValue < 80) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.min_rate_txt_color)), 0, showValue.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), 0, showValue.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (highValue < 30) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pressure_line_color)), showValue.indexOf("-") + 1, showValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (highValue >= 30 && highValue < 60) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), showValue.indexOf("-") + 1, showValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (highValue >= 60 && highValue < 80) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.min_rate_txt_color)), showValue.indexOf("-") + 1, showValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), showValue.indexOf("-") + 1, showValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    layoutDataBinding.rightDown.setText(spannableString);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        pressureFragmentModel.monthPressMutable.observe(this, new Observer<List<PressDataCache>>() {
            @Override
            public void onChanged(List<PressDataCache> pressDataCaches) {
                // LiveData can deliver after the view is destroyed or while the fragment is
                // leaving, so binding access is skipped then.
                if (getView() == null) return;
                if (isDetached() || isRemoving()) return;
                // Dismissed before rendering so the dialog shown by getMonthData closes even when
                // the result is empty.
                waitingDialog.dismiss();
                setMonthData(pressDataCaches);
            }
        });
        // Runs after the observer is registered, so the result of this request reaches
        // setMonthData.
        getMonthData(stamp_time);
    }

    /**
     * Shows the waiting dialog and asks the view model for all readings of the user from the first
     * to the last millisecond of the month containing stampTime, in the default time zone.
     */
    public void getMonthData(long stampTime){
        waitingDialog.show();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stampTime);
        long startStamp;
        long endStamp;
        // The day count is read before the date is changed; for a 30-day month the range runs from
        // day 1 at 00:00:00.000 to day 30 at 23:59:59.999.
        int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND,0);
        startStamp = calendar.getTimeInMillis();
        calendar.set(Calendar.DATE, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        endStamp = calendar.getTimeInMillis();
        pressureFragmentModel.getMonthPressInfo(UIDataProvider.getUserId(), startStamp,endStamp);
    }

    /**
     * Rebuilds the chart for the delivered caches; for a null or empty list it only shows a toast
     * and leaves the previous chart and labels in place.
     */
    public void setMonthData(List<PressDataCache>pressDataCaches){
        if (pressDataCaches==null||pressDataCaches.isEmpty()){
            showToast(getString(R.string.NoData));
            return;
        }
        layoutDataBinding.rightHint.setVisibility(View.GONE);
        values.clear();
        layoutDataBinding.pressureColumn.clear();
        // After sorting, the first cache's timestamp picks the month, its length and the header
        // text; sort order comes from PressDataCache's own ordering.
        Collections.sort(pressDataCaches);
        long start_stamp = pressDataCaches.get(0).getTime_stamp();
        // Month-wide extremes across every reading; 0 means "not set yet", so the first reading
        // fills them.
        int maxRate = 0;
        int minRate = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start_stamp);
        int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        if (LanguageUtils.isChinese())
            layoutDataBinding.leftHint.setText(""+calendar.get(Calendar.YEAR)+"-"+(currentMonth<10?("0"+currentMonth):currentMonth));
        else layoutDataBinding.leftHint.setText((currentMonth<10?("0"+currentMonth):currentMonth)+"-"+calendar.get(Calendar.YEAR));
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND,0);
        // Placeholders are added for every day so the x axis always spans the whole month, even
        // when only a few days have readings.
        calendar.getTimeInMillis();
        // One placeholder candle per day of the month, below the visible axis range
        for (int i=0;i<dayOfMonth;i++) {
            values.add(new CandleEntry(i, -10, -10, -10, -10,calendar.getTimeInMillis()));
            // The calendar is not advanced after the last day, so it never leaves the month.
            if ((i+1)<dayOfMonth)calendar.add(Calendar.DATE, 1);
        }
        for (int i=0;i<pressDataCaches.size();i++){
            PressDataCache pressDataCache = pressDataCaches.get(i);
            List<PressData>pressDataList = pressDataCache.getDataList();
            if (pressDataList==null||pressDataList.isEmpty())continue;
            Collections.sort(pressDataList);
            // Per-day extremes, reset for each cache and using 0 as the unset marker in the same
            // way as the month-wide pair.
            int hightPressValue = 0;
            int lowPressValue = 0;
            for (int j=0;j<pressDataList.size();j++){
                if (maxRate==0){
                    maxRate = pressDataList.get(j).getPress_value();
                }else if (maxRate<pressDataList.get(j).getPress_value()){
                    maxRate = pressDataList.get(j).getPress_value();
                }
                if (minRate==0){
                    minRate = pressDataList.get(j).getPress_value();
                }else if (minRate>pressDataList.get(j).getPress_value()){
                    minRate = pressDataList.get(j).getPress_value();
                }

                if (hightPressValue==0){
                    hightPressValue = pressDataList.get(j).getPress_value();
                }else if (hightPressValue<pressDataList.get(j).getPress_value()){
                    hightPressValue = pressDataList.get(j).getPress_value();
                }
                if (lowPressValue==0){
                    lowPressValue = pressDataList.get(j).getPress_value();
                }else if (lowPressValue>pressDataList.get(j).getPress_value()){
                    lowPressValue = pressDataList.get(j).getPress_value();
                }
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(pressDataCache.getTime_stamp());
            // Only the day of month of the cache's timestamp is used; day d updates the
            // placeholder with x = d - 1, and the loop stops at the first match.
            int dateIndex = c.get(Calendar.DATE);
            for(int z = 0;z<values.size();z++) {
                if (values.get(z).getX() == (float)(dateIndex-1)) {
                    values.get(z).setHigh(hightPressValue);
                    values.get(z).setLow(lowPressValue);
                    // Open is set to low and close to high, so a day with a spread draws as an
                    // increasing candle in the filled cyan style, and a day with one value draws
                    // as neutral.
                    values.get(z).setOpen(lowPressValue);
                    values.get(z).setClose(hightPressValue);
                    break;
                }
            }
        }
        // Fixing the axis at 0..100 keeps the scale the same from month to month and puts the -10
        // placeholders below the visible area.
        layoutDataBinding.pressureColumn.getAxisLeft().setAxisMaximum(100);
        layoutDataBinding.pressureColumn.getAxisLeft().setAxisMinimum(0);
        setData();
        // The shown average is the integer midpoint of the month's extremes, not a mean of
        // readings; max 85 and min 20 give (85 + 20) / 2 = 52.
        int averageRate = (maxRate+minRate)/2;
        layoutDataBinding.maxPressure.setText(""+maxRate);
        layoutDataBinding.minPressure.setText(""+minRate);
        layoutDataBinding.averagePressure.setText(""+averageRate);
        // Summary values use the same 30/60/80 bands as the selection detail, but with the fixed
        // color_ resources.
        if (maxRate<30){
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.color_10E5F2));
        }else if (maxRate<60){
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.color_3870FF));
        }else if (maxRate<80){
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.color_FF7A1A));
        }else {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.color_EF2045));
        }
        if (minRate<30){
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.color_10E5F2));
        }else if (minRate<60){
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.color_3870FF));
        }else if (minRate<80){
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.color_FF7A1A));
        }else {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.color_EF2045));
        }
        if (averageRate<30){
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.color_10E5F2));
        }else if (averageRate<60){
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.color_3870FF));
        }else if (averageRate<80){
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.color_FF7A1A));
        }else {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.color_EF2045));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the entry list; nothing should call setMonthData or setData after this point.
        values = null;
    }

    /**
     * Wraps the current values in an unlabeled candle set on the left axis, with value text and
     * the horizontal highlight line turned off, then replaces the chart data and animates it along
     * x over 500 ms.
     */
    private void setData() {
        CandleDataSet set = new CandleDataSet(values,null);
        set.setDrawIcons(false);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawValues(false);
        set.setDrawHorizontalHighlightIndicator(false);
        // Increasing and neutral candles share a half-transparent cyan, while the highlight uses
        // the same colour fully opaque.
        set.setIncreasingColor(Color.parseColor("#7F1DD0EF"));
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        set.setNeutralColor(Color.parseColor("#7F1DD0EF"));
        set.setHighLightColor(Color.parseColor("#1DD0EF"));
        CandleData data = new CandleData(set);
        layoutDataBinding.pressureColumn.setData(data);
        layoutDataBinding.pressureColumn.animateX(500);
    }
}
