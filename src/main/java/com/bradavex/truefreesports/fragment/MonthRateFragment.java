/*
 * Shows one month of heart-rate readings as a candle chart, one candle per day running from that
 * day's lowest to its highest reading. initView sets up the chart, the zone labels and the tap
 * handler, reads the "stampTime" argument, and subscribes to the view model's monthHeartMutable
 * before calling getMonthData. getMonthData shows the waiting dialog and asks RateFragmentModel
 * for records between the first and last millisecond of that month. The observer dismisses the
 * dialog and passes the list to setMonthData, which fills the per-day entries, works out the
 * month's average, maximum and minimum, and calls setData to draw the chart. Tapping a candle
 * shows its date and range in the right-hand hint.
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
 * @Description 心率柱状图
 */
public class MonthRateFragment extends BaseFragment<FragmentRateBinding> {

    /**
     * One CandleEntry per day of the displayed month, with x equal to the day index from zero;
     * setMonthData clears and rebuilds it on each load, and setData wraps it for the chart.
     */
    private List<CandleEntry> values = new ArrayList<>();

    RateFragmentModel rateFragmentModel;

    /**
     * Any instant inside the month to show, taken from the "stampTime" argument; without arguments
     * it stays 0, so the month of the epoch in the default time zone is requested.
     */
    private long stamp_time ;

    @Override
    public int layoutId() {
        return R.layout.fragment_rate;
    }

