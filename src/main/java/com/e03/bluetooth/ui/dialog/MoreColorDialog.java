/*
 * Builds a centred dialog and fills its GridLayout in initView, inflating one swatch per colour.
 * Tapping a swatch reports its index in colors to the listener and then closes the dialog.
 * destroyDialog clears both references before the base class tears down.
 */
package com.e03.bluetooth.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import com.common.lib.base.dialog.BaseDialog;
import com.e03.bluetooth.R;
import com.e03.bluetooth.callback.OnItemClickListener;
import com.e03.bluetooth.ui.adapter.E03CustomDialAdapter;

/**
 * More font colours for the custom dial: a grid of swatches (colour values); a tap reports the
 * position and closes the dialog.
 */
public class MoreColorDialog extends BaseDialog {
    private int[] colors;
    private OnItemClickListener onItemClickListener;

    public MoreColorDialog(Context context, int[] colors, OnItemClickListener onItemClickListener) {
        super(context, R.style.dialogCenter);
        this.colors = colors;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_more_color;
    }

    @Override
    public void initView(View view) {
        setCanceledOnTouchOutside(true);
        GridLayout grid = view.findViewById(R.id.color_grid);
        // A null colors array leaves the grid empty rather than throwing.
        for (int i = 0; colors != null && i < colors.length; i++) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_e03_dial_color, grid, false);
            item.findViewById(R.id.color_item).setBackground(E03CustomDialAdapter.swatch(colors[i]));
            // The index is copied to a final local because the click lambda can only capture
            // effectively final values; the listener gets this index, not the colour value.
            final int position = i;
            item.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClickListener(position);
                }
                // The dialog is dismissed even when there is no listener, so every tap closes it.
                dismiss();
            });
            grid.addView(item);
        }
    }

    @Override
    public void destroyDialog() {
        onItemClickListener = null;
        colors = null;
        super.destroyDialog();
    }
}
