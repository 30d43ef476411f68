/*
 * Shows a prompt that cannot be cancelled, 240 dp wide and as tall as its content. Its cancel
 * button only closes it. Its submit button closes it and then hands the dialog's context to
 * PermissionPage to open a permission management screen.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.permission.PermissionPage;

public class PermissionDialog extends BaseDialog {
    private AppCompatButton cancel,submit;
    private final String TAG = this.getClass().getSimpleName();
    public PermissionDialog(Context context) {
        // Passes 0 as the style, while the other dialogs here pass R.style.dialogCenter.
        super(context, 0);
    }

    @Override
    public void initView(View view) {
        // The back key and touches outside are both disabled, so only the two buttons can close
        // the prompt.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The width is converted from dp so it looks the same on every screen density, and the
        // attributes must be written back with setAttributes to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) SizeTransform.dp2px(240,getContext());
        lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.drawable.device_connect_frame);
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
            public void onClick(View v) {
                // Dismissed before navigating so the prompt does not stay over the permission
                // screen.
                dismiss();
                PermissionPage mPermissionPage = new PermissionPage();
                mPermissionPage.permissionManagerPage(getContext());
            }
        });
    }

    @Override
    public void destroyDialog() {
        super.destroyDialog();
    }

    @Override
    public int getResId() {
        // The layout must contain the cancel and submit ids, otherwise findViewById returns null
        // and setOnClickListener throws in initView.
        return R.layout.dialog_permission;
    }
}
