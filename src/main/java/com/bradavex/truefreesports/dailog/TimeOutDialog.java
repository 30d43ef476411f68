/*
 * Simple dialog with one button that dismisses it; it passes theme id 0, so the dialog uses its
 * context's default dialog theme.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;

public class TimeOutDialog extends BaseDialog {

    private AppCompatButton sure;

    public TimeOutDialog(Context context) {
        super(context, 0);
    }

    @Override
    public void initView(View view) {
        sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.dialog_login_time_out;
    }

}
