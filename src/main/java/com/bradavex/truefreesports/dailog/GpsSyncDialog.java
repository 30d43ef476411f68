/*
 * A dialog that asks whether to sync GPS data to the server. Only a confirm is reported: the
 * submit button closes the dialog and calls SubmitClickListener with true. The cancel button, back
 * press and outside taps just close it, so the listener never receives false from this code.
 * destroyDialog clears the listener after the base teardown.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;

/**
 * 是否同步GPS数据到服务
 */
public class GpsSyncDialog extends BaseDialog {

    private SubmitClickListener submitClickListener;

    private AppCompatButton submit;

    private AppCompatButton cancel;

    public GpsSyncDialog(Context context) {
        super(context, 0);
    }

    public void setSubmitClickListener(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_sync_gps;
    }

    @Override
    public void initView(View rootView) {
        submit = rootView.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the listener is notified. If no listener is set, the
                // tap just closes it.
                dismiss();
                if (submitClickListener != null) {
                    submitClickListener.clickSubmit(true);
                }
            }
        });
        cancel = rootView.findViewById(R.id.cancel);
        // Cancel only dismisses and does not notify the listener, so callers must treat the
        // absence of a callback as a refusal.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface SubmitClickListener {
        void clickSubmit(boolean isSync);
    }

    @Override
    public void destroyDialog() {
        super.destroyDialog();
        submitClickListener = null;
    }
}
