/*
 * Hours and minutes go through one rule in format, so both are padded the same way.
 */
package com.bradavex.truefreesports.ui.view.wheelview.widget;

/**
 * Text of hour and minute wheel entries: two digits ("07"), or the plain number when padding is
 * off.
 */
public class SimpleTimeFormatter {
    private final boolean plain;

    public SimpleTimeFormatter(boolean plain) {
        this.plain = plain;
    }

    public String formatHour(int hour) {
        return format(hour);
    }

    public String formatMinute(int minute) {
        return format(minute);
    }

    private String format(int value) {
        // Only values below 10 get a leading zero, so 7 becomes "07" and 12 stays "12".
        if (plain || value >= 10) {
            return String.valueOf(value);
        }
        return "0" + value;
    }
}
