/*
 * Shows one calendar year of sleep as twelve stacked monthly bars, plus monthly averages and a
 * whole-year breakdown. initView configures the bar chart and subscribes to the view model's
 * yearly LiveData, then calls getYearData with the argument timestamp. getYearData shows a waiting
 * dialog and asks the view model for that year's records. When the LiveData delivers, the observer
 * dismisses the dialog and setYearData folds each night's timed sleep-stage points into per-month
 * totals, pads missing months with zero columns and hands the bar entries to setData. Tapping a
 * bar reads back the stacked hour values and the month timestamp stored on that entry to fill the
 * right-hand summary.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YearSleepFragment extends BaseFragment<FragmentSleepBinding> {
    /**
     * Current user from UIDataProvider; its device code narrows the yearly query, and a null user
     * sends null in its place.
     */
    Person person;

    /**
     * Scoped to this fragment; supplies getYearSleepInfo and the yearSleepMutable LiveData that
     * delivers its result.
     */
    SleepFragmentModel sleepFragmentModel;

    /**
     * Bar entries for the chart, kept between loads and cleared at the start of each setYearData;
     * onDestroy sets it to null, and setYearData re-creates it when it finds null.
     */
    private List<BarEntry> entryList;

    /**
     * Timestamp from the "stampTime" argument; it stays 0 when there are no arguments, and the
     * query then targets the year around the epoch.
     */
    private long stamp_time;



    @Override
    public int layoutId() {
        return R.layout.fragment_sleep;
    }



    @Override
    public void initView() {
         person =  UIDataProvider.getUserInfo();
         sleepFragmentModel =new ViewModelProvider(this).get(SleepFragmentModel.class);

        // Arguments are optional; without them stamp_time keeps its default.
        Bundle bundle=getArguments();
        if(bundle!=null)
         stamp_time=bundle.getLong("stampTime");


        // The shared sleep layout is relabelled for monthly figures, since each bar and each
        // average on this screen is per month.
        layoutDataBinding.sleep.setText(getString(R.string.Average_monthly_sleep));
        layoutDataBinding.monthAverageDeep.setText(getString(R.string.Monthly_deep_sleep));
        layoutDataBinding.monthAverageLight.setText(getString(R.string.Monthly_light_sleep));
        layoutDataBinding.monthAverageBlink.setText(getString(R.string.Monthly_average_rapid_eye_movement));
        layoutDataBinding.monthAverageSober.setText(getString(R.string.Monthly_awake));

        layoutDataBinding.sleepColumn.setBackgroundColor(Color.WHITE);

        layoutDataBinding.sleepColumn.getDescription().setEnabled(false);
        layoutDataBinding.sleepColumn.setDragEnabled(true);
        layoutDataBinding.sleepColumn.setDoubleTapToZoomEnabled(false);
        layoutDataBinding.sleepColumn.setPinchZoom(true);



        Legend l = layoutDataBinding.sleepColumn.getLegend();
        l.setEnabled(false);


        layoutDataBinding.sleepColumn.setDrawGridBackground(false);
        layoutDataBinding.sleepColumn.setDrawBarShadow(false);
        layoutDataBinding.sleepColumn.setDrawValueAboveBar(false);
        layoutDataBinding.sleepColumn.setHighlightFullBarEnabled(true);
        // A null no-data text leaves the empty chart blank instead of showing a message before the
        // data arrives.
        layoutDataBinding.sleepColumn.setNoDataText(null);


        XAxis xAxis = layoutDataBinding.sleepColumn.getXAxis();

        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setYOffset(-10f);
        // X values are month indices taken from Calendar.MONTH (0 is January), so each label is
        // shifted by one: an entry at 0 shows "1" and one at 11 shows "12". Rounding first maps
        // float positions such as 2.9999 to the right month.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                int value = Math.round(v);
                return value + 1 + "";
            }
        });

        YAxis axisLeft = layoutDataBinding.sleepColumn.getAxisLeft();
        YAxis axisRight = layoutDataBinding.sleepColumn.getAxisRight();
        axisRight.setEnabled(false);

        // Labels sit inside the chart, and with the right axis disabled only this left scale of
        // hours is shown.
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setTextSize(10f);
        axisLeft.setYOffset(-5f);
        axisLeft.setXOffset(-5f);
        axisLeft.enableGridDashedLine(10f, 10f, 0f);



        layoutDataBinding.sleepColumn.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BarEntry barEntry = ((BarEntry) e);
                if (barEntry != null) {
                    // The stack values are hours, in the order setYearData builds them.
                    float[] values = barEntry.getYVals();//这里对应前面的4份数据。深睡、浅睡、眼动、清醒，按顺序！
                    // The entry's data is the month-start timestamp set in setYearData, used here
                    // only for the year and month shown.
                    long time = (long)barEntry.getData();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int year = calendar.get(Calendar.YEAR);

                    layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                    // Chinese shows year then month, other languages month then year, with the
                    // month zero-padded, so month 3 prints as "03".
                    if(LanguageUtils.isChinese())
                    layoutDataBinding.rightUp.setText(year+"-"+((month<10)?("0"+month):(month)));
                    else
                    layoutDataBinding.rightUp.setText(((month<10)?("0"+month):(month))+"-"+year);

                    // The four stack values sum to the month's total hours; e.g. 7.5 gives hour 7
                    // and a minute value of 0.5 × 60 = 30, rounded by roundedNumber.
                    float sleepTime=values[0]+values[1]+values[2]+values[3];
                    int hour = (int) sleepTime;
                    int minute = Integer.parseInt(roundedNumber((sleepTime - hour) * 60));
                    // A zero total means a padded month without data, shown as a dash placeholder.
                    if(sleepTime!=0){
                        String hour_Str=hour+getString(R.string.Hour)+minute+getString(R.string.min);
                        SpannableString sp = new SpannableString(hour_Str);
                        // Two spans enlarge only the numbers to 16 dip: the text before the hour
                        // unit, and the text between the hour unit and the minute unit.
                        sp.setSpan(new AbsoluteSizeSpan(16,true),0 , hour_Str.indexOf(getString(R.string.Hour)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new AbsoluteSizeSpan(16,true), hour_Str.indexOf(getString(R.string.Hour))+getString(R.string.Hour).length(), hour_Str.indexOf(getString(R.string.min)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        layoutDataBinding.rightDown.setText(sp);
                    }
                    else{
                        layoutDataBinding.rightDown.setText("— —");
                    }

                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        sleepFragmentModel.yearSleepMutable.observe(YearSleepFragment.this, new Observer<List<SleepDataCache>>() {
            @Override
            public void onChanged(List<SleepDataCache> sleepDataCaches) {
                // Data can arrive after the view is gone or while the fragment is leaving; the
                // guard avoids touching the binding then.
                if(getView()==null||isRemoving()||isDetached())
                    return;
                waitingDialog.dismiss();
                setYearData(sleepDataCaches);

            }
        });

        // The year is chosen from a moment one day after stamp_time, so a stamp on the last day of
        // a year selects the following year.
        getYearData(stamp_time+86400000);
    }

    /**
     * 四舍五入取整
     */
    public String roundedNumber(double current) {
        // Rounds to two decimals half-up first, then DecimalFormat "0" drops the fraction using
        // its default half-even rounding; e.g. 29.4 gives "29" and 29.6 gives "30". The caller
        // parses the result as an int.
        BigDecimal bd = new BigDecimal(current);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        double zhen = bd.doubleValue();
        DecimalFormat df = new DecimalFormat("0");
        return df.format(zhen);
    }

    /**
     * Shows the waiting dialog, which the yearSleepMutable observer dismisses. The Calendar is
     * anchored to 18:00 on day 1 of yearTime's year, and the end is the same moment one year
     * later.
     */
    public void getYearData(long yearTime) {//获取一年12个月的睡眠数据。
        waitingDialog.show();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(yearTime);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long oneYearStart = calendar.getTimeInMillis();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        long oneYearEnd = calendar.getTimeInMillis();

        // Both bounds move back one day and the end loses 1 ms, so the window runs from 18:00 on
        // the last day of the prior year to just before 18:00 on the last day of this year.
        // setYearData later adds a day to each record stamp, which places these records in January
        // through December.
        sleepFragmentModel.getYearSleepInfo(UIDataProvider.getUserId(), oneYearStart - 24 * 60 * 60 * 1000, oneYearEnd - 24 * 60 * 60 * 1000 - 1,person==null?null:person.uDeviceCode);
    }

    public void setYearData(List<SleepDataCache> sleepDataList) {
        // A null or empty list only shows the NoData toast and leaves the chart and averages as
        // they were.
        if (sleepDataList != null && !sleepDataList.isEmpty()) {
            layoutDataBinding.rightHint.setVisibility(View.GONE);
            Calendar calendar=Calendar.getInstance();
            // The year comes from the first cache's timestamp pushed one day forward, the same
            // shift applied to the months below.
            calendar.setTimeInMillis(sleepDataList.get(0).getTime_stamp());
            calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)+1);

            int year = calendar.get(Calendar.YEAR);
            layoutDataBinding.leftHint.setText(year + "");

            List<SleepColumn> sleepColumns = new ArrayList<>();

            if(entryList==null)
                entryList=new ArrayList<>();
            entryList.clear();

            int interval = 0;
            long totalSober = 0, totalDeep = 0, totalLight = 0, totalBlink = 0;//各睡眠类型的总毫秒数
            long timeFlag = 0;//该月的时间戳
            // Keyed by local midnight on day 1 of the month, so all caches of one month accumulate
            // into one SleepColumn whose interval is the month index 0-11.
            Map<Long, SleepColumn> sleepColumnMap = new HashMap<>();

            for (int i = 0; i < sleepDataList.size(); i++) {
                SleepDataCache sleepDataCache = sleepDataList.get(i);
                List<SleepData> sleepDataList1 = sleepDataCache.getDataList();
                if (sleepDataList1 == null || sleepDataList1.isEmpty())
                    continue;
                // Sorts each cache's points in SleepData's natural order before taking differences
                // between neighbouring points.
                Collections.sort(sleepDataList1);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(sleepDataCache.getTime_stamp());
                // Adding one day before reading the month moves a record stamped on the last day
                // of a month into the next month.
                calendar1.set(Calendar.DAY_OF_MONTH,calendar1.get(Calendar.DAY_OF_MONTH)+1);

                int month = calendar1.get(Calendar.MONTH);
                calendar1.set(Calendar.DAY_OF_MONTH, 1);
                calendar1.set(Calendar.HOUR_OF_DAY, 0);
                calendar1.set(Calendar.MINUTE, 0);
                calendar1.set(Calendar.SECOND, 0);
                calendar1.set(Calendar.MILLISECOND, 0);

                long thisMonth = calendar1.getTimeInMillis();
                SleepColumn sleepColumn = sleepColumnMap.get(thisMonth);

                if(sleepColumn==null)
                {
                    sleepColumn=new SleepColumn();
                    sleepColumn.setTimeFlag(thisMonth);
                    sleepColumn.setInterval(month);
                    sleepColumnMap.put(thisMonth,sleepColumn);
                }

                // Each point's stage lasts until the next point, so its duration is the next
                // currentTime minus its own. The last point has no successor and adds nothing, and
                // type-6 points are skipped entirely. E.g. points at 23:00 type 5, 01:00 type 1
                // and 03:00 type 2 add 2 h deep and 2 h light.
                for (int j = 0; j < sleepDataList1.size(); j++) {
                    if (sleepDataList1.get(j).getSleepType() == 6)//不统计脱落
                    {
                        continue;
                    }
                    if (j + 1 >= sleepDataList1.size())
                        break;
                    // Types 1 and 4 both count as light, 2 as awake, 3 as eye movement and 5 as
                    // deep; 0 and any other value add nothing.
                    switch (sleepDataList1.get(j).getSleepType() ) {
                        case 0:
                            break;
                        case 1:
                            sleepColumn.setLightTime(sleepColumn.getLightTime() + (sleepDataList1.get(j + 1).getCurrentTime() - sleepDataList1.get(j).getCurrentTime()));
                            break;
                        case 2:
                            sleepColumn.setSoberTime(sleepColumn.getSoberTime() + (sleepDataList1.get(j + 1).getCurrentTime() - sleepDataList1.get(j).getCurrentTime()));
                            break;
                        case 3:
                            sleepColumn.setBlinkTime(sleepColumn.getBlinkTime() + (sleepDataList1.get(j + 1).getCurrentTime() - sleepDataList1.get(j).getCurrentTime()));
                            break;
                        case 4:
                            sleepColumn.setLightTime(sleepColumn.getLightTime() + (sleepDataList1.get(j + 1).getCurrentTime() - sleepDataList1.get(j).getCurrentTime()));
                            break;
                        case 5:
                            sleepColumn.setDeepTime(sleepColumn.getDeepTime() + (sleepDataList1.get(j + 1).getCurrentTime() - sleepDataList1.get(j).getCurrentTime()));
                            break;
                        default:
                            break;
                    }
                }

            }

            // monthNumber counts only months that had at least one non-empty cache, and it becomes
            // the divisor for the averages below; padded months are not counted.
            int monthNumber = 0;
            if (!sleepColumnMap.isEmpty()) {
                monthNumber = sleepColumnMap.size();
                long maxTotal =0 ;
                for (long  time: sleepColumnMap.keySet()) {
                    SleepColumn sleepColumn = sleepColumnMap.get(time);
                    long total = sleepColumn.getBlinkTime() + sleepColumn.getLightTime() + sleepColumn.getDeepTime() + sleepColumn.getSoberTime();

                    if (maxTotal == 0) {
                        maxTotal = total;
                    } else {
                        maxTotal = maxTotal >= total ? maxTotal : total;
                    }

                    sleepColumns.add(sleepColumn);
                }
            }

            if (!sleepColumns.isEmpty()) {
                // The first column in HashMap iteration order serves as the reference. Its month
                // start and index give missing months their timestamps by offset; e.g. reference
                // index 2 and missing j = 0 gives the reference minus two months.
                timeFlag = sleepColumns.get(0).getTimeFlag();
                interval = sleepColumns.get(0).getInterval();
                Calendar calendar1 = Calendar.getInstance();


                // Adds a zero column for every month index 0-11 that has no data, so the chart
                // shows twelve bars, then sorts with SleepColumn's own ordering.
                for (int j = 0; j < 12; j++) {
                    boolean flag = false;
                    for (int k = 0; k < sleepColumns.size(); k++) {
                        if (sleepColumns.get(k).getInterval() == j) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        SleepColumn sleepColumn = new SleepColumn();
                        sleepColumn.setSoberTime(0);
                        sleepColumn.setDeepTime(0);
                        sleepColumn.setLightTime(0);
                        sleepColumn.setBlinkTime(0);
                        sleepColumn.setInterval(j);
                        calendar1.clear();
                        calendar1.setTimeInMillis(timeFlag);
                        calendar1.add(Calendar.MONTH, j - interval);
                        sleepColumn.setTimeFlag(calendar1.getTimeInMillis());
                        sleepColumns.add(sleepColumn);
                    }
                }
                Collections.sort(sleepColumns);

                for (int i = 0; i < sleepColumns.size(); i++) {
                    SleepColumn sleepColumn = sleepColumns.get(i);
                    // Stack order is deep, light, eye movement, awake, converted from ms to hours
                    // (27,000,000 ms becomes 7.5). onValueSelected and the colours in setData rely
                    // on this order. x is the month index and data is the month start.
                    BarEntry barEntry = new BarEntry(sleepColumn.getInterval(), new float[]{((sleepColumn.getDeepTime() / 1000f / 3600f)), (sleepColumn.getLightTime() / 1000f / 3600)
                            , (sleepColumn.getBlinkTime() / 1000f / 3600), (sleepColumn.getSoberTime() / 1000f / 3600)}, sleepColumn.getTimeFlag());
                    entryList.add(barEntry);
                }
            }

            if(entryList!=null&&!entryList.isEmpty()){
                setData();
            }

            if (!sleepColumns.isEmpty()) {
                    int i;
                //每个月的睡眠数据叠加
                    for(i=0;i<sleepColumns.size();i++){
                        totalDeep += sleepColumns.get(i).getDeepTime();
                        totalLight += sleepColumns.get(i).getLightTime();
                        totalBlink += sleepColumns.get(i).getBlinkTime();
                        totalSober += sleepColumns.get(i).getSoberTime();
                    }

                if (monthNumber > 0) {

                    // Year totals are divided by the months with data, not by 12. E.g. 27,900,000
                    // ms is 7.75 h, giving hour 7 and a remainder of 2,700,000 ms, which is 45
                    // min; fractions are truncated.
                    long averageSleep = (totalDeep + totalLight + totalBlink + totalSober) / monthNumber;
                    int hour= (int) (averageSleep/1000.0/3600);
                    int minute=(int)((averageSleep-hour*1000*3600)/1000.0/60);
                    layoutDataBinding.sleepTime.setText(hour + getString(R.string.Hour)
                            +minute + getString(R.string.min));

                    long averageDeep = totalDeep / monthNumber;
                    hour= (int) (averageDeep/1000/3600);
                    minute=(int)((averageDeep-hour*1000*3600)/1000.0/60);
                    layoutDataBinding.deepTime.setText(hour + getString(R.string.Hour)
                            +minute + getString(R.string.min));

                    long averageLight = totalLight / monthNumber;
                    hour= (int) (averageLight/1000/3600);
                    int lightMinute=(int)((averageLight-hour*1000*3600)/1000.0/60);

                    layoutDataBinding.lightTime.setText(hour + getString(R.string.Hour)
                            +lightMinute + getString(R.string.min));

                    long averageBlink = totalBlink / monthNumber;
                    hour= (int) (averageBlink/1000/3600);
                    minute=(int)((averageBlink-hour*1000*3600)/1000.0/60);
                    layoutDataBinding.blinkTime.setText(hour + getString(R.string.Hour)
                            +minute + getString(R.string.min));

                    long averageSober = totalSober / monthNumber;
                    hour= (int) (averageSober/1000/3600);
                    minute=(int)((averageSober-hour*1000*3600)/1000.0/60);
                    layoutDataBinding.soberTime.setText(hour + getString(R.string.Hour)
                            +minute + getString(R.string.min));

                    // The pie receives whole-year totals, not the per-month averages, and is
                    // hidden when the sum tested here is not positive.
                    if(lightMinute+totalDeep+totalSober+totalBlink>0) {
                        layoutDataBinding.sleepCake.setVisibility(View.VISIBLE);
                        layoutDataBinding.sleepCake.setTotalSleepTime(totalDeep + totalLight + totalSober + totalBlink);
                        SleepCake sleepCake = new SleepCake();
                        sleepCake.setSoberTime(totalSober);
                        sleepCake.setLightTime(totalLight);
                        sleepCake.setDeepTime(totalDeep);
                        sleepCake.setBlinkTime(totalBlink);

                        layoutDataBinding.sleepCake.setSleepCake(sleepCake);
                    }
                    else
                        layoutDataBinding.sleepCake.setVisibility(View.GONE);
                }
            }

        } else {
            showToast(getString(R.string.NoData));
        }
    }

    @Override
    public void onDestroy() {
        // Drops the entries; a later setYearData would re-create the list.
        entryList=null;
        super.onDestroy();
    }

    /**
     * Wraps entryList in a single stacked data set, replacing any earlier chart data on each load.
     */
    private void setData() {
        BarDataSet set1;
            set1 = new BarDataSet(entryList, "");

            set1.setDrawIcons(false);

        // Colours are applied by stack position, so these four match deep, light, eye movement and
        // awake in that order.
        set1.setColors(getResources().getColor(R.color.color_2936A6),
                getResources().getColor(R.color.color_246CBA), getResources().getColor(R.color.color_41C6FF), getResources().getColor(R.color.color_FB7659));
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);
        // A semi-transparent black overlay marks the tapped bar.
        set1.setHighLightColor(Color.parseColor("#80000000"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        layoutDataBinding.sleepColumn.setData(data);
        // setFitBars pads the x range so the first and last bars are not cut off at the edges;
        // animateX draws them in over 500 ms.
        layoutDataBinding.sleepColumn.setFitBars(true);
        layoutDataBinding.sleepColumn.animateX(500);
    }
}
