/*
 * Shows one image per InnerDial entry and opens the dial install screen when a row is tapped. Each
 * bind loads the entry's image into the holder's image view with Glide and sets a new click
 * listener that captures that entry. A tap, unless ButtonUtils.isFastDoubleClick rejects it,
 * copies the entry's sort, name and image into a DialTrans and starts LocalOrNetDialInstall with
 * it. onDestroy drops the context and the list, so getItemCount then reports zero.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.DialTrans;
import com.bradavex.truefreesports.ui.LocalOrNetDialInstall;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.veldenix.been.InnerDialInfo;

import java.util.List;

public class MyDialAdapter extends RecyclerView.Adapter<MyDialAdapter.MyDialViewHold> {

    private final String TAG = this.getClass().getSimpleName();

    private List<InnerDialInfo.InnerDial> dataList;

    private Drawable mDrawable;

    private Context mContext;

    public MyDialAdapter(List<InnerDialInfo.InnerDial> myDialInfoList, Context context) {
        dataList = myDialInfoList;
        mContext = context;
    }

    @NonNull
    @Override
    public MyDialViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_dial_adapter, parent, false);
        return new MyDialViewHold(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDialViewHold holder, int position) {
        if (dataList != null && !dataList.isEmpty()) {
            InnerDialInfo.InnerDial myDial = dataList.get(position);
            if (myDial != null) {
                Glide.with(mContext)
                        .load(myDial.getImage())
                        .into(holder.dial_image);
                // The listener is replaced on every bind, so a recycled row never opens the entry
                // it showed before.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ButtonUtils treats as a fast repeat are ignored, so one double
                        // tap does not start the install screen twice.
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, LocalOrNetDialInstall.class);
                        DialTrans dialTrans = new DialTrans();
                        dialTrans.dialId = myDial.getSort();
                        dialTrans.dialName = myDial.getName();
                        dialTrans.imageFile = myDial.getImage();
                        dialTrans.imagePath = myDial.getSort();

                        // The DialTrans travels to LocalOrNetDialInstall only as this "dial_info"
                        // extra.
                        intent.putExtra("dial_info", dialTrans);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Checks for null so that a count requested after onDestroy is zero and does not throw.
        return dataList == null ? 0 : dataList.size();
    }

    class MyDialViewHold extends RecyclerView.ViewHolder {

        AppCompatImageView dial_image;

        public MyDialViewHold(@NonNull View itemView) {
            super(itemView);
            dial_image = itemView.findViewById(R.id.image_dial);
        }
    }

    public void onDestroy() {
        mContext = null;
        dataList = null;
    }
}
