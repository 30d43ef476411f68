/*
 * Shows a centred dialog with a password field. On submit it hands a non-empty entry to
 * CancellationInterface.cancellationAccount and then closes, while cancel closes without calling
 * anything.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;

public class CancellationDialog extends BaseDialog {
    private AppCompatButton cancel, submit;
    private EditText passEdit;
    private CancellationInterface cancellationInterface;

    public CancellationDialog(Context context) {
        super(context, R.style.dialogCenter);
    }

    public void setCancellationInterface(CancellationInterface cancellationInterface) {
        this.cancellationInterface = cancellationInterface;
    }

    @Override
    public void initView(View view) {
        cancel = (AppCompatButton) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit = view.findViewById(R.id.submit);
        passEdit = view.findViewById(R.id.password);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passEdit.getText().toString();
                // An empty field leaves the dialog open and calls nothing, so the user can type
                // and submit again. A non-empty entry closes the dialog whether or not a listener
                // is set.
                if (TextUtils.isEmpty(password)) {
                    return;
                }
                if (cancellationInterface != null) {
                    cancellationInterface.cancellationAccount(password);
                }
                dismiss();
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.dialog_cancellation;
    }

    @Override
    public void destroyDialog() {
        // Drops the listener before the base teardown, so a later submit tap reaches no callback.
        cancellationInterface = null;
        super.destroyDialog();
    }

    public interface CancellationInterface {
        void cancellationAccount(String pass);
    }
}
