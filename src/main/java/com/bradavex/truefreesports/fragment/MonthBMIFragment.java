/*
 * Shows one calendar month of the current user's BMI readings as a line chart, with a four-band
 * scale whose marker points at the month's average. initView reads the "stampTime" argument, sets
 * up the chart and the observer, then calls getMonthData. getMonthData turns the timestamp into
 * whole-month bounds, shows the waiting dialog and asks the view model for records. Each list
 * posted to monthWeightMutable goes to setMonthData, which rebuilds values, rescales both axes,
 * draws through setData and moves the slider. Slider placement reads width and partWidth, which
 * the one-shot layout listener fills in. Tapping a point calls setRightData, which shows that
 * point's date, value and band.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.FragmentBmiBinding;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * layoutDataBinding, waitingDialog and showToast are inherited members, and every method here
 * works through them.
 */
public class MonthBMIFragment extends BaseFragment<FragmentBmiBinding> {
    /**
     * Scoped to this fragment by ViewModelProvider(this); getMonthWeightInfo starts a load and
     * monthWeightMutable delivers its result.
     */
    BMIFragmentModel bmiFragmentModel;
    /**
     * Read once in initView: uId selects whose records are fetched, and uUnit selects the
     * threshold set, 18.5/24/28 when zero or below and 18.5/25/30 otherwise.
     */
    Person person;
    /**
     * Millisecond timestamp from the "stampTime" argument. Only its month matters, because
     * getMonthData widens it to that whole month; it stays 0 when there are no arguments.
     */
    private long currentTimeFlag;
    /**
     * Pixel width of layLevel, measured once by the layout listener; it is 0 until that listener
     * runs, and setMonthData reads it to cap the slider.
     */
    private int width;
    /**
     * Pixel width of one of the four scale bands, truncated to a whole number before it is stored;
     * it is 0 until layout has run.
     */
    private float partWidth;
    /**
     * Chart points rebuilt by setMonthData and read by setData: x is day of month minus one, y is
     * the BMI, and data is the record's timestamp for onValueSelected.
     */
    private List<Entry> values = new ArrayList<>();

