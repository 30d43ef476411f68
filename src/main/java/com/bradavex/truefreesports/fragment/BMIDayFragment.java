/*
 * Shows one day's most recent weight record as a BMI reading on a four-segment horizontal scale.
 * getDayData turns a timestamp into that day's local start and end, shows the waiting dialog and
 * asks BMIFragmentModel for the record. The model's weightMutable list comes back through the
 * observer set in initView, which dismisses the dialog and passes the first entry to setDayData.
 * setDayData formats the date and time, computes the BMI, picks a category from thresholds chosen
 * by the "unit" preference, and places the slider using width and partWidth. Those two fields are
 * measured once by a layout listener, and initView must run before getDayData because it creates
 * the model.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.FragmentDayBmiBinding;
import com.bradavex.truefreesports.model_view.BMIFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.LanguageUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Fragment on the fragment_day_bmi layout; bmiFragmentModel and the measured widths are the state
 * shared between the layout listener, the observer and setDayData.
 */
public class BMIDayFragment extends BaseFragment<FragmentDayBmiBinding> {
    private float bmi;
    /**
     * Measured width of layLevel in pixels. It stays 0 until the first layout pass, and setDayData
     * uses it to clamp the slider near the right edge.
     */
    private int width;
    /**
     * Pixel width of one of the four scale segments, which are separated by three 1dp gaps. Like
     * width, it is 0 until layout.
     */
    private int partWidth;
    /**
     * Created in initView. getDayData calls it, so it must not run before initView.
     */
    BMIFragmentModel bmiFragmentModel;
    private long startTime;
    private long endTime;

    @Override
    public void initView() {
        bmiFragmentModel = new ViewModelProvider(this).get(BMIFragmentModel.class);
        // Both stay hidden until setDayData receives a non-null record, so an empty day shows no
        // marker or description.
        layoutDataBinding.slider.setVisibility(View.GONE);
        layoutDataBinding.BMIDescription.setVisibility(View.GONE);
        // Width is only known after layout, so label placement waits for the first global layout
        // callback.
        layoutDataBinding.layLevel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it a one-shot measurement; later relayouts do
                // not move the labels again.
                layoutDataBinding.layLevel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = layoutDataBinding.layLevel.getWidth();
                // Subtracts the three 1dp gaps and splits the rest into four. On a 1x screen with
                // layLevel 403px wide, partWidth is (403 - 3) / 4 = 100.
                partWidth = (int) ((width - SizeTransform.dp2px(3, getActivity())) / 4f);
                // A "unit" value of 0 or less selects the 18.5 / 24 / 28 boundaries; any positive
                // value selects 18.5 / 25 / 30. setDayData repeats the same test so the labels and
                // slider agree.
                if (SharedUtils.getInteger("unit", getActivity()) <= 0) {
                    layoutDataBinding.low.setText("18.5");
                    layoutDataBinding.middle.setText("24.0");
                    layoutDataBinding.high.setText("28.0");
                    // Each label is centred on the gap it names: gap k starts at k * partWidth +
                    // (k - 1) dp, and half a dp reaches its middle. Half the text width is then
                    // subtracted. With partWidth 100 at 1x, the centres are at 100.5, 201.5 and
                    // 302.5.
                    layoutDataBinding.low.setTranslationX(partWidth + SizeTransform.dp2px(1, getActivity()) / 2f - layoutDataBinding.low.getPaint().measureText("18.5") / 2f);
                    layoutDataBinding.middle.setTranslationX(partWidth * 2 + SizeTransform.dp2px(1, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2f - layoutDataBinding.middle.getPaint().measureText("24.0") / 2f);
                    layoutDataBinding.high.setTranslationX(partWidth * 3 + SizeTransform.dp2px(2, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2f - layoutDataBinding.high.getPaint().measureText("28.0") / 2f);
                } else {
                    layoutDataBinding.low.setText("18.5");
                    layoutDataBinding.middle.setText("25.0");
                    layoutDataBinding.high.setText("30.0");
                    layoutDataBinding.low.setTranslationX(partWidth + SizeTransform.dp2px(1, getActivity()) / 2f - layoutDataBinding.low.getPaint().measureText("18.5") / 2f);
                    layoutDataBinding.middle.setTranslationX(partWidth * 2 + SizeTransform.dp2px(1, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2f - layoutDataBinding.middle.getPaint().measureText("25.0") / 2f);
                    layoutDataBinding.high.setTranslationX(partWidth * 3 + SizeTransform.dp2px(2, getActivity()) + SizeTransform.dp2px(1, getActivity()) / 2f - layoutDataBinding.high.getPaint().measureText("30.0") / 2f);

                }
            }
        });
        // Receives the result of getLastWeightInfo, so each successful getDayData call ends up
        // here.
        bmiFragmentModel.weightMutable.observe(this, new Observer<List<WeightDataCache>>() {
            @Override
            public void onChanged(List<WeightDataCache> weightDataCaches) {
                // The callback can arrive after the view is gone, so it only touches the binding
                // while the fragment still has a view and is neither detached nor being removed.
                if (getView() != null && !isDetached() && !isRemoving()) {
                    waitingDialog.dismiss();
                    // Only the first list entry is shown. A null or empty list is sent on as null,
                    // which makes setDayData show the NoData toast.
                    if (weightDataCaches == null || weightDataCaches.isEmpty())
                        setDayData(null);
                    else
                        setDayData(weightDataCaches.get(0));
                }
            }
        });
    }

