/*
 * Confirmation dialog whose title and message depend on a flag given at construction, covering
 * deleting a device, disconnecting a device and deleting an account. Cancel only closes it; submit
 * closes it and then runs the caller's callback, if one is set.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;

public class UnbindDialog extends BaseDialog {
    private TextView unbindTitle, unbindContent;
    private AppCompatButton cancel, submit;

    public interface SubmitInterface {
        void submit();
    }

    private SubmitInterface submitInterface;
    private String mFlag;

    /**
     * Passes 0 as the theme to the base dialog; the flag is only matched later, in initView.
     */
    public UnbindDialog(@NonNull Context context, String flag) {
        super(context, 0);
        mFlag = flag;
    }

    public void setSubmitInterface(SubmitInterface submitInterface) {
        this.submitInterface = submitInterface;
    }

    @Override
    public void initView(View view) {
        unbindTitle = view.findViewById(R.id.unbind_title);
        unbindContent = view.findViewById(R.id.unbind_content);
        // Matching ignores case; an empty flag, or one matching none of the three, leaves whatever
        // text the layout already holds.
        if (!TextUtils.isEmpty(mFlag)) {
            if (mFlag.equalsIgnoreCase("flag_delete_device")) {
                unbindTitle.setText(getContext().getString(R.string.DeleteDeviceAddress));
                unbindContent.setText(getContext().getString(R.string.DeleteDevice));
            } else if (mFlag.equalsIgnoreCase("flag_unbind_device")) {
                unbindTitle.setText(getContext().getString(R.string.Disconnect));
                unbindContent.setText(getContext().getString(R.string.DisconnectDevice));
            } else if (mFlag.equalsIgnoreCase("flag_delete_tourist")) {
                unbindTitle.setText(getContext().getString(R.string.Delete_account));
                unbindContent.setText(getContext().getString(R.string.Delete_account_hint));
            }
        }
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss is called before the callback, and a missing callback is simply skipped.
                dismiss();
                if (submitInterface != null) {
                    submitInterface.submit();
                }
            }
        });
    }

    @Override
    public void destroyDialog() {
        submitInterface = null;
        mFlag = null;
        super.destroyDialog();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_unbind;
    }
}
