/*
 * Subclasses supply a layout id and a setup method, which onCreate calls in that order the first
 * time the dialog is shown.
 */
package com.common.lib.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base dialog: inflates getResId() when the dialog is first shown and hands the view to initView,
 * so values given before show() are applied there.
 */
public abstract class BaseDialog extends Dialog {
    protected final String TAG = getClass().getSimpleName();

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent ignores the layout root's own layout parameters. initView
        // runs after setContentView so views looked up there are already attached.
        View view = LayoutInflater.from(getContext()).inflate(getResId(), null);
        setContentView(view);
        initView(view);
    }

    /**
     * @return the dialog's layout
     */
    public abstract int getResId();

    public abstract void initView(View view);

    /**
     * Called by the owner when it goes away; subclasses release their listeners and adapters, then
     * call this.
     */
    public void destroyDialog() {
        // The isShowing check avoids dismissing a dialog that was never shown or is already
        // closed.
        if (isShowing()) {
            dismiss();
        }
    }
}
