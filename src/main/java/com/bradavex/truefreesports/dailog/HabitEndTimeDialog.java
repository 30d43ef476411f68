/*
 * Reuses the start-time picker unchanged and only replaces the cancel step: when the listener also
 * implements this subtype, cancel calls its previous() instead of closing.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;

/**
 * Picks the time a habit ends, right after its start: like the start picker, and going back
 * reopens the start picker (the listener's previous()).
 */
public class HabitEndTimeDialog extends HabitStartTimeDialog {

    public HabitEndTimeDialog(Context context, String title) {
        super(context, title);
    }

    /**
     * Extends the parent listener, so one object receives both the picked time and the back step.
     */
    public interface BirthdayTimeListener extends HabitStartTimeDialog.BirthdayTimeListener {
        void previous();
    }

    public void setBirthdayTimeListener(BirthdayTimeListener birthdayTimeListener) {
        super.setBirthdayTimeListener(birthdayTimeListener);
    }

    @Override
    protected void onCancel() {
        // A listener of only the parent type, or none at all, falls back to dismiss().
        if (birthdayTimeListener instanceof BirthdayTimeListener) {
            ((BirthdayTimeListener) birthdayTimeListener).previous();
        } else {
            dismiss();
        }
    }
}
