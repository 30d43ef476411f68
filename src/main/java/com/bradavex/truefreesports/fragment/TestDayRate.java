/*
 * Shows one day of heart-rate readings as a line chart over the 24 hours, with average, highest
 * and lowest values. initView sets up the chart, axes, tap handling, the resting-heart button and
 * the five coloured range labels, then observes the view model's heartMutable. getDialyData works
 * out the local day's bounds, shows the waiting dialog and asks the model to load that day. The
 * observer hands the first loaded cache to setDailyData, which merges readings into one chart
 * entry per minute, computes the statistics and calls setData to draw. getDialyData uses
 * rateFragmentModel, which initView assigns, so initView must have run first.
 */
package com.bradavex.truefreesports.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.hr.HeartData;
import com.common.lib.green_db.hr.HeartDataCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.FragmentTestDayRateBinding;
import com.bradavex.truefreesports.model_view.RateFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.RestingHeartRateActivity;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.DataUtils;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.github.mikephil.charting.components.Legend;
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
import java.util.Collections;
import java.util.List;

public class TestDayRate extends BaseFragment<FragmentTestDayRateBinding>{

    /**
     * Chart entries for the displayed day, at most one per minute: x is minutes since local
     * midnight, y is bpm, and the entry data is the minute-truncated timestamp in milliseconds as
     * a Long. setDailyData clears and refills it, setData wraps it in the LineDataSet, and
     * onDestroy sets it to null.
     */
    ArrayList<Entry> values=new ArrayList<>();
    /**
     * Sent to RestingHeartRateActivity as "rate_stamp". getDialyData first sets it to the
     * requested time, and setDailyData then replaces it with the loaded cache's time_stamp.
     */
    private long restingRateStamp;
    RateFragmentModel rateFragmentModel;

