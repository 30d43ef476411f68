/*
 * Shows an array of colour resource ids as round swatches in a RecyclerView and reports taps by
 * adapter position. Each row inflates item_e03_dial_color, and its color_item view gets a swatch
 * built by swatch() from the resolved colour. The click listener may be set at any time, since it
 * is read only when a tap happens. destroyAdapter clears the array, context and listener, after
 * which the list reports no items.
 */
package com.e03.bluetooth.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e03.bluetooth.R;
import com.e03.bluetooth.callback.OnItemClickListener;

/**
 * The font colours of the custom dial, one round swatch each (colour resources); a tap reports
 * the position.
 */
public class E03CustomDialAdapter extends RecyclerView.Adapter<E03CustomDialAdapter.ColorHolder> {
    /**
     * Colour resource ids, resolved with getColor at bind time; set to null by destroyAdapter.
     */
    private int[] colorIds;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public E03CustomDialAdapter(int[] colorIds, Context context) {
        this.colorIds = colorIds;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A round swatch of color with a grey rim, so that a white swatch shows on white.
     */
    public static GradientDrawable swatch(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // A ring 2 pixels wide, drawn around the fill.
        drawable.setStroke(2, Color.GRAY);
        return drawable;
    }

    @NonNull
    @Override
    public ColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(mContext).inflate(R.layout.item_e03_dial_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColorHolder holder, int position) {
        // A new drawable for each bind, so recycled rows never share one.
        holder.colorItem.setBackground(swatch(mContext.getColor(colorIds[position])));
        // The listener is read at tap time, so one set after binding still gets taps.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Position read at tap time, so a moved row reports where it is now; RecyclerView
                // gives NO_POSITION (-1) for a row no longer bound.
                onItemClickListener.itemClickListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // 0 after destroyAdapter, so no row is bound with the cleared context.
        return colorIds == null ? 0 : colorIds.length;
    }

    /**
     * Drops the colours, context and listener; afterwards the list has no items and taps report
     * nothing.
     */
    public void destroyAdapter() {
        onItemClickListener = null;
        colorIds = null;
        mContext = null;
    }

    static class ColorHolder extends RecyclerView.ViewHolder {
        final View colorItem;

        ColorHolder(@NonNull View itemView) {
            super(itemView);
            // Found once per row and kept, so each bind reuses it without searching again.
            colorItem = itemView.findViewById(R.id.color_item);
        }
    }
}
