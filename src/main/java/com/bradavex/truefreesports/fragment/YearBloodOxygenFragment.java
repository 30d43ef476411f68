/*
 * Shows one calendar year of blood-oxygen readings as twelve monthly columns, plus the year's
 * lowest, highest and midpoint values. initView sets up the column chart, attaches a click handler
 * and an observer to the view model's yearBloodMutable, then calls getYearData. getYearData works
 * out the year's time window and asks the model to load it; the observer passes the result to
 * setYearData. setYearData folds readings into one BloodColumn per month and stores them in
 * bloodColumnList, which the click handler reads when the user picks a column.
 */
package com.bradavex.truefreesports.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 年血氧数据
 */
public class YearBloodOxygenFragment extends BaseFragment<FragmentBloodOxygenBinding>{

    /**
     * Its yearBloodMutable LiveData delivers the caches requested by getYearBloodInfo in
     * getYearData.
     */
    BloodFragmentModel bloodFragmentModel;

    /**
     * Any instant inside the year to display, read from the "stampTime" argument; if there are no
     * arguments it stays 0, which selects the year holding epoch time 0 in the device time zone.
     */
    private long stamp_time;

    /**
     * Holds the month columns built by setYearData; it is null until the first non-empty result
     * arrives and again after onDestroy.
     */
    private List<BloodColumn> bloodColumnList;

    @Override
    public int layoutId() {
        return R.layout.fragment_blood_oxygen;
    }

