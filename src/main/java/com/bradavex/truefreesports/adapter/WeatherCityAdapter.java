/*
 * Every row uses the shared address layout: the city name in Chinese or English as chosen by
 * LanguageUtils, an empty short name, and a selected or default icon taken from the item's
 * isSelect. Selection lives in the data, so it survives scrolling. The listener is set through the
 * base class field.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.api.AdapterItemClickListener;
import com.bradavex.truefreesports.been.WeatherCity;
import com.bradavex.truefreesports.databinding.AdapterAddressBinding;
import com.bradavex.truefreesports.utils.LanguageUtils;

import java.util.List;

/**
 * The cities of one country in the weather place picker, by name in the phone's language. A tapped row becomes the only selected one
 * and is handed to the click listener.
 */
public class WeatherCityAdapter extends BaseAdapter<AdapterAddressBinding, WeatherCity> {

    public WeatherCityAdapter(List<WeatherCity> dataList, AdapterItemClickListener<WeatherCity> listener, Context context) {
        super(context, dataList);
        this.adapterItemClickListener = listener;
    }

    @Override
    public int getResId() {
        return R.layout.adapter_address;
    }

    @Override
    public void setUI(int position, BaseHoldView<AdapterAddressBinding> holder) {
        WeatherCity item = dataList.get(position);
        holder.bindingHold.fullName.setText(LanguageUtils.isChinese() ? item.cityZh : item.cityEn);
        // Cities carry no short code, so the field is always blanked.
        holder.bindingHold.shortName.setText("");
        holder.bindingHold.selectIcon.setImageResource(item.isSelect ? R.mipmap.address_press : R.mipmap.address_default);
        holder.itemView.setOnClickListener(v -> {
            // Compared by identity, so exactly this object is marked even if another city has
            // equal fields. The full refresh redraws both the old mark and the new one.
            for (WeatherCity other : dataList) {
                other.isSelect = other == item;
            }
            notifyDataSetChanged();
            if (adapterItemClickListener != null) {
                adapterItemClickListener.itemClick(position, item);
            }
        });
    }
}
