/*
 * Renders a list of workout summary figures. Each SportDetails carries a type code from 1 to 12
 * and an integer num, and onBindViewHolder picks an icon, a title and a formatted value with its
 * unit from that code. When the unit flag is above zero it converts figures to imperial. Values
 * that carry a unit have their numeric part styled bold at 14sp with spans, and values without a
 * unit are styled as a whole. setSportDetails supplies both the list and the unit flag, and a null
 * list keeps the previous one.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.SportDetails;
import com.bradavex.truefreesports.databinding.ItemSportDataBinding;
import com.bradavex.truefreesports.utils.DataUtils;

import com.common.lib.common.AppCommon;
import java.util.ArrayList;
import java.util.List;

public class SportDataAdapter extends RecyclerView.Adapter<SportDataAdapter.SportViewHolder> {
    private Context mContext;
    /**
     * A value of zero or below selects metric, and anything above zero selects imperial.
     */
    private int mUnit;
    private List<SportDetails> mSportDetails;

    public SportDataAdapter(Context context) {
        this.mContext = context;
        mSportDetails = new ArrayList<>();
    }

    public void setSportDetails(List<SportDetails> sportDetails, int unit) {
        this.mUnit = unit;
        if (sportDetails != null) {
            mSportDetails = sportDetails;
        }
        notifyDataSetChanged();
    }

    @Override
    public SportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSportDataBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_sport_data, parent, false);
        return new SportViewHolder(mBinding.getRoot(), mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull SportViewHolder holder, int position) {
        if (mSportDetails.size() == 0) {
            return;
        }
        SportDetails sportDetails = mSportDetails.get(position);
        String title = "";
        String content = "";
        String unit = "";
        int iconId = -1;
        int data = sportDetails.getNum();
        switch (sportDetails.getType()) {
            case 1:
                iconId = R.mipmap.multi_sport_step;
                title = mContext.getResources().getString(R.string.Step);
                content = String.valueOf(data);
                // Steps are written straight into tvContent and content is cleared afterwards, so
                // the styling at the end takes the no-unit branch and bolds the whole text.
                holder.mBinding.tvContent.setText(content);
                content = "";
                break;
            case 2:
                iconId = R.mipmap.multi_sport_distance;
                title = mContext.getResources().getString(R.string.Distance);
                if (mUnit <= 0) {
                    unit = mContext.getString(R.string.Kilometer);
                    // num is divided by 100 and then by 1000, and the decimals are cut to two
                    // places, not rounded. Example: 123456 gives 1.23456, which shows as "1.23"
                    // plus the unit, and 0 gives "0.0".
                    String sDistance = data / 100.0 / 1000 + "";
                    String[] arrDistance = sDistance.split("\\.");
                    // Splitting on the dot assumes the double prints in plain decimal form with a
                    // fractional part.
                    if (arrDistance[1].length() >= 2) {
                        content = arrDistance[0] + "." + arrDistance[1].substring(0, 2) + unit;
                    } else {
                        content = arrDistance[0] + "." + arrDistance[1] + unit;
                    }
                } else {
                    unit = mContext.getString(R.string.Mile);
                    // The kilometre figure is multiplied by 0.621 to get miles before the same
                    // truncation to two decimals.
                    String sDistance = data / 100.0 / 1000 * 0.621f + "";
                    String[] arrDistance = sDistance.split("\\.");
                    if (arrDistance[1].length() >= 2) {
                        content = arrDistance[0] + "." + arrDistance[1].substring(0, 2) + unit;
                    } else {
                        content = arrDistance[0] + "." + arrDistance[1] + unit;
                    }
                }
                break;
            case 3:
                iconId = R.mipmap.multi_sport_calorie;
                title = mContext.getResources().getString(R.string.Calorie);
                // Integer division truncates, so 2500 shows as 2 kilocalories.
                content = (data / 1000) + mContext.getString(R.string.Kilocalorie);
                unit = mContext.getString(R.string.Kilocalorie);
                break;
            case 4:
                iconId = R.mipmap.multi_sport_time;
                title = mContext.getResources().getString(R.string.Exercise_duration);
                // The duration is formatted by DataUtils.timeConversion and set directly. The
                // empty content then sends it down the whole-text styling branch.
                holder.mBinding.tvContent.setText(DataUtils.timeConversion(data));
                content = "";
                break;
            case 5:
                iconId = R.mipmap.multi_sport_pace;
                title = mContext.getResources().getString(R.string.Average_pace);
                if (mUnit <= 0) {
                    // num is seconds per kilometre. Example: 330 gives 5′30″, and 305 gives 5′05″
                    // because seconds below 10 are zero-padded.
                    int minute = data / 60;
                    int second = data - minute * 60;
                    unit = "/" + mContext.getString(R.string.Kilometer);
                    content = minute + "′" + (second < 10 ? "0" + second : second) + "″" + unit;
                } else { // 英制
                    // Dividing by 0.621 turns seconds per kilometre into seconds per mile.
                    // Example: 330 / 0.621 is about 531.4, which truncates to 531 and shows as
                    // 8′51″.
                    int paceMin = (int) (data / 0.621f);
                    int minute = paceMin / 60;
                    int second = paceMin % 60;
                    unit = "/" + mContext.getString(R.string.Mile);
                    content = minute + "′" + (second < 10 ? "0" + second : second) + "″" + unit;
                }
                if (TextUtils.isEmpty(content)) {
                    content = "0″" + unit;
                }
                break;
            case 6:
                iconId = R.mipmap.multi_sport_frequency;
                title = mContext.getResources().getString(R.string.Average_step_frequency);
                unit = mContext.getString(R.string.step_freq_unit);
                content = data + unit;
                break;
            case 7:
                iconId = R.mipmap.multi_sport_rate;
                title = mContext.getResources().getString(R.string.MaximumHeartRate);
                // A zero heart rate is shown as "--" followed by the unit.
                content = (data == 0 ? "--" : data) + mContext.getString(R.string.HeartRateUnit);
                unit = mContext.getString(R.string.HeartRateUnit);
                break;
            case 8:
                iconId = R.mipmap.multi_sport_rate;
                title = mContext.getResources().getString(R.string.MinimumHeartRate);
                content = (data == 0 ? "--" : data) + mContext.getString(R.string.HeartRateUnit);
                unit = mContext.getString(R.string.HeartRateUnit);
                break;
            case 9:
                iconId = R.mipmap.multi_sport_rate;
                title = mContext.getResources().getString(R.string.AverageHeartRate);
                content = (data == 0 ? "--" + mContext.getString(R.string.HeartRateUnit) : data + mContext.getString(R.string.HeartRateUnit));
                unit = mContext.getString(R.string.HeartRateUnit);
                break;
            case 10:
                iconId = R.mipmap.multi_sport_speed;
                title = mContext.getResources().getString(R.string.Average_velocity);
                float speed;
                if (mUnit <= 0) {
                    speed = data;
                    unit = mContext.getString(R.string.speed_unit);
                } else {
                    // In imperial mode the speed is divided by 0.621 before formatting.
                    speed = data / 0.621f;
                    unit = mContext.getString(R.string.speed_mile_unit);
                }
                // Speed is divided by 100 and truncated to two decimals, and a single decimal is
                // padded with a 0. Example: 1234 gives "12.34", and 1230 gives 12.3, which shows
                // as "12.30".
                String sSpeed = 1.0 * speed / 100 + "";
                String[] arrSpeed = sSpeed.split("\\.");
                if (arrSpeed[1].length() >= 2) {
                    content = arrSpeed[0] + "." + arrSpeed[1].substring(0, 2) + unit;
                } else {
                    content = arrSpeed[0] + "." + arrSpeed[1] + "0" + unit;
                }
                break;
            case 11:
                iconId = R.mipmap.multi_sport_frequency;
                title = mContext.getResources().getString(R.string.Average_stride);
                if (mUnit <= 0) {// 公制
                    unit = mContext.getString(R.string.Cm);
                } else { // 英制
                    unit = mContext.getString(R.string.Inch);
                    // Centimetres are converted to inches and truncated. Example: 75 cm becomes
                    // 29.53, which shows as 29.
                    data = (int) (data * 0.39370078f);
                }
                content = data + unit;
                break;
            case 12:
                iconId = R.mipmap.multi_sport_altitude;
                title = mContext.getResources().getString(R.string.Average_altitude);
                if (mUnit <= 0) {
                    // num divided by 100 is rounded to whole units. Example: 12345 gives 123.
                    content = Math.round(data / 100.0) + mContext.getString(R.string.rice);
                    unit = mContext.getString(R.string.rice);
                } else {// 英制
                    // In imperial mode the same num is turned into kilometres, then miles via
                    // 0.621, then feet via AppCommon.MILE_TO_FOOT, and rounded.
                    content = Math.round((data / 100.0 / 1000) * 0.621f * AppCommon.MILE_TO_FOOT) + mContext.getString(R.string.foot);
                    unit = mContext.getString(R.string.foot);
                }
                break;
        }
        // A type code outside 1 to 12 leaves the icon and title as they were, and it falls through
        // to the no-unit styling branch.
        if (iconId != -1)
            holder.mBinding.stepIcon.setImageResource(iconId);
        if (!TextUtils.isEmpty(title))
            holder.mBinding.tvTitle.setText(title);
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(unit)) {
            if (content.contains(","))
                content.replaceAll(",", ".");
            SpannableString styledText = new SpannableString(content);
            // The spans run from the start up to where the unit first appears, so only the number
            // is resized and bolded. Every branch that sets a unit also appends it to content, so
            // indexOf finds it.
            styledText.setSpan(new AbsoluteSizeSpan(14, true), 0, content.indexOf(unit), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, content.indexOf(unit), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mBinding.tvContent.setText(styledText);
        } else {
            // This branch handles values with no separate unit, such as steps and duration, by
            // resizing and bolding the whole text.
            holder.mBinding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.mBinding.tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public int getItemCount() {
        return mSportDetails.size();
    }

    static class SportViewHolder extends RecyclerView.ViewHolder {
        /**
         * Generated binding for item_sport_data, kept so onBindViewHolder can reach stepIcon,
         * tvTitle and tvContent without lookups.
         */
        ItemSportDataBinding mBinding;

        public SportViewHolder(@NonNull View itemView, ItemSportDataBinding binding) {
            super(itemView);
            mBinding = binding;
        }
    }
}
