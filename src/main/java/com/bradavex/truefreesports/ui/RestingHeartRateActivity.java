/*
 * Shows one month of resting heart rate readings as a scatter chart, plus the details of a tapped
 * point. initData derives the month's start and end from the "rate_stamp" extra and configures the
 * chart. It then registers an observer on the view model's restingMutable list, shows the waiting
 * dialog and queries that range for the current user. Each emitted list is rebuilt into the shared
 * values field and drawn by setData. Tapping a point reads the timestamp stored in its entry to
 * fill in the date and rate on the right.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.resting.RestingRateCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityRestingHeartRateBinding;
import com.bradavex.truefreesports.model_view.RestingHeartModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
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
import java.util.List;

/**
 * 静息心率
 */

public class RestingHeartRateActivity extends BaseActivity<ActivityRestingHeartRateBinding> {
    RestingHeartModel restingHeartModel;
    /**
     * Entries currently plotted: the observer clears and refills this list before setData builds
     * the chart data from it.
     */
    List<Entry> values = new ArrayList<>();

    @Override
    protected void initData(Bundle bundle) {
        restingHeartModel = new ViewModelProvider(RestingHeartRateActivity.this).get(RestingHeartModel.class);
        // A missing extra falls back to 0, which makes the page show the month holding the epoch
        // start in the device time zone.
        long date_time = getIntent().getLongExtra("rate_stamp", 0);
        Log.e(TAG, "传过来的时间戳:" + date_time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date_time);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // The month length is read before the day is changed, so it belongs to the month of the
        // passed timestamp. Example: for a stamp in a 30-day month, max_date is 30, in_time
        // becomes day 1 at 00:00:00.000 and out_time day 30 at 23:59:59.999, so the query covers
        // the whole month inclusively.
        int max_date = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long in_time = calendar.getTimeInMillis();//月份第一天时间戳
        calendar.set(Calendar.DAY_OF_MONTH, max_date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long out_time = calendar.getTimeInMillis();//月份最后天时间戳

        dataBinding.leftHint.setText(new StringBuilder().append(year).append("-").append(month < 10 ? "0" + month : month).toString());
        //对散点图的设置
        dataBinding.ratePoint.setNoDataText(null);
        dataBinding.ratePoint.setDrawBorders(false);
        dataBinding.ratePoint.setDrawGridBackground(false);
        dataBinding.ratePoint.setBackgroundColor(Color.WHITE);
        dataBinding.ratePoint.setDragEnabled(true);//设置是否可以拖拽
        dataBinding.ratePoint.setScaleEnabled(true);
        // no description text
        dataBinding.ratePoint.getDescription().setEnabled(false);
        dataBinding.ratePoint.setNoDataText(null);//没有数据的提示
        dataBinding.ratePoint.setDoubleTapToZoomEnabled(false);//取消双击放大查看的功能
        dataBinding.ratePoint.setPinchZoom(true);//设置是否对x轴，y轴同时缩放
        XAxis xAxis = dataBinding.ratePoint.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10);
        // The x axis runs from 0 to max_date - 1 because each entry is placed at day - 1; a 31-day
        // month spans 0 to 30, with one label slot per day.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(max_date - 1);
        xAxis.setLabelCount(max_date);//设置x轴标签的个数
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Only indexes 0, 5, 10, 15, 20, 25 and 30 get a label, each written as the day
                // number one higher; every other slot returns an empty string, so labels appear
                // every five days.
                if (value == 0) {
                    //5号的时候标签显示的是6
                    return "01";
                } else if (value == 5) {
                    return "06";
                } else if (value == 10) {
                    return "11";
                } else if (value == 15) {
                    return "16";
                } else if (value == 20) {
                    return "21";
                } else if (value == 25) {
                    return "26";
                } else if (value == 30) {
                    return "31";
                }
                return "";
            }
        });
        YAxis yAxis = dataBinding.ratePoint.getAxisLeft();//左侧Y轴
        YAxis right = dataBinding.ratePoint.getAxisRight();
        right.setEnabled(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawAxisLine(false);
        Legend l = dataBinding.ratePoint.getLegend();
        l.setEnabled(false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setTextSize(10);
        yAxis.setLabelCount(5);
        yAxis.setTextSize(10);
        yAxis.setYOffset(-10f);
        yAxis.setXOffset(-5f);
        yAxis.enableGridDashedLine(10, 10, 0);//设置网格虚线的长度
        dataBinding.ratePoint.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                //点击散点图上的点,或者数据,会在此回调
                //点击的数据是e
                long rate = (long) e.getData();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(rate);
                int day = calendar.get(Calendar.DATE);
                dataBinding.rightHint.setVisibility(View.VISIBLE);

                // Year and month come from the page's month, and only the day comes from the
                // tapped reading, each padded to two digits.
                dataBinding.rightUp.setText(new StringBuilder().append(year).append("-").
                        append(month < 10 ? "0" + month : month).append("-").
                        append(day < 10 ? "0" + day : day).toString());
                String str = Math.round(e.getY()) + getString(R.string.HeartRateUnit);
                SpannableString spannableString = new SpannableString(str);
                // The span end is where the unit text starts, which equals the length of the
                // rounded number, so only the number is enlarged to 16 dp and recolored. Example:
                // a rate of 61.6 rounds to 62, and both spans cover characters 0 to 2.
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, str.indexOf(getString(R.string.HeartRateUnit)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.max_rate_txt_color)), 0, str.indexOf(getString(R.string.HeartRateUnit)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                dataBinding.rightDown.setText(spannableString);
            }

            @Override
            public void onNothingSelected() {
                //什么都没点击,或者点击空白处,但是点击的是空白处之后不清空这些数据,所以此回调不处理
            }
        });
        restingHeartModel.restingMutable.observe(RestingHeartRateActivity.this, new Observer<List<RestingRateCache>>() {
            @Override
            public void onChanged(List<RestingRateCache> restingRateCaches) {
                // The dialog shown before the query is dismissed on every emission, including an
                // empty or null result.
                waitingDialog.dismiss();
                // When there is no data, a toast is shown and the previously drawn chart and
                // values are left untouched.
                if (restingRateCaches == null || restingRateCaches.isEmpty()) {
                    showToast(getString(R.string.NoData));
                    return;
                }
                values.clear();
                dataBinding.ratePoint.clear();
                int max_rate = 0;
                for (int i = 0; i < restingRateCaches.size(); i++) {
                    long time_stamp = restingRateCaches.get(i).getTime_stamp();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time_stamp);
                    int day = calendar.get(Calendar.DATE);
                    // max_rate starts at 0, so the first reading seeds it and later ones only
                    // raise it; the loop ends with the highest heart rate in the list.
                    if (max_rate == 0) {
                        max_rate = restingRateCaches.get(i).getHeartRate();
                    } else {
                        if (max_rate < restingRateCaches.get(i).getHeartRate()) {
                            max_rate = restingRateCaches.get(i).getHeartRate();
                        }
                    }
                    // x is day - 1, so day 1 lands on index 0; several readings on one day share
                    // an x value and stack vertically.
                    values.add(new Entry(day - 1, restingRateCaches.get(i).getHeartRate(), time_stamp));
                }
                dataBinding.ratePoint.getAxisLeft().setAxisMinimum(0);
                // The y axis always starts at 0 and ends at 200 unless a reading exceeds that.
                // Example: a top reading of 185 keeps the maximum at 200, while 212 raises it to
                // 212.
                if (max_rate < 200) {
                    dataBinding.ratePoint.getAxisLeft().setAxisMaximum(200);
                } else {
                    dataBinding.ratePoint.getAxisLeft().setAxisMaximum(max_rate);
                }
                setData();
            }
        });
        // The observer is registered above before the dialog is shown and the query starts, so the
        // result always has a handler that closes the dialog.
        waitingDialog.show();
        restingHeartModel.queryRestingHeart(UIDataProvider.getUserId(), in_time, out_time);
    }

    @Override
    protected void setTitle() {
        ((dataBinding.appTitle.titleTxt)).setText(getString(R.string.Resting_heart_rate));
        (dataBinding.appTitle.titleMenu).setVisibility(View.GONE);
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dataBinding.appTitle.titleHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RestingHeartRateActivity.this, HintTxtActivity.class);
                intent.putExtra("flag", "heartRateFlag");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initViewObservable() {


    }

    @Override
    protected void onDestroy() {
        values = null;
        restingHeartModel = null;
        super.onDestroy();
    }


    private void setData() {
        // A new data set is built from values on each call, with a null label since the legend is
        // off; values are not drawn as text, and only the vertical highlight line marks a tapped
        // point.
        ScatterDataSet set = new ScatterDataSet(values, null);
        set.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set.setColor(Color.parseColor("#80F02D2D"));
        set.setScatterShapeHoleColor(Color.parseColor("#80F02D2D"));
        set.setScatterShapeHoleRadius(3);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setHighLightColor(Color.parseColor("#FF1D1D"));
        set.setDrawValues(false);
        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        ScatterData data = new ScatterData(dataSets);
        dataBinding.ratePoint.setData(data);
        dataBinding.ratePoint.animateX(500);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_resting_heart_rate;
    }
}
