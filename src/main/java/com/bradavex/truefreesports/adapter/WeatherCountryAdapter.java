/*
 * Rows show the country name in Chinese or English as chosen by LanguageUtils, its short code, and
 * a selected or default icon from isSelect. The mark is kept on the items themselves, so rebinding
 * keeps it. A tap clears every other flag, redraws all rows and then calls the listener if one is
 * set.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.api.AdapterItemClickListener;
import com.bradavex.truefreesports.been.WeatherCountry;
import com.bradavex.truefreesports.databinding.AdapterAddressBinding;
import com.bradavex.truefreesports.utils.LanguageUtils;

import java.util.List;

/**
 * The countries of the weather place picker, by name in the phone's language with their short
 * code. A tapped row becomes the only selected one
 * and is handed to the click listener.
 */
public class WeatherCountryAdapter extends BaseAdapter<AdapterAddressBinding, WeatherCountry> {

    public WeatherCountryAdapter(List<WeatherCountry> dataList, AdapterItemClickListener<WeatherCountry> listener, Context context) {
        super(context, dataList);
        this.adapterItemClickListener = listener;
    }

    @Override
    public int getResId() {
        return R.layout.adapter_address;
    }

    @Override
    public void setUI(int position, BaseHoldView<AdapterAddressBinding> holder) {
        WeatherCountry item = dataList.get(position);
        holder.bindingHold.fullName.setText(LanguageUtils.isChinese() ? item.name : item.nameEn);
        holder.bindingHold.shortName.setText(item.shortName);
        holder.bindingHold.selectIcon.setImageResource(item.isSelect ? R.mipmap.address_press : R.mipmap.address_default);
        holder.itemView.setOnClickListener(v -> {
            // == keeps at most one country selected, even if two entries are equal in content. The
            // previous choice is unset here and nowhere else.
            for (WeatherCountry other : dataList) {
                other.isSelect = other == item;
            }
            notifyDataSetChanged();
            // The listener is optional; without it, a tap still changes the selection.
            if (adapterItemClickListener != null) {
                adapterItemClickListener.itemClick(position, item);
            }
        });
    }
}
