/*
 * Draws one day of pressure readings as a line chart against minutes since midnight and shows that
 * day's maximum, minimum and average, each colored by the same four value bands. getDayData works
 * out the local day's bounds and asks the view model to load it. The observer registered in
 * initView gets the result, closes the waiting dialog and passes the first cache to setDayData.
 * setDayData fills the shared values list, updates the labels and calls setData to build the
 * chart. initView must run before getDayData, because it creates the model and the observer.
 * Tapping a point shows that reading's time and value.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.pressure.PressData;
import com.common.lib.green_db.pressure.PressDataCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.FragmentDayPressureNewBinding;
import com.bradavex.truefreesports.model_view.PressureFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.LanguageUtils;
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

public class DayPressureNewFragment extends BaseFragment<FragmentDayPressureNewBinding> {
    /**
     * Created in initView; getDayData uses it, so it must not be called before initView.
     */
    PressureFragmentModel pressureFragmentModel;
    int partWidth, width;
    /**
     * Entry list shared by setDayData, which fills it, and setData, which wraps it in the chart's
     * dataset; onDestroy sets it to null.
     */
    private List<Entry> values = new ArrayList<>();

    @Override
    public void initView() {
        // Scoped to this fragment through ViewModelProvider, so the same model instance is
        // returned for this fragment's lifetime.
        pressureFragmentModel = new ViewModelProvider(this).get(PressureFragmentModel.class);
        layoutDataBinding.pressureLine.setBackgroundColor(Color.WHITE);
        layoutDataBinding.pressureLine.getDescription().setEnabled(false);
        layoutDataBinding.pressureLine.setGridBackgroundColor(android.R.color.transparent);
        layoutDataBinding.pressureLine.getLegend().setEnabled(false);
        layoutDataBinding.pressureLine.setTouchEnabled(true);
        layoutDataBinding.pressureLine.setDrawGridBackground(false);// if true, draw background behind the grid lines
        layoutDataBinding.pressureLine.setDoubleTapToZoomEnabled(false);
        layoutDataBinding.pressureLine.setNoDataText(null);
        layoutDataBinding.pressureLine.setDragEnabled(true);
        layoutDataBinding.pressureLine.setScaleEnabled(true);
        layoutDataBinding.pressureLine.setPinchZoom(false);//设置最长手指缩放  true为可手指缩放  false 只能x、y轴分开缩放

        XAxis x = layoutDataBinding.pressureLine.getXAxis();
        x.setDrawGridLines(false);
        x.setDrawAxisLine(false);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity is in minutes: 360 keeps axis steps on six-hour marks (0, 360, 720, 1080,
        // 1440), which are the only values the formatter below names.
        x.setGranularity(60 * 6);

        // The axis always spans 0 to 1440 minutes, a full day, whatever range the readings cover.
        x.setAxisMinimum(0f);
        x.setAxisMaximum(60 * 24);
        x.setLabelCount(5);
        x.setTextSize(10);
        // Only exact six-hour marks get a label and every other value gets an empty string; 1440
        // reads as 23:59 so the day's last label stays within that day.
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    return "00:00";
                } else if (value == 60 * 6) {
                    return "06:00";
                } else if (value == 60 * 12) {
                    return "12:00";
                } else if (value == 60 * 18) {
                    return "18:00";
                } else if (value == 60 * 24) {
                    return "23:59";
                } else {
                    return "";
                }
            }
        });

        YAxis yAxis = layoutDataBinding.pressureLine.getAxisLeft();
        layoutDataBinding.pressureLine.getAxisRight().setEnabled(false);

        // Y labels are drawn inside the plot area, and the negative offsets below pull them
        // slightly over the dashed grid lines.
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        yAxis.setDrawAxisLine(false);

        yAxis.setDrawGridLines(true);
        //设置Y轴的Label的数量
        yAxis.setLabelCount(4);
        //设置Y轴上坐标值得偏移值
        yAxis.setYOffset(-5f);
        //设置Y轴的字体大小
        yAxis.setTextSize(10);
        yAxis.setXOffset(-5);
        // 设置虚线
        yAxis.enableGridDashedLine(10, 10, 0);

        // Selecting a point shows its date, time and value in the right-hand hint area, which
        // setDayData hides again whenever new data is drawn.
        layoutDataBinding.pressureLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's data object is the reading's epoch millis, stored when setDayData
                // builds each Entry; the cast unboxes it.
                long time = (long) e.getData();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                int index1 = calendar.get(Calendar.MONTH) + 1;
                int index2 = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                // Chinese layout puts month before day, otherwise day before month; for March 5 at
                // 9:07 this gives "03-05 09:07" or "05-03 09:07".
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.rightUp.setText((index1 < 10 ? "0" + index1 : index1) + "-" + (index2 < 10 ? "0" + index2 : index2)
                            + " " + (hour < 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min : min));
                } else {
                    layoutDataBinding.rightUp.setText((index2 < 10 ? "0" + index2 : index2) + "-" + (index1 < 10 ? "0" + index1 : index1)
                            + " " + (hour < 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min : min));
                }
                // Bands: below 30, 30 up to 60, 60 up to 80, and 80 or more. Because y is a float,
                // the text starts like "45.0" followed by the band label.
                float value = e.getY();
                if (value < 30) {
                    String content = value + getString(R.string.Relax);
                    SpannableString spannableString = new SpannableString(content);
                    // The span runs from 0 to where the label begins, so only the number is
                    // enlarged to 16 dp and colored; for "45.0" plus a label the span covers
                    // indices 0 to 4.
                    spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, content.indexOf(getString(R.string.Relax)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pressure_line_color))
                            , 0, content.indexOf(getString(R.string.Relax)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    layoutDataBinding.rightDown.setText(spannableString);
                } else if (value >= 30 && value < 60) {
                    String content = value + getString(R.string.Normal);
                    SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, content.indexOf(getString(R.string.Normal)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color))
                            , 0, content.indexOf(getString(R.string.Normal)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.rightDown.setText(spannableString);
                } else if (value >= 60 && value < 80) {
                    String content = value + getString(R.string.Secondary);
                    SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, content.indexOf(getString(R.string.Secondary)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.min_rate_txt_color))
                            , 0, content.indexOf(getString(R.string.Secondary)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.rightDown.setText(spannableString);
                } else {
                    String content = value + getString(R.string.Uptilted);
                    SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, content.indexOf(getString(R.string.Uptilted)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color))
                            , 0, content.indexOf(getString(R.string.Uptilted)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layoutDataBinding.rightDown.setText(spannableString);
                }


            }

            @Override
            public void onNothingSelected() {

            }
        });


        pressureFragmentModel.pressMutable.observe(this, new Observer<List<PressDataCache>>() {
            @Override
            public void onChanged(List<PressDataCache> pressData) {
                // Skips updates that arrive after the fragment is leaving or its view is gone, so
                // the binding is not touched then.
                if (isRemoving() || isDetached() || getView() == null) {
                    return;
                }
                // Closes the dialog that getDayData opened before the query.
                waitingDialog.dismiss();
                // Only the first cache in the list is drawn; a null or empty list goes to
                // setDayData(null), which shows the no-data toast.
                if (pressData == null || pressData.isEmpty()) {
                    setDayData(null);
                } else {
                    setDayData(pressData.get(0));
                }
            }
        });
    }


    /**
     * Turns any moment into that local day's bounds, from 00:00:00.000 to 23:59:59.999, and asks
     * the model for the readings in that range. The result comes back through the pressMutable
     * observer, not as a return value.
     */
    public void getDayData(long time) {
        waitingDialog.show();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long beginTime = cal.getTimeInMillis();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        long endTime = cal.getTimeInMillis();
        pressureFragmentModel.getLastPressInfo(UIDataProvider.getUserId(), beginTime,endTime);
    }


    /**
     * With no cache or no readings it only shows a toast and returns before anything is cleared,
     * so the chart and labels from the day shown before stay on screen.
     */
    public void setDayData(PressDataCache pressInfo) {
        if (pressInfo == null || pressInfo.getDataList() == null || pressInfo.getDataList().isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }
        // Old entries and the old chart are cleared before the new day is built, so points from
        // different days never mix.
        values.clear();
        layoutDataBinding.pressureLine.clear();
        Calendar calendar = Calendar.getInstance();
        int todayYear = calendar.get(Calendar.YEAR);
        int todayMonth = calendar.get(Calendar.MONTH) + 1;
        int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The calendar first holds today and is then moved to the record's timestamp, so the two
        // days can be compared field by field.
        calendar.setTimeInMillis(pressInfo.getTime_stamp());
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        int maxValue = 0;
        int minValue = 0;
        int meanValue = 0;
        layoutDataBinding.rightHint.setVisibility(View.GONE);
        if (curYear == todayYear && curMonth == todayMonth && curDay == todayDay) {
            layoutDataBinding.leftHint.setText(getString(R.string.Today));
        } else {
            if (LanguageUtils.isChinese()) {
                // Dates that are not today are written year-month-day in Chinese and
                // day-month-year otherwise, zero-padded.
                layoutDataBinding.leftHint.setText(curYear + "-" + (curMonth < 10 ? "0" + curMonth : curMonth) + "-" + (curDay < 10 ? "0" + curDay : curDay));
            } else {
                layoutDataBinding.leftHint.setText((curDay < 10 ? "0" + curDay : curDay) + "-" + (curMonth < 10 ? "0" + curMonth : curMonth) + "-" + curYear);
            }
        }
        List<PressData> pressDataList = pressInfo.getDataList();
        // Sorts the list in place by PressData's own ordering before the entries are built.
        Collections.sort(pressDataList);
        int allTime = 0;
        // Midnight of the record's day is the x origin, so each reading's x is its minutes since
        // that midnight.
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(pressInfo.getTime_stamp());
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        long startTimeMills = startTime.getTimeInMillis();
        for (int i = 0; i < pressDataList.size(); i++) {
            Log.e(TAG, "压力数据:" + pressDataList.get(i).toString());

            Calendar calendarBefore = Calendar.getInstance();
            calendarBefore.setTimeInMillis(pressDataList.get(i).getCurrentTime());
            // Seconds and millis are dropped so x is a whole minute; a reading at 08:30:45 maps to
            // 510.
            calendarBefore.set(Calendar.SECOND, 0);
            calendarBefore.set(Calendar.MILLISECOND, 0);
            // minutes since the start of the day
            int interval = (int) ((calendarBefore.getTimeInMillis() - startTimeMills) / 1000 / 60);
            // Each Entry keeps the raw reading time as its data, which the selection listener
            // turns back into a date.
            values.add(new Entry(interval, pressDataList.get(i).getPress_value(), pressDataList.get(i).getCurrentTime()));
            // Despite its name, allTime is the running sum of the pressure values, used below for
            // the average.
            allTime += pressDataList.get(i).getPress_value();
            // Zero stands for not-yet-set, so the first reading seeds both the maximum and the
            // minimum.
            if (maxValue == 0) {
                maxValue = pressDataList.get(i).getPress_value();
            } else if (maxValue < pressDataList.get(i).getPress_value()) {
                maxValue = pressDataList.get(i).getPress_value();
            }
            if (minValue == 0) {
                minValue = pressDataList.get(i).getPress_value();
            } else if (minValue > pressDataList.get(i).getPress_value()) {
                minValue = pressDataList.get(i).getPress_value();
            }
        }
        // The y range is fixed at 0 to 100, so every band boundary is on the scale whatever the
        // day's values are.
        layoutDataBinding.pressureLine.getAxisLeft().setAxisMaximum(100);

        layoutDataBinding.pressureLine.getAxisLeft().setAxisMinimum(0);
        setData();
        // Integer division truncates: readings 40, 45 and 46 sum to 131 and average to 43. The
        // early return above ensures the list is not empty here.
        meanValue = allTime / pressDataList.size();
        layoutDataBinding.maxPressure.setText(maxValue + "");
        layoutDataBinding.minPressure.setText(minValue + "");
        layoutDataBinding.averagePressure.setText(meanValue + "");

        // The summary colors use the same thresholds and colors as the selected-point text in the
        // chart listener.
        if (maxValue < 30) {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.pressure_line_color));
        } else if (maxValue >= 30 && maxValue < 60) {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.average_rate_txt_color));
        } else if (maxValue >= 60 && maxValue < 80) {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.min_rate_txt_color));
        } else {
            layoutDataBinding.maxPressure.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
        }

        if (minValue < 30) {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.pressure_line_color));
        } else if (minValue >= 30 && minValue < 60) {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.average_rate_txt_color));
        } else if (minValue >= 60 && minValue < 80) {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.min_rate_txt_color));
        } else {
            layoutDataBinding.minPressure.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
        }

        if (meanValue < 30) {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.pressure_line_color));
        } else if (meanValue >= 30 && meanValue < 60) {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.average_rate_txt_color));
        } else if (meanValue >= 60 && meanValue < 80) {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.min_rate_txt_color));
        } else {
            layoutDataBinding.averagePressure.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
        }

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_day_pressure_new;
    }

    @Override
    public void onDestroy() {
        // Drops the entry list when the fragment is destroyed.
        values = null;
        super.onDestroy();
    }

    /**
     * Builds one dataset from values and sets it as the chart's data, replacing what was drawn
     * before.
     */
    private void setData() {
        LineDataSet set1;
        set1 = new LineDataSet(values, null);
        set1.setDrawIcons(false);

        //折线的颜色
        set1.setColor(Color.parseColor("#1DD0EF"));

        //折线的宽度
        set1.setLineWidth(1.2f);
        // With two or more points the line is drawn with an area fill and no markers. A single
        // point gets a circle instead, since a line needs two points to be visible. setDayData
        // never calls this with an empty list.
        if (values.size() > 1) {
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);

            set1.setHighLightColor(Color.parseColor("#1DD0EF"));
            set1.setDrawHorizontalHighlightIndicator(false);

            set1.setDrawFilled(true);

            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum, which setDayData has set to
                    // 0.
                    return layoutDataBinding.pressureLine.getAxisLeft().getAxisMinimum();
                }
            });

            // Drawable fills are used only on API level 18 and above; older devices get a plain
            // black fill.
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.stress_background);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
        } else if (values.size() == 1) {
            set1.setDrawCircles(true);
            set1.setCircleColor(Color.parseColor("#1DD0EF"));
            set1.setHighLightColor(Color.parseColor("#1DD0EF"));
            set1.setDrawHorizontalHighlightIndicator(false);
        }
        // Horizontal Bezier smoothing curves the line between points.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        LineData data = new LineData(dataSets);
        // Hides the per-point value text so only the line and fill are drawn.
        data.setDrawValues(false);
        layoutDataBinding.pressureLine.setData(data);
        // The line is revealed left to right over 500 ms each time the chart is rebuilt.
        layoutDataBinding.pressureLine.animateX(500);
    }
}
