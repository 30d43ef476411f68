/*
 * Holds one point of a weight curve: a time stamp, a weight value, a unit code and an interval.
 */
package com.bradavex.truefreesports.been;

/**
 * 体重曲線
 */

public class WeightBrokeLine {

    private int interval;
    private long time_stamp;
    /**
     * Kept as a float in whatever unit the unit field names; no conversion happens here.
     */
    private float weight;
    private int unit;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
