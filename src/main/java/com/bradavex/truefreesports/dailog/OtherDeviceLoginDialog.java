package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;

/**
 * Notice with one button that only dismisses it. The caller gets no callback.
 */
public class OtherDeviceLoginDialog extends BaseDialog {
    private AppCompatButton sure;

    public OtherDeviceLoginDialog(Context context) {
        // Theme 0 is handed to BaseDialog unchanged.
        super(context, 0);
    }

    @Override
    public void initView(View view) {
        sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.dialog_other_device_login;
    }
}
