/*
 * A read-only summary for the card: the constructor sets all five values and only getters follow,
 * so they stay fixed after construction.
 */
package com.common.lib.green_db.hr;

/**
 * The home heart-rate card: the time and value of the latest sample with the day's average,
 * maximum and minimum.
 */
public class HeartRate {

    private long time;
    private int presentRate;
    private int averageRate;
    private int maxRate;
    private int minRate;

    /**
     * The four ints come in a fixed order (present, average, max, min); swapping two still
     * compiles but shows wrong numbers.
     */
    public HeartRate(long time, int presentRate, int averageRate, int maxRate, int minRate) {
        this.time = time;
        this.presentRate = presentRate;
        this.averageRate = averageRate;
        this.maxRate = maxRate;
        this.minRate = minRate;
    }

    public long getTime() {
        return time;
    }

    public int getPresentRate() {
        return presentRate;
    }

    public int getAverageRate() {
        return averageRate;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public int getMinRate() {
        return minRate;
    }
}
