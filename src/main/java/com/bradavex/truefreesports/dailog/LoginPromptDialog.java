/*
 * A bare platform dialog that adds nothing beyond its context constructor.
 */
package com.bradavex.truefreesports.dailog;

import android.app.Dialog;
import android.content.Context;

public class LoginPromptDialog extends Dialog {
    public LoginPromptDialog(Context context) {
        super(context);
    }
}
