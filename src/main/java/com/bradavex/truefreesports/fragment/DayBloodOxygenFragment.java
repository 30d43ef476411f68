/*
 * Shows one day of blood-oxygen readings as a scatter chart, along with the day's lowest and
 * highest values. getDayData turns any instant into the bounds of its local calendar day and asks
 * BloodFragmentModel for readings. The answer comes back through the bloodMutable observer set up
 * in initView, so initView must run first. setDayData then sorts the readings into three bands
 * (below 70, 70 to 89, and 90 or more) in values1 to values3, fills in the labels, and calls
 * setData to draw one dataset per band. Tapping a point shows its time and value.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.oxygen.BloodData;
import com.common.lib.green_db.oxygen.BloodOxygenCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.FragmentDayBloodOxygenBinding;
import com.bradavex.truefreesports.model_view.BloodFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.DataUtils;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DayBloodOxygenFragment extends BaseFragment<FragmentDayBloodOxygenBinding> {

    /**
     * Created in initView; getDayData depends on it, so calling getDayData before initView has run
     * would fail.
     */
    BloodFragmentModel bloodFragmentModel;
    /**
     * Readings below 70. Cleared and refilled on each setDayData call, then drawn by setData as
     * the first dataset.
     */
    private List<Entry> values1 = new ArrayList<>();
    /**
     * Readings from 70 up to, but not including, 90.
     */
    private List<Entry> values2 = new ArrayList<>();
    /**
     * Readings of 90 or more.
     */
    private List<Entry> values3 = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_day_blood_oxygen;
    }

    @Override
    public void initView() {
        bloodFragmentModel = new ViewModelProvider(this).get(BloodFragmentModel.class);
        layoutDataBinding.bloodLine.setNoDataText(null);
        layoutDataBinding.bloodLine.setDrawBorders(false);
        layoutDataBinding.bloodLine.setDrawGridBackground(false);
        layoutDataBinding.bloodLine.setBackgroundColor(Color.WHITE);
        layoutDataBinding.bloodLine.setDragEnabled(true);
        layoutDataBinding.bloodLine.setScaleEnabled(true);
        layoutDataBinding.bloodLine.getDescription().setEnabled(false);
        layoutDataBinding.bloodLine.setNoDataText(null);
        layoutDataBinding.bloodLine.setDoubleTapToZoomEnabled(false);// 设置为不可双击放大
        layoutDataBinding.bloodLine.setPinchZoom(true);
        XAxis xAxis = layoutDataBinding.bloodLine.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//不显示网格线
        xAxis.setDrawAxisLine(false);//不显示轴线
        // 360 minutes is six hours. Together with the fixed 0 to 1440 range and five forced
        // labels, this puts labels at exactly 0, 360, 720, 1080 and 1440, the values the formatter
        // below recognises.
        xAxis.setGranularity(360f);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(1440f);
        xAxis.setTextSize(10f);
        xAxis.setLabelCount(5, true);
        // x values are minutes since the start of the day
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value==0) return "00:00";
                if (value==360) return "06:00";
                if (value==720) return "12:00";
                if (value==1080) return "18:00";
                if (value==1440) return "23:59";
                // Any other x value gets an empty label.
                return "";
            }
        });
        YAxis axisLeft = layoutDataBinding.bloodLine.getAxisLeft();
        YAxis axisRight = layoutDataBinding.bloodLine.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawAxisLine(false);
        Legend legend = layoutDataBinding.bloodLine.getLegend();
        legend.setEnabled(false);
        // Y labels are drawn inside the plot area, and the offsets below shift them relative to
        // their gridlines.
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setTextSize(10f);
        axisLeft.setLabelCount(5);
        axisLeft.setTextSize(10f);
        axisLeft.setYOffset(-10f);
        axisLeft.setXOffset(-5f);
        axisLeft.enableGridDashedLine(10f, 10f, 0f);

        layoutDataBinding.bloodLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's data is the reading's raw currentTime in milliseconds, stored by
                // setDayData. This lets the label show the exact clock time instead of the rounded
                // minute used for x.
                long long_time = (long) e.getData();
                int blood = Math.round(e.getY());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(long_time);
                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                layoutDataBinding.selectLayout.setVisibility(View.VISIBLE);
                // Pads to HH:mm in the device time zone, so 7 hours and 5 minutes shows as 07:05.
                layoutDataBinding.showTime.setText(new StringBuilder().append(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay).append(":").append(minute < 10 ? "0" + minute : minute));

                String bloodstr = blood + "%";
                SpannableString ss = new SpannableString(bloodstr);
                // Uses the same cut-offs as the dataset split. For example, 85 gets the warning
                // colour and 95 gets the normal colour.
                if (blood < 70) {
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.submit_button_color)), 0, bloodstr.indexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (blood >= 70 && blood < 90) {
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), 0, bloodstr.indexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_normal_color)), 0, bloodstr.indexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Shrinks only the "%" sign. For "95%", the colour span covers indices 0 to 2 and
                // the size span covers index 2 to 3.
                ss.setSpan(new AbsoluteSizeSpan(12, true), bloodstr.indexOf("%"), bloodstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.stepTime.setText(ss);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        bloodFragmentModel.bloodMutable.observe(this, new Observer<List<BloodOxygenCache>>() {
            @Override
            public void onChanged(List<BloodOxygenCache> bloodOxygenCaches) {
                // The callback can arrive after the view is gone. Touching layoutDataBinding then
                // would act on a dead view, so the update is skipped.
                if (getView() == null || isRemoving() || isDetached()) return;
                // Closes the dialog opened by getDayData.
                waitingDialog.dismiss();
                if (bloodOxygenCaches != null && !bloodOxygenCaches.isEmpty()) {
                    // Only the first cache in the list is shown; any others are ignored.
                    setDayData(bloodOxygenCaches.get(0));
                } else {
                    setDayData(null);
                }
            }
        });

    }

    /**
     * Works in local time. For any instant on a given day, start is 00:00:00.000 and end is
     * 23:59:59.999 of that same day, so the query covers the whole day inclusively.
     */
    public void getDayData(long day) {
        waitingDialog.show();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long end = calendar.getTimeInMillis();
        bloodFragmentModel.getLastBloodInfo(UIDataProvider.getUserId(), start, end);

    }

    /**
     * On null or empty input it only shows a toast and returns, so the previous chart and labels
     * stay on screen.
     */
    public void setDayData(BloodOxygenCache oxygenCache) {
        if (oxygenCache == null || oxygenCache.getBloodDataList() == null || oxygenCache.getBloodDataList().isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }
        values1.clear();
        values2.clear();
        values3.clear();
        // Clears the chart before new datasets are built, so points from the previous day do not
        // remain.
        layoutDataBinding.bloodLine.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(oxygenCache.getTime_stamp());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Codes 0 and 1 show fixed words. Code 3 shows month and day without a year. Any other
        // code shows the full date, with year first in Chinese and last otherwise.
        switch (DataUtils.descriptiveData(oxygenCache.getTime_stamp())) {
            case 0:
                layoutDataBinding.timeFlag.setText(getString(R.string.Today));
                break;
            case 1:
                layoutDataBinding.timeFlag.setText(getString(R.string.yesterday));
                break;
            case 3:
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.timeFlag.setText(new StringBuilder().append(month < 10 ? "0" + month : month).append("-").append(day < 10 ? "0" + day : day));
                } else {
                    layoutDataBinding.timeFlag.setText(new StringBuilder().append(day < 10 ? "0" + day : day).append("-").append(month < 10 ? "0" + month : month));
                }
                break;
            default:
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.timeFlag.setText(new StringBuilder().append(year).append("-").append(month < 10 ? "0" + month : month).append("-").append(day < 10 ? "0" + day : day));
                } else {
                    layoutDataBinding.timeFlag.setText(new StringBuilder().append(day < 10 ? "0" + day : day).append("-").append(month < 10 ? "0" + month : month).append("-").append(year));
                }
                break;
        }
        // Hides the tap details left over from an earlier selection.
        layoutDataBinding.selectLayout.setVisibility(View.GONE);
        List<BloodData> bloodDataList = oxygenCache.getBloodDataList();
        // Sorts the cache's own list in place, using BloodData's natural ordering.
        Collections.sort(bloodDataList);
        int minBlood = 0;
        int maxBlood = 0;
        for (int i = 0; i < bloodDataList.size(); i++) {
            if (bloodDataList.get(i).getBlood_oxygen_value() < 70) {
                // x is the whole number of minutes after the cache's time_stamp. The long division
                // truncates before rounding, so a reading 5,430,000 ms later gives 5430 s, then 90
                // minutes. The raw time is kept as the entry's data.
                values1.add(new Entry(Math.round((bloodDataList.get(i).getCurrentTime() - oxygenCache.getTime_stamp()) / 1000 / 60), bloodDataList.get(i).getBlood_oxygen_value(), bloodDataList.get(i).getCurrentTime()));
            } else if (bloodDataList.get(i).getBlood_oxygen_value() < 90) {
                values2.add(new Entry(Math.round((bloodDataList.get(i).getCurrentTime() - oxygenCache.getTime_stamp()) / 1000 / 60), bloodDataList.get(i).getBlood_oxygen_value(), bloodDataList.get(i).getCurrentTime()));
            } else {
                values3.add(new Entry(Math.round((bloodDataList.get(i).getCurrentTime() - oxygenCache.getTime_stamp()) / 1000 / 60), bloodDataList.get(i).getBlood_oxygen_value(), bloodDataList.get(i).getCurrentTime()));
            }
            // Zero stands for "not yet set". The first reading sets both bounds and later readings
            // only widen them. For example, 95, 88, 97 gives a minimum of 88 and a maximum of 97.
            if (minBlood == 0) {
                minBlood = bloodDataList.get(i).getBlood_oxygen_value();
            } else {
                if (minBlood > bloodDataList.get(i).getBlood_oxygen_value()) {
                    minBlood = bloodDataList.get(i).getBlood_oxygen_value();
                }
            }
            if (maxBlood == 0) {
                maxBlood = bloodDataList.get(i).getBlood_oxygen_value();
            } else {
                if (maxBlood < bloodDataList.get(i).getBlood_oxygen_value()) {
                    maxBlood = bloodDataList.get(i).getBlood_oxygen_value();
                }
            }
        }
        // The y range is fixed at 0 to 100 rather than fitted to the data, so days can be compared
        // directly.
        layoutDataBinding.bloodLine.getAxisLeft().setAxisMaximum(100f);
        layoutDataBinding.bloodLine.getAxisLeft().setAxisMinimum(0f);
        setData();
        // For 88 and 97 the text is "88%-97%". The first span covers index 2 up to the dash and
        // the second covers the last "%", so only the percent signs are drawn smaller.
        String text = minBlood + "%" + "-" + maxBlood + "%";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), text.indexOf("%"), text.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), text.lastIndexOf("%"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.stepNum.setText(spannableString);
        layoutDataBinding.bloodMin.setText(minBlood + "%");
        layoutDataBinding.bloodMax.setText(maxBlood + "%");

        // The minimum and maximum labels use the same three colour bands as the chart points.
        if (minBlood < 70) {
            layoutDataBinding.bloodMin.setTextColor(getResources().getColor(R.color.submit_button_color));
        } else if (minBlood >= 70 && minBlood < 90) {
            layoutDataBinding.bloodMin.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
        } else {
            layoutDataBinding.bloodMin.setTextColor(getResources().getColor(R.color.blood_oxygen_select_normal_color));
        }
        if (maxBlood < 70) {
            layoutDataBinding.bloodMax.setTextColor(getResources().getColor(R.color.submit_button_color));
        } else if (maxBlood >= 70 && maxBlood < 90) {
            layoutDataBinding.bloodMax.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
        } else {
            layoutDataBinding.bloodMax.setTextColor(getResources().getColor(R.color.blood_oxygen_select_normal_color));
        }

    }

    @Override
    public void onDestroy() {
        // Drops the lists when the fragment is destroyed. setDayData needs them, so it must not
        // run after this point.
        values1=null;
        values2=null;
        values3=null;
        super.onDestroy();
    }

    /**
     * Builds one dataset per band in the fixed order values1, values2, values3. The labels are
     * null because the legend is disabled.
     */
    private void setData() {

        ScatterDataSet set1 = new ScatterDataSet(values1, null);
        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set1.setColor(Color.parseColor("#FF3F3F"));
        set1.setScatterShapeHoleColor(Color.parseColor("#FF3F3F"));
        set1.setScatterShapeHoleRadius(3f);
        // Only the vertical highlight line is drawn when a point is tapped.
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.parseColor("#7FFF3F3F"));
        // Point values are not printed on the chart; the tap listener shows them instead.
        set1.setDrawValues(false);

        ScatterDataSet set2 = new ScatterDataSet(values2, null);
        set2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set2.setColor(Color.parseColor("#FFDD95"));
        set2.setScatterShapeHoleRadius(3f);
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setScatterShapeHoleColor(Color.parseColor("#FFDD95"));
        set2.setHighLightColor(Color.parseColor("#FFBC2C"));
        set2.setDrawValues(false);


        ScatterDataSet set3 = new ScatterDataSet(values3, null);
        set3.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set3.setColor(Color.parseColor("#9FEABB"));
        set3.setScatterShapeHoleColor(Color.parseColor("#9FEABB"));
        set3.setHighLightColor(Color.parseColor("#40D678"));
        set3.setDrawHorizontalHighlightIndicator(false);
        set3.setScatterShapeHoleRadius(3f);
        set3.setDrawValues(false);
        ArrayList<IScatterDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);
        sets.add(set3);
        ScatterData data = new ScatterData(sets);
        // Replaces the chart data and animates the points across the x axis over 500 ms.
        layoutDataBinding.bloodLine.setData(data);
        layoutDataBinding.bloodLine.animateX(500);
    }

}
