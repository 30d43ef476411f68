/*
 * Cancel only closes the dialog. Confirm closes it and then calls the submit listener, if one is
 * set, which decides what happens next. destroyDialog clears the listener, so the dialog holds no
 * reference to it afterward.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.View;

import com.bradavex.truefreesports.R;
import com.common.lib.base.dialog.BaseDialog;

/**
 * Asks whether the watch's data may be shared with Google Fit. Confirming hands over to the
 * submit listener, which asks for the fitness permission.
 */
public class ShareGoogleFitDialog extends BaseDialog {
    private SubmitListener submitListener;

    public ShareGoogleFitDialog(Context context) {
        super(context, 0);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_share_google_fit;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            // Closing comes before the callback, so the dialog is already closing whatever the
            // listener does.
            dismiss();
            if (submitListener != null) {
                submitListener.submit();
            }
        });
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void destroyDialog() {
        // Released before the base teardown runs.
        submitListener = null;
        super.destroyDialog();
    }

    public interface SubmitListener {
        void submit();
    }
}
