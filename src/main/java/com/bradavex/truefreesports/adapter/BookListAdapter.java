/*
 * Lists contacts with their name, number and a radio icon showing each contact's checked flag.
 * Tapping a row flips the flag on the Contacts object itself, so the selection lives in the data
 * list. isItemHeader and getGroupName let callers find where each contact group starts.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.Contacts;

import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookHold> {
    private List<Contacts> infoList;
    private Context mContext;

    public BookListAdapter(Context context,List<Contacts> info){
        mContext = context;
        infoList = info;
    }


    @Override
    public BookHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View holdView = LayoutInflater.from(mContext).inflate(R.layout.adapter_address,
                parent,false);
        return new BookHold(holdView);
    }

    @Override
    public void onBindViewHolder(BookHold holder, int position) {
        if(infoList == null || infoList.isEmpty()){
            return;
        }
        Contacts contactsInfo = infoList.get(position);
        holder.nameText.setText(contactsInfo.getContactName());
        holder.numText.setText(contactsInfo.getContactNum());
        // Both icons are set explicitly because recycled holders keep the previous row's image.
        if(contactsInfo.isChecked()){
            holder.selectView.setImageResource(R.drawable.address_radio_press);
        }else{
            holder.selectView.setImageResource(R.drawable.address_radio_default);
        }
        // The listener toggles the flag and the icon directly, without notifying the adapter, so
        // only this visible row is redrawn.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if(contactsInfo.isChecked()){
                        contactsInfo.setChecked(false);
                        holder.selectView.setImageResource(R.drawable.address_radio_default);
                    }else{
                        contactsInfo.setChecked(true);
                        holder.selectView.setImageResource(R.drawable.address_radio_press);
                    }

            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Position 0 is always a header; any other position is a header when its group name differs
     * from the previous one, so groups A, A, B give true, false, true. A null group name at
     * position-1 throws NullPointerException.
     */
    public boolean isItemHeader(int position) {
        if (position == 0) return true;
        String groupName = infoList.get(position-1).getGroupName();
        return !groupName.equals(infoList.size()>1?infoList.get(position).getGroupName():groupName);
    }

    public String getGroupName(int position){
        return infoList.get(position).getGroupName();
    }
    class BookHold extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView numText;
        AppCompatImageView selectView;
        public BookHold(View adapterView) {
            super(adapterView);
            nameText = adapterView.findViewById(R.id.shortName);
            numText = adapterView.findViewById(R.id.fullName);
            selectView = adapterView.findViewById(R.id.select_icon);
        }
    }

    /**
     * After this call, any bind or isItemHeader call dereferences the null list.
     */
    public void onDestroy(){
        infoList = null;
        mContext = null;
    }
}