    @Override
    public void initView() {
        // Scoped to this fragment, so the model and its LiveData live as long as this fragment
        // does.
        rateFragmentModel = new ViewModelProvider(this).get(RateFragmentModel.class) ;
        Bundle bundle = getArguments();
        if (bundle != null) {
            stamp_time = bundle.getLong("stampTime");
        }
        layoutDataBinding.rateColumn.setBackgroundColor(Color.WHITE);
        layoutDataBinding.rateColumn.getDescription().setEnabled(false);
        layoutDataBinding.rateColumn.setPinchZoom(false);
        layoutDataBinding.rateColumn.setDrawGridBackground(false);
        layoutDataBinding.rateColumn.setNoDataText(null);
        layoutDataBinding.rateColumn.setDoubleTapToZoomEnabled(false);
        layoutDataBinding.rateColumn.getLegend().setEnabled(false);
        XAxis xAxis = layoutDataBinding.rateColumn.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10f);
        // X values are day indexes from zero, so every fifth index is labelled as a two-digit day
        // of the month counted from one (index 5 becomes "06"); all other positions get an empty
        // label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0){
                    return "01";
                }else if (value ==5){
                    return "06";
                }else if (value ==10){
                    return "11";
                }else if (value ==15){
                    return "16";
                }else if (value ==20){
                    return "21";
                }else if (value ==25){
                    return "26";
                }else if (value ==30){
                    return "31";
                }
                return "";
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
        leftAxis.setYOffset(-10f);
        leftAxis.setXOffset(-5);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        layoutDataBinding.rateColumn.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Each entry's data is the midnight timestamp of its day, put there as a boxed
                // long in setMonthData, which is why this cast holds.
                Object data = e.getData();
                long timeInMillis = (long) data;
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(timeInMillis);
                Log.e(TAG,"当前时间戳:"+timeInMillis);
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH)+1;
                int day = c.get(Calendar.DAY_OF_MONTH);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                // Chinese locales get year-month-day, others day-month-year, with month and day
                // padded to two digits.
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.rightUp.setText(""+year+"-"+(month<10?"0"+month:month)+"-"+(day<10?"0"+day:day));
                }else {
                    layoutDataBinding.rightUp.setText(""+(day<10?"0"+day:day)+"-"+(month<10?"0"+month:month)+"-"+year);
                }
                CandleEntry candleEntry = (CandleEntry) e;
                int lowValue = Math.round(candleEntry.getLow());
                int highValue = Math.round(candleEntry.getHigh());
                // Days without readings keep the -10 placeholder values from setMonthData, so both
                // rounded bounds are at or below zero and the hint shows "--" in place of a range.
                if (lowValue<=0&&highValue<=0){
                    layoutDataBinding.rightDown.setTextColor(MonthRateFragment.this.getResources().getColor(R.color.max_rate_txt_color));
                    layoutDataBinding.rightDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    layoutDataBinding.rightDown.setText("--");
                }else {
                    // The unit string's position splits the text: the number range before it is
                    // drawn at 16sp in the highlight colour, the unit at 12sp in the fixed text
                    // colour. For "62-135" followed by the unit, the first span covers the six
                    // characters of "62-135".
                    String heart_rate_value = lowValue+"-"+highValue+getString(R.string.HeartRateUnit);
                    SpannableString filter_title = new SpannableString(heart_rate_value);
                    filter_title.setSpan(new AbsoluteSizeSpan(16, true), 0, heart_rate_value.indexOf(MonthRateFragment.this.getString(R.string.HeartRateUnit)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    filter_title.setSpan(new AbsoluteSizeSpan(12, true), heart_rate_value.indexOf(MonthRateFragment.this.getString(R.string.HeartRateUnit)), heart_rate_value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    filter_title.setSpan(new ForegroundColorSpan(MonthRateFragment.this.getResources().getColor(R.color.max_rate_txt_color)), 0, heart_rate_value.indexOf(MonthRateFragment.this.getString(R.string.HeartRateUnit)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    filter_title.setSpan(new ForegroundColorSpan(MonthRateFragment.this.getResources().getColor(R.color.fixed_text_color)), heart_rate_value.indexOf(MonthRateFragment.this.getString(R.string.HeartRateUnit)), heart_rate_value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.rightDown.setText(filter_title);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Five zone labels from the string array, each paired with the colour at the same place in
        // the description bar's five-colour array, so split[0] and the first colour describe the
        // same zone.
        final String[] split = getResources().getStringArray(R.array.heart_rate_description);
        layoutDataBinding.rateDescription.setDescription(new int[]{getActivity().getResources().getColor(R.color.color_FEDD65), getActivity().getResources().getColor(R.color.color_F5C065),getActivity().getResources().getColor(R.color.color_EF8E43),getActivity().getResources().getColor(R.color.color_E7663C),getActivity().getResources().getColor(R.color.color_EC3D2F)});
        layoutDataBinding.firstLab.setTextColor(getActivity().getResources().getColor(R.color.color_FEDD65));
        layoutDataBinding.firstLab.setText(split[0]);
        layoutDataBinding.secondLab.setText(split[1]);
        layoutDataBinding.secondLab.setTextColor(getActivity().getResources().getColor(R.color.color_F5C065));
        layoutDataBinding.thirdLab .setTextColor(getActivity().getResources().getColor(R.color.color_EF8E43));
        layoutDataBinding.thirdLab.setText(split[2]);
        layoutDataBinding.fourLab.setText(split[3]);
        layoutDataBinding.fourLab.setTextColor(getActivity().getResources().getColor(R.color.color_E7663C));
        layoutDataBinding.fiveLab.setTextColor(getActivity().getResources().getColor(R.color.color_EC3D2F));
        layoutDataBinding.fiveLab.setText(split[4]);
        // Delivers the results requested by getMonthData. The guard skips updates once the view is
        // gone or the fragment is being removed or detached, so the binding is not touched then;
        // otherwise the dialog opened in getMonthData is dismissed here, even when the list turns
        // out to be empty.
        rateFragmentModel.monthHeartMutable.observe(this, new Observer<List<HeartDataCache>>() {
            @Override
            public void onChanged(List<HeartDataCache> hearts) {
                if (MonthRateFragment.this.getView() == null || isRemoving() || isDetached()) {
                    return;
                }
                waitingDialog.dismiss();
                MonthRateFragment.this.setMonthData(hearts);
            }
        });

        // The observer is registered above before this request is sent.
        getMonthData(stamp_time);
    }

    /**
     * The month shown comes from the first cache's timestamp, so every cache is expected to fall
     * in that same month; a cache from another month is placed by its day number alone. A null or
     * empty list only shows a toast and leaves the chart and the figures as they were.
     */
    public void setMonthData(List<HeartDataCache> list_heart) {
        if (list_heart == null || list_heart.isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }
        values.clear();
        layoutDataBinding.rateColumn.clear();
        layoutDataBinding.rightHint.setVisibility(View.GONE);

        int list_size = list_heart.size();
        int min_heart_rate = 0;
        int max_heart_rate = 0;
        int avg_hert_rate_total = 0;
        int avg_hert_rate_count = 0;

        Calendar from = Calendar. getInstance();
        from.setTimeInMillis(list_heart.get(0).getTime_stamp());
        // Read before moving to day 1; the number of days is the same for any day of the month.
        int actualMaximum = from.getActualMaximum(Calendar.DATE);
        from.set(Calendar.DAY_OF_MONTH,1);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        from.getTimeInMillis();
        // one placeholder entry per day of the month, filled in below where data exists
        for (int i = 0; i < actualMaximum; i++) {
            // The placeholder uses -10 for open, high, low and close, below the axis minimum of 0
            // set later. It also carries its day's midnight timestamp for the tap handler.
            values.add(new CandleEntry(i, -10f, -10f, -10f, -10f,from.getTimeInMillis()));
            // The calendar is advanced only between entries, so after the loop it stands on the
            // last day of the same month and the year and month read from it below are still the
            // ones shown.
            if (i+1<actualMaximum) {
                from.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        int month = from.get(Calendar.MONTH)+1;
        if (LanguageUtils.isChinese()) {
            layoutDataBinding.leftHint.setText(""+from.get(Calendar.YEAR)+"-"+(month<10?"0"+month:month));
        }else{
            layoutDataBinding.leftHint.setText(""+(month<10?"0"+month:month)+"-"+from.get(Calendar.YEAR));
        }

        for (int i = 0; i < list_size; i++) {
            // Zero means "no reading yet" for these and the month-wide extremes, so the first
            // reading seeds each one. For readings 70, 65 and 80 the day ends with min 65 and max
            // 80.
            int day_max = 0;
            int day_min = 0;
            HeartDataCache cache = list_heart.get(i);

            List<HeartData> dataList = cache.getDataList();
            if (dataList == null||dataList.isEmpty()) {
                continue;
            }
            // The list is sorted in place using HeartData's own ordering; the sum, maximum and
            // minimum below come out the same in any order.
            Collections.sort(dataList);
            for (int j = 0; j < dataList.size(); j++) {
                avg_hert_rate_total += dataList.get(j).hr_value;
                avg_hert_rate_count++;
                if (day_max==0){
                    day_max = dataList.get(j).hr_value;
                }else {
                    if (day_max<dataList.get(j).hr_value) {
                        day_max = dataList.get(j).hr_value;
                    }
                }

                if (day_min==0){
                    day_min = dataList.get(j).hr_value;
                }else {
                    if (day_min>dataList.get(j).hr_value) {
                        day_min = dataList.get(j).hr_value;
                    }
                }

                if (max_heart_rate==0){
                    max_heart_rate = dataList.get(j).hr_value;
                }else {
                    if (max_heart_rate<dataList.get(j).hr_value) {
                        max_heart_rate = dataList.get(j).hr_value;
                    }
                }

                if (min_heart_rate==0){
                    min_heart_rate = dataList.get(j).hr_value;
                }else {
                    if (min_heart_rate>dataList.get(j).hr_value) {
                        min_heart_rate = dataList.get(j).hr_value;
                    }
                }

            }

            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(cache.getTime_stamp());
            int day = instance.get(Calendar.DAY_OF_MONTH);

            // A cache stamped on the 14th updates the entry with x 13. Open is set to the minimum
            // and close to the maximum, so close is never below open. A later cache for the same
            // day overwrites an earlier one.
            for (int j = 0; j < values.size(); j++) {
                if (values.get(j).getX() == day-1) {
                    values.get(j).setHigh(day_max);
                    values.get(j).setLow(day_min);
                    values.get(j).setOpen( day_min);
                    values.get(j).setClose(day_max);
                    break;
                }
            }
        }

        // The axis top is at least 200, so months with a peak of 185 share one scale; a peak of
        // 210 raises the top to 211.
        if (max_heart_rate<200) {
            layoutDataBinding.rateColumn.getAxisLeft().setAxisMaximum(200f);
        }else {
            layoutDataBinding.rateColumn.getAxisLeft().setAxisMaximum(max_heart_rate+1);
        }
        layoutDataBinding.rateColumn.getAxisLeft().setAxisMinimum(0f);
        setData();
        // Integer average over every reading of the month, not over the daily values: a total of
        // 7300 over 100 readings gives 73.
        int heart_rate = avg_hert_rate_count == 0 ? 0 : avg_hert_rate_total / avg_hert_rate_count;
        String s = heart_rate + getString(R.string.HeartRateUnit);
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), s.indexOf(getString(R.string.HeartRateUnit)), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.averageRate.setText(spannableString);



        String s2 = max_heart_rate + getString(R.string.HeartRateUnit);
        SpannableString spannableString2 = new SpannableString(s2);
        spannableString2.setSpan(new AbsoluteSizeSpan(12, true), s2.indexOf(getString(R.string.HeartRateUnit)), s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.maxRate.setText(spannableString2);

        // A minimum still at 0 means no reading was found, shown as "--"; the maximum has no such
        // case and shows 0.
        String s3 = (min_heart_rate==0?"--":min_heart_rate) + getString(R.string.HeartRateUnit);
        SpannableString spannableString3 = new SpannableString(s3);
        spannableString3.setSpan(new AbsoluteSizeSpan(12, true), s3.indexOf(getString(R.string.HeartRateUnit)), s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.minRate.setText(spannableString3);


    }

    /**
     * Builds the range from the first day at 00:00:00.000 to the last day at 23:59:59.999 in the
     * default time zone. For a 30-day month, that runs from day 1 to the end of day 30.
     */
    public synchronized void getMonthData(long time_stamp) {

        waitingDialog.show();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time_stamp);
        int actualMaximum = instance.getActualMaximum(Calendar.DATE);
        instance.set(Calendar.DAY_OF_MONTH,1);
        instance.set(Calendar.HOUR_OF_DAY,0);
        instance.set(Calendar.MINUTE,0);
        instance.set(Calendar.SECOND,0);
        instance.set(Calendar.MILLISECOND,0);

        long start_time = instance.getTimeInMillis();
        // Uses the day count read before moving to day 1, so the end lands on the month's real
        // last day, whether 28, 29, 30 or 31.
        instance.set(Calendar.DAY_OF_MONTH,actualMaximum);
        instance.set(Calendar.HOUR_OF_DAY,23);
        instance.set(Calendar.MINUTE,59);
        instance.set(Calendar.SECOND,59);
        instance.set(Calendar.MILLISECOND,999);

        long end_time = instance.getTimeInMillis();

        rateFragmentModel.getMonthHeartInfo(UIDataProvider.getUserId(),start_time,end_time);



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the fragment's reference to the entry list once the fragment is destroyed.
        this.values = null;
    }

    /**
     * Rebuilds the data set around the shared values list each time, with no label, no value text
     * and only the vertical highlight line. Increasing and neutral candles use the same red, so
     * days with a single reading, where open equals close, match the others.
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
        CandleData data = new CandleData(set1);
        layoutDataBinding.rateColumn.setData(data);
        // Animates the newly set data along the x axis over 500 ms.
        layoutDataBinding.rateColumn.animateX(500);
    }

}
