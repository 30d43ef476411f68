/*
 * Shows one month of sleep records as a stacked daily bar chart, with monthly averages and a stage
 * breakdown. initView sets up the chart and labels, subscribes to the view model's
 * monthSleepMutable LiveData, then calls getMonthData. getMonthData shows the waiting dialog and
 * asks the model for records in a window from 18:00 to 18:00 that covers the month. When the
 * LiveData emits, the observer dismisses the dialog, and setMonthData sums stage durations per day
 * and per month, fills in empty days, rebuilds entryList and hands it to setData. Tapping a bar
 * reads that entry's stacked values and timestamp back to show the day's date and total sleep.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.sleep.SleepData;
import com.common.lib.green_db.sleep.SleepDataCache;
import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.SleepCake;
import com.bradavex.truefreesports.been.SleepColumn;
import com.bradavex.truefreesports.databinding.FragmentSleepBinding;
import com.bradavex.truefreesports.model_view.SleepFragmentModel;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthSleepFragment extends BaseFragment<FragmentSleepBinding>{

    /**
     * Read from UIDataProvider in initView. Only its uDeviceCode is used, and null is sent in its
     * place when no user is stored.
     */
    Person person;
    SleepFragmentModel sleepFragmentModel;

    @Override
    public int layoutId() {
        return R.layout.fragment_sleep;
    }

    /**
     * Taken from the "stampTime" argument. It stays 0 when no arguments were passed, so the fetch
     * then targets the month that holds the epoch.
     */
    private long stamp_time;

    @Override
    public void initView() {

        person = UIDataProvider.getUserInfo();
        sleepFragmentModel = new ViewModelProvider(this).get(SleepFragmentModel.class);
        Bundle bundle = getArguments();

        if (bundle != null) {

            stamp_time = bundle.getLong("stampTime");

        }

        layoutDataBinding.sleep.setText(getString(com.bradavex.truefreesports.R.string.Average_daily_sleep));
        layoutDataBinding.monthAverageDeep.setText(getString(com.bradavex.truefreesports.R.string.Daily_deep_sleep));
        layoutDataBinding.monthAverageLight.setText(getString(com.bradavex.truefreesports.R.string.Average_daily_light_sleep));
        layoutDataBinding.monthAverageBlink.setText(getString(com.bradavex.truefreesports.R.string.Average_daily_rapid_eye_movement));
        layoutDataBinding.monthAverageSober.setText(getString(R.string.Average_daily_wakefulness));

        layoutDataBinding.sleepColumn.setBackgroundColor(Color.WHITE);
        layoutDataBinding.sleepColumn.getDescription().setEnabled(false);

        layoutDataBinding.sleepColumn.setDragEnabled(true);
        layoutDataBinding.sleepColumn.setDoubleTapToZoomEnabled(false);

        layoutDataBinding.sleepColumn.setPinchZoom(true);

        layoutDataBinding.sleepColumn.getLegend().setEnabled(false);

        layoutDataBinding.sleepColumn.setDrawGridBackground(false);
        layoutDataBinding.sleepColumn.setDrawBarShadow(false);

        layoutDataBinding.sleepColumn.setDrawValueAboveBar(false);
        // Highlighting the full bar makes a tap select the whole stacked entry, so the listener
        // always receives all four stage values rather than one segment.
        layoutDataBinding.sleepColumn.setHighlightFullBarEnabled(true);

        layoutDataBinding.sleepColumn.setNoDataText(null);

        XAxis xAxis = layoutDataBinding.sleepColumn.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10);
        xAxis.setYOffset(-10);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // bars are indexed from 0, days of month from 1
                int index = Math.round(value)+1;
                return index+"";
            }
        });

        YAxis leftAxis = layoutDataBinding.sleepColumn.getAxisLeft();

        YAxis rightAxis = layoutDataBinding.sleepColumn.getAxisRight();

        rightAxis.setEnabled(false);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextSize(10);
        leftAxis.setYOffset(-5);
        leftAxis.setXOffset(-5);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        // Reads back what setMonthData put into each BarEntry: four stacked hour values and a long
        // timestamp stored as the entry's data.
        layoutDataBinding.sleepColumn.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {

                BarEntry entry = (BarEntry) e;

                if (entry != null) {

                    float[] f = entry.getYVals();

                    // The entry data is the column's timeFlag, which setMonthData always sets, so
                    // this cast to long relies on entries being built only there.
                    long mTimeStamp = (long) e.getData();

                    Calendar calendar = Calendar.getInstance();

                    calendar.setTimeInMillis(mTimeStamp);

                    // This shifts forward one day, the same shift setMonthData uses when it
                    // assigns a bar's day. The label therefore matches the x-axis day under the
                    // bar.
                    calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)+1);

                    int month = calendar.get(Calendar.MONTH)+1;

                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    layoutDataBinding.rightHint.setVisibility(View.VISIBLE);

                    if (LanguageUtils.isChinese()){

                        layoutDataBinding.rightUp.setText((month<10? "0"+month: month) +"-"+(day<10? "0"+day: day));

                    }else {

                        layoutDataBinding.rightUp.setText((day<10? "0"+day: day) +"-"+(month<10? "0"+month: month));

                    }

                    // The stacks are in hours, in the order deep, light, blink, sober. For
                    // example, 1.5 + 4.25 + 1.0 + 0.75 gives 7.5 hours.
                    float allTime = f[0]+f[1]+f[2]+f[3];

                    int hour = (int) allTime;

                    // The fractional hour is turned into minutes. With 7.5 hours, hour is 7 and
                    // (0.5 * 60) rounds to 30.
                    int min = Integer.parseInt(roundedNumber((allTime - hour) * 60));

                    if (allTime!=0f) {

                        String text = hour+getString(com.bradavex.truefreesports.R.string.Hour)+min+getString(com.bradavex.truefreesports.R.string.min);

                        SpannableString spannableString = new SpannableString(text);

                        // Only the two numbers are enlarged to 16dp. The first span covers the
                        // hours digits and the second covers the text between the Hour unit and
                        // the min unit, which leaves the unit strings at their default size.
                        spannableString.setSpan(new AbsoluteSizeSpan(16,true),0,text.indexOf(getString(com.bradavex.truefreesports.R.string.Hour)),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(16,true),text.indexOf(getString(com.bradavex.truefreesports.R.string.Hour))+getString(com.bradavex.truefreesports.R.string.Hour).length(),text.indexOf(getString(com.bradavex.truefreesports.R.string.min)),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        layoutDataBinding.rightDown.setText(spannableString);

                    }else {

                        // An empty day has all four stacks at zero, so a dash placeholder is shown
                        // instead of a zero duration.
                        layoutDataBinding.rightDown.setText("— —");
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });


        sleepFragmentModel.monthSleepMutable.observe(this, new Observer<List<SleepDataCache>>() {
            @Override
            public void onChanged(List<SleepDataCache> sleepDatas) {

                // LiveData may deliver after the fragment has lost its view, so writing to the
                // binding is skipped then. In that case the dialog is also left as it is.
                if (getView() == null||isRemoving()||isDetached()){
                    return;
                }
                waitingDialog.dismiss();

                setMonthData(sleepDatas);

            }
        });


        // The timestamp is moved one day forward before its month is chosen. A stamp in the
        // evening of a month's last day therefore fetches the following month.
        getMonthData(stamp_time+24*60*60*1000);

    }

    /**
     * Rounds in two steps. BigDecimal first rounds the exact binary value to two decimals using
     * HALF_UP, then DecimalFormat("0") drops the decimals using its default HALF_EVEN mode. So
     * 29.996 becomes 30.00 and then "30", while 30.5 gives "30" and 31.5 gives "32".
     */
    public String roundedNumber(double f) {

        // round using BigDecimal
        BigDecimal bigDecimal = new BigDecimal(f);

        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP); // 2 -> num of decimal places to keep

        double prepairedNumber = bigDecimal.doubleValue();

        DecimalFormat decimalFormat = new DecimalFormat("0");

        return decimalFormat.format(prepairedNumber);
    }

    /**
     * Shows the waiting dialog here. The LiveData observer in initView dismisses it once
     * setMonthData is about to run.
     */
    public void getMonthData(long timeStamp){

        waitingDialog.show();

        // the month range starts at 18:00 of the day before the first day
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        calendar.set(Calendar.DAY_OF_MONTH,1);
        calendar.set(Calendar.HOUR_OF_DAY,18);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);

        // One day is subtracted, so the window opens at 18:00 on the previous month's last day,
        // which matches the one-day shift applied to record timestamps elsewhere.
        long startTime = calendar.getTimeInMillis()-24*60*60*1000;

        // The calendar is still in the same month, so this moves it to that month's last day,
        // whether that is the 28th, 29th, 30th or 31st.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        calendar.set(Calendar.HOUR_OF_DAY,18);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);

        // Subtracting 1 ms ends the window just before 18:00 on the month's last day, so
        // consecutive months never share an instant.
        long endTime = calendar.getTimeInMillis() - 1;

        sleepFragmentModel.getMonthSleepInfo(UIDataProvider.getUserId(),startTime,endTime,person==null? null:person.uDeviceCode);
    }

    /**
     * Reused across LiveData updates and cleared before each rebuild, then set to null in
     * onDestroy. Each entry's data is the long timestamp read back by the selection listener.
     */
    private List<BarEntry> entryList;

    /**
     * A null or empty list only shows the NoData toast, and the chart, averages and breakdown keep
     * whatever they showed before.
     */
    public void setMonthData(List<SleepDataCache> sleepDatas){

        if (sleepDatas!=null&&!sleepDatas.isEmpty()) {

            // Hides the previous selection's date and duration, since the rebuilt bars may no
            // longer match them.
            layoutDataBinding.rightHint.setVisibility(View.GONE);

            Calendar ranCalendar = Calendar.getInstance();

            // The header month comes from the first cache after the one-day shift, and days sets
            // how many day slots the chart fills.
            ranCalendar.setTimeInMillis(sleepDatas.get(0).getTime_stamp());

            ranCalendar.set(Calendar.DAY_OF_MONTH,ranCalendar.get(Calendar.DAY_OF_MONTH)+1);

            int year = ranCalendar.get(Calendar.YEAR);

            int month = ranCalendar.get(Calendar.MONTH)+1;

            int days = ranCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            String text = year+"-"+(month<10? "0"+month: month);

            if (LanguageUtils.isChinese()){

                layoutDataBinding.leftHint.setText(text);

            }else {

                layoutDataBinding.leftHint.setText((month<10? "0"+month: month)+"-"+year);

            }

            List<SleepColumn> sleepColumns = new ArrayList<>();

            if (entryList == null){

                entryList = new ArrayList<>();

            }

            entryList.clear();

            Map<String, List<SleepData>> hashMap = new HashMap<>();

            // These are month-wide totals in milliseconds, summed across every cache, and they
            // feed both the averages and the breakdown.
            long deepTime = 0;
            long lightTime = 0;
            long blinkTime = 0;
            long soberTime = 0;

            for (int i = 0; i < sleepDatas.size(); i++) {

                SleepDataCache sleepDataCache = sleepDatas.get(i);

                List<SleepData> datas = sleepDataCache.getDataList();


                // A cache with no points produces no column. It still counts in the averages'
                // divisor below, and its day is later filled as an empty column.
                if (datas == null || datas.isEmpty()) {
                    continue;
                }
                //过滤单独的睡眠起止，生成睡眠列数据
                Collections.sort(datas);

                // Each column is assigned its day of month after the one-day shift, minus one. Bar
                // x values are therefore zero-based, and the x-axis formatter adds the 1 back.
                SleepColumn sleepColumn = new SleepColumn();

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(sleepDataCache.getTime_stamp());
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);

                sleepColumn.setInterval(calendar.get(Calendar.DAY_OF_MONTH)-1);
                sleepColumn.setTimeFlag(sleepDataCache.getTime_stamp());

                // Each point's duration runs until the next point in sorted order and is credited
                // to that point's type. The last point has no successor, so it adds nothing.
                for (int j = 0; j < datas.size(); j++) {

                    int sleepType = datas.get(j).getSleepType();

                    // A type 6 point adds no time of its own. It still ends the previous point's
                    // segment, because that segment is measured up to this point's time.
                    if (sleepType == 6) {
                        continue;
                    }

                    if ((j+1) >= datas.size()){
                        break;
                    }

                    switch (sleepType) {

                        case 5:

                            // Types 4 and 1 share the light bucket. Any type not listed here is
                            // ignored, so its time counts toward no stage.
                            deepTime+=(datas.get(j+1).getCurrentTime()-datas.get(j).getCurrentTime());

                            sleepColumn.setDeepTime(sleepColumn.getDeepTime()+datas.get(j+1).getCurrentTime()-datas.get(j).getCurrentTime());

                            break;

                        case 4:

                        case 1:

                            lightTime+=(datas.get(j+1).getCurrentTime()-datas.get(j).getCurrentTime());

                            sleepColumn.setLightTime(sleepColumn.getLightTime()+datas.get(j+1).getCurrentTime()-datas.get(j).getCurrentTime());

                            break;

                        case 3:

                            blinkTime+=(datas.get(j+1).getCurrentTime()-datas.get(j).getCurrentTime());

                            sleepColumn.setBlinkTime(sleepColumn.getBlinkTime()+datas.get(j+1).getCurrentTime()-datas.get(j).getCurrentTime());

                            break;

                        case 2:

                            soberTime+=(datas.get(j+1).getCurrentTime()-datas.get(j).getCurrentTime());

                            sleepColumn.setSoberTime(sleepColumn.getSoberTime()+datas.get(j+1).getCurrentTime()-datas.get(j).getCurrentTime());

                            break;
                    }
                }

                sleepColumns.add(sleepColumn);
            }


            if (!sleepColumns.isEmpty()){

                // Filler columns get timestamps counted in days from the first column. For
                // example, if the first column has interval 4 and stamp S, the column for j = 0
                // gets S shifted back 4 days, so tapping it shows the right date.
                long startInterval = sleepColumns.get(0).getTimeFlag();

                int startDay =  sleepColumns.get(0).getInterval();

                Calendar dataCalendar = Calendar.getInstance();

                // add empty columns for days of the month without data
                for (int j = 0; j < days; j++) {
                    boolean isNodata = true;

                    for (int i = 0; i < sleepColumns.size(); i++) {

                        if (sleepColumns.get(i).getInterval() == j) {

                            isNodata = false;

                            break;
                        }
                    }
                    if (isNodata) {

                        SleepColumn sleepColumn = new SleepColumn();

                        sleepColumn.setInterval(j);

                        sleepColumn.setDeepTime(0);

                        sleepColumn.setLightTime(0);

                        sleepColumn.setBlinkTime(0);

                        sleepColumn.setSoberTime(0);

                        dataCalendar.clear();

                        dataCalendar.setTimeInMillis(startInterval);

                        dataCalendar.add(Calendar.DATE,j-startDay);

                        sleepColumn.setTimeFlag(dataCalendar.getTimeInMillis());

                        sleepColumns.add(sleepColumn);
                    }
                }

                // The filler columns were appended after the real ones, so this sort puts them in
                // place using SleepColumn's own ordering before the entries are built.
                Collections.sort(sleepColumns);

                for (int i = 0; i < sleepColumns.size(); i++) {

                    SleepColumn column = sleepColumns.get(i);

                    // Milliseconds are converted to hours for the bar height. For example,
                    // 5,400,000 ms becomes 1.5.
                    float deepTime_f = column.getDeepTime() / 1000f / 3600;

                    float lightTime_f = column.getLightTime() / 1000f / 3600;

                    float blinkTime_f = column.getBlinkTime() / 1000f / 3600;

                    float soberTime_f = column.getSoberTime() / 1000f / 3600;

                    // The stack order deep, light, blink, sober must match the color order in
                    // setData and the sum in the selection listener.
                    BarEntry entry = new BarEntry(column.getInterval(), new float[]{deepTime_f, lightTime_f, blinkTime_f, soberTime_f}, column.getTimeFlag());

                    entryList.add(entry);
                }
            }




            if (entryList!=null&&!entryList.isEmpty()){

                setData();

            }

            long allTime = deepTime+lightTime+blinkTime+soberTime;

            // The divisor is the number of caches, including those skipped for having no points.
            // For example, 27,000,000 ms gives 7 hours and (27,000,000 - 25,200,000) / 60,000 = 30
            // minutes.
            long averageTime = (int) (allTime / sleepDatas.size());

            int hours = (int) averageTime / 1000 / 60 / 60;

            int mins = (int) (averageTime - (hours * 60 * 60 * 1000)) / 1000 / 60;

            // Only this overall average pads minutes to two digits. The per-stage lines below
            // print them unpadded.
            layoutDataBinding.sleepTime.setText(hours + getString(com.bradavex.truefreesports.R.string.Hour) + (mins < 10 ? "0" + mins : mins + "") + getString(com.bradavex.truefreesports.R.string.min));

            int deepAverageTime = (int) (deepTime / sleepDatas.size());


            int deep_hours = deepAverageTime / 1000 / 60 / 60;

            int deep_mins = (deepAverageTime - (deep_hours * 60 * 60 * 1000)) / 1000 / 60;

            layoutDataBinding.deepTime.setText(deep_hours + getString(com.bradavex.truefreesports.R.string.Hour)  +deep_mins + getString(com.bradavex.truefreesports.R.string.min));



            int lightAverageTime = (int) (lightTime / sleepDatas.size());


            int light_hours = lightAverageTime / 1000 / 60 / 60;

            int light_mins = (lightAverageTime - (light_hours * 60 * 60 * 1000)) / 1000 / 60;

            layoutDataBinding.lightTime.setText(light_hours + getString(com.bradavex.truefreesports.R.string.Hour) +  light_mins + getString(com.bradavex.truefreesports.R.string.min));



            int blinkAverageTime = (int) (blinkTime / sleepDatas.size());


            int blink_hours = blinkAverageTime / 1000 / 60 / 60;

            int blink_mins = (blinkAverageTime - (blink_hours * 60 * 60 * 1000)) / 1000 / 60;

            layoutDataBinding.blinkTime.setText(blink_hours + getString(com.bradavex.truefreesports.R.string.Hour) + blink_mins + getString(com.bradavex.truefreesports.R.string.min));



            int soberAverageTime = (int) (soberTime / sleepDatas.size());


            int sober_hours = soberAverageTime / 1000 / 60 / 60;

            int sober_mins = (soberAverageTime - (sober_hours * 60 * 60 * 1000)) / 1000 / 60;

            layoutDataBinding.soberTime.setText(sober_hours + getString(com.bradavex.truefreesports.R.string.Hour) + sober_mins + getString(com.bradavex.truefreesports.R.string.min));


            // The breakdown chart is shown only when some stage time was recorded. It receives the
            // month totals and not the daily averages.
            if (allTime>0L) {

                layoutDataBinding.sleepCake.setVisibility(View.VISIBLE);

                layoutDataBinding.sleepCake.setTotalSleepTime(allTime);

                SleepCake sleepCake = new SleepCake();
                sleepCake.setBlinkTime(blinkTime);
                sleepCake.setDeepTime(deepTime);
                sleepCake.setLightTime(lightTime);
                sleepCake.setSoberTime(soberTime);

                layoutDataBinding.sleepCake.setSleepCake(sleepCake);
            }else {

                layoutDataBinding.sleepCake.setVisibility(View.GONE);
            }


        }else {
            showToast(getString(com.bradavex.truefreesports.R.string.NoData));
        }

    }

    @Override
    public void onDestroy() {
        // Clearing the list here means the next setMonthData call starts with a new list.
        entryList = null;
        super.onDestroy();
    }

    private void setData() {

        // A new data set is built on every call, replacing the chart's previous data rather than
        // adding to it.
        BarDataSet set = new BarDataSet(entryList, "");

        set.setDrawIcons(false);

        // The four colors apply to the stack segments in entry order: deep, light, blink, sober.
        set.setColors(getResources().getColor(com.bradavex.truefreesports.R.color.color_2936A6),
                getResources().getColor(com.bradavex.truefreesports.R.color.color_246CBA),
                getResources().getColor(com.bradavex.truefreesports.R.color.color_41C6FF),
                getResources().getColor(com.bradavex.truefreesports.R.color.color_FB7659));

        set.setDrawValues(false);


        set.setHighlightEnabled(true);

        set.setHighLightColor(Color.parseColor("#80000000"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData entries = new BarData(dataSets);

        layoutDataBinding.sleepColumn.setData(entries);
        // setFitBars pads the x range so the first and last bars are not cut in half at the chart
        // edges.
        layoutDataBinding.sleepColumn.setFitBars(true);

        layoutDataBinding.sleepColumn.animateX(500);
    }

}
