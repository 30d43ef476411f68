/*
 * Binds a list of online dial descriptions to square image cells: each bind sizes the image, loads
 * the preview with Glide and sets a click handler that copies the dial's id, name, image and file
 * into a DialTrans for the install screen. The caller owns the context and the list and calls
 * onDestroy when done, after which the adapter reports no items.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.DialTrans;
import com.bradavex.truefreesports.ui.LocalOrNetDialInstall;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bumptech.glide.Glide;
import com.veldenix.been.StyleOnlineInfo;

import java.util.List;

/**
 * The online dials of one dial style, as a grid of previews. Each cell is itemWidth square; a tap opens
 * LocalOrNetDialInstall for that dial.
 */
public class StyleDialAdapter extends RecyclerView.Adapter<StyleDialAdapter.DialViewHold> {
    private final int itemWidth;
    private Context mContext;
    private List<StyleOnlineInfo.DialInfo> dataList;

    public StyleDialAdapter(int itemWidth, Context context, List<StyleOnlineInfo.DialInfo> dataList) {
        this.itemWidth = itemWidth;
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public DialViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DialViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_dial_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DialViewHold holder, int position) {
        StyleOnlineInfo.DialInfo dial = dataList.get(position);
        // The size is set on every bind, not only at creation, so a recycled cell always takes
        // itemWidth, whatever size it held before.
        ViewGroup.LayoutParams params = holder.dialImage.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        holder.dialImage.setLayoutParams(params);
        // Loading into the same view replaces any load still pending for it, so a recycled cell
        // does not show the previous dial's image.
        Glide.with(mContext).load(dial.getImage()).into(holder.dialImage);
        holder.itemView.setOnClickListener(v -> {
            // Ignores a tap that ButtonUtils judges too close to the previous one, so one dial
            // does not open the install screen twice.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            DialTrans dialTrans = new DialTrans();
            dialTrans.dialId = dial.getId();
            dialTrans.dialName = dial.getName();
            dialTrans.imageFile = dial.getImage();
            dialTrans.imagePath = dial.getFile();
            Intent intent = new Intent(mContext, LocalOrNetDialInstall.class);
            // The receiving screen reads the DialTrans back under the key dial_info, so the key
            // must match there.
            intent.putExtra("dial_info", dialTrans);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe, so after onDestroy clears the list the count is 0 and nothing is bound.
        return dataList == null ? 0 : dataList.size();
    }

    public void onDestroy() {
        // Drops the references to the context and the list; the adapter must not be reused
        // afterwards, because onCreateViewHolder needs the context.
        mContext = null;
        dataList = null;
    }

    static class DialViewHold extends RecyclerView.ViewHolder {
        final AppCompatImageView dialImage;

        DialViewHold(@NonNull View itemView) {
            super(itemView);
            dialImage = itemView.findViewById(R.id.image_dial);
        }
    }
}