    @Override
    public void initView() {
        // Scoped to this fragment. Its heartMutable is observed at the end of this method, and
        // getLastHeartInfo on it is called from getDialyData.
        rateFragmentModel =new ViewModelProvider(this).get(RateFragmentModel.class);
        layoutDataBinding.leftHint.setText(getString(R.string.Last_measurement));
        layoutDataBinding.rateLine.setBackgroundColor(Color.WHITE);
        layoutDataBinding.rateLine.getDescription().setEnabled(false);

        //布局
        layoutDataBinding.rateLine.setGridBackgroundColor(android.R.color.transparent);
        layoutDataBinding.rateLine.setTouchEnabled(true);
        layoutDataBinding.rateLine.setDrawGridBackground(false);
        layoutDataBinding.rateLine.setDoubleTapToZoomEnabled(false);
        layoutDataBinding.rateLine.setNoDataText(null);
        layoutDataBinding.rateLine.setDragEnabled(true);
        layoutDataBinding.rateLine.setScaleEnabled(true);
        layoutDataBinding.rateLine.setPinchZoom(false);




        //x轴布局
        XAxis xAxis=layoutDataBinding.rateLine.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis counts minutes of the day, from 0 to 1440. A granularity of 360 plus five
        // forced labels puts the labels at 0, 360, 720, 1080 and 1440, which are the only values
        // the formatter below names.
        xAxis.setGranularity(360f);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24*60);
        xAxis.setLabelCount(5,true);
        xAxis.setTextSize(10);
        // Only exact matches get text, so any other axis value shows an empty label. 1440 shows as
        // 23:59 rather than 24:00.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if(value==0){
                    return "00:00";
                }
                if(value==360){
                    return "06:00";
                }
                if(value==720){
                    return "12:00";
                }
                if(value==1080){
                    return "18:00";
                }
                if(value==24*60){
                    return "23:59";
                }
                return "";
            }
        });


        //y轴布局
        YAxis yAxis=layoutDataBinding.rateLine.getAxisLeft();
        YAxis yAxisRight=layoutDataBinding.rateLine.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setLabelCount(4);
        yAxis.setYOffset(-5);
        yAxis.setTextSize(10);
        yAxis.setXOffset(-5);
        yAxis.enableGridDashedLine(10,10,0);

        layoutDataBinding.rateLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Every Entry in values is built with a Long timestamp in setDailyData, so this
                // cast holds for any entry the chart can select.
                long time_stamp = (long) e.getData();
                Calendar calendar=Calendar.getInstance();
                calendar.setTimeInMillis(time_stamp) ;
                int year=calendar.get(Calendar.YEAR);
                int month=calendar.get(Calendar.MONTH)+1;
                int day=calendar.get(Calendar.DAY_OF_MONTH);
                int hour=calendar.get(Calendar.HOUR_OF_DAY);
                int minute=calendar.get(Calendar.MINUTE);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                // A Chinese locale gets year-month-day and any other locale gets day-month-year.
                // Each field below 10 gets a leading zero, so month 3 becomes "03" and minute 5
                // becomes "05".
                if(LanguageUtils.isChinese()){
                    layoutDataBinding.rightUp.setText(year+"-"+(month<10?("0"+month):month)+"-"+(day<10?("0"+day):day)+
                            " "+(hour<10?("0"+hour):hour)+":"+(minute<10?("0"+minute):minute));
                }else{
                    layoutDataBinding.rightUp.setText((day<10?("0"+day):day)+"-"+(month<10?("0"+month):month)+"-"+year+
                            " "+(hour<10?("0"+hour):hour)+":"+(minute<10?("0"+minute):minute));
                }

                // A y of 0 shows as "--". Otherwise Math.round turns a y of 72.4 into 72, giving
                // "72" followed by the unit. Both spans below run from 0 up to where the unit
                // starts, so only the number is enlarged to 16dp and coloured.
                String hrRat=((e.getY()==0)?"--":Math.round(e.getY()))+getString(R.string.HeartRateUnit);
                SpannableString spannableString=new SpannableString(hrRat);
                spannableString.setSpan(new AbsoluteSizeSpan(16,true),0,hrRat.indexOf(getString(R.string.HeartRateUnit)),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.max_rate_txt_color)),0,hrRat.indexOf(getString(R.string.HeartRateUnit)),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(spannableString);

            }

            @Override
            public void onNothingSelected() {

            }
        });

        Legend legend=layoutDataBinding.rateLine.getLegend();
        legend.setEnabled(false);



        layoutDataBinding.restingHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes too quickly, so the activity is not started
                // twice.
                if (ButtonUtils.isFastDoubleClick()){
                    return;
                }

                Intent intent=new Intent(getActivity(), RestingHeartRateActivity.class);
                intent.putExtra("rate_stamp", restingRateStamp);
                startActivity(intent);
            }
        });


        // Indices 0 to 4 are read below, so the array needs at least five entries. Each label
        // takes the colour at the same position in the array passed to setDescription.
        String [] description = getResources().getStringArray(R.array.heart_rate_description);


        layoutDataBinding.rateDescription.setDescription(new int[]{
                getActivity().getResources().getColor(R.color.color_FEDD65),
                getActivity().getResources().getColor(R.color.color_F5C065),
                getActivity().getResources().getColor(R.color.color_EF8E43),
                getActivity().getResources().getColor(R.color.color_E7663C),
                getActivity().getResources().getColor(R.color.color_EC3D2F)
        });
        layoutDataBinding.firstLab.setTextColor(getActivity().getResources().getColor(R.color.color_FEDD65));
        layoutDataBinding.firstLab.setText(description[0]);
        layoutDataBinding.secondLab.setText(description[1]);
        layoutDataBinding.secondLab.setTextColor(getActivity().getResources().getColor(R.color.color_F5C065));
        layoutDataBinding.thirdLab.setTextColor(getActivity().getResources().getColor(R.color.color_EF8E43));
        layoutDataBinding.thirdLab.setText(description[2]);
        layoutDataBinding.fourLab.setText(description[3]);
        layoutDataBinding.fourLab.setTextColor(getActivity().getResources().getColor(R.color.color_E7663C));
        layoutDataBinding.fiveLab.setTextColor(getActivity().getResources().getColor(R.color.color_EC3D2F));
        layoutDataBinding.fiveLab.setText(description[4]);


        rateFragmentModel.heartMutable.observe(this, new Observer<List<HeartDataCache>>() {
            @Override
            public void onChanged(List<HeartDataCache> heartDataCaches) {
                // Drops results that arrive after the view is gone or the fragment is leaving, so
                // the binding is not touched.
                if(getView()==null||isRemoving()||isDetached()){
                    return;
                }
                // Closes the dialog that getDialyData opened. This happens for every result,
                // including an empty one.
                waitingDialog.dismiss();
                // Only the first cache is used. A null or empty list goes to setDailyData(null),
                // which just shows the NoData toast.
                if(heartDataCaches!=null&&!heartDataCaches.isEmpty()){
                    HeartDataCache heartDataCache =heartDataCaches.get(0);
                    setDailyData(heartDataCache);
                }else{
                    setDailyData(null);
                }
            }
        });
    }


    /**
     * 查询指定日期当天的心率数据
     */
    public void getDialyData(long time_stamp) {

        // Gets the local day's bounds from the same calendar: dayBegin is 00:00:00.000 and dayEnd
        // is 23:59:59.999 of that date.
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(time_stamp);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        long dayBegin = calendar.getTimeInMillis();
        // Stored before the load, so the resting-heart button has a date even when the load
        // returns nothing.
        this.restingRateStamp=time_stamp;
        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE,59);
        calendar.set(Calendar.SECOND,59);
        calendar.set(Calendar.MILLISECOND,999);
        long dayEnd= calendar.getTimeInMillis();
        waitingDialog.show();
        rateFragmentModel.getLastHeartInfo(UIDataProvider.getUserId(),dayBegin,dayEnd);

    }

    /**
     * 展示图表
     */
    public void setDailyData(HeartDataCache heartDataCache){

        // With no readings it only shows a toast and returns. The chart, hints and statistics keep
        // whatever they showed before.
        if(heartDataCache==null||heartDataCache.getDataList()==null||heartDataCache.getDataList().isEmpty()){
            showToast(getString(R.string.NoData));
            return;
        }
        // Both the entry list and the chart are cleared so entries from an earlier day do not mix
        // with this one.
        values.clear();
        layoutDataBinding.rateLine.clear();
        restingRateStamp=heartDataCache.getTime_stamp();
        layoutDataBinding.rightHint.setVisibility(View.GONE);
        List<HeartData> heart = heartDataCache.getDataList();

        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(heartDataCache.getTime_stamp());
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        //设置昨天今天显示
        int descriptiveData = DataUtils.descriptiveData(heartDataCache.getTime_stamp());
        // 0 shows Today and 1 shows yesterday. 3 shows month and day only, and any other result
        // shows the full date with year. The order of fields follows the same locale rule as the
        // tap hint.
        switch (descriptiveData){
            case 0:
                layoutDataBinding.leftHint.setText(getString(R.string.Today));
                break;
            case 1:
                layoutDataBinding.leftHint.setText(getString(R.string.yesterday));
                break;
            case 3:
                if(LanguageUtils.isChinese()){
                    layoutDataBinding.leftHint.setText((month<10?("0"+month):month)+"-"+(day<10?("0"+day):day));
                }else{
                    layoutDataBinding.leftHint.setText((day<10?("0"+day):day)+"-"+(month<10?("0"+month):month));
                }
                break;
            default:
                if(LanguageUtils.isChinese()){
                    layoutDataBinding.leftHint.setText(calendar.get(Calendar.YEAR)+"-"+(month<10?("0"+month):month)+"-"+(day<10?("0"+day):day));
                }else{
                    layoutDataBinding.leftHint.setText((day<10?("0"+day):day)+"-"+(month<10?("0"+month):month)+"-"+(calendar.get(Calendar.YEAR)));
                }
                break;

        }

        //统计数据列表  平均、最高、最低
        int averageRate=0;
        int sumRate = 0;
        int maxRate = 0;
        int minRate = 0;

        // Sorts in place using HeartData's own ordering. Entry points are added in this order, and
        // among readings in the same minute the last one processed sets the plotted value.
        Collections.sort(heart);

        Calendar dayCalendar=Calendar.getInstance();
        dayCalendar.setTimeInMillis(heartDataCache.getTime_stamp());
        dayCalendar.set(Calendar.HOUR_OF_DAY,0);
        dayCalendar.set(Calendar.MINUTE,0);
        dayCalendar.set(Calendar.SECOND,0);
        dayCalendar.set(Calendar.MILLISECOND,0);
        // Midnight of the cache's day. It is the origin from which each reading's x position in
        // minutes is measured.
        long dayBegin = dayCalendar.getTimeInMillis();


        for(int i=0;i<heart.size();i++){
            HeartData heartData=heart.get(i);
            sumRate=sumRate+heartData.hr_value;
            // Zero means "not set yet" for both max and min, so the first reading seeds them. If
            // minRate becomes 0 from a zero reading, the next reading replaces it. For example,
            // 70, 0, 80 ends with minRate 80.
            if(maxRate==0){
                maxRate=heartData.hr_value;
            }else{
                if(maxRate<heartData.hr_value){
                    maxRate=heartData.hr_value;
                }
            }

            if(minRate==0){
                minRate=heartData.hr_value;
            }else{
                if(minRate>heartData.hr_value){
                    minRate=heartData.hr_value;
                }
            }

            // Dropping seconds and milliseconds makes all readings in the same minute share one
            // timestamp, and so one chart entry.
            Calendar currentCalendar=Calendar.getInstance();
            currentCalendar.setTimeInMillis(heartData.currentTime);
            currentCalendar.set(Calendar.SECOND,0);
            currentCalendar.set(Calendar.MILLISECOND,0);
            long maxValue = currentCalendar.getTimeInMillis();



            // Linear search for an entry already holding this minute. If one is found, its y is
            // overwritten, while sum, max and min still count every reading.
            Entry entry=null;
                for (int j = 0; j < values.size(); j++) {
                    if((long)values.get(j).getData()==maxValue){
                        entry=values.get(j);
                        break;
                    }
                }

            if(entry==null){
                // For example, a reading at 08:30:45 is cut to 08:30:00, which is 510 minutes
                // after dayBegin and so gives x = 510.
                int xValue= (int) ((maxValue-dayBegin)/1000/60) ;
                entry=new Entry(xValue, heartData.hr_value,maxValue);
                values.add(entry);
            }else{
                entry.setY(heartData.hr_value);
            }
        }



        // The y axis top is at least 200. Above that it is the highest reading plus one, so a
        // maximum of 215 gives 216. The bottom is fixed at 0.
        if(maxRate<200){
            layoutDataBinding.rateLine.getAxisLeft().setAxisMaximum(200);
        }else{
            layoutDataBinding.rateLine.getAxisLeft().setAxisMaximum(maxRate+1);
        }
        layoutDataBinding.rateLine.getAxisLeft().setAxisMinimum(0f);
        setData();

        // Integer division, so a sum of 431 over 6 readings gives 71. The guard at the top ensures
        // heart is not empty, so there is no division by zero.
        averageRate=sumRate/heart.size();

        String averageStr=(averageRate)+getString(R.string.HeartRateUnit);
        SpannableString spannableString=new SpannableString(averageStr);
        // Here the span covers the unit text rather than the number, shrinking the unit to 12dp
        // while the number keeps the view's own size.
        spannableString.setSpan(new AbsoluteSizeSpan(12,true),averageStr.indexOf(getString(R.string.HeartRateUnit)),averageStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.averageRate.setText(spannableString);

        String maxRateStr=(maxRate)+getString(R.string.HeartRateUnit);
        SpannableString spannableString1=new SpannableString(maxRateStr);
        spannableString1.setSpan(new AbsoluteSizeSpan(12,true),maxRateStr.indexOf(getString(R.string.HeartRateUnit)),maxRateStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.maxRate.setText(spannableString1);

        // A minRate of 0 is shown as "--", matching the way the tap hint treats a zero value.
        String minRateStr=((minRate==0?"--":minRate))+getString(R.string.HeartRateUnit);
        SpannableString spannableString2=new SpannableString(minRateStr);
        spannableString2.setSpan(new AbsoluteSizeSpan(12,true),minRateStr.indexOf(getString(R.string.HeartRateUnit)),minRateStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.minRate.setText(spannableString2);
    }



    /**
     * Builds one LineDataSet from values. With more than one entry it draws a line without circles
     * and a fill down to the axis minimum. With exactly one entry it draws a circle so the single
     * point is visible. With no entries neither branch applies. Every case uses horizontal bezier
     * smoothing.
     */
    private void setData() {

        LineDataSet set1;

        LineDataSet lineDataSet=new LineDataSet(values,null);
        set1 = lineDataSet;
        set1.setDrawIcons(false);

        set1.setColor(Color.parseColor("#FF1D1D"));

        set1.setLineWidth(1.2f);

        if(values.size()>1){

            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill runs down to the left axis minimum, which setDailyData sets to 0,
                    // so the area under the curve is filled to the bottom.
                    return layoutDataBinding.rateLine.getAxisLeft().getAxisMinimum();
                }
            });
            // On SDK 18 and above the fill uses the drawable resource; on older SDKs it is plain
            // black.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.test_rate_background));
            } else {
                set1.setFillColor(Color.BLACK);
            }
        }else if(values.size()==1){

            set1.setDrawCircles(true);
            set1.setCircleColor(Color.parseColor("#FF1D1D"));
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawHorizontalHighlightIndicator(false);
        }
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        ArrayList<ILineDataSet> dataSets=new ArrayList<>();
        dataSets.add(set1);

        LineData data=new LineData(dataSets);
        // Per-point value labels are turned off. A selected point's time and value appear in the
        // right-hand hint instead.
        data.setDrawValues(false);

        layoutDataBinding.rateLine.setData(data);
        // Replaces any previous chart data and animates the line in along x over 500 milliseconds.
        layoutDataBinding.rateLine.animateX(500);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the entry list when the fragment is destroyed.
        values=null;
    }

    @Override
    public int layoutId() {
        // Layout resource for this fragment's FragmentTestDayRateBinding.
        return R.layout.fragment_test_day_rate;
    }


}
