/*
 * Cancel only closes the dialog. Confirm closes it first and then starts the system notification
 * listener settings screen through the dialog's context.
 */
package com.bradavex.truefreesports.dailog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.bradavex.truefreesports.R;
import com.common.lib.base.dialog.BaseDialog;

/**
 * Asks the user to give the app notification access, so that phone notifications reach the
 * watch. The confirm button opens the system's notification access settings.
 */
public class NotificationReminderDialog extends BaseDialog {

    public NotificationReminderDialog(Context context) {
        super(context, 0);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_notification_reminder;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            dismiss();
            try {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                // NEW_TASK is needed when the dialog's context is not an Activity; starting an
                // activity from such a context without it fails.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }
}
