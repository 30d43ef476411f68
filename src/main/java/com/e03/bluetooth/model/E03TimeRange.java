/*
 * Base of E03DonDisturb and E03Remind; the four fields are plain ints with no range checks, so a
 * new instance reads 00:00 to 00:00.
 */
package com.e03.bluetooth.model;

/**
 * A daily window of an E03 setting, from start to end (hour and minute).
 */
public class E03TimeRange {
    /**
     * Hour and minute are kept apart, e.g. 22:30 is startHour 22 and startMinute 30.
     */
    private int startHour;
    private int startMinute;
    /**
     * Nothing here requires the end to come after the start.
     */
    private int endHour;
    private int endMinute;

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }
}