    @Override
    public void initView() {
        bloodFragmentModel = new ViewModelProvider(this).get(BloodFragmentModel.class);

        Bundle arguments = getArguments();
        if (arguments != null) {
            stamp_time = arguments.getLong("stampTime", 0);
        }

        // Five vertical axis labels from 0% to 100% in steps of 25%.
        layoutDataBinding.columnIcon.setSideLab(new String[]{"0%", "25%", "50%", "75%", "100%"});

        layoutDataBinding.columnIcon.setType(BloodColumnView.Type.center);

        // Twelve month labels, matching setColumnNum(12) and the month - 1 interval that
        // setYearData gives each column.
        layoutDataBinding.columnIcon.setLab(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"});

        layoutDataBinding.columnIcon.setColumnNum(12);

        layoutDataBinding.columnIcon.setColumnClickListener(new BloodColumnView.ColumnClickListener() {
            @Override
            public void clickListener(int selectIndex) {
                layoutDataBinding.columnIcon.setSelectTime(selectIndex);
                // Looks up the column by the index the chart reports.
                BloodColumn bloodColumn = bloodColumnList.get(selectIndex);

                layoutDataBinding.selectLayout.setVisibility(View.VISIBLE);

                // timeFlag is the first instant of that month, as set in setYearData, so the year
                // and month below come from it.
                long timeFlag = bloodColumn.getTimeFlag();

                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(timeFlag);

                int year = instance.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, hence the +1; months below 10 get a leading zero,
                // so month 3 of year Y shows as "Y-03" in Chinese and "03-Y" otherwise.
                int month = instance.get(Calendar.MONTH) + 1;

                if (LanguageUtils.isChinese()) {
                    layoutDataBinding.showTime.setText(year + "-" + (month < 10 ? "0" + month : month));
                } else {
                    layoutDataBinding.showTime.setText((month < 10 ? "0" + month : month) + "-" + year);
                }

                int maxBlood = bloodColumn.getMaxBlood();
                int minBlood = bloodColumn.getMinBlood();

                // With min 85 and max 98 this builds "85%-98%".
                String range = minBlood + "%-" + maxBlood + "%";

                SpannableString spannableString = new SpannableString(range);
                // For "85%-98%", indexOf("%") is 2 and indexOf("-") is 3, so this span covers only
                // the first percent sign. The next span runs from lastIndexOf("%") 6 to length 7
                // and covers the trailing one, so both signs are drawn at 12dp.
                spannableString.setSpan(new AbsoluteSizeSpan(12, true),
                        range.indexOf("%"), range.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new AbsoluteSizeSpan(12, true)
                        , range.lastIndexOf("%"), range.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Colors the minimum and its percent sign, from index 0 up to the dash. Below 70
                // uses submit_button_color, 70 to 89 the warning color, and 90 or more the normal
                // color, so 85 gets the warning color.
                if (minBlood < 70) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.submit_button_color)),
                            0, range.indexOf("-")
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (minBlood >= 70 && minBlood < 90) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color))
                            , 0, range.indexOf("-")
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_normal_color))
                            , 0, range.indexOf("-")
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Colors the maximum, from just after the dash to the end, with the same
                // thresholds; 98 gets the normal color.
                if (maxBlood < 70) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.submit_button_color))
                            , range.indexOf("-") + 1, range.length()
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (maxBlood >= 70 && maxBlood < 90) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_warning_color))
                            , range.indexOf("-") + 1, range.length()
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_oxygen_select_normal_color))
                            , range.indexOf("-") + 1, range.length()
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                layoutDataBinding.stepTime.setText(spannableString);
            }
        });

        // The guard keeps the binding from being touched once the view is gone. It also dismisses
        // the waiting dialog that getYearData shows.
        bloodFragmentModel.yearBloodMutable.observe(this, new Observer<List<BloodOxygenCache>>() {
            @Override
            public void onChanged(List<BloodOxygenCache> bloodOxygenCaches) {
                if (getView() != null && !isRemoving() && !isDetached()) {
                    waitingDialog.dismiss();
                    setYearData(bloodOxygenCaches);
                }
            }
        });
        getYearData(stamp_time);
    }

    /**
     * Shows the waiting dialog, then builds a window from local midnight on January 1 to one
     * millisecond before the next January 1 and requests that range for the current user.
     */
    public void getYearData(long beginTime) {
        waitingDialog.show();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(beginTime);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        //一月一日零时
        instance.set(Calendar.DAY_OF_YEAR, 1);
        long startTime = instance.getTimeInMillis();

        // Adding one year to January 1 gives the next January 1, and subtracting 1 ms makes
        // endTime the last millisecond of the chosen year.
        instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) + 1);
        long endTime = instance.getTimeInMillis() - 1;

        bloodFragmentModel.getYearBloodInfo(UIDataProvider.getUserId(), startTime, endTime);
    }

    public void setYearData(List<BloodOxygenCache> bloodOxygenCacheList) {
        // With no data it only shows a toast, so the chart and totals from any earlier result stay
        // on screen.
        if (bloodOxygenCacheList == null || bloodOxygenCacheList.isEmpty()) {
            showToast(getString(R.string.NoData));
            return;
        }

        if (null == bloodColumnList)
            bloodColumnList = new ArrayList<>();

        // Cleared so a second delivery does not add its columns after the previous ones.
        bloodColumnList.clear();

        // Hides the detail panel because the old selection no longer matches the new columns.
        layoutDataBinding.selectLayout.setVisibility(View.GONE);

        // 0 means no value yet, here and in each column's min and max, so a reading of exactly 0
        // is treated as unset.
        int oxygenMin = 0;
        int oxygenMax = 0;

        Calendar instance = Calendar.getInstance();
        // The year label comes from the first cache's timestamp.
        instance.setTimeInMillis(bloodOxygenCacheList.get(0).getTime_stamp());
        int statYear = instance.get(Calendar.YEAR);
        layoutDataBinding.timeFlag.setText(statYear + "");

        // Keyed by month 1 to 12, so every cache from the same month merges into a single column.
        Map<Integer, BloodColumn> bloodColumnMap = new HashMap<>();

        for (int i = 0; i < bloodOxygenCacheList.size(); i++) {
            BloodOxygenCache bloodOxygenCache = bloodOxygenCacheList.get(i);

            List<BloodData> bloodDataList = bloodOxygenCache.getBloodDataList();
            // Caches without readings are skipped, so a month with only empty caches gets no
            // column.
            if (null == bloodDataList || bloodDataList.isEmpty()) {
                continue;
            }
            instance = Calendar.getInstance();
            instance.setTimeInMillis(bloodOxygenCache.getTime_stamp());

            // Truncates to midnight on the first of the month; that instant becomes the column's
            // timeFlag.
            instance.set(Calendar.DAY_OF_MONTH, 1);
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);

            int month = instance.get(Calendar.MONTH) + 1;
            BloodColumn geCachedBloodColumn = bloodColumnMap.get(month);
            if (null == geCachedBloodColumn) {
                geCachedBloodColumn = new BloodColumn();
                geCachedBloodColumn.setTimeFlag(instance.getTimeInMillis());
                bloodColumnMap.put(month, geCachedBloodColumn);
            }

            // The min and max below do not depend on the order of the readings.
            Collections.sort(bloodDataList);

            for (int k = 0; k < bloodDataList.size(); k++) {
                // For readings 96, 92 and 98 this leaves max 98 and min 92 in the month's column.
                if (geCachedBloodColumn.getMaxBlood() == 0) {
                    geCachedBloodColumn.setMaxBlood(bloodDataList.get(k).getBlood_oxygen_value());
                } else if (geCachedBloodColumn.getMaxBlood() < bloodDataList.get(k).getBlood_oxygen_value()) {
                    geCachedBloodColumn.setMaxBlood(bloodDataList.get(k).getBlood_oxygen_value());
                }

                if (geCachedBloodColumn.getMinBlood() == 0) {
                    geCachedBloodColumn.setMinBlood(bloodDataList.get(k).getBlood_oxygen_value());
                } else if (geCachedBloodColumn.getMinBlood() > bloodDataList.get(k).getBlood_oxygen_value()) {
                    geCachedBloodColumn.setMinBlood(bloodDataList.get(k).getBlood_oxygen_value());
                }

                // Year-wide extremes use the same 0 sentinel and run over every reading from every
                // month.
                if (oxygenMin == 0) {
                    oxygenMin = bloodDataList.get(k).getBlood_oxygen_value();
                } else {
                    if (oxygenMin > bloodDataList.get(k).getBlood_oxygen_value()) {
                        oxygenMin = bloodDataList.get(k).getBlood_oxygen_value();
                    }
                }

                if (oxygenMax == 0) {
                    oxygenMax = bloodDataList.get(k).getBlood_oxygen_value();
                } else {
                    if (oxygenMax < bloodDataList.get(k).getBlood_oxygen_value()) {
                        oxygenMax = bloodDataList.get(k).getBlood_oxygen_value();
                    }
                }
            }
        }

        if (!bloodColumnMap.isEmpty()) {
            // HashMap iteration order is not defined, so each column carries its own position:
            // interval month - 1 maps months 1 to 12 onto indices 0 to 11.
            for (int month : bloodColumnMap.keySet()) {
                BloodColumn bloodColumn = bloodColumnMap.get(month);
                bloodColumn.setInterval(month - 1);
                bloodColumnList.add(bloodColumn);
            }
        }

        layoutDataBinding.columnIcon.setBloodColumnList(bloodColumnList);

        // Uses the same percent-sign sizing as the click handler, but without coloring.
        String range = oxygenMin + "%-" + oxygenMax + "%";
        SpannableString spannableString = new SpannableString(range);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true),
                range.indexOf("%"), range.indexOf("-"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true),
                range.lastIndexOf("%"), range.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layoutDataBinding.stepNum.setText(spannableString);

        layoutDataBinding.bloodMin.setText(oxygenMin + "%");
        layoutDataBinding.bloodMax.setText(oxygenMax + "%");

        // This is the midpoint of the year's min and max, not a mean of all readings: 93 and 98
        // give 95.5, which rounds to 96.
        int average = Math.round((oxygenMax + oxygenMin) / 2f);
        layoutDataBinding.bloodAverage.setText(average + "%");

        // Min, max and average each use the same thresholds: below 70, 70 to 89, and 90 or more.
        if (oxygenMin < 70) {
            layoutDataBinding.bloodMin.setTextColor(getResources().getColor(R.color.submit_button_color));
        } else if (oxygenMin >= 70 && oxygenMin < 90) {
            layoutDataBinding.bloodMin.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
        } else {
            layoutDataBinding.bloodMin.setTextColor(getResources().getColor(R.color.blood_oxygen_select_normal_color));
        }

        if (oxygenMax < 70) {
            layoutDataBinding.bloodMax.setTextColor(getResources().getColor(R.color.submit_button_color));
        } else if (oxygenMax >= 70 && oxygenMax < 90) {
            layoutDataBinding.bloodMax.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
        } else {
            layoutDataBinding.bloodMax.setTextColor(getResources().getColor(R.color.blood_oxygen_select_normal_color));
        }

        if (average < 70) {
            layoutDataBinding.bloodAverage.setTextColor(getResources().getColor(R.color.submit_button_color));
        } else if (average >= 70 && average < 90) {
            layoutDataBinding.bloodAverage.setTextColor(getResources().getColor(R.color.blood_oxygen_select_warning_color));
        } else {
            layoutDataBinding.bloodAverage.setTextColor(getResources().getColor(R.color.blood_oxygen_select_normal_color));
        }
    }

    @Override
    public void onDestroy() {
        // Drops the column list and detaches the observers before the superclass tears the
        // fragment down.
        bloodColumnList = null;
        bloodFragmentModel.yearBloodMutable.removeObservers(this);
        super.onDestroy();
    }

}
