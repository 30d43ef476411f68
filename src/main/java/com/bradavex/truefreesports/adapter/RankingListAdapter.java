/*
 * Binds ranking rows from RankInfo.Rank entries: avatar, nickname, a value column and the rank.
 * flagTag decides how the value column reads, as a step count for "step_rank" and as a distance
 * otherwise, so setFlagTag must be called before any row binds. Icons for the value column are
 * loaded once, kept in fields and released in onDestroy.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.AdapterRankingListBinding;
import com.veldenix.been.RankInfo;

import java.util.List;

/**
 * @Description:    排行adapter
 */
public class RankingListAdapter extends BaseAdapter<AdapterRankingListBinding, RankInfo.Rank> {

    /**
     * Created on the first bind that needs them and shared by every row until onDestroy sets them
     * back to null.
     */
    private Drawable stepDrawable;
    private Drawable distanceDrawable;
    private String flagTag;

    public RankingListAdapter(Context mContext, List<RankInfo.Rank> dataList) {
        super(mContext, dataList);
    }

    @Override
    public int getResId() {
        return R.layout.adapter_ranking_list;
    }

    public void setFlagTag(String flagTag) {
        this.flagTag = flagTag;
    }

    @Override
    public void setUI(int position, BaseHoldView<AdapterRankingListBinding> holder) {
        RankInfo.Rank rank = dataList.get(position);

        // Clearing when there is no avatar cancels any pending load and removes the previous
        // user's image from a recycled view.
        if (!TextUtils.isEmpty(rank.getAvatar())) {
            Glide.with(mContext).load(rank.getAvatar()).into(holder.bindingHold.userIcon);
        } else {
            Glide.with(mContext).clear(holder.bindingHold.userIcon);
        }

        holder.bindingHold.userName.setText(rank.getNickName());

        // flagTag is dereferenced here, so a null tag throws; the comparison ignores case.
        if (flagTag.equalsIgnoreCase("step_rank")) {
            holder.bindingHold.userData.setText(rank.getValue() + "");

            if (stepDrawable == null) {
                // setCompoundDrawables draws with the drawable's own bounds, so fixed dp bounds
                // are set right after loading; without them the icon would not appear at the
                // intended size.
                stepDrawable = mContext.getResources().getDrawable(R.mipmap.step_icon, null);
                stepDrawable.setBounds(0, 0, (int) SizeTransform.dp2px(14, mContext), (int) SizeTransform.dp2px(16, mContext));
            }
            holder.bindingHold.userData.setCompoundDrawables(stepDrawable, null, null, null);
        } else {
            // A stored "unit" of zero or below means kilometres; anything above zero means miles.
            if (SharedUtils.getInteger("unit", mContext) <= 0) {
                // The value is divided by 100 and then by 1000 to get kilometres; for example,
                // 523456 gives 5.234, which prints as 5.2. String.format uses the default locale,
                // which may write a comma as the decimal mark, so commas are turned into dots.
                holder.bindingHold.userData.setText(String.format("%.1f", (rank.getValue() / 100) / 1000f).replaceAll(",",".") + mContext.getString(R.string.Kilometer));
            } else {
                // The kilometre figure is scaled by 0.621 to get miles; for example, 5.234 km
                // gives about 3.250, which prints as 3.3.
                holder.bindingHold.userData.setText(String.format("%.1f", ((rank.getValue() / 100) / 1000f) * 0.621f).replaceAll(",",".") + mContext.getString(R.string.Mile));
            }

            if (distanceDrawable == null) {
                distanceDrawable = mContext.getResources().getDrawable(R.mipmap.distance_icon, null);
                distanceDrawable.setBounds(0, 0, (int) SizeTransform.dp2px(14, mContext), (int) SizeTransform.dp2px(12, mContext));
            }
            holder.bindingHold.userData.setCompoundDrawables(distanceDrawable, null, null, null);
        }

        // Ranks 1 to 3 show an image in rankingIcon, and any other rank, including zero or a
        // negative one, shows the number as text. Each branch sets both views' visibility so a
        // recycled row does not keep the other form.
        if (rank.getRank() == 1) {
            holder.bindingHold.rankingIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.rank_first).into(holder.bindingHold.rankingIcon);
            holder.bindingHold.ranking.setVisibility(View.GONE);
        } else if (rank.getRank() == 2) {
            holder.bindingHold.rankingIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.rank_second).into(holder.bindingHold.rankingIcon);
            holder.bindingHold.ranking.setVisibility(View.GONE);
        } else if (rank.getRank() == 3) {
            holder.bindingHold.rankingIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.rank_third).into(holder.bindingHold.rankingIcon);
            holder.bindingHold.ranking.setVisibility(View.GONE);
        } else {
            holder.bindingHold.ranking.setText(rank.getRank() + "");
            holder.bindingHold.ranking.setVisibility(View.VISIBLE);
            holder.bindingHold.rankingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the cached icons before the base cleanup; a later bind would load them again.
     */
    @Override
    public void onDestroy() {
        stepDrawable = null;
        distanceDrawable = null;
        super.onDestroy();
    }
}
