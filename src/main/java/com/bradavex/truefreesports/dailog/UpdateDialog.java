/*
 * Update prompt with two buttons; each one dismisses the dialog and then reports the choice to the
 * listener, true for submit and false for cancel.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;

public class UpdateDialog extends BaseDialog {
    private AppCompatButton submit, cancel;

    public interface UpdateClickListener {
        void updateClickListener(boolean isUpdate);
    }

    private UpdateClickListener updateClickListener;

    /**
     * Uses theme 0 rather than the bottom style used by the picker dialogs.
     */
    public UpdateDialog(@NonNull Context context) {
        super(context, 0);
    }

    public void setUpdateClickListener(UpdateClickListener updateClickListener) {
        this.updateClickListener = updateClickListener;
    }

    @Override
    public void initView(View view) {
        // The title is set in code from a string resource, overriding whatever the layout holds.
        TextView update_title = view.findViewById(R.id.update_title);
        update_title.setText(getContext().getString(R.string.App_update));
        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (updateClickListener != null) {
                    updateClickListener.updateClickListener(true);
                }
            }
        });
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (updateClickListener != null) {
                    updateClickListener.updateClickListener(false);
                }
            }
        });
    }

    @Override
    public void destroyDialog() {
        super.destroyDialog();
        updateClickListener = null;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_firmware_update;
    }
}
