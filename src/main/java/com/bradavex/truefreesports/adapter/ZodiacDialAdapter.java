/*
 * Each ZodiacInfo carries its image and a checked flag. Binding draws the image at full opacity
 * when checked and at half opacity otherwise. A tap marks only the tapped entry, redraws the whole
 * list, and then hands its position and image resource to OnItemClick. It uses the same cell
 * layout as the built-in dial grid.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.ZodiacInfo;

import java.util.List;

/**
 * The row of pictures to pick a dial from (zodiac pictures, or the styles of a custom dial). The
 * picked one is shown solid and the others faded; a tap picks a picture and reports its position
 * and image, unless picking is switched off (while a dial is being made or installed).
 */
public class ZodiacDialAdapter extends RecyclerView.Adapter<ZodiacDialAdapter.ZodiacViewHold> {
    private Context mContext;
    private List<ZodiacInfo> dataList;
    /**
     * 0 zodiac pictures, 1 custom dial styles.
     */
    private final int type;
    /**
     * While false, every tap returns at once, leaving the selection and the listener untouched.
     */
    private boolean itemClickEnable = true;
    private OnItemClick onItemClick;

    public ZodiacDialAdapter(Context context, List<ZodiacInfo> dataList, int type) {
        this.mContext = context;
        this.dataList = dataList;
        this.type = type;
    }

    public interface OnItemClick {
        void itemClick(int position, int resId);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void isItemClickEnable(boolean enable) {
        this.itemClickEnable = enable;
    }

    @NonNull
    @Override
    public ZodiacViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZodiacViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_dial_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ZodiacViewHold holder, int position) {
        ZodiacInfo info = dataList.get(position);
        holder.image.setImageResource(info.getResId());
        holder.image.setAlpha(info.isCheck() ? 1f : 0.5f);
        holder.itemView.setOnClickListener(v -> {
            if (!itemClickEnable) {
                return;
            }
            // The position is read at tap time, not taken from bind time. For example, tapping the
            // third cell sets check on index 2 only and reports (2, that entry's resId).
            int layoutPosition = holder.getLayoutPosition();
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setCheck(i == layoutPosition);
            }
            // A full refresh is needed because the previously checked cell, wherever it is, must
            // fade back to 0.5.
            notifyDataSetChanged();
            if (onItemClick != null) {
                onItemClick.itemClick(layoutPosition, dataList.get(layoutPosition).getResId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is null after onDestroy, so it counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Drops the listener, context and list, so the count becomes 0 and the screen is no longer
     * referenced from here.
     */
    public void onDestroy() {
        onItemClick = null;
        mContext = null;
        dataList = null;
    }

    static class ZodiacViewHold extends RecyclerView.ViewHolder {
        final AppCompatImageView image;

        ZodiacViewHold(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_dial);
        }
    }
}
