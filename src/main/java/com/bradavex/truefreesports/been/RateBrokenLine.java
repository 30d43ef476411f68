/*
 * A mutable chart point whose compareTo orders by interval alone. time_stamp does not affect
 * sorting, and two points in one slot compare as equal.
 */
package com.bradavex.truefreesports.been;

/**
 * One point of the day heart rate line: its slot on the x axis, its time (ms) and the rate.
 */
public class RateBrokenLine implements Comparable<RateBrokenLine> {
    /**
     * The x-axis slot, set by the caller and not derived from time_stamp here.
     */
    private int interval;
    private long time_stamp;
    private int currentRate;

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

    public int getCurrentRate() {
        return currentRate;
    }

    public void setCurrentRate(int currentRate) {
        this.currentRate = currentRate;
    }

    /** Points sort by their place on the chart. */
    @Override
    public int compareTo(RateBrokenLine other) {
        // Integer.compare avoids the overflow of subtracting two ints.
        return Integer.compare(interval, other.interval);
    }
}
