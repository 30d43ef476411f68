/*
 * Shows a two-level list of sports in which level-0 rows are group headers and other rows are the
 * sports inside a group, with beans matched to their group by typeSort. Whether a child row shows
 * depends on the bean's own visible flag or on isVisibleTypeSort, which setDataList points at the
 * current sport's group. Tapping a header expands it and collapses all others. Tapping a child's
 * icon reports that bean to AdapterListener and makes it the highlighted current sport.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.SportSortBean;

import java.util.ArrayList;
import java.util.List;

public class SportBottomSortAdapter extends RecyclerView.Adapter<SportBottomSortAdapter.SortViewHolder> {
    private final Context mContext;
    private List<SportSortBean> mSportSortBeans;
    private int sportId;
    /**
     * Compared against each bean's type in onBindViewHolder; onCreateViewHolder tests the literal
     * 0 instead.
     */
    private final int TYPE_LEVEL_0 = 0;
    private final int TYPE_LEVEL_1 = 1;
    private AdapterListener mListener;
    /**
     * Group whose rows are forced open; -1 means no group is forced. Any header click or
     * child-icon click resets it to -1.
     */
    private int isVisibleTypeSort = -1;

    public SportBottomSortAdapter(Context context, int sportId) {
        this.mContext = context;
        this.sportId = sportId;
        mSportSortBeans = new ArrayList<>();
    }

    /**
     * The list is kept by reference and its beans' visible flags are changed in place. If several
     * beans carry sportId, the last one sets the group. Example: sportId 5 is found on a bean with
     * typeSort 2, so the header and every child with typeSort 2 become visible. Other beans keep
     * whatever flags they already had.
     */
    public void setDataList(List<SportSortBean> sportSortBeans) {
        this.mSportSortBeans = sportSortBeans;
        for (int i = 0; i < mSportSortBeans.size(); i++) {
            if (sportId == mSportSortBeans.get(i).getSportId()) {
                isVisibleTypeSort = mSportSortBeans.get(i).getTypeSort();
            }
        }
        for (int i = 0; i < mSportSortBeans.size(); i++) {
            if (isVisibleTypeSort == mSportSortBeans.get(i).getTypeSort()) {
                mSportSortBeans.get(i).setVisible(true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 uses the header layout, and every other type value uses the child layout.
        if (viewType == 0) {
            return new SortViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sport_bottom_sort, parent, false));
        } else {
            return new SortViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sport_bottom_sort2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
        SportSortBean sportSortBean = mSportSortBeans.get(position);
        holder.tvTitle.setText(sportSortBean.getName());
        if (sportSortBean.getType() == TYPE_LEVEL_0) {
            holder.llItem.setVisibility(View.VISIBLE);
            // Only a collapsed header draws its divider line. An expanded header hides it so the
            // header joins its children visually.
            if (!sportSortBean.isVisible() && isVisibleTypeSort != sportSortBean.getTypeSort()) {
                holder.viewLine.setVisibility(View.VISIBLE);
            } else {
                holder.viewLine.setVisibility(View.GONE);
            }
            // A selected arrow means the group is expanded.
            holder.ivMore.setSelected(sportSortBean.isVisible() || isVisibleTypeSort == sportSortBean.getTypeSort());
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works like an accordion. The arrow is toggled first, and its new state then
                    // goes to every bean of this group, while beans of all other groups are
                    // collapsed. Example: with group 2 open, tapping header 3 opens group 3 and
                    // closes group 2, and tapping header 3 again closes it.
                    isVisibleTypeSort = -1;
                    holder.ivMore.setSelected(!holder.ivMore.isSelected());
                    for (int i = 0; i < mSportSortBeans.size(); i++) {
                        if (mSportSortBeans.get(i).getTypeSort() == sportSortBean.getTypeSort()) {
                            mSportSortBeans.get(i).setVisible(holder.ivMore.isSelected());
                        } else {
                            mSportSortBeans.get(i).setVisible(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            // A child shows if its own flag is set or if its group is the forced-open one.
            boolean isShow = sportSortBean.isVisible() || isVisibleTypeSort == sportSortBean.getTypeSort();
            // The cast requires llItem to be the row's root view inside the RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.llItem.getLayoutParams();
            if (isShow) {
                holder.llItem.setVisibility(View.VISIBLE);
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            } else {
                holder.llItem.setVisibility(View.GONE);
                // A hidden row also gets zero size, so a collapsed child leaves no gap in the
                // list.
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            // Only the row of the current sportId gets the pressed icon.
            if (sportId == sportSortBean.getSportId()) {
                holder.ivMore.setImageResource(R.mipmap.address_press);
            } else {
                holder.ivMore.setImageResource(R.mipmap.address_default);
            }
            holder.llItem.setLayoutParams(layoutParams);
            // The click does nothing unless a listener is set. Otherwise it reports the bean and
            // moves sportId to it, so the next rebind moves the pressed icon. Clearing the forced
            // group leaves only the beans' own visible flags deciding which rows stay open.
            holder.ivMore.setOnClickListener(view -> {
                if (mListener != null) {
                    isVisibleTypeSort = -1;
                    mListener.itemClick(sportSortBean);
                    sportId = sportSortBean.getSportId();
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mSportSortBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type field chooses both the layout and the level-0 or child branch in
        // onBindViewHolder.
        return mSportSortBeans.get(position).getType();
    }

    class SortViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public SortViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setAdapterListener(AdapterListener listener) {
        this.mListener = listener;
    }

    public interface AdapterListener {
        void itemClick(SportSortBean sportSortBean);
    }
}
