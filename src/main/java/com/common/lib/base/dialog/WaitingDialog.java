/*
 * Non-cancelable waiting dialog whose window is fixed at 150 by 90 dp, converted to pixels by
 * SizeTransform.
 */
package com.common.lib.base.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.common.lib.R;
import com.common.lib.utils.SizeTransform;

public class WaitingDialog extends BaseDialog {

    public WaitingDialog(Context context) {
        super(context, R.style.waiteDialog);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_waiting;
    }

    @Override
    public void initView(View view) {
        // Back press and outside taps cannot close it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setLayout((int) SizeTransform.dp2px(150, getContext()), (int) SizeTransform.dp2px(90, getContext()));
    }
}
