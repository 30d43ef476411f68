/*
 * Asks the user to accept or decline, closes itself in both cases, and reports the choice to an
 * optional SubmitListener as true for submit or false for cancel. With no listener set, either
 * button only closes the dialog.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;

public class PrivacyDialog extends BaseDialog {
    private SubmitListener submitListener;

    private AppCompatButton btnCancel, submitButton;

    public PrivacyDialog(Context context) {
        super(context, R.style.dialogCenter);
    }

    /**
     * Must be set before a button is tapped to receive the choice; a later call replaces the
     * earlier listener.
     */
    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void initView(View view) {

        // The layout must supply btn_cancel and submit_button as AppCompatButton views, or the
        // cast or the null view fails here.
        btnCancel = (AppCompatButton) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener runs while the dialog is
                // already closing.
                dismiss();
                if (submitListener != null)
                    submitListener.submitButton(false);
            }
        });
        submitButton = (AppCompatButton) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (submitListener != null)
                    submitListener.submitButton(true);
            }
        });

    }

    @Override
    public int getResId() {
        return R.layout.dialog_privacy;
    }

    /**
     * agree is true only when the submit button was tapped.
     */
    public interface SubmitListener {
        void submitButton(boolean agree);
    }
}
