/*
 * Shows one day's heart-rate readings as a minute-by-minute line chart, along with max, min and
 * average figures. A caller passes a timestamp to getDialyData, which works out that day's local
 * bounds, shows the waiting dialog and asks the view model for cached heart data. The observer
 * registered in initView dismisses the dialog and hands the first returned cache to setDailyData.
 * setDailyData builds lineList with one point per minute, and the chart click listener later reads
 * that list by index. restingRateStamp is set by both methods and is passed on to the resting
 * heart rate screen.
 */
package com.bradavex.truefreesports.fragment;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.hr.HeartData;
import com.common.lib.green_db.hr.HeartDataCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.RateBrokenLine;
import com.bradavex.truefreesports.custom_view.RateLineView;
import com.bradavex.truefreesports.databinding.FragmentDayRateBinding;
import com.bradavex.truefreesports.model_view.RateFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.RestingHeartRateActivity;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DayRateFragment extends BaseFragment<FragmentDayRateBinding> {
    RateFragmentModel rateFragmentModel;

    @Override
    public void initView() {
        // The view model is scoped to this fragment and must exist before the observer below is
        // attached to heartMutable.
        rateFragmentModel = new ViewModelProvider(this).get(RateFragmentModel.class);
        layoutDataBinding.leftHint.setText(getString(R.string.Last_measurement));
        layoutDataBinding.rateLine.setSideRate(new String[]{"0", "50", "100", "150", "200"});
        layoutDataBinding.rateLine.setLab(new String[]{"00:00", "06:00", "12:00", "18:00", "23:59"});
        // 1440 slots give one per minute of the day, matching the minute offset that setDailyData
        // stores as each point's interval.
        layoutDataBinding.rateLine.setRateNum(24 * 60);
        layoutDataBinding.rateLine.setGradientColor(new int[]{getResources().getColor(R.color.white_color)
                , getResources().getColor(R.color.heart__rate_line_end_color)});
        layoutDataBinding.rateLine.setColumnClickListener(new RateLineView.ColumnClickListener() {
            @Override
            public void clickListener(int index) {
                layoutDataBinding.rateLine.setSelectPoint(index);
                // The clicked index is used directly as a position in lineList, so the chart's
                // point order must match lineList, which is sorted before being handed to the
                // chart.
                RateBrokenLine rateBrokenLine = lineList.get(index);
                long time_stamp = rateBrokenLine.getTime_stamp();
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(time_stamp);
                int year = instance.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so one is added; values below ten are padded, so
                // month 3 shows as 03.
                int month = instance.get(Calendar.MONTH) + 1;
                int day = instance.get(Calendar.DAY_OF_MONTH);
                int hour = instance.get(Calendar.HOUR_OF_DAY);
                int minute = instance.get(Calendar.MINUTE);
                layoutDataBinding.rightHint.setVisibility(View.VISIBLE);
                // Chinese locale shows year-month-day; other locales show day-month-year, each
                // followed by hour:minute.
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.rightUp.setText(new StringBuilder().append(year)
                            .append("-").append(month < 10 ? ("0" + month) : month).append("-")
                            .append(day < 10 ? ("0" + day) : (day)).append(" ").append(hour < 10 ? ("0" + hour)
                                    : hour).append(":").append(minute < 10 ? ("0" + minute) : minute));
                } else {
                    layoutDataBinding.rightUp.setText(new StringBuilder().append(day < 10 ? ("0" + day)
                            : (day)).append("-").append(month < 10 ? ("0" + month) : month).append("-")
                            .append(year).append(" ").append(hour < 10 ? ("0" + hour)
                                    : hour).append(":").append(minute < 10 ? ("0" + minute) : minute));
                }
                String hr_value = rateBrokenLine.getCurrentRate() + getString(R.string.HeartRateUnit);
                SpannableString spannableString = new SpannableString(hr_value);
                // The span runs from 0 to where the unit begins, so only the number is enlarged
                // and coloured; for a rate of 72 it covers characters 0 to 2.
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, hr_value.indexOf(getString(R.string.HeartRateUnit)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.max_rate_txt_color)), 0, hr_value.indexOf(getString(R.string.HeartRateUnit)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layoutDataBinding.rightDown.setText(spannableString);
            }
        });
        layoutDataBinding.restingHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rapid repeated taps are ignored so the activity is not started twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), RestingHeartRateActivity.class);
                // restingRateStamp stays 0 until getDialyData or setDailyData has run.
                intent.putExtra("rate_stamp", restingRateStamp);
                startActivity(intent);


            }
        });
        // The labels below read indexes 0 to 4, so the array needs at least five entries; the five
        // colours passed to rateDescription follow the same order as the label colours.
        String[] strings = getResources().getStringArray(R.array.heart_rate_description);

        layoutDataBinding.rateDescription.setDescription(new int[]{getActivity().getResources().getColor(R.color.min_rate_txt_color)
                , getActivity().getResources().getColor(R.color.step_calorie_color), getActivity().getResources().getColor(R.color.submit_shadow_color)
                , getActivity().getResources().getColor(R.color.address_submit_button), getActivity().getResources().getColor(R.color.max_rate_txt_color)});

        layoutDataBinding.firstLab.setTextColor(getActivity().getResources().getColor(R.color.min_rate_txt_color));
        layoutDataBinding.firstLab.setText(strings[0]);
        layoutDataBinding.secondLab.setText(strings[1]);
        layoutDataBinding.secondLab.setTextColor(getActivity().getResources().getColor(R.color.step_calorie_color));
        layoutDataBinding.thirdLab.setTextColor(getActivity().getResources().getColor(R.color.submit_shadow_color));
        layoutDataBinding.thirdLab.setText(strings[2]);
        layoutDataBinding.fourLab.setText(strings[3]);
        layoutDataBinding.fourLab.setTextColor(getActivity().getResources().getColor(R.color.address_submit_button));
        layoutDataBinding.fiveLab.setTextColor(getActivity().getResources().getColor(R.color.max_rate_txt_color));
        layoutDataBinding.fiveLab.setText(strings[4]);

        rateFragmentModel.heartMutable.observe(this, new Observer<List<HeartDataCache>>() {
            @Override
            public void onChanged(List<HeartDataCache> heartDataCaches) {
                // LiveData can deliver after the view is gone, and touching the binding then would
                // fail, so the update is dropped.
                if (getView() == null) {
                    return;
                }
                if (isDetached() || isRemoving()) {
                    return;
                }
                // The dialog is dismissed before the data check, so it also closes when nothing
                // was found.
                waitingDialog.dismiss();
                if (heartDataCaches != null && !heartDataCaches.isEmpty()) {
                    // Only the first cache in the list is shown.
                    setDailyData(heartDataCaches.get(0));
                } else {
                    setDailyData(null);
                }
            }
        });
    }

    /**
     * Reuses one Calendar and changes only the time fields, so both bounds stay on the same local
     * date: 00:00:00.000 to 23:59:59.999.
     */
    public void getDialyData(long dataStamp) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(dataStamp);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        long startStamp = instance.getTimeInMillis();
        // The raw stamp is kept, not the start of the day.
        restingRateStamp = dataStamp;
        instance.set(Calendar.HOUR_OF_DAY, 23);
        instance.set(Calendar.MINUTE, 59);
        instance.set(Calendar.SECOND, 59);
        instance.set(Calendar.MILLISECOND, 999);
        long endStamp = instance.getTimeInMillis();
        // The dialog shown here is dismissed by the heartMutable observer set up in initView.
        waitingDialog.show();
        rateFragmentModel.getLastHeartInfo(UIDataProvider.getUserId(), startStamp, endStamp);
    }

    /**
     * Shared by setDailyData and the chart click listener; it is null before the first data
     * arrives and again after onDestroy.
     */
    private List<RateBrokenLine> lineList;
    private long restingRateStamp;

    public void setDailyData(HeartDataCache heartDataCache) {

        // On missing or empty data a toast is shown and the method returns, leaving the previous
        // chart and lineList as they were.
        if (heartDataCache == null || heartDataCache.getDataList() == null || heartDataCache.getDataList().isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }
        if (lineList == null) {
            lineList = new ArrayList<>();
        }
        // The list is cleared so that a reload replaces the points instead of appending to them.
        lineList.clear();
        restingRateStamp = heartDataCache.getTime_stamp();
        // A previous selection refers to points being replaced, so the detail hint is hidden until
        // the next click.
        layoutDataBinding.rightHint.setVisibility(View.INVISIBLE);

        List<HeartData> lineRateList = heartDataCache.getDataList();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(heartDataCache.getTime_stamp());
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        if (LanguageUtils.isChinese()) {
            layoutDataBinding.leftHint.setText(new StringBuilder().
                    append(instance.get(Calendar.YEAR)).
                    append("-").append(month < 10 ? ("0" + month) : month).append("-")
                    .append(day < 10 ? ("0" + day) : (day)));
        } else {
            layoutDataBinding.leftHint.setText(new StringBuilder().
                    append(day < 10 ? ("0" + day) : (day))
                    .append("-").append(month < 10 ? ("0" + month) : month).append("-")
                    .append(instance.get(Calendar.YEAR)));
        }

        // Sorts the cache's own list in place using HeartData's ordering; since a later reading in
        // the same minute overwrites an earlier one, this order decides which value wins.
        Collections.sort(lineRateList);
        int maxRate = 0;
        int minRate = 0;
        //用来保存第一秒的开始时间
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(heartDataCache.getTime_stamp());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long firstSecond = c.getTimeInMillis();

        for (int i = 0; i < lineRateList.size(); i++) {
            HeartData bloodRate = lineRateList.get(i);
            // Zero means unset here, so a first reading of 0 is replaced by the next one; readings
            // 70, 90 and 65 give a max of 90 and a min of 65.
            if (maxRate == 0) {
                maxRate = bloodRate.hr_value;
            } else {
                if (maxRate < bloodRate.hr_value) {
                    maxRate = bloodRate.hr_value;
                }
            }
            if (minRate == 0) {
                minRate = bloodRate.hr_value;
            } else {
                if (minRate > bloodRate.hr_value) {
                    minRate = bloodRate.hr_value;
                }
            }
            // The reading time is truncated to the start of its minute, so all readings within one
            // minute map to a single point.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(bloodRate.currentTime);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long currentTimeStamp = calendar.getTimeInMillis();
            RateBrokenLine lastRateBrokenLine = null;
            // Linear search for a point already made for this minute; if one is found, only its
            // rate is overwritten and its interval is kept.
            for (int j = 0; j < lineList.size(); j++) {
                if (lineList.get(j).getTime_stamp() == currentTimeStamp) {
                    lastRateBrokenLine = lineList.get(j);
                    break;
                }
            }

            if (lastRateBrokenLine == null) {
                // Minutes since local midnight; a reading at 08:30 gives 510, inside the 1440
                // slots set on the chart.
                int interval = (int) ((currentTimeStamp - firstSecond) / 1000 / 60);
                RateBrokenLine rateBrokenLine = new RateBrokenLine();
                rateBrokenLine.setCurrentRate(bloodRate.hr_value);
                rateBrokenLine.setTime_stamp(currentTimeStamp);
                rateBrokenLine.setInterval(interval);
                lineList.add(rateBrokenLine);
            } else {
                lastRateBrokenLine.setCurrentRate(bloodRate.hr_value);
            }

        }
        // lineList is sorted by RateBrokenLine's own ordering before the chart receives it, and
        // the click listener relies on that order.
        if (lineList != null && !lineList.isEmpty()) {
            Collections.sort(lineList);
            layoutDataBinding.rateLine.setPointList(lineList);
        }

        // The average is the midpoint of max and min, not the mean of all readings, using integer
        // division: 65 and 90 give 77.
        String avgRate = (maxRate + minRate) / 2 + getString(R.string.HeartRateUnit);
        SpannableString averageRate = new SpannableString(avgRate);
        // Here the span covers the unit instead, from its start to the end of the string,
        // shrinking it to 12dp beside the larger number.
        averageRate.setSpan(new AbsoluteSizeSpan(12, true), avgRate.indexOf(getString(R.string.HeartRateUnit)), avgRate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.averageRate.setText(averageRate);

        String heartMax = maxRate + getString(R.string.HeartRateUnit);
        SpannableString maxString = new SpannableString(heartMax);
        maxString.setSpan(new AbsoluteSizeSpan(12, true), heartMax.indexOf(getString(R.string.HeartRateUnit)), heartMax.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.maxRate.setText(maxString);

        String heartMin = minRate + getString(R.string.HeartRateUnit);
        SpannableString minString = new SpannableString(heartMin);
        minString.setSpan(new AbsoluteSizeSpan(12, true), heartMin.indexOf(getString(R.string.HeartRateUnit)), heartMin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.minRate.setText(minString);

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_day_rate;
    }

    @Override
    public void onDestroy() {
        // Dropping the list here means a later click or data update starts from a null list;
        // setDailyData recreates it when needed.
        lineList = null;
        super.onDestroy();
    }
}
