/*
 * A two-button confirmation dialog for deleting a contact. initView finds the cancel and submit
 * buttons and wires them. Cancel closes the dialog. Submit passes the choice to the SelectListener
 * set from outside. destroyDialog drops the listener and both buttons, then closes the dialog
 * before handing off to the base class.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;

public class DeleteContactDialog extends BaseDialog {

    AppCompatButton cancelButton;

    AppCompatButton submitButton;

    /**
     * Set through setSelectListener; while it is null, tapping submit does nothing.
     */
    SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public DeleteContactDialog(Context context) {
        super(context, 0);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_delete_contact;
    }

    @Override
    public void initView(View rootView) {
        setCancelable(true);
        // Back press and taps outside close the dialog the same way the cancel button does, with
        // no callback to the listener.
        setCanceledOnTouchOutside(true);
        cancelButton = findViewById(R.id.cancel);
        submitButton = findViewById(R.id.submit);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Submit only notifies the listener and does not call dismiss, so closing the dialog after
        // a confirm is left to the listener.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener != null) {
                    selectListener.clickButton();
                }
            }
        });
    }

    @Override
    public void destroyDialog() {
        // References are cleared before dismiss and the base teardown, so a late click finds a
        // null listener and is ignored.
        selectListener = null;
        cancelButton = null;
        submitButton = null;
        dismiss();
        super.destroyDialog();
    }

    public interface SelectListener {
        void clickButton();
    }
}
