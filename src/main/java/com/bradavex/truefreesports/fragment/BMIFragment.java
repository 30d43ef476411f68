/*
 * Shows one Sunday-to-Saturday week of body-mass-index readings as a line chart and a four-part
 * level bar. initView sets up the chart and the bar, then getWeekData asks BMIFragmentModel for
 * the week that contains the "stampTime" argument. The weekWeightMutable observer hands the result
 * to setWeekData, which converts each record with getBMI, plots one point per weekday through
 * setData, and moves the slider along the bar by the week's average. Tapping a point shows its
 * date and value through setRightData. The person delivered by personMutable picks one of two sets
 * of category boundaries, and the bar geometry is known only after the first layout pass.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
 * Fragment whose binding is FragmentBmiBinding; BaseFragment calls initView and uses layoutId for
 * the layout, and it supplies layoutDataBinding, waitingDialog and showToast.
 */
public class BMIFragment extends BaseFragment<FragmentBmiBinding> {

    BMIFragmentModel bmiFragmentModel;
    /**
     * Chart points for the current week, cleared and rebuilt on each setWeekData call; the x value
     * is the weekday index (0 = Sunday) and each Entry carries its day stamp as data.
     */
    private List<Entry> values = new ArrayList<>();
    /**
     * Pixel width of one of the four equal segments of layLevel, stored truncated to a whole
     * pixel; it stays 0 until the global layout listener in initView has run, and until then every
     * slider position computed from it is 0.
     */
    private float partWidth;
    /**
     * Timestamp taken from the "stampTime" argument; if the fragment has no arguments it stays 0,
     * so the week containing the epoch is requested.
     */
    private long currentTimeFlag;
    /**
     * Measured width of layLevel in pixels, also set by the layout listener and used to clamp the
     * slider at the right end.
     */
    private int width;
    /**
     * Latest person delivered by the model; when it is null or its uUnit is not positive, the
     * 18.5/24/28 boundaries are used everywhere in this class.
     */
    Person person;