    @Override
    public void initView() {
        bmiFragmentModel = new ViewModelProvider(this).get(BMIFragmentModel.class);
        person = UIDataProvider.getUserInfo();
        Bundle arguments = getArguments();
        if (arguments != null) {
            currentTimeFlag = arguments.getLong("stampTime");
        }
        // Slider and description stay hidden until setMonthData has a monthly average to place.
        layoutDataBinding.slider.setVisibility(View.GONE);
        layoutDataBinding.BMIDescription.setVisibility(View.GONE);
        // layLevel has no width until it has been laid out, so the scale geometry is computed here
        // rather than inline.
        layoutDataBinding.layLevel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the geometry run once; later layout passes
                // leave the labels where they are.
                layoutDataBinding.layLevel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = layoutDataBinding.layLevel.getWidth();
                // Three 1dp dividers separate four equal bands. If width is 1000 and dp2px(3)
                // returns 9, partWidth is (1000 - 9) / 4 = 247.75, stored as 247.
                partWidth = (int) ((width - SizeTransform.dp2px(3, getActivity())) / 4f);//3条分割线的宽度1dp
                // The divider after band k starts at k partWidths plus (k - 1) divider widths;
                // adding half a divider gives its centre. These first offsets are replaced below
                // once the label text is known.
                layoutDataBinding.low.setTranslationX(partWidth + SizeTransform.dp2px(1, getActivity()) / 2);
                layoutDataBinding.middle.setTranslationX(partWidth * 2 + SizeTransform.dp2px(1, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2);
                layoutDataBinding.high.setTranslationX(partWidth * 3 + SizeTransform.dp2px(2, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2);
                // The same uUnit test chooses the thresholds in setRightData and setMonthData, so
                // these labels match the bands used there.
                if (person.uUnit <= 0) {
                    layoutDataBinding.low.setText("18.5");
                    layoutDataBinding.middle.setText("24.0");
                    layoutDataBinding.high.setText("28.0");
                    // Subtracting half the measured text width centres each label on its divider.
                    // A 60px-wide "18.5" is shifted 30px left of the divider centre.
                    layoutDataBinding.low.setTranslationX(partWidth + SizeTransform.dp2px(1, getActivity()) / 2 - layoutDataBinding.low.getPaint().measureText("18.5") / 2);
                    layoutDataBinding.middle.setTranslationX(partWidth * 2 + SizeTransform.dp2px(1, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2 - layoutDataBinding.middle.getPaint().measureText("24.0") / 2);
                    layoutDataBinding.high.setTranslationX(partWidth * 3 + SizeTransform.dp2px(2, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2 - layoutDataBinding.high.getPaint().measureText("28.0") / 2);
                } else {
                    // Second threshold set; only the middle and high labels differ from the branch
                    // above.
                    layoutDataBinding.low.setText("18.5");
                    layoutDataBinding.middle.setText("25.0");
                    layoutDataBinding.high.setText("30.0");
                    layoutDataBinding.low.setTranslationX(partWidth + SizeTransform.dp2px(1, getActivity()) / 2 - layoutDataBinding.low.getPaint().measureText("18.5") / 2);
                    layoutDataBinding.middle.setTranslationX(partWidth * 2 + SizeTransform.dp2px(1, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2 - layoutDataBinding.middle.getPaint().measureText("25.0") / 2);
                    layoutDataBinding.high.setTranslationX(partWidth * 3 + SizeTransform.dp2px(2, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2 - layoutDataBinding.high.getPaint().measureText("30.0") / 2);
                }
            }
        });

        //折线图
        layoutDataBinding.weightLine.setBackgroundColor(Color.WHITE);
        layoutDataBinding.weightLine.getDescription().setEnabled(false);
        // setGridBackgroundColor expects a colour value, and here it gets a resource id; grid
        // background drawing is switched off two lines below in any case.
        layoutDataBinding.weightLine.setGridBackgroundColor(android.R.color.transparent);
        layoutDataBinding.weightLine.setTouchEnabled(true);
        layoutDataBinding.weightLine.setDrawGridBackground(false);
        layoutDataBinding.weightLine.setDoubleTapToZoomEnabled(false);
        // With no data text, an empty chart draws nothing instead of a placeholder message.
        layoutDataBinding.weightLine.setNoDataText(null);
        // Drag and scale stay on, pinch zoom is off so each axis scales on its own, and double-tap
        // zoom is off above.
        layoutDataBinding.weightLine.setDragEnabled(true);
        layoutDataBinding.weightLine.setScaleEnabled(true);
        layoutDataBinding.weightLine.setPinchZoom(false);
        //legend
        Legend legend = layoutDataBinding.weightLine.getLegend();
        legend.setEnabled(false);
        //X轴
        XAxis xAxis = layoutDataBinding.weightLine.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(10);
        // A granularity of 1, together with the label count set in setMonthData, keeps axis
        // positions on whole day indexes, which is the only kind the formatter below recognises.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Entries sit at day - 1, so only every fifth day is labelled: index 0 shows "01",
                // 5 shows "06", up to 30 showing "31". Any other index returns "", which leaves
                // that tick blank.
                if (value == 0) {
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
        //Y轴
        YAxis axisLeft = layoutDataBinding.weightLine.getAxisLeft();
        YAxis axisRight = layoutDataBinding.weightLine.getAxisRight();
        // Only the left axis carries values; the right axis is switched off entirely.
        axisRight.setEnabled(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawAxisLine(false);
        layoutDataBinding.weightLine.getLegend().setEnabled(false);
        // Labels are drawn inside the plot area, and the negative offsets nudge them up and left
        // of their grid lines.
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setTextSize(10);
        axisLeft.setLabelCount(5);
        axisLeft.setTextSize(10);
        axisLeft.setYOffset(-10);
        axisLeft.setXOffset(-5);
        axisLeft.enableGridDashedLine(10, 10, 0);

        layoutDataBinding.weightLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's data is the Long timestamp attached in setMonthData; the cast
                // unboxes it, and every entry built there carries one.
                long timeStamp = (long) e.getData();
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(timeStamp);
                // Calendar.MONTH is zero-based, hence the + 1.
                int month = instance.get(Calendar.MONTH) + 1;
                int day = instance.get(Calendar.DAY_OF_MONTH);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                if (LanguageUtils.isChinese()) {
                    // Chinese locales show month-day and others day-month, each part padded to two
                    // digits, so day 5 of month 3 reads "03-05" or "05-03".
                    layoutDataBinding.rightUp.setText((month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
                } else {
                    layoutDataBinding.rightUp.setText((day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month));
                }
                // The same value is then shown with its band, using the thresholds chosen by
                // uUnit.
                setRightData(e.getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Each list posted to monthWeightMutable replaces the whole chart and slider for that
        // month.
        bmiFragmentModel.monthWeightMutable.observe(this, new Observer<List<WeightDataCache>>() {
            @Override
            public void onChanged(List<WeightDataCache> weightDataCaches) {
                // Results that arrive after the view is gone, or while the fragment is leaving,
                // are dropped before any binding is touched.
                if (getView() == null || isRemoving() || isDetached()) {
                    return;
                }
                // Closes the dialog shown by getMonthData before that request was sent.
                waitingDialog.dismiss();
                setMonthData(weightDataCaches);
            }
        });
        // Initial load for the month holding the argument timestamp.
        getMonthData(currentTimeFlag);
    }

    /**
     * Writes a tapped value into rightDown as one decimal followed by its band name. Only the
     * number part gets the 16dip size and the band colour; the band word keeps the view's own
     * style.
     */
    private void setRightData(float y) {
        // Float-to-text gives for example "22.857143", which splits into "22" and "857143";
        // keeping the first fractional digit gives "22.8", so the value is truncated, not rounded.
        String s = "" + y;
        String[] split = s.split("\\.");
        // Band limits here match the scale labels set in initView for the same uUnit.
        if (person.uUnit <= 0) {
            //偏轻 18.5
            if (y < 18.5) {
                String bmi = split[0] + "." + split[1].substring(0, 1) + getString(R.string.Thin);
                SpannableString spannableString = new SpannableString(bmi);
                // AbsoluteSizeSpan with true reads 16 as dip. Both spans run from 0 up to where
                // the band text starts, so they cover the number only.
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, bmi.indexOf(getString(R.string.Thin)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_total_color)), 0, bmi.indexOf(getString(R.string.Thin)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(spannableString);
            }
            //标准 18.5  24
            else if (y >= 18.5 && (y < 24f)) {
                String bmi = split[0] + "." + split[1].substring(0, 1) + getString(R.string.Standard);
                SpannableString spannableString = new SpannableString(bmi);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, bmi.indexOf(getString(R.string.Standard)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_distance_color)), 0, bmi.indexOf(getString(R.string.Standard)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(spannableString);
            }
            //偏胖  24 28
            else if (y >= 24f && y < 28f) {
                String bmi = split[0] + "." + split[1].substring(0, 1) + getString(R.string.OverWeight);
                SpannableString spannableString = new SpannableString(bmi);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, bmi.indexOf(getString(R.string.OverWeight)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), 0, bmi.indexOf(getString(R.string.OverWeight)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(spannableString);
            }
            //肥胖 28
            else {
                String bmi = split[0] + "." + split[1].substring(0, 1) + getString(R.string.Obesity);
                SpannableString spannableString = new SpannableString(bmi);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, bmi.indexOf(getString(R.string.Obesity)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), 0, bmi.indexOf(getString(R.string.Obesity)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(spannableString);
            }
        } else {
            //偏轻 18.5
            if (y < 18.5) {
                String bmi = split[0] + "." + split[1].substring(0, 1) + getString(R.string.Thin);
                SpannableString spannableString = new SpannableString(bmi);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, bmi.indexOf(getString(R.string.Thin)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_total_color)), 0, bmi.indexOf(getString(R.string.Thin)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(spannableString);
            }
            //标准 18.5  25
            else if (y >= 18.5 && (y < 25f)) {
                String bmi = split[0] + "." + split[1].substring(0, 1) + getString(R.string.Standard);
                SpannableString spannableString = new SpannableString(bmi);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, bmi.indexOf(getString(R.string.Standard)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_distance_color)), 0, bmi.indexOf(getString(R.string.Standard)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(spannableString);
            }
            //偏胖  25 30
            else if (y >= 25f && y < 30f) {
                String bmi = split[0] + "." + split[1].substring(0, 1) + getString(R.string.OverWeight);
                SpannableString spannableString = new SpannableString(bmi);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, bmi.indexOf(getString(R.string.OverWeight)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), 0, bmi.indexOf(getString(R.string.OverWeight)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(spannableString);
            }
            //肥胖 30
            else {
                String bmi = split[0] + "." + split[1].substring(0, 1) + getString(R.string.Obesity);
                SpannableString spannableString = new SpannableString(bmi);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, bmi.indexOf(getString(R.string.Obesity)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), 0, bmi.indexOf(getString(R.string.Obesity)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(spannableString);
            }
        }

    }

    /**
     * Converts any instant into the first and last millisecond of its month in the device time
     * zone, then starts the load. For a 30-day month, start is day 1 at 00:00:00.000 and end is
     * day 30 at 23:59:59.999.
     */
    public void getMonthData(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);//时
        calendar.set(Calendar.MINUTE, 0);//分
        calendar.set(Calendar.SECOND, 0);//秒
        calendar.set(Calendar.MILLISECOND, 0);//毫秒
        long start = calendar.getTimeInMillis();

        // getActualMaximum gives the real length of this month, 28 to 31 days, so end lands on its
        // last day.
        int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, actualMaximum);
        calendar.set(Calendar.HOUR_OF_DAY, 23);//时
        calendar.set(Calendar.MINUTE, 59);//分
        calendar.set(Calendar.SECOND, 59);//秒
        calendar.set(Calendar.MILLISECOND, 999);//毫秒
        long end = calendar.getTimeInMillis();
        // The dialog stays up until the observer in initView receives the result.
        waitingDialog.show();
        bmiFragmentModel.getMonthWeightInfo(person.uId, start, end);
    }

    /**
     * Rebuilds the chart and the average slider from one month's records. A null or empty list
     * only shows a toast, so the previous chart and slider stay on screen.
     */
    public void setMonthData(List<WeightDataCache> monthList) {
        if (monthList == null || monthList.isEmpty()) {
            showToast(getString(R.string.NoData));
        } else {
            // Both the point list and the chart are cleared so no points from an earlier month
            // remain.
            values.clear();
            layoutDataBinding.weightLine.clear();
            // Sorted by WeightDataCache's natural order before the first record is used to pick
            // the month.
            Collections.sort(monthList);
            // Hides any previous selection, since its date and value may not be in the new data.
            layoutDataBinding.rightHint.setVisibility(View.GONE);
            WeightDataCache weightDataCache1 = monthList.get(0);
            long dayStampTime1 = weightDataCache1.getDayStampTime();
            Calendar instance1 = Calendar.getInstance();
            instance1.setTimeInMillis(dayStampTime1);
            // Axis range comes from the first record's month: a 31-day month gives x from 0 to 30,
            // matching the day - 1 indexes below.
            int actualMaximum = instance1.getActualMaximum(Calendar.DAY_OF_MONTH);
            int month = instance1.get(Calendar.MONTH) + 1;
            layoutDataBinding.weightLine.getXAxis().setAxisMaximum(actualMaximum - 1f);
            layoutDataBinding.weightLine.getXAxis().setAxisMinimum(0f);
            layoutDataBinding.weightLine.getXAxis().setLabelCount(actualMaximum);

            if (LanguageUtils.isChinese()) {
                // Chinese locales show year-month and others month-year, with the month padded to
                // two digits.
                layoutDataBinding.leftHint.setText(instance1.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month));
            } else {
                layoutDataBinding.leftHint.setText((month < 10 ? "0" + month : month) + "-" + instance1.get(Calendar.YEAR));
            }
            float bmiAll = 0;
            float maxBmi = 0;
            for (int i = 0; i < monthList.size(); i++) {
                WeightDataCache weightDataCache = monthList.get(i);
                long dayStampTime = weightDataCache.getDayStampTime();
                float bmi = getBMI(weightDataCache.getWeight(), weightDataCache.getHeight());
                bmiAll += bmi;
                // The maxBmi == 0 test lets the first reading set the maximum.
                if (maxBmi == 0 || maxBmi < bmi) {
                    maxBmi = bmi;
                }
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(dayStampTime);
                int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
                // x is the zero-based day, so day 1 plots at 0. Two records on the same day give
                // two points at the same x.
                values.add(new Entry(dayOfMonth - 1, bmi, dayStampTime));
            }
            layoutDataBinding.weightLine.getAxisLeft().setAxisMinimum(0);
            // The top of the y axis is the rounded maximum plus one: a highest BMI of 22.86 rounds
            // to 23 and gives a top of 24.
            layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(Math.round(maxBmi) + 1);
            // values must be complete before setData, which wraps the list in the chart data set.
            setData();
            // monthList is non-empty in this branch, so the division is by at least 1.
            float monthlyAverageOfBmi = bmiAll / monthList.size();
            layoutDataBinding.slider.setVisibility(View.VISIBLE);
            layoutDataBinding.BMIDescription.setVisibility(View.VISIBLE);
            // The slider sits inside the band of the average, at a position proportional to how
            // far the average has gone through that band's range.
            if (person.uUnit <= 0) {
                //偏轻
                if (monthlyAverageOfBmi < 18.5) {
                    // The first band runs from 0 to 18.5: an average of 15 with partWidth 247
                    // gives 247 * 15 / 18.5 ≈ 200.3.
                    float offset = (float) (partWidth * (monthlyAverageOfBmi / 18.5));
                    layoutDataBinding.slider.setTranslationX(offset);
                    layoutDataBinding.hint.setText(getString(R.string.Thin));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.ThinBmi));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_total_color));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                    gradientDrawable.setColor(Color.WHITE);
                    gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.step_total_color));
                    layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
                }
                //标准
                else if (monthlyAverageOfBmi >= 18.5 && monthlyAverageOfBmi < 24) {
                    layoutDataBinding.hint.setText(getString(R.string.Standard));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_distance_color));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.StandardBmi_24));
                    // Skips band one and its 1dp divider, then spreads the 5.5 units from 18.5 to
                    // 24 across one band: an average of 22, partWidth 247 and a 3px divider give
                    // 247 + 3 + 247 * 3.5 / 5.5 ≈ 407.2.
                    layoutDataBinding.slider.setTranslationX((float) (partWidth + SizeTransform.dp2px(1, getActivity()) + partWidth * ((monthlyAverageOfBmi - 18.5) / 5.5)));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                    gradientDrawable.setColor(Color.WHITE);
                    gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.step_distance_color));
                    layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
                }
                // 偏胖
                else if (monthlyAverageOfBmi >= 24.0f && monthlyAverageOfBmi < 28.0f) {
                    layoutDataBinding.hint.setText(getString(R.string.OverWeight));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
                    // Third band spans 24 to 28, so each BMI unit moves the slider a quarter of a
                    // band.
                    layoutDataBinding.slider.setTranslationX(partWidth * 2 + SizeTransform.dp2px(2, getActivity()) + partWidth * ((monthlyAverageOfBmi - 24f) / 4f));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_24));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                    gradientDrawable.setColor(Color.WHITE);
                    gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.blood_oxygen_select_warning_color));
                    layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);

                }
                // 肥胖
                else if (monthlyAverageOfBmi >= 28.0f && monthlyAverageOfBmi < 32.0f) {
                    layoutDataBinding.hint.setText(getString(R.string.Obesity));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                    // Fourth band spans 28 to 32; the result is capped at width minus 12dp so the
                    // slider stays inside the scale.
                    float translation = partWidth * 3 + SizeTransform.dp2px(3, getActivity()) + partWidth * ((monthlyAverageOfBmi - 28f) / 4f);
                    if (translation > width - SizeTransform.dp2px(12, getActivity())) {
                        translation = width - SizeTransform.dp2px(12, getActivity());
                    }
                    layoutDataBinding.slider.setTranslationX(translation);
                    layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_24));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                    gradientDrawable.setColor(Color.WHITE);
                    gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.address_submit_button));
                    layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
                }
                //严重肥胖
                else {
                    layoutDataBinding.hint.setText(getString(R.string.Obesity));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                    // Averages of 32 or more are pinned at the same right-hand limit used as the
                    // cap above.
                    layoutDataBinding.slider.setTranslationX(width - SizeTransform.dp2px(12, getActivity()));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_24));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                    gradientDrawable.setColor(Color.WHITE);
                    gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.address_submit_button));
                    layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
                }
            } else {
                //偏轻
                if (monthlyAverageOfBmi < 18.5) {
                    // Same first band as above; the 18.5 limit is shared by both threshold sets.
                    float offset = (float) (partWidth * (monthlyAverageOfBmi / 18.5));
                    layoutDataBinding.slider.setTranslationX(offset);
                    layoutDataBinding.hint.setText(getString(R.string.Thin));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.ThinBmi));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_total_color));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                    gradientDrawable.setColor(Color.WHITE);
                    gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.step_total_color));
                    layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
                }
                //标准
                else if (monthlyAverageOfBmi >= 18.5 && monthlyAverageOfBmi < 25) {
                    layoutDataBinding.hint.setText(getString(R.string.Standard));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_distance_color));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.StandardBmi_25));
                    // Here the standard band spans 6.5 units: an average of 22 with partWidth 247
                    // and a 3px divider gives 247 + 3 + 247 * 3.5 / 6.5 ≈ 383.
                    layoutDataBinding.slider.setTranslationX((float) (partWidth + SizeTransform.dp2px(1, getActivity()) + partWidth * ((monthlyAverageOfBmi - 18.5) / 6.5)));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                    gradientDrawable.setColor(Color.WHITE);
                    gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.step_distance_color));
                    layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
                }
                // 偏胖
                else if (monthlyAverageOfBmi >= 25.0f && monthlyAverageOfBmi < 30.0f) {
                    layoutDataBinding.hint.setText(getString(R.string.OverWeight));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
                    // Third band spans 25 to 30, so each BMI unit moves the slider a fifth of a
                    // band.
                    layoutDataBinding.slider.setTranslationX(partWidth * 2 + SizeTransform.dp2px(2, getActivity()) + partWidth * ((monthlyAverageOfBmi - 25f) / 5f));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_25));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                    gradientDrawable.setColor(Color.WHITE);
                    gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.blood_oxygen_select_warning_color));
                    layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);

                }
                // 肥胖
                else if (monthlyAverageOfBmi >= 30.0f && monthlyAverageOfBmi < 35.0f) {
                    layoutDataBinding.hint.setText(getString(R.string.Obesity));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                    // Fourth band spans 30 to 35, capped at width minus 12dp as in the other
                    // branch.
                    float translation = partWidth * 3 + SizeTransform.dp2px(3, getActivity()) + partWidth * ((monthlyAverageOfBmi - 30f) / 5f);
                    if (translation > width - SizeTransform.dp2px(12, getActivity())) {
                        translation = width - SizeTransform.dp2px(12, getActivity());
                    }
                    layoutDataBinding.slider.setTranslationX(translation);
                    layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_25));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                    gradientDrawable.setColor(Color.WHITE);
                    gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.address_submit_button));
                    layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
                }
                //严重肥胖
                else {
                    layoutDataBinding.hint.setText(getString(R.string.Obesity));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                    // Averages of 35 or more are pinned at the right-hand limit.
                    layoutDataBinding.slider.setTranslationX(width - SizeTransform.dp2px(12, getActivity()));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_25));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                    gradientDrawable.setColor(Color.WHITE);
                    gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.address_submit_button));
                    layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
                }
            }
        }
    }

    /**
     * Layout resource bound to FragmentBmiBinding for this fragment.
     */
    @Override
    public int layoutId() {
        return R.layout.fragment_bmi;
    }

    @Override
    public void onDestroy() {
        // values is null from here on, so setMonthData and setData must not run after onDestroy.
        values = null;
        super.onDestroy();
    }

    /**
     * Wraps values in a single styled data set and hands it to the chart, replacing any earlier
     * data.
     */
    private void setData() {
        LineDataSet set1;

        // The data set has no label; the legend is switched off in initView in any case.
        set1 = new LineDataSet(values, null);

        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#29D5BE"));
        set1.setLineWidth(1.2f);


        // With two or more points the curve is drawn without markers and filled beneath. The
        // highlight shows only a vertical line at the tapped point.
        if (values.size() > 1) {
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setHighLightColor(Color.parseColor("#29D5BE"));
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill runs down to the left axis minimum, which setMonthData sets to 0,
                    // so the area reaches the bottom of the plot.
                    return layoutDataBinding.weightLine.getAxisLeft().getAxisMinimum();
                }
            });
            // Older API levels get a plain fill colour instead of the drawable.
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
        // Horizontal Bézier smooths the curve between points without changing their positions.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//贝塞尔
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets
        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        // Values are not printed above the points; the tapped value shows in rightDown instead.
        data.setDrawValues(false);
        layoutDataBinding.weightLine.setData(data);
        // Replays the line from left to right over 500 ms on every load.
        layoutDataBinding.weightLine.animateX(500);
    }

    /**
     * Height is divided by 100 and weight by 1000 before weight over height squared, so 70000 and
     * 175 give 70 / 1.75 / 1.75 ≈ 22.86. A zero height gives 0, as its text must hold a '.'.
     */
    private float getBMI(float weight, float height) {
        float metres = height / 100;
        float bmi = height > 0 ? weight / 1000 / metres / metres : 0f;
        return bmi;
    }
}
