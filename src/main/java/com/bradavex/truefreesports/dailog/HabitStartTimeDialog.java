/*
 * Shows two cyclic wheels, hours 0 to 23 and minutes 0 to 59, where a wheel position equals the
 * value it shows. The hour and minute fields start at the current time, place the wheels, and are
 * overwritten on every confirm, so the next showDialog reopens at the last confirmed time. Cancel
 * goes through the overridable onCancel, which the end-time subclass replaces. With a listener
 * set, confirm does not close the dialog, so the listener must do that.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.ui.view.wheelview.widget.SimpleTimeFormatter;
import com.bradavex.truefreesports.ui.view.wheelview.widget.WheelView;
import com.common.lib.base.dialog.BaseDialog;

import java.util.Calendar;

/**
 * Picks the time a habit starts: an hour wheel and a minute wheel, starting at the time last
 * picked (first the current time). Confirming hands the time to the listener.
 */
public class HabitStartTimeDialog extends BaseDialog {
    private final String title;
    /**
     * Protected so subclasses can reach the wheels.
     */
    protected WheelView hourView;
    protected WheelView minuteView;
    /**
     * Changed only on confirm, so a cancelled change is lost and the next showDialog goes back to
     * the last confirmed value.
     */
    private int hour;
    private int minute;
    /**
     * Protected so HabitEndTimeDialog can test whether it also implements the extended listener.
     */
    protected BirthdayTimeListener birthdayTimeListener;

    public HabitStartTimeDialog(Context context, String title) {
        super(context, R.style.dialogBottom);
        this.title = title;
        // Read once at construction, so a dialog kept for a long time opens at the time it was
        // built, not the time it is first shown.
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
    }

    public interface BirthdayTimeListener {
        void birthdayTime(int hour, int minuter);
    }

    public void setBirthdayTimeListener(BirthdayTimeListener birthdayTimeListener) {
        this.birthdayTimeListener = birthdayTimeListener;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_sport_goalset;
    }

    @Override
    public void initView(View view) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        hourView = view.findViewById(R.id.wheelViewLeft);
        minuteView = view.findViewById(R.id.wheelViewRight);
        hourView.setCyclicEnabled(true);
        minuteView.setCyclicEnabled(true);
        // Builds a new SimpleTimeFormatter for each item it formats, passing false for both
        // wheels.
        hourView.setFormatter(item -> new SimpleTimeFormatter(false).formatHour((Integer) item));
        minuteView.setFormatter(item -> new SimpleTimeFormatter(false).formatMinute((Integer) item));
        // The range starts at 0 with step 1, so position and value match (position 7 is hour 7),
        // and the confirm handler relies on that.
        hourView.setDataRange(0, 23, 1, hour);
        minuteView.setDataRange(0, 59, 1, minute);
        // Routing through onCancel lets subclasses replace the plain close.
        view.findViewById(R.id.cancel).setOnClickListener(v -> onCancel());
        view.findViewById(R.id.submit).setOnClickListener(v -> {
            // Positions are stored as values; this is correct only while both ranges start at 0
            // with step 1.
            hour = hourView.getCurrentPosition();
            minute = minuteView.getCurrentPosition();
            // With a listener the dialog stays open after confirm; it closes itself only when no
            // listener is set.
            if (birthdayTimeListener != null) {
                birthdayTimeListener.birthdayTime(hour, minute);
            } else {
                dismiss();
            }
        });
    }

    protected void onCancel() {
        dismiss();
    }

    /**
     * Shows the wheels at the time last picked.
     */
    public void showDialog() {
        // show() must come first, because the wheels are assigned in initView.
        show();
        hourView.setDefaultPosition(hour);
        minuteView.setDefaultPosition(minute);
    }

    @Override
    public void destroyDialog() {
        // Drops the listener so the dialog keeps no reference to it after teardown.
        birthdayTimeListener = null;
        super.destroyDialog();
    }
}