    @Override
    public void initView() {
        bmiFragmentModel = new ViewModelProvider(this).get(BMIFragmentModel.class);
        // The observer only stores the person; nothing is redrawn when it arrives, so the labels
        // and categories follow whatever value person holds at the moment each later step reads
        // it.
        bmiFragmentModel.personMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                BMIFragment.this.person = person;
            }
        });
        // queryPerson is started before the week query, but person is set only when the LiveData
        // delivers; if that happens after the layout pass or after the week data, those steps fall
        // back to the 18.5/24/28 scale.
        bmiFragmentModel.queryPerson();

        Bundle bundle = getArguments();
        if (bundle != null) {
            currentTimeFlag = bundle.getLong("stampTime");
        }

        // The slider and description stay hidden until setWeekData has a non-empty week to place
        // them for.
        layoutDataBinding.slider.setVisibility(View.GONE);
        layoutDataBinding.BMIDescription.setVisibility(View.GONE);
        // The bar's width is unknown until layout, so the geometry is computed in a one-shot
        // global layout listener.
        layoutDataBinding.layLevel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the work run once; without it the listener
                // would run again on every later layout pass.
                layoutDataBinding.layLevel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = layoutDataBinding.layLevel.getWidth();
                // The bar is four equal parts with three 1dp gaps between them, so the three gaps
                // are subtracted before dividing by four. If dp2px(3) returns 9 and width is 1000,
                // partWidth = (int) (991 / 4f) = 247.
                partWidth = (int) ((width - SizeTransform.dp2px(3, getActivity())) / 4f);

                layoutDataBinding.low.setTranslationX(partWidth + SizeTransform.dp2px(1, getActivity()) / 2f);
                layoutDataBinding.middle.setTranslationX(partWidth * 2 + SizeTransform.dp2px(1, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2f);
                layoutDataBinding.high.setTranslationX(partWidth * 3 + SizeTransform.dp2px(2, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2f);

                // Each label is centred on its gap: the gap's centre is n segments plus the
                // earlier gaps plus half a 1dp gap, and half the measured text width is
                // subtracted. The first gap is at partWidth + 0.5dp, the second at 2·partWidth +
                // 1.5dp, the third at 3·partWidth + 2.5dp.
                if (person != null && person.uUnit > 0) {
                    layoutDataBinding.low.setText("18.5");
                    layoutDataBinding.middle.setText("25.0");
                    layoutDataBinding.high.setText("30.0");

                    layoutDataBinding.low.setTranslationX(partWidth + SizeTransform.dp2px(1, getActivity()) / 2f - layoutDataBinding.low.getPaint().measureText("18.5") / 2f);
                    layoutDataBinding.middle.setTranslationX(partWidth * 2 + SizeTransform.dp2px(1, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2f - layoutDataBinding.middle.getPaint().measureText("25.0") / 2f);
                    layoutDataBinding.high.setTranslationX(partWidth * 3 + SizeTransform.dp2px(2, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2f - layoutDataBinding.high.getPaint().measureText("30.0") / 2f);
                } else {
                    // Same placement as above, but with the 24.0 and 28.0 boundaries; text is set
                    // and measured with the same string so the centring matches what is shown.
                    layoutDataBinding.low.setText("18.5");
                    layoutDataBinding.middle.setText("24.0");
                    layoutDataBinding.high.setText("28.0");

                    layoutDataBinding.low.setTranslationX(partWidth + SizeTransform.dp2px(1, getActivity()) / 2f - layoutDataBinding.low.getPaint().measureText("18.5") / 2f);
                    layoutDataBinding.middle.setTranslationX(partWidth * 2 + SizeTransform.dp2px(1, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2f - layoutDataBinding.middle.getPaint().measureText("24.0") / 2f);
                    layoutDataBinding.high.setTranslationX(partWidth * 3 + SizeTransform.dp2px(2, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2f - layoutDataBinding.high.getPaint().measureText("28.0") / 2f);
                }
            }
        });

        layoutDataBinding.weightLine.setBackgroundColor(Color.WHITE);
        layoutDataBinding.weightLine.getDescription().setEnabled(false);
        layoutDataBinding.weightLine.setGridBackgroundColor(android.R.color.transparent);
        layoutDataBinding.weightLine.setTouchEnabled(true);
        layoutDataBinding.weightLine.setDrawGridBackground(false);
        layoutDataBinding.weightLine.setDoubleTapToZoomEnabled(false);
        // A null no-data text leaves the chart blank while the week is still loading, instead of
        // showing a placeholder message.
        layoutDataBinding.weightLine.setNoDataText(null);
        layoutDataBinding.weightLine.setDragEnabled(true);

        layoutDataBinding.weightLine.setScaleEnabled(true);
        layoutDataBinding.weightLine.setPinchZoom(false);
        layoutDataBinding.weightLine.getLegend().setEnabled(false);

        XAxis xAxis = layoutDataBinding.weightLine.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The x axis is fixed to 0..6 so that the whole week is always shown, whichever days have
        // readings.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(6);
        xAxis.setLabelCount(7);//X轴显示数量
        xAxis.setTextSize(10);//字体大小
        // Granularity 1 keeps the axis values whole, so the exact float comparisons in the
        // formatter below match them.
        xAxis.setGranularity(1);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Index 0 is Sunday and 6 is Saturday, the same mapping setWeekData uses when it
                // builds entries; any other value gets an empty label.
                if (value == 0) {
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
                } else {
                    return "";
                }
            }
        });

        YAxis yAxisLeft = layoutDataBinding.weightLine.getAxisLeft();
        layoutDataBinding.weightLine.getAxisRight().setEnabled(false);
        // The value labels are drawn inside the plot area, and the negative offsets below move
        // them relative to their grid lines.
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setLabelCount(4);
        yAxisLeft.setYOffset(-5);
        yAxisLeft.setTextSize(10);

        yAxisLeft.setXOffset(-5);
        // Dashed horizontal grid lines: 10 units drawn, 10 units of gap, no phase offset.
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);

        layoutDataBinding.weightLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Every entry is built in setWeekData with its day stamp as data, so the unboxing
                // cast here matches that value.
                long stamp = (long) e.getData();

                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(stamp);
                // Calendar months start at 0, hence the +1. For 5 March the Chinese branch shows
                // "03-05" and the other shows "05-03".
                int mMonth = c.get(Calendar.MONTH) + 1;
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);

                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.rightUp.setText((mMonth < 10 ? "0" + mMonth : mMonth) + "-"
                            + (mDay < 10 ? "0" + mDay : mDay));
                } else {
                    layoutDataBinding.rightUp.setText((mDay < 10 ? "0" + mDay : mDay) + "-" + (mMonth < 10 ? "0" + mMonth : mMonth));
                }

                // The entry's y value is the BMI computed in setWeekData, so the right-hand panel
                // shows the tapped day's value and category.
                setRightData(e.getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Each delivery of week records replaces the whole chart and the slider.
        bmiFragmentModel.weekWeightMutable.observe(this, new Observer<List<WeightDataCache>>() {
            @Override
            public void onChanged(List<WeightDataCache> weightDataCaches) {
                // The data may arrive after the fragment has lost its view; touching
                // layoutDataBinding then would act on a view that is gone, so the result is
                // dropped.
                if (isRemoving() || isDetached() || getView() == null) {
                    return;
                }

                // Closes the dialog that getWeekData opened before the query.
                waitingDialog.dismiss();
                setWeekData(weightDataCaches);
            }
        });

        // Runs last, once the chart, the axes and the observers are in place to receive the
        // result.
        getWeekData(currentTimeFlag);
    }

    /**
     * Writes the BMI and its category into rightDown, with the number drawn at 16dp in the
     * category's colour and the label in the view's own style. Boundaries are lower-inclusive: on
     * the 25 scale, 18.5 is Standard, 25.0 OverWeight and 30.0 Obesity. A value of 24.5 is
     * Standard on that scale but OverWeight on the 24 scale.
     */
    private void setRightData(float bmi) {
        // person.uUnit > 0 uses the 18.5/25/30 scale, otherwise 18.5/24/28
        if (person != null && person.uUnit > 0) {
            if (bmi < 18.5) {
                // One decimal place; replacing commas turns the decimal comma some locales produce
                // into a point, so 22,4 is shown as 22.4.
                String content = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.Thin);
                SpannableString des = new SpannableString(content);
                // The spans end where the category label starts, so they cover only the number;
                // indexOf finds the label after the number because the number is placed first.
                des.setSpan(new AbsoluteSizeSpan(16, true), 0,
                        content.indexOf(getString(R.string.Thin)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                des.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_total_color)), 0,
                        content.indexOf(getString(R.string.Thin)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(des);
            } else if (bmi >= 18.5 && bmi < 25f) {
                String content = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.Standard);
                SpannableString des = new SpannableString(content);
                des.setSpan(new AbsoluteSizeSpan(16, true), 0,
                        content.indexOf(getString(R.string.Standard)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                des.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_distance_color)), 0,
                        content.indexOf(getString(R.string.Standard)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(des);
            } else if (bmi >= 25 && bmi < 30) {
                String content = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.OverWeight);
                SpannableString des = new SpannableString(content);
                des.setSpan(new AbsoluteSizeSpan(16, true), 0,
                        content.indexOf(getString(R.string.OverWeight)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                des.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), 0,
                        content.indexOf(getString(R.string.OverWeight)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(des);
            } else {
                String content = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.Obesity);
                SpannableString des = new SpannableString(content);
                des.setSpan(new AbsoluteSizeSpan(16, true), 0,
                        content.indexOf(getString(R.string.Obesity)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                des.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), 0,
                        content.indexOf(getString(R.string.Obesity)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(des);
            }
        } else {
            // Same layout as the branch above, with the boundaries moved to 24 and 28.
            if (bmi < 18.5) {
                String content = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.Thin);
                SpannableString des = new SpannableString(content);
                des.setSpan(new AbsoluteSizeSpan(16, true), 0,
                        content.indexOf(getString(R.string.Thin)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                des.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_total_color)), 0,
                        content.indexOf(getString(R.string.Thin)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(des);
            } else if (bmi >= 18.5 && bmi < 24f) {
                String content = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.Standard);
                SpannableString des = new SpannableString(content);
                des.setSpan(new AbsoluteSizeSpan(16, true), 0,
                        content.indexOf(getString(R.string.Standard)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                des.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.step_distance_color)), 0,
                        content.indexOf(getString(R.string.Standard)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(des);
            } else if (bmi >= 24 && bmi < 28) {
                String content = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.OverWeight);
                SpannableString des = new SpannableString(content);
                des.setSpan(new AbsoluteSizeSpan(16, true), 0,
                        content.indexOf(getString(R.string.OverWeight)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                des.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), 0,
                        content.indexOf(getString(R.string.OverWeight)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(des);
            } else {
                String content = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.Obesity);
                SpannableString des = new SpannableString(content);
                des.setSpan(new AbsoluteSizeSpan(16, true), 0,
                        content.indexOf(getString(R.string.Obesity)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                des.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_submit_button)), 0,
                        content.indexOf(getString(R.string.Obesity)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(des);
            }
        }
    }

    /**
     * Asks the model for the records from Sunday 00:00:00.000 to Saturday 23:59:59.999 of the week
     * containing flagTime, in the device's default time zone. For a Wednesday the 10th, that is
     * Sunday the 7th to Saturday the 13th.
     */
    public void getWeekData(long flagTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(flagTime);
        // The first day of the week must be set before DAY_OF_WEEK is changed, so that moving to
        // Sunday stays inside a week that runs Sunday to Saturday.
        c.setFirstDayOfWeek(Calendar.SUNDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Start of the range: midnight on that Sunday.
        long s = c.getTimeInMillis();

        // The time is set to the last millisecond first, and the day is then moved to Saturday in
        // the same week, giving the inclusive end of the range.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        long e = c.getTimeInMillis();
        // The dialog is opened here and closed by the weekWeightMutable observer when the result
        // arrives.
        waitingDialog.show();
        bmiFragmentModel.getWeekWeightInfo(UIDataProvider.getUserId(), s, e);
    }


    /**
     * On an empty or null list it only shows a NoData toast and leaves the current chart and
     * slider as they are. Otherwise it rebuilds the entries, sets the y range, draws the chart and
     * places the slider by the mean BMI.
     */
    public void setWeekData(List<WeightDataCache> weightInfos) {
        if (weightInfos != null && !weightInfos.isEmpty()) {
            layoutDataBinding.rightHint.setVisibility(View.GONE);
            values.clear();
            // Clears the previous chart, so points from an earlier week are not left on screen.
            layoutDataBinding.weightLine.clear();

            // Sorts the caller's list in place by WeightDataCache's own ordering; the first
            // element after sorting picks the week shown in leftHint.
            Collections.sort(weightInfos);

            long fromDate = weightInfos.get(0).getDayStampTime();

            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(fromDate);
            c.setFirstDayOfWeek(Calendar.SUNDAY);
            // Moves to the Sunday and then the Saturday of that record's week, in the same way as
            // getWeekData, to build the range text.
            c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

            int syear = c.get(Calendar.YEAR);
            int smonth = c.get(Calendar.MONTH) + 1;
            int sday = c.get(Calendar.DAY_OF_MONTH);

            c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

            int eyear = c.get(Calendar.YEAR);
            int emonth = c.get(Calendar.MONTH) + 1;
            int eday = c.get(Calendar.DAY_OF_MONTH);

            // Chinese locale shows year-month-day, for example 2024-03-03~2024-03-09, and others
            // show day-month-year; single-digit months and days get a leading zero.
            if (LanguageUtils.isChinese()) {
                layoutDataBinding.leftHint.setText(
                        syear + "-" + (smonth < 10 ? "0" + smonth : smonth) + "-" + (sday < 10 ? "0" + sday : sday)
                                + "~"
                                + eyear + "-" + (emonth < 10 ? "0" + emonth : emonth) + "-" + (eday < 10 ? "0" + eday : eday));
            } else {
                layoutDataBinding.leftHint.setText(
                        (sday < 10 ? "0" + sday : sday) + "-" + (smonth < 10 ? "0" + smonth : smonth) + "-" +
                                syear + "~" + (eday < 10 ? "0" + eday : eday) + "-" + (emonth < 10 ? "0" + emonth : emonth)
                                + "-" + eyear);
            }

            // sum gives the mean BMI below, and max sets the top of the y axis.
            float sum = 0;
            float max = 0;

            for (int i = 0; i < weightInfos.size(); i++) {
                WeightDataCache weightInfo = weightInfos.get(i);
                float h = weightInfo.getHeight();
                float bmi = getBMI(weightInfo.getWeight(), h);
                sum += bmi;

                // Starting max at 0 and taking any larger value gives the largest BMI of the week.
                if (max == 0f || max < bmi) {
                    max = bmi;
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(weightInfo.getDayStampTime());
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                // Calendar's DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so each branch
                // gives DAY_OF_WEEK − 1, and Sunday falls to the final else as 0. The
                // first-day-of-week setting does not change this value.
                int week = calendar.get(Calendar.DAY_OF_WEEK);
                if (week == Calendar.MONDAY) {
                    values.add(new Entry(1f, bmi,weightInfo.getDayStampTime()));
                } else if (week == Calendar.TUESDAY) {
                    values.add(new Entry(2f, bmi,weightInfo.getDayStampTime()));
                } else if (week == Calendar.WEDNESDAY) {
                    values.add(new Entry(3f, bmi,weightInfo.getDayStampTime()));
                } else if (week == Calendar.THURSDAY) {
                    values.add(new Entry(4f, bmi,weightInfo.getDayStampTime()));
                } else if (week == Calendar.FRIDAY) {
                    values.add(new Entry(5f, bmi,weightInfo.getDayStampTime()));
                } else if (week == Calendar.SATURDAY) {
                    values.add(new Entry(6f, bmi,weightInfo.getDayStampTime()));
                } else {
                    values.add(new Entry(0f, bmi,weightInfo.getDayStampTime()));
                }
            }

            layoutDataBinding.weightLine.getAxisLeft().setAxisMinimum(0);
            // The y range runs from 0 to the rounded maximum plus one; a top BMI of 23.6 rounds to
            // 24 and gives an axis maximum of 25.
            layoutDataBinding.weightLine.getAxisLeft().setAxisMaximum(Math.round(max) + 1);

            // setData reads values and the axis minimum set above, so it has to run after both.
            setData();

            // The empty-list check above ensures the size is at least 1 here.
            float average = sum / weightInfos.size();

            layoutDataBinding.slider.setVisibility(View.VISIBLE);
            layoutDataBinding.BMIDescription.setVisibility(View.VISIBLE);

            // The slider's offset is the start of the matching segment plus the average's fraction
            // of that category's span, times partWidth. NaN (from a zero weight and zero height)
            // fails every comparison and ends in the last else.
            if (person != null && person.uUnit > 0) {
                if (average < 18.5) {
                    // First segment, mapped from 0 to 18.5: an average of 16 with a partWidth of
                    // 247 gives 16 / 18.5 × 247 ≈ 213.6 px.
                    layoutDataBinding.slider.setTranslationX((float) (average / 18.5 * partWidth));

                    layoutDataBinding.hint.setText(getString(R.string.Thin));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.ThinBmi));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_total_color));

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(SizeTransform.dp2px(6f, getActivity()));
                    shape.setColor(Color.WHITE);
                    shape.setStroke((int) SizeTransform.dp2px(1f, getActivity()), getResources().getColor(R.color.step_total_color));
                    layoutDataBinding.slider.setBackgroundDrawable(shape);

                } else if (average >= 18.5 && average < 25f) {
                    layoutDataBinding.hint.setText(getString(R.string.Standard));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_distance_color));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.StandardBmi_25));

                    // Second segment starts after one part and one 1dp gap, and its span is 25 −
                    // 18.5 = 6.5; an average of 21.75 lands halfway through it.
                    layoutDataBinding.slider.setTranslationX((float) (partWidth + SizeTransform.dp2px(1, getActivity()) + (average - 18.5f) / 6.5 * partWidth));

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(SizeTransform.dp2px(6f, getActivity()));
                    shape.setColor(Color.WHITE);
                    shape.setStroke((int) SizeTransform.dp2px(1f, getActivity()), getResources().getColor(R.color.step_distance_color));
                    layoutDataBinding.slider.setBackgroundDrawable(shape);
                } else if (average >= 25 && average < 30) {
                    layoutDataBinding.hint.setText(getString(R.string.OverWeight));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
                    // Third segment starts after two parts and two gaps, with a span of 5 (25 to
                    // 30).
                    layoutDataBinding.slider.setTranslationX((partWidth * 2 + SizeTransform.dp2px(2f, getActivity()) + (average - 25f) / (5f) * partWidth));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_25));

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(SizeTransform.dp2px(6f, getActivity()));
                    shape.setColor(Color.WHITE);
                    shape.setStroke((int) SizeTransform.dp2px(1f, getActivity()), getResources().getColor(R.color.blood_oxygen_select_warning_color));
                    layoutDataBinding.slider.setBackgroundDrawable(shape);
                } else if (average >= 30 && average < 35) {
                    layoutDataBinding.hint.setText(getString(R.string.Obesity));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));

                    // Fourth segment spans 30 to 35; the position is clamped to 12dp short of the
                    // full width so the slider stays on the bar.
                    float togoWidth = partWidth * 3 + SizeTransform.dp2px(3f, getActivity()) + (average - 30f) / (5f) * partWidth;
                    float maxWidth = width - SizeTransform.dp2px(12, getActivity());

                    layoutDataBinding.slider.setTranslationX(togoWidth > maxWidth ? maxWidth : togoWidth);
                    layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_25));

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(SizeTransform.dp2px(6f, getActivity()));
                    shape.setColor(Color.WHITE);
                    shape.setStroke((int) SizeTransform.dp2px(1f, getActivity()), getResources().getColor(R.color.address_submit_button));
                    layoutDataBinding.slider.setBackgroundDrawable(shape);
                } else {
                    layoutDataBinding.hint.setText(getString(R.string.Obesity));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                    // At 35 and above, the slider is fixed at the clamped right end.
                    layoutDataBinding.slider.setTranslationX(width - SizeTransform.dp2px(12, getActivity()));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_25));

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(SizeTransform.dp2px(6f, getActivity()));
                    shape.setColor(Color.WHITE);
                    shape.setStroke((int) SizeTransform.dp2px(1f, getActivity()), getResources().getColor(R.color.address_submit_button));
                    layoutDataBinding.slider.setBackgroundDrawable(shape);
                }
            } else {
                // Same placement on the 18.5/24/28 scale, where the segment spans are 5.5, 4 and
                // 4, and the right-end clamp starts from 28 to 32.
                if (average < 18.5) {
                    layoutDataBinding.slider.setTranslationX((float) (average / 18.5 * partWidth));

                    layoutDataBinding.hint.setText(getString(R.string.Thin));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.ThinBmi));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_total_color));

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(SizeTransform.dp2px(6f, getActivity()));
                    shape.setColor(Color.WHITE);
                    shape.setStroke((int) SizeTransform.dp2px(1f, getActivity()), getResources().getColor(R.color.step_total_color));
                    layoutDataBinding.slider.setBackgroundDrawable(shape);

                } else if (average >= 18.5 && average < 24) {
                    layoutDataBinding.hint.setText(getString(R.string.Standard));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_distance_color));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.StandardBmi_24));

                    // 24 − 18.5 = 5.5 is the span of the second segment on this scale.
                    layoutDataBinding.slider.setTranslationX((float) (partWidth + SizeTransform.dp2px(1, getActivity()) + (average - 18.5f) / 5.5 * partWidth));

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(SizeTransform.dp2px(6f, getActivity()));
                    shape.setColor(Color.WHITE);
                    shape.setStroke((int) SizeTransform.dp2px(1f, getActivity()), getResources().getColor(R.color.step_distance_color));
                    layoutDataBinding.slider.setBackgroundDrawable(shape);
                } else if (average >= 24 && average < 28) {
                    layoutDataBinding.hint.setText(getString(R.string.OverWeight));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
                    // Span 4 from 24 to 28; for example, 26 lands halfway through the third
                    // segment.
                    layoutDataBinding.slider.setTranslationX((partWidth * 2 + SizeTransform.dp2px(2f, getActivity()) + (average - 24f) / (4f) * partWidth));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_24));

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(SizeTransform.dp2px(6f, getActivity()));
                    shape.setColor(Color.WHITE);
                    shape.setStroke((int) SizeTransform.dp2px(1f, getActivity()), getResources().getColor(R.color.blood_oxygen_select_warning_color));
                    layoutDataBinding.slider.setBackgroundDrawable(shape);
                } else if (average >= 28 && average < 32) {
                    layoutDataBinding.hint.setText(getString(R.string.Obesity));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));

                    // Same right-end clamp as on the 25 scale, here for averages from 28 to 32.
                    float togoWidth = partWidth * 3 + SizeTransform.dp2px(3f, getActivity()) + (average - 28f) / (4f) * partWidth;
                    float maxWidth = width - SizeTransform.dp2px(12, getActivity());

                    layoutDataBinding.slider.setTranslationX(togoWidth > maxWidth ? maxWidth : togoWidth);
                    layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_24));

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(SizeTransform.dp2px(6f, getActivity()));
                    shape.setColor(Color.WHITE);
                    shape.setStroke((int) SizeTransform.dp2px(1f, getActivity()), getResources().getColor(R.color.address_submit_button));
                    layoutDataBinding.slider.setBackgroundDrawable(shape);
                } else {
                    layoutDataBinding.hint.setText(getString(R.string.Obesity));
                    layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                    // At 32 and above, the slider is fixed at the clamped right end.
                    layoutDataBinding.slider.setTranslationX(width - SizeTransform.dp2px(12, getActivity()));
                    layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_24));

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(SizeTransform.dp2px(6f, getActivity()));
                    shape.setColor(Color.WHITE);
                    shape.setStroke((int) SizeTransform.dp2px(1f, getActivity()), getResources().getColor(R.color.address_submit_button));
                    layoutDataBinding.slider.setBackgroundDrawable(shape);
                }
            }
        } else {
            // Nothing in the chart or the slider is reset here, so the previous week's display
            // stays visible behind the toast.
            showToast(getString(R.string.NoData));
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_bmi;
    }

    @Override
    public void onDestroy() {
        values = null;
        super.onDestroy();
    }

    /**
     * Builds a single unlabelled data set from values and puts it on the chart. It is only called
     * from setWeekData after at least one entry has been added.
     */
    private void setData() {
        LineDataSet set1;
        set1 = new LineDataSet(values, null);

        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#29D5BE"));
        set1.setLineWidth(1.2f);
        // Two or more points are drawn as a line filled down to the y axis minimum, which
        // setWeekData sets to 0, without point markers.
        if (values.size() > 1) {
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setHighLightColor(Color.parseColor("#29D5BE"));
            set1.setDrawHorizontalHighlightIndicator(false);

            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return layoutDataBinding.weightLine.getAxisLeft().getAxisMinimum();
                }
            });

            // API 18 and later get the weight_background drawable as the fill; earlier levels fall
            // back to a solid colour.
            if (Utils.getSDKInt() >= 18) {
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
        // Horizontal bezier smooths the line between the day points.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);

        // Values are not written on the chart; tapping a point shows them in rightUp and rightDown
        // instead.
        data.setDrawValues(false);

        layoutDataBinding.weightLine.setData(data);
        // Animates the drawing along the x axis over 500 ms.
        layoutDataBinding.weightLine.animateX(500);
    }

    // weight is stored in grams, height in centimetres
    private float getBMI(float weight, float height) {
        // The centimetres and grams are turned into metres and kilograms, then BMI = kg / m². For
        // 70000 g and 175 cm: 70 / 1.75 / 1.75 ≈ 22.9.
        float h = height / 100;
        float w = weight / 1000;
        // A height of 0 gives an infinite result, or NaN if the weight is also 0; in setWeekData,
        // infinity falls into the highest category.
        return w / h / h;
    }
}
