/*
 * Charts one month of blood-oxygen readings as one column per day that has readings, plus
 * month-wide minimum, maximum and midpoint values coloured by range. initView reads the month's
 * timestamp from the arguments, sets up the column chart and its tap handler, observes the view
 * model's month LiveData and then calls getMonthData, which shows the waiting dialog and asks the
 * model for the whole month's range. When the LiveData delivers, the observer dismisses the dialog
 * and setMonthData rebuilds bloodColumnList, which the tap handler later indexes to show one day's
 * range. Values below 70 use submit_button_color, 70 to 89 the warning colour and 90 or more the
 * normal colour.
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

public class MonthBloodOxygenFragment extends BaseFragment<FragmentBloodOxygenBinding> {
    /**
     * Any timestamp inside the month to show; it stays 0 when no arguments bundle is given, and
     * getLong also returns 0 when the key is absent.
     */
    private long stamp_time;
    BloodFragmentModel bloodFragmentModel;
    /**
     * One entry per day that had readings, in the order of the cached list; rebuilt by
     * setMonthData, read by the chart tap handler, created lazily and set to null in onDestroy.
     */
    private List<BloodColumn> bloodColumnList;

    @Override
    public int layoutId() {
        return R.layout.fragment_blood_oxygen;
    }

    @Override
    public void initView() {
        bloodFragmentModel = new ViewModelProvider(this).get(BloodFragmentModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            stamp_time = bundle.getLong("stampTime");
        }
        layoutDataBinding.columnIcon.setSideLab(new String[]{"0%", "25%", "50%", "75%", "100%"});
        layoutDataBinding.columnIcon.setType(BloodColumnView.Type.startAndEnd);
        layoutDataBinding.columnIcon.setColumnClickListener(new BloodColumnView.ColumnClickListener() {
            @Override
            public void clickListener(int position) {
                //选中第几条数据
                layoutDataBinding.columnIcon.setSelectTime(position);
                // The chart's position is used directly as an index into bloodColumnList, so a tap
                // relies on setMonthData having filled the list first.
                BloodColumn bloodColumn = bloodColumnList.get(position);
                layoutDataBinding.selectLayout.setVisibility(View.VISIBLE);
                long flag = bloodColumn.getTimeFlag();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(flag);
                // Calendar.MONTH is 0-based, hence the +1. Chinese shows month-day and other
                // languages day-month, both zero-padded: month 3, day 5 gives "03-05" or "05-03".
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.showTime.setText((month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
                } else {
                    layoutDataBinding.showTime.setText((day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month));
                }
                int maxBlood = bloodColumn.getMaxBlood();
                int minBlood = bloodColumn.getMinBlood();
                String bloodValue = minBlood + "%" + "-" + maxBlood + "%";
                SpannableString spannableString = new SpannableString(bloodValue);
                // For "92%-98%" indexOf("%") is 2 and indexOf("-") is 3, so the first percent sign
                // is drawn at 12 sp; the second span covers the last "%" from index 6 to the end,
                // and the numbers keep the view's own size.
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), bloodValue.indexOf("%"), bloodValue.indexOf("-"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), bloodValue.lastIndexOf("%"), bloodValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The minimum part, from 0 up to the dash ("92%"), is coloured by its own value
                // and the part after the dash by the maximum, so "65%-95%" gets a
                // submit_button_color minimum and a normal-colour maximum.
                if (minBlood < 70) {
                    //小于70用红色色值
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.submit_button_color)), 0, bloodValue.indexOf("-"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (minBlood >= 70 && minBlood < 90) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), 0, bloodValue.indexOf("-"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_normal_color)), 0, bloodValue.indexOf("-"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (maxBlood < 70) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.submit_button_color)), bloodValue.indexOf("-") + 1, bloodValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (maxBlood >= 70 && maxBlood < 90) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color)), bloodValue.indexOf("-") + 1, bloodValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_normal_color)), bloodValue.indexOf("-") + 1, bloodValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                layoutDataBinding.stepTime.setText(spannableString);
            }
        });
        bloodFragmentModel.monthBloodMutable.observe(this, new Observer<List<BloodOxygenCache>>() {
            @Override
            public void onChanged(List<BloodOxygenCache> bloodOxygenCaches) {
                // LiveData can deliver after the view is gone or while the fragment is leaving;
                // this check keeps setMonthData off the binding then, and the dialog is left as it
                // is in that case.
                if (getView() != null && !isDetached() && !isRemoving()) {
                    waitingDialog.dismiss();
                    setMonthData(bloodOxygenCaches);
                }
            }
        });
        // Starts the load; the result comes back through monthBloodMutable, observed above.
        getMonthData(stamp_time);
    }

    public void setMonthData(List<BloodOxygenCache> monthBlood) {
        // A null or empty month only shows the NoData toast, leaving the chart and bloodColumnList
        // as they were.
        if (monthBlood != null && !monthBlood.isEmpty()) {
            if (bloodColumnList == null) {
                bloodColumnList = new ArrayList<>();
            }
            bloodColumnList.clear();
            // Hides the selected-day panel because an earlier selection's index may not match the
            // rebuilt list.
            layoutDataBinding.selectLayout.setVisibility(View.GONE);
            Calendar dateCal = Calendar.getInstance();
            // The month shown, its day count and the axis labels all come from the first entry's
            // timestamp, so every entry is expected to fall in that same month.
            BloodOxygenCache first = monthBlood.get(0);
            dateCal.setTimeInMillis(first.getTime_stamp());
            int maxDay = dateCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            int month = dateCal.get(Calendar.MONTH) + 1;
            //月份如果小于10追加一个0
            if (LanguageUtils.isChinese()) {
                layoutDataBinding.timeFlag.setText(dateCal.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month));
            } else {
                layoutDataBinding.timeFlag.setText((month < 10 ? "0" + month : month) + "-" + dateCal.get(Calendar.YEAR));
            }
            // Axis labels mark days 1, 8, 15, 22 and the last day, for example "30" for a 30-day
            // month; setColumnNum gives the chart one slot per day.
            layoutDataBinding.columnIcon.setLab(new String[]{"01", "08", "15", "22", maxDay + ""});
            layoutDataBinding.columnIcon.setColumnNum(maxDay);
            // 0 means not yet set for both month-wide extremes; if no day has readings they stay 0
            // and the text reads "0%-0%".
            int maxBloodOxygen = 0; //一个月内最大血氧值
            int minBloodOxygen = 0; //一个月内最小血氧值
            for (int i = 0; i < monthBlood.size(); i++) {
                BloodOxygenCache oxygenCache = monthBlood.get(i);
                List<BloodData> bloodOxygenList = oxygenCache.getBloodDataList();
                if (bloodOxygenList != null && !bloodOxygenList.isEmpty()) {
                    // Sorts the cached day's list in place by BloodData's ordering; the min/max
                    // scan below gets the same result in any order.
                    Collections.sort(bloodOxygenList);
                    BloodColumn bloodColumn = new BloodColumn();
                    bloodColumn.setTimeFlag(oxygenCache.getTime_stamp());
                    Calendar currentCal = Calendar.getInstance();
                    currentCal.setTimeInMillis(oxygenCache.getTime_stamp());
                    // Day of month minus one gives a 0-based slot: day 1 maps to 0 and day 30 to
                    // 29, matching the setColumnNum slots.
                    bloodColumn.setInterval(currentCal.get(Calendar.DAY_OF_MONTH) - 1);
                    int max = 0;
                    int min = 0;
                    for (int j = 0; j < bloodOxygenList.size(); j++) {
                        // As with the month totals, 0 stands for unset, so a reading of 0 is
                        // replaced by the next reading and only stays if every reading is 0:
                        // readings 0, 95, 91 give max 95 and min 91.
                        if (max == 0) {
                            max = bloodOxygenList.get(j).getBlood_oxygen_value();
                        } else if (max < bloodOxygenList.get(j).getBlood_oxygen_value()) {
                            max = bloodOxygenList.get(j).getBlood_oxygen_value();
                        }
                        if (min == 0) {
                            min = bloodOxygenList.get(j).getBlood_oxygen_value();
                        } else if (min > bloodOxygenList.get(j).getBlood_oxygen_value()) {
                            min = bloodOxygenList.get(j).getBlood_oxygen_value();
                        }
                    }
                    bloodColumn.setMaxBlood(max);
                    bloodColumn.setMinBlood(min);
                    // Month extremes are folded from each day's: days of 91-98 and 88-97 give a
                    // month minimum of 88 and maximum of 98.
                    if (minBloodOxygen == 0 || minBloodOxygen > min) {
                        minBloodOxygen = min;
                    }
                    if (maxBloodOxygen == 0 || maxBloodOxygen < max) {
                        maxBloodOxygen = max;
                    }
                    bloodColumnList.add(bloodColumn);
                }
            }
            //载入列表数据
            layoutDataBinding.columnIcon.setBloodColumnList(bloodColumnList);
            String bloodText = minBloodOxygen + "%" + "-" + maxBloodOxygen + "%";
            SpannableString bloodOxygenSpan = new SpannableString(bloodText);
            bloodOxygenSpan.setSpan(new AbsoluteSizeSpan(12, true), bloodText.indexOf("%"), bloodText.indexOf("-"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bloodOxygenSpan.setSpan(new AbsoluteSizeSpan(12, true), bloodText.lastIndexOf("%"), bloodText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            layoutDataBinding.stepNum.setText(bloodOxygenSpan);
            layoutDataBinding.bloodMin.setText(minBloodOxygen + "%");
            layoutDataBinding.bloodMax.setText(maxBloodOxygen + "%");
            // The average is the midpoint of the month's min and max, not the mean of all
            // readings; integer division truncates before Math.round, so 88 and 98 give 93, and 91
            // and 98 give 94.
            int average = Math.round((maxBloodOxygen + minBloodOxygen) / 2);
            layoutDataBinding.bloodAverage.setText(average + "%");
            if (minBloodOxygen < 70) { //打红色
                layoutDataBinding.bloodMin.setTextColor(getResources().getColor(R.color.submit_button_color));
            } else if (minBloodOxygen >= 70 && minBloodOxygen < 90) {
                layoutDataBinding.bloodMin.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
            } else { //打绿色
                layoutDataBinding.bloodMin.setTextColor(getResources().getColor(R.color.blood_oxygen_select_normal_color));
            }
            if (maxBloodOxygen < 70) { //打红色
                layoutDataBinding.bloodMax.setTextColor(getResources().getColor(R.color.submit_button_color));
            } else if (maxBloodOxygen >= 70 && maxBloodOxygen < 90) {
                layoutDataBinding.bloodMax.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
            } else { //打绿色
                layoutDataBinding.bloodMax.setTextColor(getResources().getColor(R.color.blood_oxygen_select_normal_color));
            }
            if (average < 70) { //打红色
                layoutDataBinding.bloodAverage.setTextColor(getResources().getColor(R.color.submit_button_color));
            } else if (average >= 70 && average < 90) {
                layoutDataBinding.bloodAverage.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
            } else { //打绿色
                layoutDataBinding.bloodAverage.setTextColor(getResources().getColor(R.color.blood_oxygen_select_normal_color));
            }
        } else {
            showToast(getString(R.string.NoData));
        }
    }

    /**
     * Expands any timestamp to its full calendar month in the default time zone and asks the model
     * for that user's readings; the result arrives through monthBloodMutable.
     */
    public void getMonthData(long stamp_time) {
        waitingDialog.show();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp_time);
        // Read before the day is changed, so it is the length of the timestamp's own month; the
        // range then runs from day 1 at 00:00:00.000 to that last day at 23:59:59.999, for example
        // day 30 in a 30-day month.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long firstTime = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_MONTH, maxDay);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long lastTime = calendar.getTimeInMillis();
        bloodFragmentModel.getMonthBloodInfo(UIDataProvider.getUserId(), firstTime, lastTime);
    }

    @Override
    public void onDestroy() {
        // Only the column list is released here; the LiveData observer was registered with this
        // fragment as lifecycle owner, so it is removed with the fragment's lifecycle.
        bloodColumnList = null;
        super.onDestroy();
    }
}
