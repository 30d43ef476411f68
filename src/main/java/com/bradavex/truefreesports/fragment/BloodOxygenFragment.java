/*
 * Shows one week of blood-oxygen readings as a seven-column chart, with the week's overall
 * minimum, maximum and average. initView reads the requested time from the arguments, configures
 * the chart, subscribes to the view model's weekly LiveData and then calls getWeekData, which
 * shows the waiting dialog and asks the model for the Sunday-to-Saturday range. When the model
 * posts a list, the observer dismisses the dialog and setWeekData turns each day's cache into a
 * BloodColumn held in bloodColumnList. Tapping a column reads that shared list to show the chosen
 * day's date and range, so clicks depend on setWeekData having filled it.
 */
package com.bradavex.truefreesports.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.oxygen.BloodData;
import com.common.lib.green_db.oxygen.BloodOxygenCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.BloodColumn;
import com.bradavex.truefreesports.custom_view.BloodColumnView;
import com.bradavex.truefreesports.databinding.FragmentBloodOxygenBinding;
import com.bradavex.truefreesports.model_view.BloodFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class BloodOxygenFragment extends BaseFragment<FragmentBloodOxygenBinding> {
    BloodFragmentModel bloodFragmentModel;
    /**
     * Time in milliseconds whose week is loaded; it stays 0 when the fragment is created without
     * arguments.
     */
    private long stamp_time;
    /**
     * One entry per day that has readings, in the order of the model's list; rebuilt on each
     * setWeekData and read by the column click handler.
     */
    private List<BloodColumn> bloodColumnList;
    private String flag;

    @Override
    public int layoutId() {
        return R.layout.fragment_blood_oxygen;
    }

    @Override
    public void initView() {
        // Scoped to this fragment through ViewModelProvider, so the model outlives configuration
        // changes of the same fragment.
        bloodFragmentModel = new ViewModelProvider(this).get(BloodFragmentModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            stamp_time = bundle.getLong("stampTime");
        }
        // Five labels for the value axis, from 0% to 100% in steps of 25.
        layoutDataBinding.columnIcon.setSideLab(new String[]{"0%", "25%", "50%", "75%", "100%"});
        layoutDataBinding.columnIcon.setType(BloodColumnView.Type.center);
        layoutDataBinding.columnIcon.setLab(getResources().getStringArray(R.array.Week_array));
        // Seven columns match the intervals 0 to 6 that setWeekData assigns, Sunday through
        // Saturday.
        layoutDataBinding.columnIcon.setColumnNum(7);
        layoutDataBinding.columnIcon.setColumnClickListener(new BloodColumnView.ColumnClickListener() {
            @Override
            public void clickListener(int position) {
                // position both marks the column in the view and indexes bloodColumnList, the same
                // list handed to the view in setWeekData.
                layoutDataBinding.columnIcon.setSelectTime(position);
                BloodColumn bloodColumn = bloodColumnList.get(position);
                layoutDataBinding.selectLayout.setVisibility(View.VISIBLE);
                long timeFlag = bloodColumn.getTimeFlag();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeFlag);
                // Calendar.MONTH is zero-based, hence the +1; month and day are zero-padded to two
                // digits, so 3 becomes "03".
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Chinese locale shows month first (MM-dd), other locales day first (dd-MM).
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.showTime.setText((month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
                } else {
                    layoutDataBinding.showTime.setText((day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month));
                }
                int maxBlood = bloodColumn.getMaxBlood();
                int minBlood = bloodColumn.getMinBlood();
                // Text has the form min%-max%, for example "91%-98%".
                String maxString = minBlood + "%-" + maxBlood + "%";
                SpannableString stringSpan = new SpannableString(maxString);
                // In "91%-98%", indexOf("%") is 2 and indexOf("-") is 3, so only the first percent
                // sign shrinks to 12dp; the next span runs from index 6 to the end, covering the
                // last percent sign.
                stringSpan.setSpan(new AbsoluteSizeSpan(12, true), maxString.indexOf("%"), maxString.indexOf("-"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringSpan.setSpan(new AbsoluteSizeSpan(12, true), maxString.lastIndexOf("%"), maxString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Colour by range: below 70 alarm, 70-89 warning, otherwise normal
                if (minBlood < 70) {
                    // The span from 0 to the dash colours the minimum part, "91%" in the example.
                    stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.submit_button_color)), 0, maxString.indexOf("-"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (minBlood >= 70 && minBlood < 90) {
                    stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), 0, maxString.indexOf("-"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_normal_color)), 0, maxString.indexOf("-"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Same thresholds applied to the maximum, spanning from just after the dash to the
                // end of the text.
                if (maxBlood < 70) {
                    stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.submit_button_color)), maxString.indexOf("-") + 1, maxString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (maxBlood >= 70 && maxBlood < 90) {
                    stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), maxString.indexOf("-") + 1, maxString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_normal_color)), maxString.indexOf("-") + 1, maxString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                layoutDataBinding.stepTime.setText(stringSpan);
            }
        });
        // The fragment itself is the lifecycle owner, so LiveData removes this observer when the
        // fragment is destroyed.
        bloodFragmentModel.weekBloodMutable.observe(this, new Observer<List<BloodOxygenCache>>() {
            @Override
            public void onChanged(List<BloodOxygenCache> bloodOxygenCaches) {
                // Drops results that arrive after the view is gone or while the fragment is
                // leaving, because the binding and resources used below need a live view.
                if (getView() == null || isDetached() || isRemoving())
                    return;
                // Pairs with the show call made in getWeekData.
                waitingDialog.dismiss();
                setWeekData(bloodOxygenCaches);
            }
        });
        // Starts the first load; the result comes back through the observer registered above.
        getWeekData(stamp_time);
    }

    // Requests data from Sunday 00:00:00.000 to Saturday 23:59:59.999 of the week containing the given time
    public void getWeekData(long time) {
        // Dismissed by the weekBloodMutable observer once the model posts its result.
        waitingDialog.show();
        long start_time, end_time;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Setting the first day to Sunday before moving DAY_OF_WEEK makes Calendar pick the Sunday
        // of this same week, whatever the locale's default first day.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.SUNDAY);
        start_time = calendar.getTimeInMillis();
        // The time fields are set before switching to Saturday so the end is the last millisecond
        // of that Saturday, still within the Sunday-based week.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.SATURDAY);
        end_time = calendar.getTimeInMillis();
        // The answer is delivered through weekBloodMutable rather than returned.
        bloodFragmentModel.getWeekBloodInfo(UIDataProvider.getUserId(), start_time, end_time);
    }


    public void setWeekData(List<BloodOxygenCache> bloodOxygenCaches) {
        // Returns before touching the list or views, so a null or empty result leaves the previous
        // chart and figures on screen and only shows a toast.
        if (bloodOxygenCaches == null || bloodOxygenCaches.isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }
        if (bloodColumnList == null) {
            bloodColumnList = new ArrayList<>();
        }
        bloodColumnList.clear();
        // Hides the per-day detail until a column is tapped again.
        layoutDataBinding.selectLayout.setVisibility(View.GONE);
        Calendar calendar = Calendar.getInstance();
        // The range label is taken from the week of the first cache's time stamp, not from
        // stamp_time.
        calendar.setTimeInMillis(bloodOxygenCaches.get(0).getTime_stamp());
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.SUNDAY);
        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH) + 1;
        int startDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.SATURDAY);
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Chinese locale shows yyyy-MM-dd~yyyy-MM-dd, other locales dd-MM-yyyy~dd-MM-yyyy, with
        // month and day zero-padded.
        if (LanguageUtils.isChinese()) {
            layoutDataBinding.timeFlag.setText(startYear + "-" + (startMonth < 10 ? "0" + startMonth : startMonth) + "-" + (startDay < 10 ? "0" + startDay : startDay) + "~" +
                    endYear + "-" + (endMonth < 10 ? "0" + endMonth : endMonth) + "-" + (endDay < 10 ? "0" + endDay : endDay));
        } else {
            layoutDataBinding.timeFlag.setText((startDay < 10 ? "0" + startDay : startDay) + "-" + (startMonth < 10 ? "0" + startMonth : startMonth) + "-" + startYear + "~" +
                    (endDay < 10 ? "0" + endDay : endDay) + "-" + (endMonth < 10 ? "0" + endMonth : endMonth) + "-" + endYear);
        }
        // Week-wide extremes across all days; 0 means no value yet.
        int maxSpo2 = 0, minSpo2 = 0;
        for (int i = 0; i < bloodOxygenCaches.size(); i++) {
            BloodOxygenCache bloodCaches = bloodOxygenCaches.get(i);
            List<BloodData> bloodDataList = bloodCaches.getBloodDataList();
            // Days without readings get no column, so bloodColumnList can hold fewer than seven
            // entries.
            if (bloodDataList == null || bloodDataList.isEmpty()) {
                continue;
            }
            // Sorts the cache's own list in place by BloodData's ordering; the min and max scan
            // below gives the same result in any order.
            Collections.sort(bloodDataList);
            BloodColumn bloodColumn = new BloodColumn();
            bloodColumn.setTimeFlag(bloodCaches.getTime_stamp());
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(bloodCaches.getTime_stamp());
            calendar1.setFirstDayOfWeek(Calendar.SUNDAY);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the chain below maps it to
            // column 0 to 6; Wednesday (4) gets interval 3, while Sunday falls to the else branch
            // and gets 0.
            int week_num = calendar1.get(Calendar.DAY_OF_WEEK);
            if (week_num == 2) {
                bloodColumn.setInterval(1);
            } else if (week_num == 3) {
                bloodColumn.setInterval(2);
            } else if (week_num == 4) {
                bloodColumn.setInterval(3);
            } else if (week_num == 5) {
                bloodColumn.setInterval(4);
            } else if (week_num == 6) {
                bloodColumn.setInterval(5);
            } else if (week_num == 7) {
                bloodColumn.setInterval(6);
            } else {
                bloodColumn.setInterval(0);
            }

            // 0 marks a value not yet set, so the first reading seeds both; readings 95, 91 and 98
            // give min 91 and max 98.
            int maxBLood = 0, minBlood = 0;
            for (int j = 0; j < bloodDataList.size(); j++) {
                if (maxBLood == 0) {
                    maxBLood = bloodDataList.get(j).getBlood_oxygen_value();
                } else {
                    if (maxBLood < bloodDataList.get(j).getBlood_oxygen_value()) {
                        maxBLood = bloodDataList.get(j).getBlood_oxygen_value();
                    }
                }
                if (minBlood == 0) {
                    minBlood = bloodDataList.get(j).getBlood_oxygen_value();
                } else {
                    if (minBlood > bloodDataList.get(j).getBlood_oxygen_value()) {
                        minBlood = bloodDataList.get(j).getBlood_oxygen_value();
                    }
                }
            }
            bloodColumn.setMaxBlood(maxBLood);
            bloodColumn.setMinBlood(minBlood);
            // Folds each day's range into the week's; days at 91-98 and 93-99 give 91-99.
            if (minSpo2 == 0 || minSpo2 > minBlood) {
                minSpo2 = minBlood;
            }
            if (maxSpo2 == 0 || maxSpo2 < maxBLood) {
                maxSpo2 = maxBLood;
            }
            bloodColumnList.add(bloodColumn);
        }
        // Hands the rebuilt list to the chart, which the click handler later indexes by position.
        layoutDataBinding.columnIcon.setBloodColumnList(bloodColumnList);
        // Same min%-max% layout and 12dp percent signs as the selected-day text in the click
        // handler.
        String maxString = minSpo2 + "%-" + maxSpo2 + "%";
        SpannableString stringSpan = new SpannableString(maxString);
        stringSpan.setSpan(new AbsoluteSizeSpan(12, true), maxString.indexOf("%"), maxString.indexOf("-"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringSpan.setSpan(new AbsoluteSizeSpan(12, true), maxString.lastIndexOf("%"), maxString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.stepNum.setText(stringSpan);
        layoutDataBinding.bloodMin.setText(minSpo2 + "%");
        layoutDataBinding.bloodMax.setText(maxSpo2 + "%");
        // The sum is divided as integers before Math.round, so min 90 and max 99 give 94.
        int avrage = Math.round((maxSpo2 + minSpo2) / 2);
        layoutDataBinding.bloodAverage.setText(avrage + "%");
        // The three summary figures use the same colour bands as the selected-day range.
        if (minSpo2 < 70) {
            layoutDataBinding.bloodMin.setTextColor(getResources().getColor(R.color.submit_button_color));
        } else if (minSpo2 >= 70 && minSpo2 < 90) {
            layoutDataBinding.bloodMin.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
        } else {
            layoutDataBinding.bloodMin.setTextColor(getResources().getColor(R.color.blood_oxygen_select_normal_color));
        }

        if (maxSpo2 < 70) {
            layoutDataBinding.bloodMax.setTextColor(getResources().getColor(R.color.submit_button_color));
        } else if (maxSpo2 >= 70 && maxSpo2 < 90) {
            layoutDataBinding.bloodMax.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
        } else {
            layoutDataBinding.bloodMax.setTextColor(getResources().getColor(R.color.blood_oxygen_select_normal_color));
        }

        if (avrage < 70) {
            layoutDataBinding.bloodAverage.setTextColor(getResources().getColor(R.color.submit_button_color));
        } else if (avrage >= 70 && avrage < 90) {
            layoutDataBinding.bloodAverage.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
        } else {
            layoutDataBinding.bloodAverage.setTextColor(getResources().getColor(R.color.blood_oxygen_select_normal_color));
        }
    }

    @Override
    public void onDestroy() {
        // With the list dropped, a later setWeekData call allocates a fresh one before filling it.
        bloodColumnList = null;
        super.onDestroy();
    }
}
