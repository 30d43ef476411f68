/*
 * For each EABlePeriodData, writes the day of month from the entry's timestamp and sets ivType
 * from PeriodType. Period days get the period colour and no icon. Both ovulation kinds get the
 * ovulation icon on the fertile colour. Every other type gets nothing. Unusable entries take the
 * blank path before any date work.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.view.View;

import com.bradavex.taihe_bluetooth.model.EABlePeriodData;
import com.bradavex.taihe_bluetooth.model.enumeration.PeriodType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ItemWomenDayBinding;

import java.util.Calendar;
import java.util.List;

/**
 * The strip of coming days on the home page's period card: each day's date and a mark of its
 * phase, in the colours of the period calendar (period, fertile with the ovulation icon, safe
 * without a mark). An empty entry shows an empty cell.
 */
public class WomenAdapter extends BaseAdapter<ItemWomenDayBinding, EABlePeriodData> {

    public WomenAdapter(Context mContext, List<EABlePeriodData> dataList) {
        super(mContext, dataList);
    }

    @Override
    public int getResId() {
        return R.layout.item_women_day;
    }

    @Override
    public void setUI(int position, BaseHoldView<ItemWomenDayBinding> holder) {
        EABlePeriodData data = dataList.get(position);
        // INVISIBLE, not GONE, keeps the cell's space, so blank and safe cells keep the strip
        // aligned.
        if (data == null || data.getTime_stamp() <= 0 || data.getPeriodType() == null) {
            holder.bindingHold.tvDate.setText("");
            holder.bindingHold.ivType.setVisibility(View.INVISIBLE);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The period days carry their time in seconds.
        calendar.setTimeInMillis(data.getTime_stamp() * 1000L);
        // The day is read in the phone's default time zone. The 1000L above keeps the
        // multiplication in long, so large second counts cannot wrap.
        holder.bindingHold.tvDate.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        if (data.getPeriodType() == PeriodType.menstrual) {
            holder.bindingHold.ivType.setVisibility(View.VISIBLE);
            // The icon is removed because a recycled cell may still hold the ovulation icon from
            // an earlier bind.
            holder.bindingHold.ivType.setImageDrawable(null);
            holder.bindingHold.ivType.setBackgroundColor(mContext.getResources().getColor(R.color.period_color));
        } else if (data.getPeriodType() == PeriodType.ovulation || data.getPeriodType() == PeriodType.ovulation_day) {
            holder.bindingHold.ivType.setVisibility(View.VISIBLE);
            holder.bindingHold.ivType.setImageResource(R.mipmap.period_ovulation);
            holder.bindingHold.ivType.setBackgroundColor(mContext.getResources().getColor(R.color.period_pregnancy_color));
        } else {
            holder.bindingHold.ivType.setVisibility(View.INVISIBLE);
        }
    }
}
