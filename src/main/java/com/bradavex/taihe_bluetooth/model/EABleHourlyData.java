/*
 * Plain holder of one timed activity record: a long timestamp and three int totals.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Activity of the last hour, reported by the watch.
 */
public class EABleHourlyData {
    /**
     * A long, unlike the counts, so large time values fit; its unit is not fixed in this class.
     */
    private long time_stamp;
    /**
     * Steps, calorie and distance are ints stored as given, with no unit conversion or range
     * check.
     */
    private int steps;
    private int calorie;
    private int distance;

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
