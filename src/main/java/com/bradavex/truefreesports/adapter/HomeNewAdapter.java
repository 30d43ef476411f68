/*
 * Binds the home dashboard's health cards to a RecyclerView, where each HomeData's type picks both
 * the card layout and the branch that fills it. The type codes are 1 workout list, 2 heart rate, 3
 * sleep, 4 stress and weight, 5 blood oxygen, and anything else the period card.
 * onCreateViewHolder inflates a data-binding layout for the type, and onBindViewHolder casts the
 * holder's binding back to that layout's class. The binding code fills each card from the item's
 * data, or shows "--" or a no-data state when that data is null or empty. A drag helper calls
 * onItemMove to swap cards; the new order is saved as JSON in SharedUtils, then every card is
 * rebound.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.green_db.hr.HeartRate;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.oxygen.BloodData;
import com.common.lib.green_db.pressure.PressData;
import com.common.lib.green_db.sleep.SleepData;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.model.StressWeightData;
import com.common.lib.utils.SharedUtils;
import com.bradavex.taihe_bluetooth.model.EABlePeriodData;
import com.bradavex.taihe_bluetooth.model.enumeration.PeriodType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.HomeData;
import com.bradavex.truefreesports.databinding.ItemHomeHeartRateBinding;
import com.bradavex.truefreesports.databinding.ItemHomeSleepBinding;
import com.bradavex.truefreesports.databinding.ItemHomeSpO2Binding;
import com.bradavex.truefreesports.databinding.ItemHomeStressWeightBinding;
import com.bradavex.truefreesports.databinding.ItemHomeWomenHealthBinding;
import com.bradavex.truefreesports.databinding.ItemHomeWorkoutRecordsBinding;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.MultiSportActivity;
import com.bradavex.truefreesports.ui.MultiSportDetails1Activity;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.DataUtils;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.bradavex.truefreesports.utils.MenstrualPeriodUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.view.semicircleview.SplitCircleView;
import com.view.semicircleview.been.SleepItem;
import com.view.semicircleview.been.SplitData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the home card list; it also implements the drag callbacks, so reordering the list
 * and saving that order both happen here.
 */
public class HomeNewAdapter extends RecyclerView.Adapter<HomeNewAdapter.HomeNewViewHolder> implements TouchHelpInterface {

    private final String TAG = getClass().getSimpleName();
    /**
     * Holds the caller's list itself, not a copy, so swaps in onItemMove and the clear in
     * destroyAdapter also change the list the caller passed in.
     */
    private List<HomeData> homeDataList;
    private Context mContext;

    /**
     * Optional. Every call to it is guarded by a null check, so cards can still be bound before a
     * listener is set.
     */
    private HomeItemClickListener homeItemClickListener;

    /**
     * The Chinese-locale formats put the month first (MM/dd, yyyy/MM/dd). They are shared by
     * formattingTime and by the sleep card's date line.
     */
    private SimpleDateFormat day = new SimpleDateFormat("MM/dd");
    private SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat year = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Used when LanguageUtils.isChinese() is false. These put the day first, so the same instant
     * reads 25/12 here and 12/25 in the Chinese format.
     */
    private SimpleDateFormat overseasDay = new SimpleDateFormat("dd/MM");
    private SimpleDateFormat overseasYear = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * A null list is replaced with an empty one, so getItemCount works from the start.
     * destroyAdapter later nulls the field again.
     */
    public HomeNewAdapter(List<HomeData> homeDataList, Context context) {
        if (homeDataList != null){
            this.homeDataList = homeDataList;
        }else {
            this.homeDataList = new ArrayList<>();
        }
        this.mContext = context;
    }

    public void setHomeItemClickListener(HomeItemClickListener homeItemClickListener) {
        this.homeItemClickListener = homeItemClickListener;
    }

