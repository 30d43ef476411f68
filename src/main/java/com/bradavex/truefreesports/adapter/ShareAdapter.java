/*
 * Shows a list of ShareApp entries, each with an icon and a label, and reports taps by position to
 * an OnItemClickListener. Every row except the last gets a 20dp end margin.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.ShareApp;
import com.bradavex.truefreesports.databinding.AdapterShareBinding;

import java.util.List;

public class ShareAdapter extends BaseAdapter<AdapterShareBinding, ShareApp> {
    private OnItemClickListener onItemClickListener;

    public ShareAdapter(Context mContext, List<ShareApp> dataList) {
        super(mContext, dataList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setUI(int position, BaseHoldView<AdapterShareBinding> holder) {
        super.setUI(position, holder);
        ShareApp item = dataList.get(position);
        holder.bindingHold.shareIcon.setImageResource(item.getShareIcon());
        holder.bindingHold.shareName.setText(item.getShareName());
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.bindingHold.shareView.getLayoutParams();
        // The margin is set on every bind because row views are reused. For four items, positions
        // 0 to 2 get 20dp converted to pixels and position 3 gets 0.
        if (position == dataList.size() - 1) {
            params.setMarginEnd(0);
        } else {
            params.setMarginEnd((int) SizeTransform.dp2px(20f, mContext));
        }
        // The whole row is clickable. The position captured at bind time is what the listener
        // receives.
        holder.bindingHold.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.itemClickListener(position);
            }
        });
    }

    @Override
    public void onDestroy() {
        this.onItemClickListener = null;
        super.onDestroy();
    }

    @Override
    public int getResId() {
        return R.layout.adapter_share;
    }

    public interface OnItemClickListener {
        void itemClickListener(int position);
    }
}
