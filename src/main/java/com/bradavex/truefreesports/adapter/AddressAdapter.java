/*
 * List adapter for countries; each row shows the ISO code, the country name and a selection icon.
 * The selection lives in each CountryData's select flag. A tap marks every entry with the tapped
 * ISO code as selected, clears all others and redraws the list. When a selected row is bound, its
 * name, code and position are copied into fields that getFullName and getShortNum return. A rebind
 * carrying a string payload only swaps the icon. isItemHeader and getGroupName let a caller draw a
 * heading wherever the group name changes.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.CountryData;
import com.bradavex.truefreesports.databinding.AdapterAddressBinding;

import java.util.List;

public class AddressAdapter extends BaseAdapter<AdapterAddressBinding, CountryData> {
    private String fullName;
    private String shortName;
    /**
     * Set only when a selected row is bound, so it holds the position of the last selected row
     * drawn.
     */
    private int lastPosition;
    private String recommendName;
    /**
     * Payload strings for partial rebinds; SelectState shows the pressed icon, and any other
     * non-empty string shows the default one.
     */
    private final String SelectState ="selectState";
    private final String DefaultState ="defaultState";
    private int recommendPosition;

    public AddressAdapter(Context context, List<CountryData> dataList) {
        super(context, dataList);
    }

    public void setRecommendName(String recommendName){
        this.recommendName=recommendName;

    }

    @Override
    public int getResId() {
        return R.layout.adapter_address;
    }

    @Override
    public void setUI(int position, BaseHoldView<AdapterAddressBinding> holder) {
        super.setUI(position, holder);
        CountryData data = dataList.get(position);
        holder.bindingHold.shortName.setText(data.getISOcountryCode());
        holder.bindingHold.fullName.setText(data.getCountry());
        if (data.isSelect()){
            holder.bindingHold.selectIcon.setImageResource(R.mipmap.address_press);
            fullName=data.getCountry();
            shortName=data.getISOcountryCode();
            lastPosition=position;
        }else {
            holder.bindingHold.selectIcon.setImageResource(R.mipmap.address_default);
        }

        // The listener captures this row's data, so a tap acts on the entry bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before any branch, so getShortNum returns the tapped code even when the tap
                // then changes nothing.
                shortName=data.getISOcountryCode();
                if (!TextUtils.isEmpty(recommendName)){

                    // A tap on the recommended code reselects it even if it is already selected.
                    // In the other branches, tapping an already selected row returns early.
                    if (shortName.equalsIgnoreCase(recommendName)){

                        for (int i=0;i<dataList.size();i++){
                            // Entries are matched by ISO code, ignoring case, so two entries
                            // sharing a code such as "us" and "US" both become selected.
                            if (dataList.get(i).getISOcountryCode().equalsIgnoreCase(shortName)){
                                dataList.get(i).setSelect(true);
                            }else {
                                dataList.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                    }else {
                        if (data.isSelect()){
                            return;
                        }
                        for (int i=0;i<dataList.size();i++){
                            if (dataList.get(i).getISOcountryCode().equalsIgnoreCase(shortName)){
                                dataList.get(i).setSelect(true);
                            }else {
                                dataList.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();

                    }

                }else {
                    if (data.isSelect()){
                        return;
                    }
                    for (int i=0;i<dataList.size();i++){
                        if (dataList.get(i).getISOcountryCode().equalsIgnoreCase(shortName)){
                            dataList.get(i).setSelect(true);
                        }else {
                            dataList.get(i).setSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseHoldView<AdapterAddressBinding> holder, int position, List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            // Only the first payload is read, and it is cast to String.
            String state = (String)payloads.get(0);
            if(!TextUtils.isEmpty(state)){
                if (state.equalsIgnoreCase(SelectState)){
                    holder.bindingHold.selectIcon.setImageResource(R.drawable.address_radio_press);
                }else{
                    holder.bindingHold.selectIcon.setImageResource(R.drawable.address_radio_default);
                }
            }
        } else {
            // With no payload, binding falls back to the base class's full bind.
            super.onBindViewHolder(holder, position,payloads);
        }
    }


    public String getFullName(){

        return fullName;

    }

    public String getShortNum() {

        return shortName;
    }

    public boolean isItemHeader(int position){//是否第一个
        // The first row always starts a group.
        if (position == 0) {
            return true;
        }else {
            //其实是拿当前获取的groupName和前一个进行比较，不同再刷新数据
            String groupName = dataList.get(position - 1).getGroupName();
            // Group names A, A, B at positions 0, 1 and 2 give headers at positions 0 and 2.
            return !groupName.equals(dataList.get(position).getGroupName());
        }
    }

    public String getGroupName(int position){

        return dataList.get(position).getGroupName();
    }

}
