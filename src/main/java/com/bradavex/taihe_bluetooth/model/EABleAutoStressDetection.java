/*
 * Two ints; in name order intervalTime is field 1 and sw field 2, and both are written even when
 * zero.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Automatic stress measuring: switch and interval in minutes.
 */
public class EABleAutoStressDetection {
    private int sw;
    private int intervalTime;

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }
}
