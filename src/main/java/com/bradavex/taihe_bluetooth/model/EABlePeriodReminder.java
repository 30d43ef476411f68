/*
 * Holds a switch and a time of day as separate hour and minute ints.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Menstrual reminder time.
 */
public class EABlePeriodReminder {
    private int sw;
    /**
     * No range check, so an hour of 24 or a minute of 60 is stored as given.
     */
    private int hour;
    private int minute;

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
