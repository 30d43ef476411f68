/*
 * Shows one week of sleep as a stacked bar chart, with daily averages and a pie view. initView
 * reads a reference timestamp from the arguments, sets up the chart and asks the view model,
 * through getWeekData, for a Sunday-based week window. When weekSleepMutable delivers the caches,
 * setWeekData turns each cache's records into per-stage durations, fills empty weekdays with zero
 * bars, and fills entryList before setData hands it to the chart. Tapping a bar reads back the
 * time flag stored on its entry to show that day's date and total sleep.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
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
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SleepFragment extends BaseFragment<FragmentSleepBinding> {
    /**
     * Read once in initView; its device code goes with every week query, or null when no user is
     * returned.
     */
    Person person;
    SleepFragmentModel sleepFragmentModel;
    /**
     * Reused across loads: setWeekData clears and refills it, setData wraps it in the chart's data
     * set, and onDestroy drops it so the next load recreates it.
     */
    private List<BarEntry> entryList;


    @Override
    public int layoutId() {
        return R.layout.fragment_sleep;
    }
    /**
     * Filled from the "stampTime" argument; without arguments it keeps the field default of 0.
     */
    private long stamp_time;

    @Override
    public void initView() {
        person = UIDataProvider.getUserInfo();
        // The view model is scoped to this fragment, so its LiveData survives only as long as the
        // fragment does.
        sleepFragmentModel = new ViewModelProvider(this).get(SleepFragmentModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            stamp_time = bundle.getLong("stampTime");
        }
        layoutDataBinding.sleep.setText(getString(R.string.Average_daily_sleep));
        layoutDataBinding.monthAverageDeep.setText(getString(R.string.Daily_deep_sleep));
        layoutDataBinding.monthAverageLight.setText(getString(R.string.Average_daily_light_sleep));
        layoutDataBinding.monthAverageBlink.setText(getString(R.string.Average_daily_rapid_eye_movement));
        layoutDataBinding.monthAverageSober.setText(getString(R.string.Average_daily_wakefulness));
        Log.e(TAG, "当前默认时间:" + stamp_time);
        layoutDataBinding.sleepColumn.setBackgroundColor(Color.WHITE);
        layoutDataBinding.sleepColumn.getDescription().setEnabled(false);
        layoutDataBinding.sleepColumn.setDragEnabled(true);
        layoutDataBinding.sleepColumn.setDoubleTapToZoomEnabled(false);
        layoutDataBinding.sleepColumn.setPinchZoom(true);
        layoutDataBinding.sleepColumn.getLegend().setEnabled(false);
        layoutDataBinding.sleepColumn.setDrawGridBackground(false);
        layoutDataBinding.sleepColumn.setDrawBarShadow(false);
        layoutDataBinding.sleepColumn.setDrawValueAboveBar(false);
        layoutDataBinding.sleepColumn.setHighlightFullBarEnabled(true);
        layoutDataBinding.sleepColumn.setNoDataText(null);
        XAxis xAxis = layoutDataBinding.sleepColumn.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setYOffset(-10f);
        // Maps bar x positions 0 to 6 to Sunday through Saturday, matching the interval values set
        // in setWeekData where Sunday is 0; any other value falls back to the default formatting.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0f) {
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
                return super.getFormattedValue(value);
            }
        });


        YAxis ax = layoutDataBinding.sleepColumn.getAxisLeft();
        YAxis ax2 = layoutDataBinding.sleepColumn.getAxisRight();
        ax2.setEnabled(false);
        // The left axis draws its labels inside the chart area with dashed horizontal grid lines,
        // while the right axis is hidden entirely.
        ax.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        ax.setDrawAxisLine(false);
        ax.setDrawGridLines(true);
        ax.setTextSize(10f);
        ax.setYOffset(-5f);
        ax.setXOffset(-5f);
        ax.enableGridDashedLine(10f, 10f, 0f);
        layoutDataBinding.sleepColumn.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BarEntry barEntry = (BarEntry) e;
                if (barEntry != null) {
                    float[] vals = barEntry.getYVals();
                    // The entry data is the Long time flag passed as the third BarEntry argument
                    // in setWeekData, so every entry must be built with a Long there.
                    long stamp = (Long) e.getData();
                    Calendar selectCalendar = Calendar.getInstance();
                    selectCalendar.setTimeInMillis(stamp);
                    // The calendar is lenient, so adding one to the day rolls over month ends,
                    // e.g. a flag on 31 January displays 01-02 in Chinese order.
                    selectCalendar.set(Calendar.DAY_OF_MONTH, selectCalendar.get(Calendar.DAY_OF_MONTH) + 1);

                    int day = selectCalendar.get(Calendar.DAY_OF_MONTH);
                    int month = selectCalendar.get(Calendar.MONTH) + 1;

                    layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                    if (LanguageUtils.isChinese()) {
                        // Chinese locales show month-day, others day-month, both zero-padded to
                        // two digits.
                        layoutDataBinding.rightUp.setText(new StringBuilder().append(month < 10 ? "0" + month : month).append("-").append(day < 10 ? "0" + day : day).toString());
                    } else {
                        layoutDataBinding.rightUp.setText(new StringBuilder().append(day < 10 ? "0" + day : day).append("-").append(month < 10 ? "0" + month : month).toString());
                    }
                    // The four stacked values are hours, so their sum is the day's total; e.g. 7.5
                    // gives dHour 7 and (0.5 × 60) gives dMIn 30.
                    float davg = (vals[0] + vals[1] + vals[2] + vals[3]);
                    int dHour = (int) davg;
                    int dMIn = Integer.parseInt(roundedNumber((davg - dHour) * 60));
                    // A zero-height bar (one of the filler columns) shows dashes instead of "0
                    // hours 0 min".
                    if (davg != 0) {
                        String total = dHour + getString(R.string.Hour) + dMIn + getString(R.string.min);
                        SpannableString spannableString = new SpannableString(total);
                        // The two spans enlarge only the numbers, in dip units: the first runs
                        // from 0 to where the hour unit starts, the second from just after the
                        // hour unit to where the minute unit starts.
                        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, total.indexOf(getString(R.string.Hour)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(16, true), total.indexOf(getString(R.string.Hour)) + getString(R.string.Hour).length(), total.indexOf(getString(R.string.min)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        layoutDataBinding.rightDown.setText(spannableString);
                    } else {
                        layoutDataBinding.rightDown.setText("— —");
                    }

                }

            }

            @Override
            public void onNothingSelected() {
            }
        });
        sleepFragmentModel.weekSleepMutable.observe(this, new Observer<List<SleepDataCache>>() {
            @Override
            public void onChanged(List<SleepDataCache> sleepDataCaches) {
                // Results can arrive after the view is gone, so updates are dropped when there is
                // no view or the fragment is leaving.
                if (getView() == null || isDetached() || isRemoving()) {
                    return;
                }
                // Closes the dialog that getWeekData opened before the query.
                waitingDialog.dismiss();
                setWeekData(sleepDataCaches);
            }
        });
        // The first load is shifted one day past the argument timestamp, the same one-day offset
        // setWeekData applies to the first cache.
        getWeekData(stamp_time + 24 * 3600 * 1000L);

    }

    /**
     * Rounds half-up to two decimals, then formats with no decimals using DecimalFormat's default
     * half-even rounding; e.g. 29.996 becomes 30.00 and then "30", while 12.5 becomes "12".
     */
    public String roundedNumber(double number) {
        BigDecimal bigDecimal = new BigDecimal(number).setScale(2, RoundingMode.HALF_UP);
        double value = bigDecimal.doubleValue();
        DecimalFormat format = new DecimalFormat("0");
        return format.format(value);
    }


    //睡眠周平均
    public void getWeekData(long currentTime) {
        // Shown here and dismissed only by the weekSleepMutable observer in initView.
        waitingDialog.show();
        //拿到本周日的时间戳
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(currentTime);
        // With Sunday as first day, setting DAY_OF_WEEK to 1 selects the Sunday of the same week
        // as currentTime.
        currentCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        currentCalendar.set(Calendar.DAY_OF_WEEK, 1);
        currentCalendar.set(Calendar.HOUR_OF_DAY, 18);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);
        // The window starts at 18:00 on the Saturday before that Sunday; e.g. for a Wednesday the
        // 10th, Sunday is the 7th and the start is Saturday the 6th at 18:00.
        long beforeStampTime = currentCalendar.getTimeInMillis() - 24 * 3600 * 1000L;

        //拿到当周周六的时间戳
        currentCalendar.set(Calendar.DAY_OF_WEEK, 7);
        currentCalendar.set(Calendar.HOUR_OF_DAY, 18);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);
        // The end is one millisecond before 18:00 on the week's Saturday, making the window
        // exactly seven days, e.g. the 6th at 18:00 up to the 13th at 17:59:59.999.
        long afterStampTime = currentCalendar.getTimeInMillis() - 1L;

        // Returns nothing here; results arrive later through weekSleepMutable and reach
        // setWeekData.
        sleepFragmentModel.getWeekSleepInfo(UIDataProvider.getUserId(), beforeStampTime, afterStampTime, person == null ? null : person.uDeviceCode);

    }

    public void setWeekData(List<SleepDataCache> list) {
        // On no data the previous chart, texts and pie stay as they were; only a toast is shown.
        if (list == null || list.isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }

        // Any earlier bar selection no longer matches the new data, so its hint is hidden.
        layoutDataBinding.rightHint.setVisibility(View.GONE);

        Calendar startCalendar = Calendar.getInstance();
        // The header range comes from the first cache's timestamp plus one day, moved to the
        // Sunday and then the Saturday of that week with Sunday as first day.
        startCalendar.setTimeInMillis(list.get(0).getTime_stamp() + 24 * 3600 * 1000L);
        startCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        startCalendar.set(Calendar.DAY_OF_WEEK, 1);

        int startYear = startCalendar.get(Calendar.YEAR);
        int month = startCalendar.get(Calendar.MONTH) + 1;
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        startCalendar.set(Calendar.DAY_OF_WEEK, 7);
        int endYear = startCalendar.get(Calendar.YEAR);
        int endMonth = startCalendar.get(Calendar.MONTH) + 1;
        int endDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        if (LanguageUtils.isChinese()) {
            String selectWeekDay = new StringBuilder()
                    .append(startYear).append("-")
                    .append(month < 10 ? "0" + month : month).append("-")
                    .append(startDay < 10 ? "0" + startDay : startDay).append("~")
                    .append(endYear).append("-")
                    .append(endMonth < 10 ? "0" + endMonth : endMonth).append("-")
                    .append(endDay < 10 ? "0" + endDay : endDay).toString();
            layoutDataBinding.leftHint.setText(selectWeekDay);
        } else {
            layoutDataBinding.leftHint.setText(new StringBuilder()
                    .append(startDay < 10 ? "0" + startDay : startDay).append("-")
                    .append(month < 10 ? "0" + month : month).append("-")
                    .append(startYear).append("~")
                    .append(endDay < 10 ? "0" + endDay : endDay).append("-")
                    .append(endMonth < 10 ? "0" + endMonth : endMonth).append("-")
                    .append(endYear).toString());
        }
        List<SleepColumn> columnList = new ArrayList<>();
        if (entryList == null) {
            entryList = new ArrayList<>();
        }
        entryList.clear();

        // Week totals in milliseconds across all caches, used for the averages and the pie view
        // below.
        long deepSumTime = 0;
        long lightSumTime = 0;
        long blinkSumTime = 0;
        long soberSumTime = 0;
        for (int i = 0; i < list.size(); i++) {
            SleepDataCache sleepDataCache = list.get(i);
            List<SleepData> datas = sleepDataCache.getDataList();
            if (datas != null && !datas.isEmpty()) {
                // The records are put in their natural order so that each record and the next one
                // bound a time segment.
                Collections.sort(datas);
                SleepColumn column = new SleepColumn();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(sleepDataCache.getTime_stamp());
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                // Moves the date one day forward through DAY_OF_WEEK; the calendar is lenient, so
                // Saturday (7) plus one becomes the next Sunday. E.g. a cache stamped Tuesday maps
                // to Wednesday and interval 3.
                calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + 1);

                int day = calendar.get(Calendar.DAY_OF_WEEK);

                if (day == Calendar.MONDAY) {
                    column.setInterval(1);
                } else if (day == Calendar.TUESDAY) {
                    column.setInterval(2);
                } else if (day == Calendar.WEDNESDAY) {
                    column.setInterval(3);
                } else if (day == Calendar.THURSDAY) {
                    column.setInterval(4);
                } else if (day == Calendar.FRIDAY) {
                    column.setInterval(5);
                } else if (day == Calendar.SATURDAY) {
                    column.setInterval(6);
                } else if (day == Calendar.SUNDAY) {
                    column.setInterval(0);
                } else {
                    column.setInterval(0);
                }
                column.setTimeFlag(sleepDataCache.getTime_stamp());
                // Each record's type covers the time until the next record, so the last record,
                // which has no successor, ends the loop; type 6 and type 0 add nothing, and types
                // 1 and 4 both count as light sleep.
                for (int j = 0; j < datas.size(); j++) {
                    int eventType = datas.get(j).getSleepType();
                    if (eventType == 6) {
                        continue;
                    }
                    if (j + 1 >= datas.size()) {
                        break;
                    }
                    switch (eventType) {
                        case 0:
                            break;
                        case 1:
                            //轻度睡眠
                            lightSumTime = lightSumTime + (datas.get(j + 1).getCurrentTime() - datas.get(j).getCurrentTime());
                            column.setLightTime(column.getLightTime() + (datas.get(j + 1).getCurrentTime() - datas.get(j).getCurrentTime()));
                            break;
                        case 2:
                            //清醒
                            soberSumTime = soberSumTime + (datas.get(j + 1).getCurrentTime() - datas.get(j).getCurrentTime());
                            column.setSoberTime(column.getSoberTime() + (datas.get(j + 1).getCurrentTime() - datas.get(j).getCurrentTime()));
                            break;
                        case 3:
                            //眨眼
                            blinkSumTime = blinkSumTime + (datas.get(j + 1).getCurrentTime() - datas.get(j).getCurrentTime());
                            column.setBlinkTime(column.getBlinkTime() + (datas.get(j + 1).getCurrentTime() - datas.get(j).getCurrentTime()));
                            break;
                        case 4:
                            lightSumTime = lightSumTime + (datas.get(j + 1).getCurrentTime() - datas.get(j).getCurrentTime());
                            column.setLightTime(column.getLightTime() + (datas.get(j + 1).getCurrentTime() - datas.get(j).getCurrentTime()));
                            break;
                        case 5:
                            //深睡
                            deepSumTime = deepSumTime + (datas.get(j + 1).getCurrentTime() - datas.get(j).getCurrentTime());
                            column.setDeepTime(column.getDeepTime() + (datas.get(j + 1).getCurrentTime() - datas.get(j).getCurrentTime()));
                            break;
                    }
                }
                // A column is added even when every duration stays zero, so that day still
                // occupies its slot.
                columnList.add(column);
            }
        }

        // Weekdays with no column get a zero column whose time flag is moved from the first
        // column's flag by whole days; e.g. with the first at interval 3 and flag T, missing day 1
        // gets T minus two days. Six days in milliseconds still fits in an int.
        if (!columnList.isEmpty()) {
            long tF = columnList.get(0).getTimeFlag();
            int interval = columnList.get(0).getInterval();
            for (int i = 0; i < 7; i++) {
                boolean has = false;
                for (int j = 0; j < columnList.size(); j++) {
                    if (columnList.get(j).getInterval() == i) {
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    SleepColumn column = new SleepColumn();
                    column.setBlinkTime(0);
                    column.setInterval(i);
                    column.setDeepTime(0);
                    column.setLightTime(0);
                    column.setSoberTime(0);
                    if (i < interval) {
                        column.setTimeFlag(tF - (interval - i) * 1000 * 3600 * 24);
                    } else {
                        column.setTimeFlag(tF + (i - interval) * 1000 * 3600 * 24);
                    }

                    columnList.add(column);
                }
            }
            // Sorted by SleepColumn's natural order before the bar entries are built.
            Collections.sort(columnList);

            for (int i = 0; i < columnList.size(); i++) {
                //深睡/浅睡/快速眼动/清醒
                SleepColumn column = columnList.get(i);
                // The stack order is deep, light, blink, sober, each converted from milliseconds
                // to hours; setData's four colors follow the same order, and the time flag rides
                // along as entry data for the tap handler.
                BarEntry entry = new BarEntry(column.getInterval(),
                        new float[]{column.getDeepTime() / 1000f / 3600f, column.getLightTime() / 1000f / 3600f, column.getBlinkTime() / 1000f / 3600f, column.getSoberTime() / 1000f / 3600f},
                        column.getTimeFlag());
                entryList.add(entry);
            }
        }
        // The chart is only rebuilt when there are entries, so an all-empty week leaves the
        // previous bars shown.
        if (entryList != null && !entryList.isEmpty()) {
            setData();
        }

        long sumSleep = deepSumTime + lightSumTime + blinkSumTime + soberSumTime;
        // Averages divide by the number of caches, including caches whose records were skipped
        // above; e.g. 50.4 hours over 7 caches gives 25,920,000 ms, which is 7 hours and 12
        // minutes.
        int totalSleep = (int) (sumSleep / list.size());
        int hour = totalSleep / 1000 / 3600;
        int min = (totalSleep - hour * 1000 * 3600) / 1000 / 60;
        // Only this total pads minutes to two digits; the per-stage texts below do not.
        layoutDataBinding.sleepTime.setText(hour + getString(R.string.Hour) + (min < 10 ? "0" + min : min) + getString(R.string.min));

        // Each stage average is split the same way: whole hours first, then the remaining
        // milliseconds turned into whole minutes, with remainders truncated.
        int dTime = (int) (deepSumTime / list.size());
        int dHour = dTime / 1000 / 3600;
        int dMin = (dTime - dHour * 3600 * 1000) / 1000 / 60;
        layoutDataBinding.deepTime.setText(dHour + getString(R.string.Hour) + dMin + getString(R.string.min));

        int lTime = (int) (lightSumTime / list.size());
        int lHour = lTime / 1000 / 3600;
        int lMin = (lTime - lHour * 3600 * 1000) / 1000 / 60;
        layoutDataBinding.lightTime.setText(lHour + getString(R.string.Hour) + lMin + getString(R.string.min));

        int bTime = (int) (blinkSumTime / list.size());
        int bHour = bTime / 1000 / 3600;
        int bMin = (bTime - bHour * 3600 * 1000) / 1000 / 60;
        layoutDataBinding.blinkTime.setText(bHour + getString(R.string.Hour) + bMin + getString(R.string.min));

        int sTime = (int) (soberSumTime / list.size());
        int sHour = sTime / 1000 / 3600;
        int sMin = (sTime - sHour * 3600 * 1000) / 1000 / 60;
        layoutDataBinding.soberTime.setText(sHour + getString(R.string.Hour) + sMin + getString(R.string.min));

        //设置睡眠饼图
        if (sumSleep > 0) {
            // The pie view is shown only when some stage time was recorded; it receives the week
            // total and the four per-stage sums.
            layoutDataBinding.sleepCake.setTotalSleepTime(sumSleep);
            layoutDataBinding.sleepCake.setVisibility(View.VISIBLE);
            SleepCake cake = new SleepCake();
            cake.setBlinkTime(blinkSumTime);
            cake.setDeepTime(deepSumTime);
            cake.setLightTime(lightSumTime);
            cake.setSoberTime(soberSumTime);
            layoutDataBinding.sleepCake.setSleepCake(cake);
        } else {
            layoutDataBinding.sleepCake.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        // Dropping the list here lets setWeekData rebuild it if the fragment is used again.
        entryList = null;
        super.onDestroy();
    }

    private void setData() {
        // A single data set is built from the shared entryList, so entryList must already hold the
        // week's entries when this runs.
        BarDataSet dataSet = new BarDataSet(entryList, "");
        dataSet.setDrawIcons(false);
        // With stacked entries, the four colors apply to the four stack positions in order: deep,
        // light, blink, sober.
        dataSet.setColors(getResources().getColor(R.color.color_2936A6), getResources().getColor(R.color.color_246CBA), getResources().getColor(R.color.color_41C6FF), getResources().getColor(R.color.color_FB7659));
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(true);
        // Selected bars are overlaid with half-transparent black.
        dataSet.setHighLightColor(Color.parseColor("#80000000"));
        List<IBarDataSet> data = new ArrayList<>();
        data.add(dataSet);
        BarData barData = new BarData(data);
        layoutDataBinding.sleepColumn.setData(barData);
        // Bars are fitted to the x range before a 500 ms horizontal animation.
        layoutDataBinding.sleepColumn.setFitBars(true);
        layoutDataBinding.sleepColumn.animateX(500);
    }

}
