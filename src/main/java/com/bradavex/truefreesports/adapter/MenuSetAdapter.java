/*
 * Shows a reorderable list of MenuInfo entries in a RecyclerView, using each entry's type both as
 * the view type and to decide whether an icon is drawn. Drag callbacks from TouchHelpInterface
 * swap entries in the list passed to the constructor, so the caller's list takes on the new order,
 * and getData reads from that same list by position. Type 1 rows inflate adapter_menu_set and get
 * a left icon sized for that icon resource; other rows inflate menu_group and show only the title.
 * onDestroy drops the context and the list, after which getData returns null.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.MenuInfo;

import java.util.Collections;
import java.util.List;

public class MenuSetAdapter extends RecyclerView.Adapter<MenuSetAdapter.MenuHold> implements TouchHelpInterface {

    private Context mContext;

    /**
     * Held by reference from the constructor and reordered in place by onItemMove, so the caller's
     * list sees every swap.
     */
    private List<MenuInfo> dataList;

    public MenuSetAdapter(Context context, List<MenuInfo> menuInfoList) {
        mContext = context;
        dataList = menuInfoList;
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        if (fromPosition < dataList.size() && toPosition < dataList.size()) {
            Collections.swap(dataList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
        onItemClear(source);
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder source) {

    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder source) {

    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder source) {

    }

    @NonNull
    @Override
    public MenuHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 maps to adapter_menu_set and any other type maps to menu_group. Both layouts need
        // a menu_name view, because MenuHold looks it up for every row.
        View itemView = viewType == 1 ? LayoutInflater.from(mContext).inflate(R.layout.adapter_menu_set, parent, false) : LayoutInflater.from(mContext).inflate(R.layout.menu_group, parent, false);
        return new MenuHold(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHold holder, int position) {
        if (dataList != null && !dataList.isEmpty()) {
            MenuInfo info = dataList.get(position);
            holder.pageText.setText(info.getMenuTitle());

            // Only type 1 rows get an icon, and only when getMenuIcon returns a non-zero resource
            // id. Other rows show only the title.
            if (info.getType() == 1) {
                int resource = info.getMenuIcon();
                if (resource != 0) {
                    // setBounds is required because setCompoundDrawables draws each drawable at
                    // bounds that have already been set. Each known icon gets its own width,
                    // height and text padding in dp, converted to pixels. For example,
                    // heart_rate_icon is 19×14 dp with 9 dp padding, and any unlisted icon falls
                    // back to 16×16 dp with 12 dp padding.
                    Drawable drawable = mContext.getResources().getDrawable(resource, null);
                    if (resource == R.mipmap.heart_rate_icon) {
                        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(19, mContext), (int) SizeTransform.dp2px(14, mContext));
                        holder.pageText.setCompoundDrawablePadding((int) SizeTransform.dp2px(9, mContext));
                    } else if (resource == R.mipmap.pressure_icon) {
                        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(16, mContext), (int) SizeTransform.dp2px(17, mContext));
                        holder.pageText.setCompoundDrawablePadding((int) SizeTransform.dp2px(12, mContext));
                    } else if (resource == R.mipmap.menu_weather_icon) {
                        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(16, mContext), (int) SizeTransform.dp2px(18, mContext));
                        holder.pageText.setCompoundDrawablePadding((int) SizeTransform.dp2px(12, mContext));
                    } else if (resource == R.mipmap.menu_music_icon) {
                        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(15, mContext), (int) SizeTransform.dp2px(18, mContext));
                        holder.pageText.setCompoundDrawablePadding((int) SizeTransform.dp2px(13, mContext));
                    } else if (resource == R.mipmap.menu_breathing_icon) {
                        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(18, mContext), (int) SizeTransform.dp2px(18, mContext));
                        holder.pageText.setCompoundDrawablePadding((int) SizeTransform.dp2px(10, mContext));
                    } else if (resource == R.mipmap.sleep_icon) {
                        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(19, mContext), (int) SizeTransform.dp2px(19, mContext));
                        holder.pageText.setCompoundDrawablePadding((int) SizeTransform.dp2px(9, mContext));
                    } else {
                        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(16, mContext), (int) SizeTransform.dp2px(16, mContext));
                        holder.pageText.setCompoundDrawablePadding((int) SizeTransform.dp2px(12, mContext));
                    }

                    holder.pageText.setCompoundDrawables(drawable, null, null, null);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The entry's own type value is the view type, and onCreateViewHolder maps that value to a
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getType();
    }

    class MenuHold extends RecyclerView.ViewHolder {
        TextView pageText;

        public MenuHold(@NonNull View itemView) {
            super(itemView);
            pageText = itemView.findViewById(R.id.menu_name);
        }

    }

    /**
     * Returns null only after onDestroy. A pos outside the list still throws from List.get.
     */
    public MenuInfo getData(int pos) {
        if (dataList != null) {
            return dataList.get(pos);
        } else {
            return null;
        }
    }

    public void onDestroy() {
        mContext = null;
        dataList = null;

    }

}
