/*
 * Charts one month of a user's weight records and shows how weight and BMI changed between the
 * first and last record of that month. initView sets up the chart and labels, subscribes to the
 * view model's month list, and then calls getMonthData. getMonthData turns the timeStamp argument
 * into that month's first and last millisecond and asks the view model to load records for that
 * range. Each list the view model publishes goes to setMonthData, which converts the weights,
 * builds one chart point per record by day of month, sizes the axes, calls setData to draw, and
 * writes the two change labels. The unit field, read once from the user, picks kilograms or pounds
 * for every label and conversion.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.WeightBrokeLine;
import com.bradavex.truefreesports.databinding.FragmentWeightBinding;
import com.bradavex.truefreesports.model_view.BMIFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthWeightFragment extends BaseFragment<FragmentWeightBinding> {

    /**
     * Chart points for the current month: setMonthData fills it and setData wraps it in the drawn
     * data set. Each entry's x is the day of month minus one and its data holds the record's day
     * timestamp.
     */
    private List<Entry> values = new ArrayList<>();
    /**
     * Loads the month's records; results arrive through its monthWeightMutable observed in
     * initView.
     */
    BMIFragmentModel bmiFragmentModel;
    /**
     * Milliseconds from the "stampTime" argument; only the month that contains it matters.
     */
    private long timeStamp;
    /**
     * Copied from the user's uUnit; zero or below means kilograms, anything higher means pounds.
     */
    private int unit;
    Person person;

    @Override
    public void initView() {
        bmiFragmentModel = new ViewModelProvider(this).get(BMIFragmentModel.class);
        person = UIDataProvider.getUserInfo();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments timeStamp stays 0, so the month containing epoch 0 in the device's
            // time zone is requested.
            timeStamp = bundle.getLong("stampTime");
        }
        unit = person.uUnit;
        // setCompoundDrawables draws with each drawable's existing bounds, so getFitDrawable sets
        // them from dp sizes before the icons are attached.
        layoutDataBinding.weightDifference.setCompoundDrawables(getFitDrawable(R.mipmap.weight_icon, 37, 24), null, null, null);
        layoutDataBinding.BMICoefficient.setCompoundDrawables(getFitDrawable(R.mipmap.bmi_icon, 37, 19), null, null, null);
        // Placeholder titles shown until data arrives; setMonthData replaces them with the styled
        // change text.
        if (unit <= 0) {
            layoutDataBinding.weightDifference.setText(getString(R.string.Weight) + " - " + getString(R.string.Kg));
        } else {
            layoutDataBinding.weightDifference.setText(getString(R.string.Weight) + " - " + getString(R.string.Pound));
        }
        layoutDataBinding.BMICoefficient.setText(getString(R.string.BMI) + " - " + getString(R.string.Coefficient));
        layoutDataBinding.weightLine.setBackgroundColor(Color.WHITE);
        layoutDataBinding.weightLine.getDescription().setEnabled(false);
        layoutDataBinding.weightLine.setGridBackgroundColor(android.R.color.transparent);
        layoutDataBinding.weightLine.setTouchEnabled(true);
        layoutDataBinding.weightLine.setDrawGridBackground(false);
        layoutDataBinding.weightLine.setDoubleTapToZoomEnabled(false);
        layoutDataBinding.weightLine.setNoDataText(null);
        layoutDataBinding.weightLine.setDragEnabled(true);
        layoutDataBinding.weightLine.setScaleEnabled(true);
        layoutDataBinding.weightLine.setPinchZoom(false);
        Legend legend = layoutDataBinding.weightLine.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = layoutDataBinding.weightLine.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10f);
        xAxis.setGranularity(1f);
        // Chart x values are day-of-month minus one, so the labels add one back and appear only
        // every fifth day: x 0 shows "01" and x 30 shows "31". Every other position gets an empty
        // label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0f) {
                    return "01";
                } else if (value == 5f) {
                    return "06";
                } else if (value == 10f) {
                    return "11";
                } else if (value == 15f) {
                    return "16";
                } else if (value == 20f) {
                    return "21";
                } else if (value == 25f) {
                    return "26";
                } else if (value == 30f) {
                    return "31";
                } else {
                    return "";
                }
            }
        });


        YAxis leftAxis = layoutDataBinding.weightLine.getAxisLeft();
        YAxis rightAxis = layoutDataBinding.weightLine.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        layoutDataBinding.weightLine.getLegend().setEnabled(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextSize(10f);
        leftAxis.setLabelCount(5);
        leftAxis.setTextSize(10f);
        // Negative offsets move the y labels, which are drawn inside the chart, up and to the left
        // of their grid lines.
        leftAxis.setYOffset(-10);
        leftAxis.setXOffset(-5);
        leftAxis.enableGridDashedLine(10, 10, 0);

        layoutDataBinding.weightLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Reads back the day timestamp stored as the entry's data in setMonthData, so that
                // date and not the x position is shown.
                long millis = (long) e.getData();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(millis);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                if (LanguageUtils.isChinese()) {
                    // Chinese locale shows month-day and others day-month, each zero-padded; month
                    // 3 and day 7 give "03-07" or "07-03".
                    layoutDataBinding.rightUp.setText((month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
                } else {
                    layoutDataBinding.rightUp.setText((day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month));
                }
                // The weight is cut, not rounded, to one decimal from its string form: 70.46 gives
                // "70.4" before the unit is appended.
                String value = e.getY() + "";
                String[] split = value.split("\\.");
                if (unit <= 0) {
                    layoutDataBinding.rightDown.setText(split[0] + "." + split[1].substring(0, 1) + getString(R.string.Kg));
                } else {
                    layoutDataBinding.rightDown.setText(split[0] + "." + split[1].substring(0, 1) + getString(R.string.Pound));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The observer is registered before getMonthData runs so the first published list is
        // received. Updates that arrive after the view is gone or the fragment is leaving are
        // ignored.
        bmiFragmentModel.monthWeightMutable.observe(this, new Observer<List<WeightDataCache>>() {
            @Override
            public void onChanged(List<WeightDataCache> weightDataCaches) {
                if (getView() != null && !isRemoving() && !isDetached()) {
                    // Closes the dialog that getMonthData opened before starting the load.
                    waitingDialog.dismiss();
                    setMonthData(weightDataCaches);
                }
            }
        });
        getMonthData(timeStamp);
    }

    /**
     * Fit the size of the image
     *
     * @param id        The drawing resources id
     * @param widthDp   The drawing width
     * @param heightDp  The drawing height
     * @return The fit drawing resources
     */
    private Drawable getFitDrawable(int id, int widthDp, int heightDp) {
        Drawable drawable = getResources().getDrawable(id, null);
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(widthDp, getActivity()), (int) SizeTransform.dp2px(heightDp, getActivity()));
        return drawable;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_weight;
    }

    /**
     * Builds the whole calendar month around timeStamp in the device's time zone. For a 30-day
     * month the start is day 1 at 00:00:00.000 and the end is day 30 at 23:59:59.999, so the
     * records of that last day fall inside the range.
     */
    public void getMonthData(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();
        // Taken after the calendar is moved to day 1, so it gives the length of the requested
        // month: 28 to 31 days.
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, lastDay);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long endTime = calendar.getTimeInMillis();
        // A waiting dialog stays up until the observer in initView receives the result.
        waitingDialog.show();
        bmiFragmentModel.getMonthWeightInfo(UIDataProvider.getUserId(), startTime, endTime);
    }

    /**
     * Redraws the chart and both change labels from one month of records, ordered as the view
     * model returns them.
     */
    public void setMonthData(List<WeightDataCache> weightDataCaches) {
        // With no records the user gets a toast, and the chart and labels keep whatever they
        // showed before.
        if (weightDataCaches == null || weightDataCaches.isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }
        // Old points and chart contents are cleared first so a repeated update replaces the month
        // instead of adding to it. The hint from a previous selection is hidden too.
        values.clear();
        layoutDataBinding.weightLine.clear();
        layoutDataBinding.rightHint.setVisibility(View.GONE);
        //获取x轴的数据
        long timestamp = weightDataCaches.get(0).getDayStampTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Month, year and axis length all come from the first record, so every record is treated
        // as part of that month.
        int lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        // The x axis spans 0 to days-1 to match the day-minus-one x values; a 31-day month runs 0
        // to 30.
        layoutDataBinding.weightLine.getXAxis().setAxisMaximum(lastDayOfMonth - 1);
        layoutDataBinding.weightLine.getXAxis().setAxisMinimum(0f);
        layoutDataBinding.weightLine.getXAxis().setLabelCount(lastDayOfMonth);
        if (LanguageUtils.isChinese()) {
            // The header shows year-month in Chinese and month-year otherwise, with the month
            // zero-padded.
            layoutDataBinding.leftHint.setText(calendar.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month));
        } else {
            layoutDataBinding.leftHint.setText((month < 10 ? "0" + month : month) + "-" + calendar.get(Calendar.YEAR));
        }
        //处理y轴的数据
        float maxValue = 0f;
        for (int i = 0; i < weightDataCaches.size(); i++) {
            WeightDataCache weightDataCache = weightDataCaches.get(i);
            WeightBrokeLine weightBrokeLine = new WeightBrokeLine();
            weightBrokeLine.setTime_stamp(weightDataCache.getDayStampTime());
            weightBrokeLine.setUnit(unit <= 0 ? 0 : 1);
            if (unit <= 0) {
                // Stored weights are divided by 1000 for kilograms or by 454 for pounds; 70000
                // gives 70.0 kg or about 154.2 lb.
                weightBrokeLine.setWeight(weightDataCache.getWeight() / 1000f);
            } else {
                weightBrokeLine.setWeight(weightDataCache.getWeight() / 454f);
            }
            // Because maxValue starts at 0, the first weight replaces it and later weights replace
            // it only when larger, leaving the month's highest converted weight.
            if (maxValue == 0f) {
                maxValue = weightBrokeLine.getWeight();
            } else if (maxValue < weightBrokeLine.getWeight()) {
                maxValue = weightBrokeLine.getWeight();
            }
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(weightDataCache.getDayStampTime());
            int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
            // One point per record at x = day - 1. Two records on the same day become two points
            // at the same x.
            values.add(new Entry(day1 - 1, weightBrokeLine.getWeight(), weightDataCache.getDayStampTime()));
        }
        //阈值的问题
        if (unit <= 0) {
            // The y axis is at least 200 kg or 400 lb tall. A heavier month raises the top to the
            // rounded maximum plus one: 215.3 kg gives 216.
            if (maxValue < 200f) {
                layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(200f);
            } else {
                layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(Math.round(maxValue) + 1);
            }
        } else {
            if (maxValue < 400f) {
                layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(400f);
            } else {
                layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(Math.round(maxValue) + 1);
            }
        }
        // Fixing the minimum at 0 also sets the baseline that setData's fill formatter reads.
        layoutDataBinding.weightLine.getAxisLeft().setAxisMinimum(0);
        setData();
        //获得首尾两个数据
        float startWeight = weightDataCaches.get(0).getWeight();
        float startHeight = weightDataCaches.get(0).getHeight();
        float endWeight = weightDataCaches.get(weightDataCaches.size() - 1).getWeight();
        float endHeight = weightDataCaches.get(weightDataCaches.size() - 1).getHeight();
        if (endWeight >= startWeight) {
            //体重增加
            if (unit <= 0) {
                //公斤
                String value = getString(R.string.Weight) + "+" + Math.round((endWeight - startWeight) / 1000) + getString(R.string.Kg);
                SpannableString styledText = new SpannableString(value);
                styledText.setSpan(new AbsoluteSizeSpan(12, true), value.indexOf("+"), value.indexOf(getString(R.string.Kg)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), value.indexOf("+"), value.indexOf(getString(R.string.Kg)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.weightDifference.setText(styledText);
            } else {
                //磅
                String value = getString(R.string.Weight) + "+" + Math.round((endWeight - startWeight) / 454) + getString(R.string.Pound);
                SpannableString styledText = new SpannableString(value);
                styledText.setSpan(new AbsoluteSizeSpan(12, true), value.indexOf("+"), value.indexOf(getString(R.string.Pound)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), value.indexOf("+"), value.indexOf(getString(R.string.Pound)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.weightDifference.setText(styledText);
            }
        } else {
            //体重降低
            if (unit <= 0) {
                // A loss is shown as start minus end with a "-" sign and a different colour; the
                // spans run from the "-" to the unit text.
                String value = getString(R.string.Weight) + "-" + Math.round((startWeight - endWeight) / 1000) + getString(R.string.Kg);
                SpannableString styledText = new SpannableString(value);
                styledText.setSpan(new AbsoluteSizeSpan(12, true), value.indexOf("-"), value.indexOf(getString(R.string.Kg)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), value.indexOf("-"), value.indexOf(getString(R.string.Kg)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.weightDifference.setText(styledText);
            } else {
                String value = getString(R.string.Weight) + "-" + Math.round((startWeight - endWeight) / 454) + getString(R.string.Pound);
                SpannableString styledText = new SpannableString(value);
                styledText.setSpan(new AbsoluteSizeSpan(12, true), value.indexOf("-"), value.indexOf(getString(R.string.Pound)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), value.indexOf("-"), value.indexOf(getString(R.string.Pound)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.weightDifference.setText(styledText);
            }
        }
        // getBMI returns 0 when a record has no height, so a month with a missing height can show
        // a large jump.
        float start = getBMI(startWeight, startHeight);
        float end = getBMI(endWeight, endHeight);
        if (end >= start) {
            //bmi上升
            float result = end - start;
            // toPlainString keeps the text free of exponent notation, so splitting on the dot
            // yields whole and fraction parts. The BMI change is then cut to one decimal, so 0.86
            // shows as "0.8".
            String s = new BigDecimal(Float.toString(result)).toPlainString();
            String[] split = s.split("\\.");
            String value = getString(R.string.BMI) + "+" + split[0] + "." + split[1].substring(0, 1) + getString(R.string.Coefficient);
            SpannableString styledText = new SpannableString(value);
            styledText.setSpan(new AbsoluteSizeSpan(12, true), value.indexOf("+"), value.indexOf(getString(R.string.Coefficient)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), value.indexOf("+"), value.indexOf(getString(R.string.Coefficient)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            layoutDataBinding.BMICoefficient.setText(styledText);
        } else {
            //bmi下降
            float result = start - end;
            String s = new BigDecimal(Float.toString(result)).toPlainString();
            String[] split = s.split("\\.");
            String value = getString(R.string.BMI) + "-" + split[0] + "." + split[1].substring(0, 1) + getString(R.string.Coefficient);
            SpannableString styledText = new SpannableString(value);
            styledText.setSpan(new AbsoluteSizeSpan(12, true), value.indexOf("-"), value.indexOf(getString(R.string.Coefficient)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), value.indexOf("-"), value.indexOf(getString(R.string.Coefficient)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            layoutDataBinding.BMICoefficient.setText(styledText);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the reference to the point list when the fragment is destroyed.
        values = null;
        super.onDestroy();
    }

    /**
     * Wraps the current values in a single line data set, styles it by point count, and hands it
     * to the chart.
     */
    private void setData() {

        LineDataSet set1 = new LineDataSet(values, null);
        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#29D5BE"));
        set1.setLineWidth(1.2f);
        // With two or more points the line is drawn without markers and filled beneath it.
        if (values.size() > 1) {
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setHighLightColor(Color.parseColor("#29D5BE"));
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum, which setMonthData sets to
                    // 0, so the area under the curve reaches the bottom of the chart.
                    return layoutDataBinding.weightLine.getAxisLeft().getAxisMinimum();
                }
            });
            // Devices at API 18 and above get the gradient drawable; older ones get a plain black
            // fill.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.weight_background);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

        } else if (values.size() == 1) {
            set1.setDrawCircles(true);
            set1.setCircleColor(Color.parseColor("#29D5BE"));
            set1.setHighLightColor(Color.parseColor("#29D5BE"));
            set1.setDrawHorizontalHighlightIndicator(false);
        }


        // Horizontal Bezier smooths the line between days without overshooting values vertically.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets


        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        // Hides per-point value labels; a weight appears only in the hint when a point is tapped.
        data.setDrawValues(false);
        // set data
        layoutDataBinding.weightLine.setData(data);
        // Redraws the chart from left to right over 500 ms each time new data is set.
        layoutDataBinding.weightLine.animateX(500);
    }

    /**
     * 获得BMI
     *
     * @param weight 体重
     * @param height 身高
     * @return BMI指数
     */
    private float getBMI(float weight, float height) {
        // Weight is stored in grams and height in centimetres, so both are turned into kg and
        // metres first. For example, 70000 g at 175 cm gives 70 / 1.75 / 1.75 ≈ 22.86. Height must
        // be non-zero; a record without a height gives 0.
        return height > 0 ? (weight / 1000f) / (height / 100f) / (height / 100f) : 0f;
    }
}
