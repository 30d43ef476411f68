/*
 * Plain holder read by SleepColumnView. currentTime and sleepTime must share one unit, because the
 * view adds them to find where a column ends.
 */
package com.view.semicircleview.been;

/**
 * One stretch of a night for SleepColumnView: its sleep type (the SleepMode values), when it
 * starts and how long it lasts (ms).
 */
public class SleepItem {

    private int sleepType;
    private long currentTime;
    private long sleepTime;

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }
}
