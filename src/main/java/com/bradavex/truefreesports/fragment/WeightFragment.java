/*
 * Shows one Sunday-to-Saturday week of weight records as a line chart, with the change in weight
 * and BMI between the first and last record of that week. initView configures the chart, reads the
 * "stampTime" argument, subscribes to the view model's weekWeightMutable LiveData and only then
 * calls getWeekData. getWeekData shows the waiting dialog and asks the model for the week's
 * records. When the LiveData emits, the observer closes the dialog and hands the list to
 * setWeekData, which refills the shared values list, sets the Y axis range, calls setData to draw
 * it, and writes both difference labels. The unit field picks kilograms or pounds everywhere.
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

public class WeightFragment extends BaseFragment<FragmentWeightBinding> {

    /**
     * Millisecond time from the "stampTime" argument. It stays 0 when there are no arguments, and
     * getWeekData then loads the week containing epoch time zero.
     */
    private long timeStamp;
    /**
     * Copied once from person.uUnit in initView. 0 means kilograms; any other value is treated as
     * pounds by every unit check below.
     */
    private int unit;
    Person person;
    /**
     * Chart entries, cleared and refilled by setWeekData and wrapped into a data set by setData.
     * onDestroy sets it to null, so neither method may run after destruction.
     */
    private List<Entry> values = new ArrayList<>();
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * instance.
     */
    BMIFragmentModel bmiFragmentModel;


    @Override
    public int layoutId() {
        return R.layout.fragment_weight;
    }

    /**
     * Order matters here: the view model and unit are set before any label or chart code reads
     * them, and the LiveData observer is registered before getWeekData triggers the load.
     */
    @Override
    public void initView() {
        bmiFragmentModel = new ViewModelProvider(this).get(BMIFragmentModel.class);
        person = UIDataProvider.getUserInfo();
        Bundle bundle = getArguments();
        if (bundle != null) {
            timeStamp = bundle.getLong("stampTime");
        }
        // person is only used for this unit value, so a null result from getUserInfo would fail
        // here.
        unit = person.uUnit;
        // setCompoundDrawables draws nothing without bounds, which is why getFitDrawable sets them
        // in pixels before the drawable is attached.
        layoutDataBinding.weightDifference.setCompoundDrawables(getFitDrawable(R.mipmap.weight_icon, 37, 24), null, null, null);
        layoutDataBinding.BMICoefficient.setCompoundDrawables(getFitDrawable(R.mipmap.bmi_icon, 37, 19), null, null, null);
        if (unit == 0) {
            // Placeholder header shown until setWeekData replaces it with the signed weight
            // change.
            layoutDataBinding.weightDifference.setText(getString(R.string.Weight) + " - " + getString(R.string.Kg));
        } else {
            layoutDataBinding.weightDifference.setText(getString(R.string.Weight) + " - " + getString(R.string.Pound));
        }
        layoutDataBinding.BMICoefficient.setText(getString(R.string.BMI) + " - " + getString(R.string.Coefficient));
        //本周体重走势图初始化
        layoutDataBinding.weightLine.setBackgroundColor(Color.WHITE);
        layoutDataBinding.weightLine.getDescription().setEnabled(false);
        layoutDataBinding.weightLine.setGridBackgroundColor(android.R.color.transparent);
        //是否可点击
        layoutDataBinding.weightLine.setTouchEnabled(true);
        layoutDataBinding.weightLine.setDrawGridBackground(false);
        layoutDataBinding.weightLine.setDoubleTapToZoomEnabled(false);
        //设置空视图的显示文字
        layoutDataBinding.weightLine.setNoDataText(null);
        //    是否可以拖动
        layoutDataBinding.weightLine.setDragEnabled(true);
        //设置比例
        layoutDataBinding.weightLine.setScaleEnabled(true);
        //是否可以扭曲,如果禁用，x轴和y轴可以单独放大或缩小
        layoutDataBinding.weightLine.setPinchZoom(false);
        //不显示图例说明
        Legend legend = layoutDataBinding.weightLine.getLegend();
        legend.setEnabled(false);

        // The X axis is fixed to seven slots, 0 to 6, one per weekday starting at Sunday, matching
        // the slot mapping in setWeekData.
        XAxis xAxis = layoutDataBinding.weightLine.getXAxis();
        //设置网格可见性
        xAxis.setDrawGridLines(false);
        //不绘制轴线
        xAxis.setDrawAxisLine(false);
        //x轴显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置X轴最大值和最小值
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(6);
        //X轴上最多出现7个标签
        xAxis.setLabelCount(7);
        xAxis.setTextSize(10);
        //设置X轴每两个点之间的间隔
        xAxis.setGranularity(1);
        //显示周日到周六
        xAxis.setValueFormatter(new ValueFormatter() {
            // With granularity 1 and seven labels over 0..6, the label positions are whole
            // numbers, so these exact float comparisons match. Any other value gets an empty
            // label.
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    return getString(R.string.Sun);
                }
                if (value == 1) {
                    return getString(R.string.Mon);
                }
                if (value == 2) {
                    return getString(R.string.Tue);
                }
                if (value == 3) {
                    return getString(R.string.Wed);
                }
                if (value == 4) {
                    return getString(R.string.Thur);
                }
                if (value == 5) {
                    return getString(R.string.Fri);
                }
                if (value == 6) {
                    return getString(R.string.Sat);
                } else {
                    return "";
                }
            }
        });
        //禁用右侧轴，设置左侧轴
        YAxis axisLeft = layoutDataBinding.weightLine.getAxisLeft();
        YAxis axisRight = layoutDataBinding.weightLine.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawAxisLine(false);
        //    设置图例说明不可见
        legend.setEnabled(false);
        //    y轴标签显示在图表内
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setTextSize(10);
        axisLeft.setLabelCount(5);
        axisLeft.setTextSize(10);
        axisLeft.setYOffset(-10);
        axisLeft.setXOffset(-5);
        // Dashed horizontal grid lines: 10-pixel dashes and 10-pixel gaps with no phase offset.
        axisLeft.enableGridDashedLine(10, 10, 0);
        //定义图表点击后的监听器
        layoutDataBinding.weightLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's data object is the record's day timestamp, attached in setWeekData,
                // so the cast to long holds for every entry created there.
                long time = (long) e.getData();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                // Calendar.MONTH is zero-based, so 1 is added to get the calendar month.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                // Chinese locale shows month-day, others day-month, both zero-padded; March 5
                // becomes "03-05" or "05-03".
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.rightUp.setText((month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
                } else {
                    layoutDataBinding.rightUp.setText((day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month));
                }
                // e.getY() is already converted to the display unit by setWeekData, so here it is
                // only formatted.
                if (unit == 0) {
                    //0代表千克
                    layoutDataBinding.rightDown.setText(String.format("%.1f", e.getY()).replaceAll(",", ".") + getString(R.string.Kg));
                } else {
                    layoutDataBinding.rightDown.setText(String.format("%.1f", e.getY()).replaceAll(",", ".") + getString(R.string.Pound));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Tied to the fragment's own lifecycle rather than its view. The guard drops emissions
        // that arrive once the view is gone or the fragment is being detached or removed.
        bmiFragmentModel.weekWeightMutable.observe(this, new Observer<List<WeightDataCache>>() {
            @Override
            public void onChanged(List<WeightDataCache> weightDataCaches) {
                if (getView() == null||isDetached()||isRemoving()){
                    return;
                }
                // The dialog is closed before setWeekData, so it also closes when the list is
                // empty and only the toast appears.
                waitingDialog.dismiss();
                setWeekData(weightDataCaches);
            }
        });
        getWeekData(timeStamp);
    }

    /**
     * Converts the width and height from dp to pixels with SizeTransform and stores them as the
     * drawable's bounds, as setCompoundDrawables requires.
     */
    private Drawable getFitDrawable(int id, int w, int h) {
        Drawable drawable = getResources().getDrawable(id, null);
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(w, getActivity()),
                (int) SizeTransform.dp2px(h, getActivity()));
        return drawable;
    }


    //展示本周体重折线图
    public void setWeekData(List<WeightDataCache> fullData) {
        // On null or empty input the chart and both labels keep their previous content; only a
        // toast is shown.
        if (fullData == null || fullData.isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }
        // Hides the selected-point hint, because the chart is being rebuilt and the old selection
        // no longer applies.
        layoutDataBinding.rightHint.setVisibility(View.GONE);
        values.clear();
        layoutDataBinding.weightLine.clear();
        // The week shown in the header is taken from the first record only.
        long time_temp = fullData.get(0).getDayStampTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time_temp);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // With Sunday as the first day, setting DAY_OF_WEEK to SUNDAY moves to the Sunday that
        // starts this week; a Wednesday moves back three days.
        calendar.set(calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        int start_year = calendar.get(Calendar.YEAR);
        int start_month = calendar.get(Calendar.MONTH) + 1;
        int start_day = calendar.get(Calendar.DATE);
        //获取这周六的信息
        calendar.set(calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        int end_year = calendar.get(Calendar.YEAR);
        int end_month = calendar.get(Calendar.MONTH) + 1;
        int end_day = calendar.get(Calendar.DATE);
        // Chinese locale prints year-month-day, others day-month-year, with the two ends joined by
        // "~".
        if (LanguageUtils.isChinese()) {
            layoutDataBinding.leftHint.setText(start_year + "-" + (start_month < 10 ? "0" + start_month : start_month) + "-"
                    + (start_day < 10 ? "0" + start_day : start_day) + "~" + end_year + "-"
                    + (end_month < 10 ? "0" + end_month : end_month) + "-"
                    + (end_day < 10 ? "0" + end_day : end_day));
        } else {
            layoutDataBinding.leftHint.setText((start_day < 10 ? "0" + start_day : start_day) + "-"
                    + (start_month < 10 ? "0" + start_month : start_month) + "-"
                    + start_year + "~" + (end_day < 10 ? "0" + end_day : end_day) + "-"
                    + (end_month < 10 ? "0" + end_month : end_month) + "-"
                    + end_year);
        }

        // Seeded by the first record, so the zero check only handles the start and the loop keeps
        // the largest converted weight.
        float maxWeight = 0;
        for (int i = 0; i < fullData.size(); i++) {
            WeightDataCache t = fullData.get(i);
            WeightBrokeLine weekWeightBean = new WeightBrokeLine();
            weekWeightBean.setTime_stamp(t.getDayStampTime());
            weekWeightBean.setUnit( unit);
            if (unit == 0) {
                //0表示千克
                weekWeightBean.setWeight(t.getWeight() / 1000F);
            } else {
                weekWeightBean.setWeight(t.getWeight() / 454F);
            }
            if (maxWeight == 0) {
                maxWeight = weekWeightBean.getWeight();
            } else {
                if (maxWeight < weekWeightBean.getWeight()) {
                    maxWeight = weekWeightBean.getWeight();
                }
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(t.getDayStampTime());
            c.setFirstDayOfWeek(Calendar.SUNDAY);
            // The weekday picks the X slot: Monday 1 through Saturday 6, and Sunday falls to the
            // else branch as 0. Two records on the same day get two entries at the same X.
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

            if (dayOfWeek == Calendar.MONDAY) {
                values.add(new Entry(1, weekWeightBean.getWeight(), t.getDayStampTime()));
            } else if (dayOfWeek == Calendar.TUESDAY) {
                values.add(new Entry(2, weekWeightBean.getWeight(), t.getDayStampTime()));
            } else if (dayOfWeek == Calendar.WEDNESDAY) {
                values.add(new Entry(3, weekWeightBean.getWeight(), t.getDayStampTime()));
            } else if (dayOfWeek == Calendar.THURSDAY) {
                values.add(new Entry(4, weekWeightBean.getWeight(), t.getDayStampTime()));
            } else if (dayOfWeek == Calendar.FRIDAY) {
                values.add(new Entry(5, weekWeightBean.getWeight(), t.getDayStampTime()));
            } else if (dayOfWeek == Calendar.SATURDAY) {
                values.add(new Entry(6, weekWeightBean.getWeight(), t.getDayStampTime()));
            } else {
                values.add(new Entry(0, weekWeightBean.getWeight(), t.getDayStampTime()));
            }
        }
        //设置左侧轴的最大值
        if (unit == 0) {
            // The axis top is at least 200 kg or 400 lb. Heavier weeks use round(max)+1, so a
            // maximum of 205.4 gives 206.
            if (maxWeight < 200) {
                layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(200);
            } else {
                layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(Math.round(maxWeight) + 1);
            }
        } else {
            if (maxWeight < 400) {
                layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(400);
            } else {
                layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(Math.round(maxWeight) + 1);
            }
        }

        //    默认左侧轴的最小值位0
        layoutDataBinding.weightLine.getAxisLeft().setAxisMinimum(0);

        // Called after the axis range is set, so the chart is built with the new limits.
        setData();
        //计算本周首尾记录的差值
        float weight_start = fullData.get(0).getWeight();
        float height_start = fullData.get(0).getHeight();
        float weight_end = fullData.get(fullData.size() - 1).getWeight();
        float height_end = fullData.get(fullData.size() - 1).getHeight();
        // Equal weights take this branch and show "+0".
        if (weight_end >= weight_start) {
            if (unit == 0) {
                // The change is rounded to a whole unit: 70000 to 71600 grams gives 1.6, shown as
                // "+2" kg. The same 1600 grams gives 3.52, shown as "+4" lb.
                String s = getString(R.string.Weight) + "+" + Math.round((weight_end - weight_start) / 1000) + getString(R.string.Kg);
                SpannableString spannableString = new SpannableString(s);
                // The size and color spans cover the sign and number, from the sign up to the
                // start of the unit text. Size 12 is in dip because the second argument is true.
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), s.indexOf("+"), s.indexOf(getString(R.string.Kg)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), s.indexOf("+"), s.indexOf(getString(R.string.Kg)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.weightDifference.setText(spannableString);
            } else {
                String s = getString(R.string.Weight) + "+" + Math.round((weight_end - weight_start) / 454) + getString(R.string.Pound);
                SpannableString spannableString = new SpannableString(s);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), s.indexOf("+"), s.indexOf(getString(R.string.Pound)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), s.indexOf("+"), s.indexOf(getString(R.string.Pound)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.weightDifference.setText(spannableString);
            }
        } else {
            // Loss branch: the same layout with a minus sign, the difference taken as start minus
            // end, and the average_rate_txt_color color.
            if (unit == 0) {
                String s = getString(R.string.Weight) + "-" + Math.round((weight_start - weight_end) / 1000) + getString(R.string.Kg);
                SpannableString spannableString = new SpannableString(s);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), s.indexOf("-"), s.indexOf(getString(R.string.Kg)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), s.indexOf("-"), s.indexOf(getString(R.string.Kg)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.weightDifference.setText(spannableString);
            } else {
                String s = getString(R.string.Weight) + "-" + Math.round((weight_start - weight_end) / 454) + getString(R.string.Pound);
                SpannableString spannableString = new SpannableString(s);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), s.indexOf("-"), s.indexOf(getString(R.string.Pound)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), s.indexOf("-"), s.indexOf(getString(R.string.Pound)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.weightDifference.setText(spannableString);
            }
        }


        // Heights and weights here are the raw stored values; getBMI does the unit conversion.
        float start_BMI = getBMI(weight_start, height_start);
        float end_BMI = getBMI(weight_end, height_end);

        if (end_BMI >= start_BMI) {
            float result = end_BMI - start_BMI;
            // The BMI change is cut, not rounded, to two decimals by splitting its plain decimal
            // text. BigDecimal keeps the fraction that Float.toString always writes, so a part
            // after the dot exists; 0.35714 becomes "0.35".
            String[] split_result = new BigDecimal(Float.toString(result)).toPlainString().split("\\.");
            if (split_result[1].length() >= 2) {
                String bmi_differ = getString(R.string.BMI) + "+" + split_result[0] + "." + split_result[1].substring(0, 2) + getString(R.string.Coefficient);
                SpannableString spannableString = new SpannableString(bmi_differ);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), bmi_differ.indexOf("+"), bmi_differ.indexOf(getString(R.string.Coefficient)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), bmi_differ.indexOf("+"), bmi_differ.indexOf(getString(R.string.Coefficient)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMICoefficient.setText(spannableString);
            } else {
                // A one-digit fraction gets a trailing "0", so 1.5 shows as "1.50" and equal BMIs
                // show "+0.00".
                String bmi_differ = getString(R.string.BMI) + "+" + split_result[0] + "." + split_result[1] + "0" + getString(R.string.Coefficient);
                SpannableString spannableString = new SpannableString(bmi_differ);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), bmi_differ.indexOf("+"), bmi_differ.indexOf(getString(R.string.Coefficient)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), bmi_differ.indexOf("+"), bmi_differ.indexOf(getString(R.string.Coefficient)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMICoefficient.setText(spannableString);
            }
        } else {
            float result = start_BMI - end_BMI;
            String[] split_result = new BigDecimal(Float.toString(result)).toPlainString().split("\\.");
            if (split_result[1].length() >= 2) {
                String bmi_differ = getString(R.string.BMI) + "-" + split_result[0] + "." + split_result[1].substring(0, 2) + getString(R.string.Coefficient);
                SpannableString spannableString = new SpannableString(bmi_differ);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), bmi_differ.indexOf("-"), bmi_differ.indexOf(getString(R.string.Coefficient)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), bmi_differ.indexOf("-"), bmi_differ.indexOf(getString(R.string.Coefficient)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMICoefficient.setText(spannableString);
            } else {
                String bmi_differ = getString(R.string.BMI) + "-" + split_result[0] + "." + split_result[1] + "0" + getString(R.string.Coefficient);
                SpannableString spannableString = new SpannableString(bmi_differ);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), bmi_differ.indexOf("-"), bmi_differ.indexOf(getString(R.string.Coefficient)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.average_rate_txt_color)), bmi_differ.indexOf("-"), bmi_differ.indexOf(getString(R.string.Coefficient)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMICoefficient.setText(spannableString);
            }
        }
    }

    /**
     * Wraps the values list in one data set with no label, which is unused because the legend is
     * off. setWeekData returns early on empty input, so the list has at least one entry when
     * called from there.
     */
    private void setData() {
        LineDataSet set1;
        //创建一个数据集
        set1 = new LineDataSet(values, null);
        set1.setDrawIcons(false);
        //设置线的颜色
        set1.setColor(Color.parseColor("#29D5BE"));
        set1.setLineWidth(1.2f);
        // With two or more points the line carries the shape, so circles are hidden and the area
        // under the line is filled.
        if (values.size() > 1) {
            //    不显示小圆点
            set1.setDrawCircles(false);
            //    不显示小圆点的洞
            set1.setDrawCircleHole(false);
            //    点击后显示十字指示线,线的颜色
            set1.setHighLightColor(Color.parseColor("#29D5BE"));
            //    不显示水平指示线
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum, which setWeekData fixes at
                    // 0.
                    return layoutDataBinding.weightLine.getAxisLeft().getAxisMinimum();
                }
            });
            //    填充背景的颜色
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.weight_background));
            } else {
                set1.setFillColor(Color.BLACK);
            }

        } else if (values.size() == 1) {
            //    只有一个数据的时候，显示小圆点
            set1.setDrawCircles(true);
            set1.setCircleColor(Color.parseColor("#29D5BE"));
            //    点击后显示十字指示线
            set1.setHighLightColor(Color.parseColor("#29D5BE"));
            //    不显示水平指示线
            set1.setDrawHorizontalHighlightIndicator(false);
        }
        // Applied in all cases; horizontal bezier smooths the line between points.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ArrayList<ILineDataSet> lineDataSets=new ArrayList<>();
        lineDataSets.add(set1);
        LineData data = new LineData(lineDataSets);
        // Point values are hidden; a value shows only through the selection listener in initView.
        data.setDrawValues(false);
        layoutDataBinding.weightLine.setData(data);
        //    设置数据的动画
        layoutDataBinding.weightLine.animateX(500);
    }

    //获取本周的体重数据
    public void getWeekData(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        //    定位到本周日
        calendar.set(calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        //    设置时分秒为0
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        //    获得这周日的时间戳
        long end_time = calendar.getTimeInMillis();
        //    设置时分秒为23：59：59：999
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        //    设置周六的时间戳
        calendar.set(calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        long start_time = calendar.getTimeInMillis();
        // Shown here and dismissed by the observer in initView when the model emits.
        waitingDialog.show();
        bmiFragmentModel.getWeekWeightInfo(UIDataProvider.getUserId(), end_time, start_time);
    }

    @Override
    public void onDestroy() {
        // Releases the entry list before the base class tears down; setWeekData and setData must
        // not run after this.
        values = null;
        super.onDestroy();
    }


    /**
     * Weight in grams becomes kilograms and height in centimetres becomes metres: 70000 g and 175
     * cm give 70 / 1.75 / 1.75 ≈ 22.86. Zero or negative height returns 0.
     */
    private float getBMI(float weight, float height) {
        //计算bmi
        return height > 0 ? weight / 1000 / (height / 100) / (height / 100) : 0;
    }


}
