/*
 * Holds one heart-rate sample taken during exercise, a time and a rate. Unlike the other readings
 * it is not Comparable, so sorting it needs an explicit Comparator.
 */
package com.common.lib.model;

public class EABleMotionHeart {

    private long stampTime;             // 采集时间
    private int heartRate;              // 心率

    public long getStampTime() {
        return stampTime;
    }

    public void setStampTime(long stampTime) {
        this.stampTime = stampTime;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

}