    public void setDayData(WeightDataCache weightDataCache) {
        // With no record the method returns after the toast and leaves the previous day's texts,
        // slider and visibility as they were.
        if (weightDataCache == null) {
            showToast(getString(R.string.NoData));
            return;
        }
        // Today's year, month and day are read before the same Calendar is moved to the record's
        // time. Month is shifted from 0-based to 1-based.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(weightDataCache.getDayStampTime());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Same calendar day as now shows Today. Otherwise the date is zero-padded, so day 5
        // becomes "05". It is year-first when LanguageUtils reports Chinese and day-first
        // otherwise.
        if (year == currentYear && month == currentMonth && day == currentDay)
            layoutDataBinding.timeFlag.setText(getString(R.string.Today));
        else {
            if (LanguageUtils.isChinese())
                layoutDataBinding.timeFlag.setText(year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
            else
                layoutDataBinding.timeFlag.setText((day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month) + "-" + year);
        }
        // The calendar still holds the record's time, so these are the record's hour and minute in
        // the default time zone.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Hours 13 to 23 get the Afternoon prefix minus 12, so 15:07 shows as Afternoon + "3:07".
        // Hours 0 to 12 keep their value after Morning, so 12:30 shows as Morning + "12:30".
        if (hour > 12)
            layoutDataBinding.detailedTime.setText(getString(R.string.Afternoon) + (hour - 12) + ":" + (minute < 10 ? "0" + minute : minute));
        else
            layoutDataBinding.detailedTime.setText(getString(R.string.Morning) + hour + ":" + (minute < 10 ? "0" + minute : minute));
        // For weight 70000 and height 175, getBMI gives about 22.86, which is shown as "22.9".
        float bmi = getBMI(weightDataCache.getWeight(), weightDataCache.getHeight());
        layoutDataBinding.slider.setVisibility(View.VISIBLE);
        layoutDataBinding.BMIDescription.setVisibility(View.VISIBLE);

        // Same unit test as the label placement. The branches below differ only in boundaries,
        // span divisors and the description strings.
        if (SharedUtils.getInteger("unit", getActivity()) <= 0) {
            // Categories are checked in ascending order, so the first range that contains the
            // value wins. A NaN value fails every test and lands in the final else.
            if (bmi < 18.5) {
                // %.1f follows the default locale, so a decimal comma such as "22,9" is turned
                // into "22.9" before the category label is appended.
                String hintStr = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.Thin);
                SpannableString spannableString = new SpannableString(hintStr);
                // indexOf of the appended label marks where the number ends. The label part is set
                // to 16dp (the true flag means dip units), and the number part before it gets
                // fixed_text_color.
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), hintStr.indexOf(getString(R.string.Thin)), hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fixed_text_color)), 0, hintStr.indexOf(getString(R.string.Thin)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMIHint.setText(spannableString);
                layoutDataBinding.hint.setText(getString(R.string.Thin));
                layoutDataBinding.BMIDescription.setText(getString(R.string.ThinBmi));
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_total_color));
                // The first segment maps BMI 0 to 18.5 linearly across partWidth. BMI 16 at
                // partWidth 100 puts the slider at about 86.5px.
                layoutDataBinding.slider.setTranslationX((float) ((bmi / 18.5) * partWidth));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                gradientDrawable.setColor(0xFFFFFFFF);
                gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.step_total_color));
                layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
            } else if (bmi >= 18.5 && bmi < 24f) {
                // Standard range for this unit runs from 18.5 up to, but not including, 24.
                String hintStr = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.Standard);
                SpannableString spannableString = new SpannableString(hintStr);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), hintStr.indexOf(getString(R.string.Standard)), hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fixed_text_color)), 0, hintStr.indexOf(getString(R.string.Standard)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMIHint.setText(spannableString);
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_distance_color));
                layoutDataBinding.hint.setText(getString(R.string.Standard));
                // The second segment starts after one segment and one 1dp gap, spread over the
                // 5.5-wide range 18.5 to 24. BMI 22.9 at partWidth 100 and 1x gives 101 + 4.4 /
                // 5.5 * 100 = 181.
                layoutDataBinding.slider.setTranslationX((float) (partWidth + SizeTransform.dp2px(1, getActivity()) + (bmi - 18.5) / 5.5 * partWidth));
                layoutDataBinding.BMIDescription.setText(getString(R.string.StandardBmi_24));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                gradientDrawable.setColor(0xFFFFFFFF);
                gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.step_distance_color));
                layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
            } else if (bmi >= 24f && bmi < 28f) {
                // Overweight covers 24 up to, but not including, 28.
                String hintStr = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.OverWeight);
                SpannableString spannableString = new SpannableString(hintStr);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), hintStr.indexOf(getString(R.string.OverWeight)), hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fixed_text_color)), 0, hintStr.indexOf(getString(R.string.OverWeight)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMIHint.setText(spannableString);
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
                layoutDataBinding.hint.setText(getString(R.string.OverWeight));
                // The third segment starts at 2 * partWidth + 2dp and spans 4 BMI units. BMI 26 at
                // partWidth 100 and 1x gives 202 + 50 = 252.
                layoutDataBinding.slider.setTranslationX(partWidth * 2 + SizeTransform.dp2px(2, getActivity()) + (bmi - 24f) / 4f*partWidth);
                layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_24));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                gradientDrawable.setColor(0xFFFFFFFF);
                gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.blood_oxygen_select_warning_color));
                layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
            } else if (bmi >= 28f && bmi < 32f) {
                // Obesity covers 28 up to, but not including, 32. This branch and the last reuse
                // the OverBmi_24 description.
                String hintStr = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.Obesity);
                SpannableString spannableString = new SpannableString(hintStr);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), hintStr.indexOf(getString(R.string.Obesity)), hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fixed_text_color)), 0, hintStr.indexOf(getString(R.string.Obesity)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMIHint.setText(spannableString);
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.hint.setText(getString(R.string.Obesity));
                // The fourth segment starts at 3 * partWidth + 3dp and spans 4 BMI units. BMI 30
                // at partWidth 100 and 1x gives 303 + 50 = 353.
                float leftMargin = partWidth * 3 + SizeTransform.dp2px(3, getActivity()) + (bmi - 28f) / 4f*partWidth;
                // Keeps the slider's left edge at least 12dp from layLevel's right edge. With
                // width 403 at 1x, BMI 31.9 would give 400.5 and is clamped to 391.
                if(leftMargin>width-SizeTransform.dp2px(12,getActivity()))
                    leftMargin=width-SizeTransform.dp2px(12,getActivity());
                layoutDataBinding.slider.setTranslationX(leftMargin);
                layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_24));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                gradientDrawable.setColor(0xFFFFFFFF);
                gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
            } else {
                // Any value from 32 up, plus NaN or infinity, is treated as severe obesity.
                String hintStr = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.SevereObesity);
                SpannableString spannableString = new SpannableString(hintStr);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), hintStr.indexOf(getString(R.string.SevereObesity)), hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fixed_text_color)), 0, hintStr.indexOf(getString(R.string.SevereObesity)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMIHint.setText(spannableString);
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.hint.setText(getString(R.string.SevereObesity));
                // Pinned to the same right-hand limit used by the clamp, whatever the value.
                layoutDataBinding.slider.setTranslationX(width-SizeTransform.dp2px(12,getActivity()));
                layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_24));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                gradientDrawable.setColor(0xFFFFFFFF);
                gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
            }
        } else {
            // This block uses the 18.5 / 25 / 30 / 35 boundaries and the _25 description strings.
            // Otherwise it mirrors the block above.
            if (bmi < 18.5) {
                String hintStr = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.Thin);
                SpannableString spannableString = new SpannableString(hintStr);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), hintStr.indexOf(getString(R.string.Thin)), hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fixed_text_color)), 0, hintStr.indexOf(getString(R.string.Thin)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMIHint.setText(spannableString);
                layoutDataBinding.hint.setText(getString(R.string.Thin));
                layoutDataBinding.BMIDescription.setText(getString(R.string.ThinBmi));
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_total_color));
                // Same first-segment mapping as the other unit, since the lower boundary is 18.5
                // in both.
                layoutDataBinding.slider.setTranslationX((float) ((bmi / 18.5) * partWidth));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                gradientDrawable.setColor(0xFFFFFFFF);
                gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.step_total_color));
                layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
            } else if (bmi >= 18.5 && bmi < 25f) {
                // Standard covers 18.5 up to, but not including, 25.
                String hintStr = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.Standard);
                SpannableString spannableString = new SpannableString(hintStr);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), hintStr.indexOf(getString(R.string.Standard)), hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fixed_text_color)), 0, hintStr.indexOf(getString(R.string.Standard)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMIHint.setText(spannableString);
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.step_distance_color));
                layoutDataBinding.hint.setText(getString(R.string.Standard));
                // The second segment spans the 6.5 units from 18.5 to 25. BMI 22 at partWidth 100
                // and 1x gives 101 + 3.5 / 6.5 * 100 ≈ 154.8.
                layoutDataBinding.slider.setTranslationX((float) (partWidth + SizeTransform.dp2px(1, getActivity()) + (bmi - 18.5) / 6.5 * partWidth));
                layoutDataBinding.BMIDescription.setText(getString(R.string.StandardBmi_25));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                gradientDrawable.setColor(0xFFFFFFFF);
                gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.step_distance_color));
                layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
            } else if (bmi >= 25 && bmi < 30f) {
                // Overweight covers 25 up to, but not including, 30.
                String hintStr = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.OverWeight);
                SpannableString spannableString = new SpannableString(hintStr);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), hintStr.indexOf(getString(R.string.OverWeight)), hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fixed_text_color)), 0, hintStr.indexOf(getString(R.string.OverWeight)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMIHint.setText(spannableString);
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
                layoutDataBinding.hint.setText(getString(R.string.OverWeight));
                // The third segment spans 5 units from 25. BMI 27 at partWidth 100 and 1x gives
                // 202 + 2 / 5 * 100 = 242.
                layoutDataBinding.slider.setTranslationX(partWidth * 2 + SizeTransform.dp2px(2, getActivity()) + (bmi - 25f) / 5f*partWidth);
                layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_25));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                gradientDrawable.setColor(0xFFFFFFFF);
                gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.blood_oxygen_select_warning_color));
                layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
            } else if (bmi >= 30 && bmi < 35) {
                // Obesity covers 30 up to, but not including, 35.
                String hintStr = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.Obesity);
                SpannableString spannableString = new SpannableString(hintStr);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), hintStr.indexOf(getString(R.string.Obesity)), hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fixed_text_color)), 0, hintStr.indexOf(getString(R.string.Obesity)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMIHint.setText(spannableString);
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.hint.setText(getString(R.string.Obesity));
                // The fourth segment spans 5 units from 30 and is clamped 12dp short of the right
                // edge like the other unit. BMI 34 at partWidth 100 and width 403 at 1x gives 383.
                float leftMargin = partWidth * 3 + SizeTransform.dp2px(3, getActivity()) + (bmi - 30f) / 5f*partWidth;
                if(leftMargin>width-SizeTransform.dp2px(12,getActivity()))
                    leftMargin=width-SizeTransform.dp2px(12,getActivity());
                layoutDataBinding.slider.setTranslationX(leftMargin);
                layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_25));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                gradientDrawable.setColor(0xFFFFFFFF);
                gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
            } else {
                // Values from 35 up, and NaN or infinite results, reach this branch.
                String hintStr = String.format("%.1f", bmi).replaceAll(",", ".") + getString(R.string.SevereObesity);
                SpannableString spannableString = new SpannableString(hintStr);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), hintStr.indexOf(getString(R.string.SevereObesity)), hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fixed_text_color)), 0, hintStr.indexOf(getString(R.string.SevereObesity)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.BMIHint.setText(spannableString);
                layoutDataBinding.hint.setTextColor(getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.hint.setText(getString(R.string.SevereObesity));
                // Fixed at the right-hand limit, matching the clamp in the Obesity branch.
                layoutDataBinding.slider.setTranslationX(width-SizeTransform.dp2px(12,getActivity()));
                layoutDataBinding.BMIDescription.setText(getString(R.string.OverBmi_25));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(SizeTransform.dp2px(6, getActivity()));
                gradientDrawable.setColor(0xFFFFFFFF);
                gradientDrawable.setStroke((int) SizeTransform.dp2px(1, getActivity()), getResources().getColor(R.color.address_submit_button));
                layoutDataBinding.slider.setBackgroundDrawable(gradientDrawable);
            }
        }
    }

    /**
     * Requests the latest record within the local calendar day containing time. The answer arrives
     * asynchronously through the weightMutable observer, not as a return value.
     */
    public void getDayData(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Truncating to midnight makes any time during the day produce the same query window.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();

        // The end bound is the last millisecond of the same day, so the window covers the whole
        // day in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long endTime = calendar.getTimeInMillis();
        // The dialog is shown before the request, and the observer in initView dismisses it when
        // the result is posted. The call needs bmiFragmentModel, which is created in initView.
        waitingDialog.show();
        bmiFragmentModel.getLastWeightInfo(UIDataProvider.getUserId(), startTime, endTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_day_bmi;
    }

    /**
     * Divides weight by 1000 and converts height from centimetres to metres, then divides by
     * height squared. Weight 70000 and height 175 give 70 / 1.75 / 1.75 ≈ 22.86. A height of 0
     * makes the result infinite, or NaN when weight is also 0.
     */
    private float getBMI(float weight, float height) {
        // Height is squared by dividing twice, so it is rescaled once here rather than in each
        // division.
        height = height / 100f;
        return weight / 1000f / height / height;
    }

}
