/*
 * Holds a switch and an interval as plain ints.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Reminder raised by automatic measuring.
 */
public class EABleMonitorReminder {
    private int sw;
    /**
     * Its unit is not fixed here; zero or negative values are stored without check.
     */
    private int interval;

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
