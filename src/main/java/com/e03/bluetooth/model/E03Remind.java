/*
 * Adds the status, interval and lunch-break flag to the window inherited from E03TimeRange;
 * nothing is checked.
 */
package com.e03.bluetooth.model;

/**
 * Sedentary reminder for the E03 watch: status 1 on, 0 off, the interval in minutes, the daily
 * window from start to end and whether the lunch break is left out.
 */
public class E03Remind extends E03TimeRange {
    /**
     * An int, 1 on and 0 off; a new instance is off.
     */
    private int status;
    /**
     * In minutes, e.g. 60 for one reminder each hour inside the window.
     */
    private int intervalTime;
    /**
     * True leaves the lunch break out of the window.
     */
    private boolean lunchBreak;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public boolean isLunchBreak() {
        return lunchBreak;
    }

    public void setLunchBreak(boolean lunchBreak) {
        this.lunchBreak = lunchBreak;
    }
}
