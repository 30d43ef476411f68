/*
 * Bottom dialog that cannot be cancelled and plays an animated GIF while data synchronises. The
 * animation starts and stops with the dialog's onStart and onStop, and destroyDialog stops and
 * recycles the drawable.
 */
package com.common.lib.base.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.common.lib.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 同步数据
 */
public class SyncDataDialog extends BaseDialog {

    private GifImageView progress;

    public SyncDataDialog(Context context) {
        super(context, R.style.dialogBottom);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_sync_data;
    }

    /**
     * Stays null until initView takes it from the image view, which is why both lifecycle hooks
     * check it for null.
     */
    GifDrawable gifDrawable;

    @Override
    public void initView(View view) {
        // Back press and outside taps cannot close it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        progress = view.findViewById(R.id.progress);
        // The cast assumes the layout's progress view holds a GIF drawable.
        gifDrawable = (GifDrawable) progress.getDrawable();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts only when the animation is stopped, so repeated onStart calls do not restart it.
        if (gifDrawable != null && !gifDrawable.isRunning()) {
            Log.e(TAG, "开启动态图");
            gifDrawable.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (gifDrawable != null && gifDrawable.isRunning()) {
            gifDrawable.stop();
        }
    }

    @Override
    public void destroyDialog() {
        if (gifDrawable != null) {
            gifDrawable.stop();
            // Releases the decoded frames. Setting the field to null makes later onStart and
            // onStop calls skip the drawable.
            gifDrawable.recycle();
            gifDrawable = null;
        }
        super.destroyDialog();
    }
}
