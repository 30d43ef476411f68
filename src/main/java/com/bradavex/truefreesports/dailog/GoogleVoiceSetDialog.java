/*
 * A bottom-anchored dialog for setting up voice input. It offers two actions, each started with
 * the stored context. One downloads an app from a fixed web address, and the other opens the
 * system input method settings. Clicks reach onClick through the ButterKnife binding created in
 * initView, and either choice then closes the dialog.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;

public class GoogleVoiceSetDialog extends BaseDialog {

    private final Context mContext;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public GoogleVoiceSetDialog(Context context) {
        super(context, R.style.dialogBottom);
        this.mContext = context;
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_google_voice_set;
    }


    /**
     * The view id picks the branch. Any other id does nothing.
     */
    @OnClick({R.id.to_setting,R.id.to_download})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.to_download:
                Uri uri = Uri.parse("https://api.32r.com/down/91156");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // The view intent starts only if some activity can handle it. When none can, the
                // dialog still closes without any feedback.
                if (i.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(i);
                }
                dismiss();
                break;
            case R.id.to_setting:
                // Unlike the download branch, this one starts the settings screen without checking
                // that an activity can handle it.
                Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                mContext.startActivity(intent);
                dismiss();
                break;
        }
    }
}