    /**
     * The viewType comes from getItemViewType, which is HomeData.getType(). Types 1 to 5 get their
     * own layout, and every other value falls to the women-health layout, which onBindViewHolder
     * only fills for type 6.
     */
    @NonNull
    @Override
    public HomeNewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case 1:
                viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_home_workout_records, parent, false);
                break;
            case 2:
                viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_home_heart_rate, parent, false);
                break;
            case 3:
                viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_home_sleep, parent, false);
                break;
            case 4:
                viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_home_stress_weight, parent, false);
                break;
            case 5:
                viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_home_sp_o2, parent, false);
                break;
            default:
                viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_home_women_health, parent, false);
        }
        // The holder keeps the generic binding. The bind branches cast it to the layout class that
        // matches the same type code, so the two switches must stay in step.
        return new HomeNewViewHolder(viewDataBinding.getRoot(), viewDataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeNewViewHolder holder, int position) {

        // Skips binding when the list is empty or the entry is null, which leaves a recycled view
        // showing its earlier contents.
        if (null != homeDataList && !homeDataList.isEmpty() && null != homeDataList.get(position)) {

            // The lambda captures the position as it was at bind time. After a drag swap,
            // onItemClear rebinds every row so these captured positions match the new order again.
            holder.itemView.setOnClickListener(v -> {
                if (null != homeItemClickListener) {
                    homeItemClickListener.itemClickListener(position);
                }
            });

            int itemViewType = getItemViewType(position);

            switch (itemViewType) {
                case 1:
                    // For type 1 the data is an unchecked cast to a list of MultiDataCache. A list
                    // that is null or has no entries shows the no-data panel instead of the list.
                    List<MultiDataCache> walkList = (List<MultiDataCache>) homeDataList.get(position).getData();
                    if (null != walkList && walkList.size() != 0) {
                        ((ItemHomeWorkoutRecordsBinding) holder.viewDataBinding).llData.setVisibility(View.VISIBLE);
                        ((ItemHomeWorkoutRecordsBinding) holder.viewDataBinding).llNoData.setVisibility(View.GONE);
                        // A new inner adapter is created on every bind, and its click handler
                        // closes over this walkList. Clicks therefore always index the list that
                        // was current at the last bind.
                        HomeWalkAdapter homeWalkAdapter = new HomeWalkAdapter(walkList, mContext);
                        ((ItemHomeWorkoutRecordsBinding) holder.viewDataBinding).recyclerWalk.setAdapter(homeWalkAdapter);
                        ((ItemHomeWorkoutRecordsBinding) holder.viewDataBinding).tvMore.setOnClickListener(v -> {
                            if (null != homeItemClickListener) {
                                // Reports index 2 on the stress/weight callback. The stress and
                                // weight panels use 0 and 1, so the listener tells these three
                                // targets apart by this number alone.
                                homeItemClickListener.itemStressWeightClickListener(2);
                            }
                        });
                        homeWalkAdapter.setOnItemClick(position1 -> {

                            // Repeated taps within ButtonUtils' window are dropped, so one quick
                            // double tap starts only one detail screen.
                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }

                            // The detail screen gets the sport type plus the session's begin and
                            // end timestamps under the keys Sport_type, Sport_start and Sport_end.
                            Intent intent = new Intent(mContext, MultiSportDetails1Activity.class);
                            intent.putExtra("Sport_type", walkList.get(position1).getE_type());
                            intent.putExtra("Sport_start", walkList.get(position1).getBegin_time_stamp());
                            intent.putExtra("Sport_end", walkList.get(position1).getEnd_time_stamp());
                            mContext.startActivity(intent);
                        });
                    } else {
                        ((ItemHomeWorkoutRecordsBinding) holder.viewDataBinding).llData.setVisibility(View.GONE);
                        ((ItemHomeWorkoutRecordsBinding) holder.viewDataBinding).llNoData.setVisibility(View.VISIBLE);
                        ((ItemHomeWorkoutRecordsBinding) holder.viewDataBinding).llNoData.setOnClickListener(view -> {

                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }

                            // With no workouts recorded, tapping the empty panel opens the sport
                            // list screen instead.
                            Intent intent = new Intent(mContext, MultiSportActivity.class);
                            mContext.startActivity(intent);
                        });
                    }
                    break;
                case 2:
                    // The time text is only written when the timestamp is non-zero. The average
                    // and maximum are shown as they are, even if they are 0.
                    HeartRate heartRate = (HeartRate) homeDataList.get(position).getData();
                    if (null != heartRate) {
                        if (heartRate.getTime() != 0) {
                            formattingTime(heartRate.getTime(), ((ItemHomeHeartRateBinding) holder.viewDataBinding).tvTime);
                        }
                        ((ItemHomeHeartRateBinding) holder.viewDataBinding).tvAverage.setText(String.valueOf(heartRate.getAverageRate()));
                        ((ItemHomeHeartRateBinding) holder.viewDataBinding).tvMaximum.setText(String.valueOf(heartRate.getMaxRate()));
                        // A minimum or current rate of 0 shows as "--". The arc's progress is
                        // still set from the raw current rate, so 0 draws an empty arc.
                        String minimum = heartRate.getMinRate() == 0 ? "--" : heartRate.getMinRate() + "";
                        ((ItemHomeHeartRateBinding) holder.viewDataBinding).tvMinimum.setText(minimum);
                        String hr = heartRate.getPresentRate() != 0 ? heartRate.getPresentRate() + "" : "--";
                        ((ItemHomeHeartRateBinding) holder.viewDataBinding).arctView.setTxt(hr);
                        ((ItemHomeHeartRateBinding) holder.viewDataBinding).arctView.setProgress(heartRate.getPresentRate());
                    } else {
                        ((ItemHomeHeartRateBinding) holder.viewDataBinding).tvAverage.setText("--");
                        ((ItemHomeHeartRateBinding) holder.viewDataBinding).tvMaximum.setText("--");
                        ((ItemHomeHeartRateBinding) holder.viewDataBinding).tvMinimum.setText("--");
                        ((ItemHomeHeartRateBinding) holder.viewDataBinding).arctView.setTxt("--");
                        ((ItemHomeHeartRateBinding) holder.viewDataBinding).arctView.setProgress(0);
                        ((ItemHomeHeartRateBinding) holder.viewDataBinding).tvTime.setText("");
                    }
                    break;
                case 3:
                    // Sleep data is drawn only when getSleepTotal is positive. A list whose
                    // segments add up to 0 ms gets the same "--" and no-data view as a null or
                    // empty list.
                    List<SleepData> sleepDataList = (List<SleepData>) homeDataList.get(position).getData();
                    if (null != sleepDataList && sleepDataList.size() != 0) {
                        if (getSleepTotal(sleepDataList) > 0) {
                            ((ItemHomeSleepBinding) holder.viewDataBinding).tvNoData.setVisibility(View.GONE);
                            ((ItemHomeSleepBinding) holder.viewDataBinding).sleepColumnView.setVisibility(View.VISIBLE);
                            int total = getSleepTotal(sleepDataList);
                            // The date comes from the last entry in the list as given, read before
                            // the sort below. Unlike formattingTime, this line never falls back to
                            // the HH:mm form.
                            long currentTime = sleepDataList.get(sleepDataList.size() - 1).getCurrentTime();
                            if (LanguageUtils.isChinese()) {
                                if (DataUtils.descriptiveData(currentTime) == 4) {
                                    ((ItemHomeSleepBinding) holder.viewDataBinding).tvTime.setText(year.format(new Date(currentTime)));
                                } else {
                                    ((ItemHomeSleepBinding) holder.viewDataBinding).tvTime.setText(day.format(new Date(currentTime)));
                                }
                            } else {
                                if (DataUtils.descriptiveData(currentTime) == 4) {
                                    ((ItemHomeSleepBinding) holder.viewDataBinding).tvTime.setText(overseasYear.format(new Date(currentTime)));
                                } else {
                                    ((ItemHomeSleepBinding) holder.viewDataBinding).tvTime.setText(overseasDay.format(new Date(currentTime)));
                                }
                            }
                            // total is in milliseconds. For example, 27,000,000 gives
                            // 27,000,000/1000/3600 = 7 hours, and 27,000,000 % 3,600,000 =
                            // 1,800,000 ms, which is 30 minutes. Both divisions truncate.
                            int hours = total / 1000 / 3600;
                            int minutes = total % 3600000 / 1000 / 60;
                            Log.e(TAG, "睡眠时间:" + hours + "h" + minutes + "分");
                            ((ItemHomeSleepBinding) holder.viewDataBinding).tvTimeHour.setText(String.valueOf(hours));
                            ((ItemHomeSleepBinding) holder.viewDataBinding).tvTimeMinutes.setText(String.valueOf(minutes));
                            if (!sleepDataList.isEmpty()) {
                                // Sorts the list held in the HomeData in place, using SleepData's
                                // natural ordering, so that the segment lengths below are measured
                                // between entries in that order.
                                Collections.sort(sleepDataList);
                                List<SleepItem> sleepItemArrayList = new ArrayList<>();
                                for (int i = 0; i < sleepDataList.size(); i++) {
                                    SleepItem sleepItem = new SleepItem();
                                    sleepItem.setSleepType(sleepDataList.get(i).getSleepType());
                                    sleepItem.setCurrentTime(sleepDataList.get(i).getCurrentTime());
                                    // Each item's length is the gap to the next item's start. The
                                    // last item has no next one, so its sleep time is never set.
                                    if (i < sleepDataList.size() - 1) {
                                        sleepItem.setSleepTime(sleepDataList.get(i + 1).getCurrentTime() - sleepDataList.get(i).getCurrentTime());
                                    }
                                    sleepItemArrayList.add(sleepItem);
                                }
                                if (!sleepItemArrayList.isEmpty()) {
                                    ((ItemHomeSleepBinding) holder.viewDataBinding).sleepColumnView.setItemList(sleepItemArrayList);
                                }
                            }
                        } else {
                            ((ItemHomeSleepBinding) holder.viewDataBinding).tvTimeHour.setText("--");
                            ((ItemHomeSleepBinding) holder.viewDataBinding).tvTimeMinutes.setText("--");
                            ((ItemHomeSleepBinding) holder.viewDataBinding).tvTime.setText("");
                            ((ItemHomeSleepBinding) holder.viewDataBinding).tvNoData.setVisibility(View.VISIBLE);
                            ((ItemHomeSleepBinding) holder.viewDataBinding).sleepColumnView.setVisibility(View.GONE);
                        }
                    } else {
                        ((ItemHomeSleepBinding) holder.viewDataBinding).tvTimeHour.setText("--");
                        ((ItemHomeSleepBinding) holder.viewDataBinding).tvTimeMinutes.setText("--");
                        ((ItemHomeSleepBinding) holder.viewDataBinding).tvTime.setText("");
                        ((ItemHomeSleepBinding) holder.viewDataBinding).tvNoData.setVisibility(View.VISIBLE);
                        ((ItemHomeSleepBinding) holder.viewDataBinding).sleepColumnView.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    StressWeightData stressWeightData = (StressWeightData) homeDataList.get(position).getData();
                    // The stress dial's four coloured bands are rebuilt on every bind. Their
                    // colour resources match the ones the description below uses for its 30, 60
                    // and 80 cut-offs.
                    List<SplitData> splitDataList = new ArrayList<>();
                    splitDataList.add(new SplitData(30, 0, mContext.getResources().getColor(R.color.color_10E5F2)));
                    splitDataList.add(new SplitData(60, 31, mContext.getResources().getColor(R.color.color_3870FF)));
                    splitDataList.add(new SplitData(80, 61, mContext.getResources().getColor(R.color.color_FF7A1A)));
                    splitDataList.add(new SplitData(99, 81, mContext.getResources().getColor(R.color.color_EF2045)));
                    ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitStress.setDataList(splitDataList);
                    if (null != stressWeightData && null != stressWeightData.getPressData()) {
                        PressData pressData = stressWeightData.getPressData();
                        formattingTime(pressData.getCurrentTime(), ((ItemHomeStressWeightBinding) holder.viewDataBinding).tvStressTime);
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitStress.setProgress(pressData.getPress_value());
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitStress.setTxt(String.valueOf(pressData.getPress_value()));
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitStress.setDescriptionColor(mContext.getColor(R.color.color_10E5F2));
                        int color;
                        String d;
                        // The thresholds are inclusive. A value of 30 reads as easy, 60 as normal
                        // and 80 as middle, and a value of 65, for example, gets the middle label
                        // in orange color_FF7A1A.
                        if (pressData.getPress_value() <= 30) {
                            d = mContext.getResources().getString(R.string.easy);
                            color = mContext.getColor(R.color.color_10E5F2);
                        } else if (pressData.getPress_value() <= 60) {
                            d = mContext.getResources().getString(R.string.normal);
                            color = mContext.getColor(R.color.color_3870FF);
                        } else if (pressData.getPress_value() <= 80) {
                            d = mContext.getResources().getString(R.string.middle);
                            color = mContext.getColor(R.color.color_FF7A1A);
                        } else {
                            d = mContext.getResources().getString(R.string.high);
                            color = mContext.getColor(R.color.color_EF2045);
                        }
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitStress.setDescriptionColor(color);
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitStress.setTxtDescription(d);
                    } else {
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitStress.setProgress(0);
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitStress.setTxt("--");
                        // Without stress data the dial reads "--" with a grey no-data label, and
                        // the time text is cleared.
                        int color = mContext.getColor(R.color.color_333333);
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitStress.setDescriptionColor(color);
                        String d = mContext.getResources().getString(R.string.NoData);
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitStress.setTxtDescription(d);
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).tvStressTime.setText("");
                    }
                    // The BMI bands for the weight dial use the same colour resources, in the same
                    // order, as the colour chain under the BMI text below.
                    List<SplitData> dataList = new ArrayList<>();
                    dataList.add(new SplitData(18.5f, 0f, mContext.getResources().getColor(R.color.color_1BADEB)));
                    dataList.add(new SplitData(25f, 18.6f, mContext.getResources().getColor(R.color.color_2EE577)));
                    dataList.add(new SplitData(30f, 25.1f, mContext.getResources().getColor(R.color.color_FFBC10)));
                    dataList.add(new SplitData(35f, 30.1f, mContext.getResources().getColor(R.color.color_FF7A19)));
                    dataList.add(new SplitData(40f, 35.1f, mContext.getResources().getColor(R.color.color_EF2045)));
                    ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitWeight.setDataList(dataList);

                    if (null != stressWeightData && null != stressWeightData.getWeightDataCache()) {
                        WeightDataCache weightDataCache = stressWeightData.getWeightDataCache();
                        formattingTime(weightDataCache.getTime_stamp(), ((ItemHomeStressWeightBinding) holder.viewDataBinding).tvWeightTime);
                        // Weight is in grams and height in centimetres, per getBMI. The dial's
                        // progress is set from the BMI, not the weight.
                        float bmi = getBMI(weightDataCache.getWeight(), weightDataCache.getHeight());
                        setWeight(weightDataCache.getWeight(), bmi, ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitWeight, ((ItemHomeStressWeightBinding) holder.viewDataBinding).tvKg);
                        String bmiTxt = bmi + "";
                        // Truncates the BMI to one decimal place instead of rounding, so 22.857143
                        // shows as 22.8. A value whose string has no dot, such as NaN or Infinity
                        // from a height of 0, shows "--".
                        String[] split = bmiTxt.split("\\.");
                        String bmiShown = split.length > 1 ? split[0] + "." + split[1].substring(0, 1) : "--";
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).tvDescription.setText(String.format(mContext.getResources().getString(R.string.parenthesis_bmi), bmiShown));
                        int color;
                        // Picks a colour by BMI band, for example 22.8 falls in the 18.5 to 25
                        // band. The top two branches use the same red, so every BMI of 35 or more
                        // looks alike.
                        if (bmi < 18.5) {
                            color = mContext.getColor(R.color.color_1BADEB);
                        } else if (bmi < 25 && bmi >= 18.5) {
                            color = mContext.getColor(R.color.color_2EE577);
                        } else if (bmi < 30 && bmi >= 25) {
                            color = mContext.getColor(R.color.color_FFBC10);
                        } else if (bmi >= 30 && bmi < 35) {
                            color = mContext.getColor(R.color.color_FF7A19);
                        } else if (bmi >= 35 && bmi < 40) {
                            color = mContext.getColor(R.color.color_EF2045);
                        } else {
                            color = mContext.getColor(R.color.color_EF2045);
                        }
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).tvDescription.setTextColor(color);
                    } else {
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).splitWeight.setProgress(0);
                        String des = mContext.getResources().getString(R.string.NoData);
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).tvDescription.setText(des);
                        int color = mContext.getColor(R.color.color_333333);
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).tvDescription.setTextColor(color);
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).tvKg.setText("--");
                        ((ItemHomeStressWeightBinding) holder.viewDataBinding).tvWeightTime.setText("");
                    }

                    ((ItemHomeStressWeightBinding) holder.viewDataBinding).llStress.setOnClickListener(v -> {
                        if (null != homeItemClickListener) {
                            homeItemClickListener.itemStressWeightClickListener(0);
                        }
                    });

                    ((ItemHomeStressWeightBinding) holder.viewDataBinding).llWeight.setOnClickListener(v -> {
                        if (null != homeItemClickListener) {
                            homeItemClickListener.itemStressWeightClickListener(1);
                        }
                    });
                    break;
                case 5:
                    BloodData bloodData = (BloodData) homeDataList.get(position).getData();
                    // Without this check a null BloodData would throw when its value is read. The
                    // null case instead resets the card to "--", clears the time and hides the
                    // thumb.
                    if (null != bloodData) {
                        formattingTime(bloodData.getCurrentTime(), ((ItemHomeSpO2Binding) holder.viewDataBinding).tvTime);
                        ((ItemHomeSpO2Binding) holder.viewDataBinding).tvO2.setText(String.valueOf(bloodData.getBlood_oxygen_value()));
                        ((ItemHomeSpO2Binding) holder.viewDataBinding).seekBar.setProgress(bloodData.getBlood_oxygen_value());
                        // A value of 0 or less removes the seek bar's thumb, so an empty reading
                        // shows no marker. Any positive value puts the thumb drawable back.
                        if (bloodData.getBlood_oxygen_value() <= 0) {
                            ((ItemHomeSpO2Binding) holder.viewDataBinding).seekBar.setThumb(null);
                        } else {
                            ((ItemHomeSpO2Binding) holder.viewDataBinding).seekBar.setThumb(mContext.getDrawable(R.drawable.seek_bar_thumb2));
                        }
                        int value = bloodData.getBlood_oxygen_value();
                        // A value of 90 or more is normal. Values from 80 to 89 and below 80 both
                        // read as low, but they get different colours, so 85 and 70 share the text
                        // and not the colour.
                        if (value >= 90) {
                            ((ItemHomeSpO2Binding) holder.viewDataBinding).tvNormal.setTextColor(mContext.getResources().getColor(R.color.color_69E75E));
                            ((ItemHomeSpO2Binding) holder.viewDataBinding).tvNormal.setText(mContext.getResources().getString(R.string.normal));
                        } else {
                            if (value >= 80) {
                                ((ItemHomeSpO2Binding) holder.viewDataBinding).tvNormal.setTextColor(mContext.getResources().getColor(R.color.color_F9E21A));
                                ((ItemHomeSpO2Binding) holder.viewDataBinding).tvNormal.setText(mContext.getString(R.string.low));
                            } else {
                                ((ItemHomeSpO2Binding) holder.viewDataBinding).tvNormal.setTextColor(mContext.getResources().getColor(R.color.color_F91A42));
                                ((ItemHomeSpO2Binding) holder.viewDataBinding).tvNormal.setText(mContext.getString(R.string.low));
                            }
                        }
                    } else {
                        ((ItemHomeSpO2Binding) holder.viewDataBinding).tvNormal.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                        ((ItemHomeSpO2Binding) holder.viewDataBinding).tvNormal.setText(mContext.getResources().getString(R.string.NoData));
                        ((ItemHomeSpO2Binding) holder.viewDataBinding).tvTime.setText("");
                        ((ItemHomeSpO2Binding) holder.viewDataBinding).seekBar.setThumb(null);
                        ((ItemHomeSpO2Binding) holder.viewDataBinding).tvO2.setText("--");
                    }
                    break;
                case 6:
                    // The period card ignores the HomeData's own payload and asks
                    // MenstrualPeriodUtils for entries on every bind. getPeriod(false) gives the
                    // main list.
                    MenstrualPeriodUtils menstrualPeriodUtils = new MenstrualPeriodUtils(mContext);
                    List<EABlePeriodData> periodDataList = menstrualPeriodUtils.getPeriod(false);
                    List<EABlePeriodData> eaBlePeriodDataList = periodDataList;
                    if (null != eaBlePeriodDataList) {
                        int size = eaBlePeriodDataList.size();
                        // Pads the list up to five entries from getPeriod(true), appending to the
                        // same list object that getPeriod(false) returned. For example, 3 entries
                        // plus a second list of 4 adds its first 2 to give 5; a second list of 1
                        // is added whole, giving only 4.
                        if (size < 5) {
                            //不足5个时，用 getPeriod(true) 的数据补齐
                            List<EABlePeriodData> periodData = menstrualPeriodUtils.getPeriod(true);
                            int size1 = periodData.size();
                            int i = 5 - size;
                            if (size1 >= i) {
                                for (int i1 = 0; i1 < i; i1++) {
                                    eaBlePeriodDataList.add(periodData.get(i1));
                                }
                            } else {
                                eaBlePeriodDataList.addAll(periodData);
                            }
                        } else if (size > 5) {
                            // More than five entries are cut to the first five in a new list, and
                            // the original list is left as it was.
                            List<EABlePeriodData> eaBlePeriodDataList1 = new ArrayList<>();
                            for (int i = 0; i < 5; i++) {
                                eaBlePeriodDataList1.add(eaBlePeriodDataList.get(i));
                            }
                            eaBlePeriodDataList = eaBlePeriodDataList1;
                        }
                        if (eaBlePeriodDataList.size() != 0) {
                            // Only the first entry sets the title and day text. A type other than
                            // menstrual, the two safety periods or ovulation leaves both texts as
                            // they were.
                            EABlePeriodData ePeriodData = eaBlePeriodDataList.get(0);
                            if (ePeriodData.getPeriodType() == PeriodType.menstrual) {
                                ((ItemHomeWomenHealthBinding) holder.viewDataBinding).tvTitle.setText(mContext.getString(R.string.menstrual_period));
                                String day = mContext.getResources().getString(R.string.day);
                                ((ItemHomeWomenHealthBinding) holder.viewDataBinding).tvDay.setText(String.format(day, ePeriodData.getDays() + ""));
                            } else if (ePeriodData.getPeriodType() == PeriodType.safety_period_1 || ePeriodData.getPeriodType() == PeriodType.safety_period_2) {
                                ((ItemHomeWomenHealthBinding) holder.viewDataBinding).tvTitle.setText(mContext.getString(R.string.SafePeriod));
                                ((ItemHomeWomenHealthBinding) holder.viewDataBinding).tvDay.setText(mContext.getString(R.string.pregnancy_are_lower));
                            } else if (ePeriodData.getPeriodType() == PeriodType.ovulation) {
                                ((ItemHomeWomenHealthBinding) holder.viewDataBinding).tvTitle.setText(mContext.getString(R.string.fertile_period));
                                ((ItemHomeWomenHealthBinding) holder.viewDataBinding).tvDay.setText(mContext.getString(R.string.chances_of_pregnancy));
                            }
                        } else {
                            ((ItemHomeWomenHealthBinding) holder.viewDataBinding).tvTitle.setText(mContext.getString(R.string.NoData));
                            ((ItemHomeWomenHealthBinding) holder.viewDataBinding).tvDay.setText(mContext.getString(R.string.cycle_setting));
                        }
                    } else {
                        ((ItemHomeWomenHealthBinding) holder.viewDataBinding).tvTitle.setText(mContext.getString(R.string.NoData));
                        ((ItemHomeWomenHealthBinding) holder.viewDataBinding).tvDay.setText(mContext.getString(R.string.cycle_setting));
                        // When there is no period data, five blank entries still go to the inner
                        // list, so the row keeps its five slots.
                        eaBlePeriodDataList = new ArrayList<>();
                        eaBlePeriodDataList.add(new EABlePeriodData());
                        eaBlePeriodDataList.add(new EABlePeriodData());
                        eaBlePeriodDataList.add(new EABlePeriodData());
                        eaBlePeriodDataList.add(new EABlePeriodData());
                        eaBlePeriodDataList.add(new EABlePeriodData());
                    }
                    // The inner adapter and its horizontal layout manager are replaced on every
                    // bind of this card.
                    WomenAdapter womenAdapter = new WomenAdapter(mContext, eaBlePeriodDataList);
                    LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    ((ItemHomeWomenHealthBinding) holder.viewDataBinding).womenRecycler.setLayoutManager(manager);
                    ((ItemHomeWomenHealthBinding) holder.viewDataBinding).womenRecycler.setAdapter(womenAdapter);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * DataUtils.descriptiveData classifies the timestamp. A result of 0 shows only HH:mm, 4 shows
     * the date with the year, and any other value shows day and month, ordered by the locale
     * check.
     */
    private void formattingTime(long currentTime, TextView textView) {
        int descriptiveData = DataUtils.descriptiveData(currentTime);
        if (descriptiveData == 0) {
            textView.setText(sdfTime.format(new Date(currentTime)));
        } else if (LanguageUtils.isChinese()) {
            if (descriptiveData != 4) {
                textView.setText(day.format(new Date(currentTime)));
            } else {
                textView.setText(year.format(new Date(currentTime)));
            }
        } else {
            if (descriptiveData != 4) {
                textView.setText(overseasDay.format(new Date(currentTime)));
            } else {
                textView.setText(overseasYear.format(new Date(currentTime)));
            }
        }
    }

    /**
     * Zero-pads each part that is below 10 to two digits. For example, 5, 7 and 9 give "05:07:09",
     * and values of 10 or more are written as they are.
     */
    private String getTimeTxt(int hours, int minutes, int second) {
        String hs;
        if (hours < 10) {
            hs = "0" + hours;
        } else {
            hs = hours + "";
        }

        String ms;
        if (minutes < 10) {
            ms = "0" + minutes;
        } else {
            ms = minutes + "";
        }

        String ss;
        if (second < 10) {
            ss = "0" + second;
        } else {
            ss = second + "";
        }

        return hs + ":" + ms + ":" + ss;
    }

    @Override
    public int getItemCount() {
        // The list must not be null here. Calling this after destroyAdapter has nulled
        // homeDataList would throw.
        return this.homeDataList.size();
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        // Rebinds every row with TAG as the payload. RecyclerView then calls onBindViewHolder
        // again, which refreshes the positions captured in the click lambdas.
        notifyItemRangeChanged(0, homeDataList.size(), TAG);
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Called by the drag helper for each step of a move. Each call swaps just two neighbouring
     * entries and then saves the order of the whole list.
     */
    @Override
    public void onItemMove(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        int srcPosition = srcViewHolder.getAdapterPosition();
        int targetPosition = targetViewHolder.getAdapterPosition();

        // Both adapter positions must be below the list size before the swap runs. The trailing
        // onItemClear runs either way.
        if (srcPosition < homeDataList.size() && targetPosition < homeDataList.size()) {
            Collections.swap(homeDataList, srcPosition, targetPosition);
            notifyItemMoved(srcPosition, targetPosition);

            //交换过后需要将排序保存下来，用缓存的方式保存，这里直接拼一个JsonObject字符串，然后存起来就好了

            String homeListOrder = SharedUtils.getString("home_list_order", mContext);

            JsonObject rootJson = null;

            if (!TextUtils.isEmpty(homeListOrder)) {
                JsonParser jsonParser = new JsonParser();
                rootJson = jsonParser.parse(homeListOrder).getAsJsonObject();
            } else {
                rootJson = new JsonObject();
            }

            // Each card's index is stored as a string under a key named for its type. Type 4
            // writes the same index to both weight_order and stress_order, and any type outside 1
            // to 5 writes period_order.
            for (int i = 0; i < homeDataList.size(); i++) {
                int type = homeDataList.get(i).getType();
                if (type == 1) {
                    rootJson.addProperty("multi_sport_order", i + "");
                } else if (type == 2) {
                    rootJson.addProperty("heart_rate_order", i + "");
                } else if (type == 3) {
                    rootJson.addProperty("sleep_order", i + "");
                } else if (type == 4) {
                    rootJson.addProperty("weight_order", i + "");
                    rootJson.addProperty("stress_order", i + "");
                } else if (type == 5) {
                    rootJson.addProperty("blood_oxygen_order", i + "");
                } else {
                    rootJson.addProperty("period_order", i + "");
                }
            }
            // The whole JSON object is rewritten under home_list_order on every move step.
            SharedUtils.cacheString("home_list_order", rootJson.toString(), mContext);
        }

        onItemClear(srcViewHolder);
    }

    class HomeNewViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept as the generic binding type. onBindViewHolder casts it to the layout class chosen
         * by the view type.
         */
        ViewDataBinding viewDataBinding;

        public HomeNewViewHolder(@NonNull View itemView, ViewDataBinding viewDataBinding) {
            super(itemView);
            this.viewDataBinding = viewDataBinding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item type is used both as the view type for inflation and as the bind branch, and
        // any value outside 1 to 5 gets the women-health layout.
        return homeDataList.get(position).getType();
    }


    public interface HomeItemClickListener {
        void itemClickListener(int position);

        /**
         * Receives 0 for the stress panel, 1 for the weight panel and 2 for the workout card's
         * "more" link, not an adapter position.
         */
        void itemStressWeightClickListener(int position);
    }

    /**
     * Clears the list the caller passed in, because the field shares that reference, and then
     * drops both fields. The adapter must not be counted or bound after this.
     */
    public void destroyAdapter() {
        mContext = null;
        if (null != homeDataList) {
            homeDataList.clear();
            homeDataList = null;
        }
    }

    /**
     * Adds up the gaps between each entry and the next, in the list's current order, and the last
     * entry adds nothing. A type 6 segment counts only when its gap is under one hour, so
     * 3,599,999 ms is added and 3,600,000 ms is skipped. Each long gap is narrowed into the int
     * total by +=.
     */
    private int getSleepTotal(List<SleepData> sleepDataList) {
        int total = 0;

        for (int i = 0; i < sleepDataList.size(); i++) {
            SleepData sleepData = sleepDataList.get(i);
            long currentTime = sleepData.getCurrentTime();
            if (i + 1 < sleepDataList.size()) {
                long currentTime1 = sleepDataList.get(i + 1).getCurrentTime();
                long difference = currentTime1 - currentTime;
                // 类型6的段只有不足1小时才计入
                if (sleepDataList.get(i).getSleepType() == 6) {
                    if (difference / 3600 / 1000 < 1) {
                        total += difference;
                    }
                } else {
                    total += difference;
                }
            }
        }
        return total;
    }

    /**
     * 显示体重
     */
    private void setWeight(float weight, float bmi, SplitCircleView splitCircleView, TextView mkg) {
        // The dial is set from the BMI, while the text shows the weight alone, rounded to a whole
        // number in the chosen unit.
        splitCircleView.setProgress(bmi);
        String Weight;
        String unit;
        // A non-zero uUnit on the stored user info selects pounds, found by dividing the grams by
        // 454. For example, 68,000 g gives round(149.78) = 150. Otherwise the grams are divided by
        // 1000, so 68,000 g gives 68.
        if (null != UIDataProvider.getUserInfo() && UIDataProvider.getUserInfo().uUnit != 0) {
            unit = mContext.getString(R.string.Pound);
            float lbs = 454;
            Weight = (int) Math.round(weight * 1.0 / lbs) + unit;
        } else {
            unit = mContext.getString(R.string.Kg);
            Weight = (int) Math.round(weight * 1.0 / 1000) + unit;
        }
        SpannableString spannableString = new SpannableString(Weight);
        // The grey colour and the 14dp size cover only the unit suffix, from the first place the
        // unit appears to the end of the text, so the number keeps the TextView's own style.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_333333)), Weight.indexOf(unit),
                Weight.length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan((new AbsoluteSizeSpan(14, true)), Weight.indexOf(unit),
                Weight.length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mkg.setText(spannableString);
    }

    /**
     * @param height 单位cm
     * @param weight 单位g
     * @return bmi
     */
    private float getBMI(float weight, float height) {
        // BMI=体重（kg）÷身高^2（m）
        float kilograms = weight / 1000;
        // Converts centimetres to metres, and the line below divides by it twice, giving kg per
        // m². For example, 70,000 g and 175 cm give 70 / 1.75 / 1.75 ≈ 22.86. A height of 0 yields
        // Infinity or NaN.
        float metres = (height / 100);
        float bmi = (kilograms) / metres / metres;
        return bmi;
    }
}
