/*
 * Centred hint dialog that loads a menu hint image with Glide. It shows the Chinese image when
 * LanguageUtils.isChinese() is true and the English one otherwise. Its close button dismisses the
 * dialog and stores true under the key "close_menu_dialog" through SharedUtils.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.common.lib.base.dialog.BaseDialog;
import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.utils.LanguageUtils;

public class MenuHintDialog extends BaseDialog {
    private AppCompatImageView hintImage;
    private AppCompatButton closeHint;
    private Context mContext;


    public MenuHintDialog(Context context) {
        super(context, R.style.dialogCenter);
        mContext = context;
    }

    @Override
    public void initView(View view) {
        hintImage = view.findViewById(R.id.hintImage);
        if (LanguageUtils.isChinese()) {
            Glide.with(mContext).load(R.mipmap.menu_dialog_hint).into(hintImage);
        } else {
            Glide.with(mContext).load(R.mipmap.menu_dialog_english_hint).into(hintImage);
        }

        closeHint = view.findViewById(R.id.close_hint);
        closeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Runs after dismiss and uses the context kept in mContext, so the flag is written
                // while that reference is still set.
                SharedUtils.cacheBoolean("close_menu_dialog", true, mContext);
            }
        });
    }

    @Override
    public void destroyDialog() {
        super.destroyDialog();
        // The context is cleared only after the base teardown has finished.
        mContext=null;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_menu_hint;
    }
}
