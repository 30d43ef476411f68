/*
 * A mutable chart point built with no arguments: flagTime stays 0 and sleepType stays null until
 * their setters run, so readers must handle a point whose stage was never set.
 */
package com.bradavex.truefreesports.been;

import com.bradavex.truefreesports.common.SleepType;

/**
 * One point of the sleep scatter chart: its column on the x axis (flagTime) and its sleep stage.
 */
public class SleepScatter {
    private float flagTime;
    private SleepType sleepType;

    public float getFlagTime() {
        return flagTime;
    }

    public void setFlagTime(float flagTime) {
        this.flagTime = flagTime;
    }

    public SleepType getSleepType() {
        return sleepType;
    }

    public void setSleepType(SleepType sleepType) {
        this.sleepType = sleepType;
    }
}
