/*
 * Binds a list of UIFile previews into a RecyclerView, with one image per row. Each bind sets the
 * row's image view to imgWidth by imgWidth before it puts in the preview bitmap.
 */
package com.e03.bluetooth.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e03.bluetooth.R;
import com.yc.pedometer.dial.UIFile;

import java.util.List;

/**
 * The dials installed on the E03 watch, each shown by its preview, imgWidth pixels square.
 */
public class E03MyDialAdapter extends RecyclerView.Adapter<E03MyDialAdapter.DialHolder> {
    /**
     * The side length in pixels, used for both the width and the height of every preview.
     */
    private final int imgWidth;
    /**
     * Kept by reference and not copied, so the caller's later edits show only after the adapter is
     * notified.
     */
    private final List<UIFile> dataList;
    private final Context mContext;

    public E03MyDialAdapter(int imgWidth, List<UIFile> dataList, Context context) {
        this.imgWidth = imgWidth;
        this.dataList = dataList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public DialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DialHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dial_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DialHolder holder, int position) {
        // The layout params are rewritten on every bind, so a recycled holder always ends up
        // square whatever size the inflated layout gave it.
        ViewGroup.LayoutParams params = holder.dialImage.getLayoutParams();
        params.width = imgWidth;
        params.height = imgWidth;
        holder.dialImage.setLayoutParams(params);
        holder.dialImage.setImageBitmap(dataList.get(position).getPreview());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing, so the unguarded dataList.get in
        // onBindViewHolder is never reached.
        return dataList == null ? 0 : dataList.size();
    }

    static class DialHolder extends RecyclerView.ViewHolder {
        final ImageView dialImage;

        DialHolder(@NonNull View itemView) {
            super(itemView);
            dialImage = itemView.findViewById(R.id.image_dial);
        }
    }
}
