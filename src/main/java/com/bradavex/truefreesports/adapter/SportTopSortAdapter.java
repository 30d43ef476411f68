/*
 * Shows the user's fixed sports as a drag-reorderable list driven through TouchHelpInterface
 * callbacks. Each row shows the sport name looked up from the bean's type, greyed when the bean is
 * not editable. On each move the two entries are swapped, the whole list is saved as JSON under
 * "fixed_sport", and RecyclerView and the listener are notified. Every row is then rebound.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.FixedSportBean;
import com.bradavex.truefreesports.utils.SportUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SportTopSortAdapter extends RecyclerView.Adapter<SportTopSortAdapter.SortViewHolder> implements TouchHelpInterface {
    private final Context mContext;
    private List<FixedSportBean> mFixedSportBeans;
    private AdapterListener mListener;

    public SportTopSortAdapter(Context context) {
        this.mContext = context;
        mFixedSportBeans = new ArrayList<>();
    }

    public void setDataList(List<FixedSportBean> fixedSportBeans) {
        this.mFixedSportBeans = fixedSportBeans;
        notifyDataSetChanged();
    }

    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sport_top_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
        // SportUtils maps the bean's type code to a display name.
        holder.tvTitle.setText(SportUtils.getInstance().getSportName(mContext, mFixedSportBeans.get(position).getType()));
        if (!mFixedSportBeans.get(position).isEdit()) {
            holder.tvTitle.setTextColor(mContext.getColor(R.color.color_959FA7));
        } else {
            holder.tvTitle.setTextColor(mContext.getColor(R.color.color_333333));
        }
    }

    @Override
    public int getItemCount() {
        return mFixedSportBeans.size();
    }

    class SortViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivSort)
        ImageView ivSort;

        public SortViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        int srcPosition = srcHolder.getAdapterPosition();
        int targetPosition = targetHolder.getAdapterPosition();
        // Both positions must fall inside the list before swapping.
        if (srcPosition < mFixedSportBeans.size() && targetPosition < mFixedSportBeans.size()) {
            Collections.swap(mFixedSportBeans, srcPosition, targetPosition);
            // Saving happens on every swap step, so the stored order follows the drag step by step
            // rather than being saved only on release.
            SharedUtils.cacheString("fixed_sport", new Gson().toJson(mFixedSportBeans), mContext);
            notifyItemMoved(srcPosition, targetPosition);
            if (mListener != null) {
                mListener.itemRefresh();
            }
        }
        // Called whether or not a swap happened, so every row is rebound after each move callback.
        onItemClear(srcHolder);
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        // The payload is ignored because only the two-argument onBindViewHolder is overridden, so
        // each row gets a full rebind.
        notifyItemRangeChanged(0, mFixedSportBeans.size(), "SportTopSortAdapter");
    }

    public void setAdapterListener(AdapterListener listener) {
        this.mListener = listener;
    }

    public interface AdapterListener {
        void itemDelete(int position);

        void itemRefresh();
    }
}
