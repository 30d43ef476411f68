/*
 * A one-button notice dialog about Google Play services. Its single button just closes the dialog,
 * and no result is reported to any caller.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;

public class GooglePlayServiceDialog extends BaseDialog {

    private AppCompatButton sure;

    public GooglePlayServiceDialog(Context context) {
        super(context, 0);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_google_play_service;
    }

    @Override
    public void initView(View rootView) {
        // The button is looked up inside the inflated root view passed to initView.
        sure = rootView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
