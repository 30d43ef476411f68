/*
 * Shows one year of heart-rate readings as a twelve-month candle chart, with the average, highest
 * and lowest rate below it. initView sets up the chart and the tap handler, subscribes to the view
 * model's yearly LiveData, and only then calls getYearData. getYearData turns the stamp from the
 * arguments into a calendar-year window and asks RateFragmentModel to load it. When the list
 * arrives, the observer passes it to setYearData. That method folds every sample into a per-month
 * minimum and maximum, fills the shared values list, and redraws through setData. Tapping a candle
 * reads the month-start stamp stored in its entry and shows that month's range.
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

import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.hr.HeartData;
import com.common.lib.green_db.hr.HeartDataCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.RateColumnData;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YearRateFragment extends BaseFragment<FragmentRateBinding> {

    RateFragmentModel rateFragmentModel;

    /**
     * Millisecond stamp read from the "stampTime" argument. It stays 0 when no arguments are set,
     * so getYearData then asks for the year that contains epoch 0 in the device's time zone.
     */
    private long stamp_time;

    /**
     * Holds twelve entries, one per month, with x values 0 to 11. setYearData clears and refills
     * it, setData wraps it in the chart's data set, and onDestroy drops it.
     */
    private List<CandleEntry> values=new ArrayList<>();

    @Override
    public void initView() {

        // The provider is scoped to this fragment, so the model and its LiveData live as long as
        // the fragment does.
        rateFragmentModel=new ViewModelProvider(this).get(RateFragmentModel.class);
        Bundle arguments = getArguments();
        if(arguments!=null){
            stamp_time = arguments.getLong("stampTime");
        }

        layoutDataBinding.rateColumn.setBackgroundColor(Color.WHITE);
        layoutDataBinding.rateColumn.getDescription().setEnabled(false);
        layoutDataBinding.rateColumn.setPinchZoom(false);
        layoutDataBinding.rateColumn.setDrawGridBackground(false);
        layoutDataBinding.rateColumn.setDoubleTapToZoomEnabled(false);
        layoutDataBinding.rateColumn.getLegend().setEnabled(false);
        layoutDataBinding.rateColumn.setNoDataText(null);

        XAxis xAxis = layoutDataBinding.rateColumn.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10f);
        // Turns x positions into two-digit month labels. Positions 0 to 10 give "01" to "11".
        // Every other value, including negatives and positions between whole numbers, falls
        // through to "12".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if(value==0){
                    return "01";
                } else if(value==1){
                    return "02";
                } else if(value==2){
                    return "03";
                } else if(value==3){
                    return "04";
                } else if(value==4){
                    return "05";
                } else if(value==5){
                    return "06";
                } else if(value==6){
                    return "07";
                } else if(value==7){
                    return "08";
                } else if(value==8){
                    return "09";
                } else if(value==9){
                    return "10";
                } else if(value==10){
                    return "11";
                } else {
                    return "12";
                }
            }
        });

        YAxis leftAxis = layoutDataBinding.rateColumn.getAxisLeft();
        YAxis rightAxis = layoutDataBinding.rateColumn.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        layoutDataBinding.rateColumn.getLegend().setEnabled(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextSize(10f);
        leftAxis.setLabelCount(5);
        leftAxis.setTextSize(10f);
        leftAxis.setYOffset(-10);
        leftAxis.setXOffset(-5);
        // Dashed horizontal grid lines with 10-pixel dashes and 10-pixel gaps; the phase is 0.
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        layoutDataBinding.rateColumn.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Every entry built by setYearData carries the first millisecond of its month as a
                // Long, so this cast recovers that month's date.
                long current = (long) e.getData();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(current);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                calendar.get(Calendar.DAY_OF_MONTH);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                if(LanguageUtils.isChinese()){
                    // A March entry in 2023 shows "2023-03" for Chinese and "03-2023" otherwise;
                    // months below 10 get a leading zero.
                    layoutDataBinding.rightUp.setText(year+"-"+ (month < 10 ? "0" + month : month));
                }else{
                    layoutDataBinding.rightUp.setText((month < 10 ? "0" + month : month) +"-"+year);
                }
                CandleEntry candleEntry = (CandleEntry) e;
                // Months with no samples keep the placeholder -10 for low and high, so both round
                // to at most 0 and the month shows "--" in 16sp.
                if(Math.round(candleEntry.getLow())<=0&&Math.round(candleEntry.getHigh())<=0){
                    layoutDataBinding.rightDown.setTextColor(getResources().getColor(R.color.max_rate_txt_color));
                    layoutDataBinding.rightDown.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    layoutDataBinding.rightDown.setText("--");
                }else{
                    // For low 62 and high 118 this builds "62-118" plus the unit string. The
                    // number part gets 16dp in the max-rate colour and the unit part gets 12dp in
                    // the fixed text colour, split at the first index of the unit.
                    String string = Math.round(candleEntry.getLow()) + "-" + Math.round(candleEntry.getHigh())+getString(R.string.HeartRateUnit);
                    SpannableString spannableString = new SpannableString(string);
                    spannableString.setSpan(new AbsoluteSizeSpan(16,true), 0,
                            string.indexOf(getString(R.string.HeartRateUnit)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(12,true), string.indexOf(getString(R.string.HeartRateUnit)),
                            string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.max_rate_txt_color)),
                            0, string.indexOf(getString(R.string.HeartRateUnit)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fixed_text_color)),
                            string.indexOf(getString(R.string.HeartRateUnit)), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.rightDown.setText(spannableString);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The array needs at least five items: indices 0 to 4 pair in order with the five colours
        // given to the description bar.
        String[] stringArray = getResources().getStringArray(R.array.heart_rate_description);

        layoutDataBinding.rateDescription.setDescription(new int[]
                {getActivity().getResources().getColor(R.color.color_FEDD65),
                        getActivity().getResources().getColor(R.color.color_F5C065),
                        getActivity().getResources().getColor(R.color.color_EF8E43),
                        getActivity().getResources().getColor(R.color.color_E7663C),
                        getActivity().getResources().getColor(R.color.color_EC3D2F)});
        layoutDataBinding.firstLab.setTextColor(getActivity().getResources().getColor(R.color.color_FEDD65));
        layoutDataBinding.firstLab.setText(stringArray[0]);
        layoutDataBinding.secondLab.setText(stringArray[1]);
        layoutDataBinding.secondLab.setTextColor(getActivity().getResources().getColor(R.color.color_F5C065));
        layoutDataBinding.thirdLab.setTextColor(getActivity().getResources().getColor(R.color.color_EF8E43));
        layoutDataBinding.thirdLab.setText(stringArray[2]);
        layoutDataBinding.fourLab.setText(stringArray[3]);
        layoutDataBinding.fourLab.setTextColor(getActivity().getResources().getColor(R.color.color_E7663C));
        layoutDataBinding.fiveLab.setTextColor(getActivity().getResources().getColor(R.color.color_EC3D2F));
        layoutDataBinding.fiveLab.setText(stringArray[4]);

        // The observer is registered before the first request so the loaded list reaches
        // setYearData. The guard skips updates once the view is gone or the fragment is leaving;
        // in that case the waiting dialog is not dismissed here.
        rateFragmentModel.yearHeartMutable.observe(this, heartDataCaches -> {
            if(getView()==null||isDetached()||isRemoving())return;
            waitingDialog.dismiss();
            setYearData(heartDataCaches);
        });

        // Starts the load for the year of the argument stamp; the dialog shown there stays up
        // until the observer fires.
        getYearData(stamp_time);
    }

    /**
     * Builds the window [first millisecond of the year, last millisecond of the year] in local
     * time, then hands it and the current user id to the view model. The result comes back through
     * yearHeartMutable, not as a return value.
     */
    public synchronized void getYearData(long stampTime) {
        waitingDialog.show();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stampTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Jumping to day 1 of the year after zeroing the time gives, for any stamp in June 2023,
        // 2023-01-01 00:00:00.000.
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.get(Calendar.MONTH);
        long time_start = calendar.getTimeInMillis();
        // Adding one year to that start gives the next 1 January. Subtracting 1 ms makes the end
        // 2023-12-31 23:59:59.999, so the range stays inclusive and never touches the following
        // year.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        long time_end = calendar.getTimeInMillis() - 1L;
        rateFragmentModel.getYearHeartInfo(UIDataProvider.getUserId(),time_start,time_end);
    }

    public void setYearData(List<HeartDataCache> heartDataCaches) {
        // With no caches the method shows a toast and returns early, leaving the chart and figures
        // from the previous load on screen.
        if(heartDataCaches==null||heartDataCaches.isEmpty()){
            showToast(getString(R.string.NoData));
            return;
        }
        layoutDataBinding.rightHint.setVisibility(View.GONE);
        Calendar calendar = Calendar.getInstance();
        // The year comes from the first cache only. The same calendar is reused below, so the
        // twelve month stamps all fall in that year.
        calendar.setTimeInMillis(heartDataCaches.get(0).getTime_stamp());
        int year = calendar.get(Calendar.YEAR);
        layoutDataBinding.leftHint.setText(year + "");
        values.clear();
        layoutDataBinding.rateColumn.clear();

        int a = 12;
        //12个月
        for (int i = 0; i < a; i++) {
            calendar.set(Calendar.MONTH, i);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Each month starts as a placeholder with all four prices at -10. That lies below the
            // axis minimum of 0 set later, and the tap handler shows such a month as "--".
            values.add(new CandleEntry(i, -10, -10, -10,
                    -10, calendar.getTimeInMillis()));
        }
        // Maps month numbers 1 to 12 to their running min and max. Caches from the same month
        // share one RateColumnData.
        Map<Integer, RateColumnData> stringMap = new HashMap<Integer, RateColumnData>();
        RateColumnData runMonthData = null;
        int aveHrRate = 0;
        int hrRateCount = 0;
        int maxRate = 0;
        int minRate = 0;
        for (int i = 0; i < heartDataCaches.size(); i++) {
            HeartDataCache heartDataCache = heartDataCaches.get(i);
            List<HeartData> heartDataList = heartDataCache.getDataList();
            if(heartDataList==null||heartDataList.isEmpty()){
                continue;
            }
            // Sorts the cache's own list in place by HeartData's natural order before it is
            // scanned.
            Collections.sort(heartDataList);
            long time_stamp = heartDataCache.getTime_stamp();
            Calendar mendCalendar = Calendar.getInstance();
            mendCalendar.setTimeInMillis(time_stamp);
            mendCalendar.set(Calendar.DAY_OF_MONTH, 1);
            int mend = mendCalendar.get(Calendar.MONTH) + 1;
            runMonthData = stringMap.get(mend);
            if (runMonthData == null) {
                runMonthData = new RateColumnData();
                runMonthData.setTimeFlag(mendCalendar.getTimeInMillis());
                stringMap.put(mend, runMonthData);
            }
            for (int k = 0; k < heartDataList.size(); k++) {
                aveHrRate = aveHrRate + heartDataList.get(k).hr_value;
                hrRateCount++;
                // A stored rate of 0 means "not set yet", so the first sample of a month becomes
                // both its max and min; after that, only larger or smaller samples replace them.
                if (runMonthData.getMaxRate() == 0) {
                    runMonthData.setMaxRate(heartDataList.get(k).hr_value);
                } else {
                    if (runMonthData.getMaxRate() < heartDataList.get(k).hr_value) {
                        runMonthData.setMaxRate(heartDataList.get(k).hr_value);
                    }
                }
                if (runMonthData.getMinRate() == 0) {
                    runMonthData.setMinRate(heartDataList.get(k).hr_value);
                } else {
                    if (runMonthData.getMinRate() > heartDataList.get(k).hr_value) {
                        runMonthData.setMinRate(heartDataList.get(k).hr_value);
                    }
                }
                // The year-wide max and min use the same rule, with 0 meaning unset.
                if(maxRate==0){
                    maxRate = heartDataList.get(k).hr_value;
                }else{
                    if(maxRate<heartDataList.get(k).hr_value){
                        maxRate = heartDataList.get(k).hr_value;
                    }
                }
                if(minRate==0){
                    minRate = heartDataList.get(k).hr_value;
                }else{
                    if(minRate>heartDataList.get(k).hr_value){
                        minRate = heartDataList.get(k).hr_value;
                    }
                }
            }
        }
        //将总数据整理成图表数据显示
        if(!stringMap.isEmpty()){
            Set<Integer> keySet = stringMap.keySet();
            for (int key : keySet) {
                for (int i = 0; i < values.size(); i++) {
                    // Month keys run from 1 to 12 while x runs from 0 to 11, so key - 1 picks the
                    // slot; the break stops after the single match.
                    if (values.get(i).getX() == key - 1) {
                        values.get(i).setHigh(stringMap.get(key).getMaxRate());
                        values.get(i).setLow(stringMap.get(key).getMinRate());
                        // Open is the month's min and close its max, so close is never below open.
                        // Each filled month therefore draws as an increasing candle spanning min
                        // to max.
                        values.get(i).setOpen(stringMap.get(key).getMinRate());
                        values.get(i).setClose(stringMap.get(key).getMaxRate());
                        break;
                    }
                }
            }
        }
        // The y axis tops out at 200 unless some sample reached 200 or more; a max of 215 gives an
        // axis maximum of 216.
        if(maxRate<200){
            layoutDataBinding.rateColumn.getAxisLeft().setAxisMaximum(200);
        }else{
            layoutDataBinding.rateColumn.getAxisLeft().setAxisMaximum(maxRate+1);
        }
        layoutDataBinding.rateColumn.getAxisLeft().setAxisMinimum(0);
        setData();
        // The average uses integer division: samples 60, 75 and 100 give 235 / 3 = 78. With no
        // samples the text is "--". Only the unit part is shrunk to 12dp.
        String s1=(hrRateCount == 0 ? "--" : aveHrRate/hrRateCount)+getString(R.string.HeartRateUnit);
        SpannableString spannableString = new SpannableString(s1);
        spannableString.setSpan(new AbsoluteSizeSpan(12,true),s1.indexOf(getString(R.string.HeartRateUnit)),s1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.averageRate.setText(spannableString);

        String s2=maxRate+getString(R.string.HeartRateUnit);
        SpannableString spannableString1 = new SpannableString(s2);
        spannableString1.setSpan(new AbsoluteSizeSpan(12,true),s2.indexOf(getString(R.string.HeartRateUnit)),s2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.maxRate.setText(spannableString1);
        // When no sample was seen, minRate stays 0 and shows "--" rather than 0.
        String minRateString = (minRate == 0 ? "--" : minRate)+getString(R.string.HeartRateUnit);
        SpannableString spannableString2 = new SpannableString(minRateString);
        spannableString2.setSpan(new AbsoluteSizeSpan(12,true),minRateString.indexOf(getString(R.string.HeartRateUnit)),minRateString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.minRate.setText(spannableString2);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        values = null;
    }

    /**
     * Wraps the current values list in one unlabelled candle series on the left axis, with no
     * value text and no horizontal highlight line. Increasing and neutral candles use the same
     * filled red. The bar space of 0.30 leaves gaps between neighbouring months. Setting the data
     * replaces whatever the chart held, and animateX reveals it over 500 ms.
     */
    private void setData() {
        CandleDataSet set1;
        set1 = new CandleDataSet(values, null);
        set1.setDrawIcons(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawValues(false);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setIncreasingColor(Color.parseColor("#FF5959"));
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setNeutralColor(Color.parseColor("#FF5959"));
        set1.setHighLightColor(Color.parseColor("#FF1D1D"));
        set1.setBarSpace(0.30f);
        CandleData data = new CandleData(set1);
        layoutDataBinding.rateColumn.setData(data);
        layoutDataBinding.rateColumn.animateX(500);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_rate;
    }
}
