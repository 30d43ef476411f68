/*
 * Holds one stretch as plain mutable fields with getters and setters, so every value is 0 until
 * set. Nothing checks that endTime comes after startTime or that sleepType is one of the listed
 * stage codes. Any long or int is kept as given.
 */
package com.bradavex.truefreesports.been;

/**
 * One stretch of sleep on the day chart: the day (ms), start and end (ms) and its stage
 * (2 light, 3 deep, 4 awake, 5 rapid eye movement).
 */
public class SleepDetails {
    private long dayTime;
    private long startTime;
    private long endTime;
    private int sleepType;

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }
}
