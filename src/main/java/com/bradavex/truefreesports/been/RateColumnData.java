/*
 * A mutable column with plain accessors. It does not implement Comparable, so sorting a list of
 * columns needs an explicit comparator.
 */
package com.bradavex.truefreesports.been;

/**
 * One column of a min/max chart (heart rate or stress): its slot, the month it stands for
 * (timeFlag, ms) and the highest and lowest value in it.
 */
public class RateColumnData {
    /**
     * The x-axis slot, not derived from timeFlag here.
     */
    private int interval;
    private long timeFlag;
    /**
     * Nothing checks that maxRate is at least minRate, and both are 0 on a new instance.
     */
    private int maxRate;
    private int minRate;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public long getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(long timeFlag) {
        this.timeFlag = timeFlag;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public int getMinRate() {
        return minRate;
    }

    public void setMinRate(int minRate) {
        this.minRate = minRate;
    }
}
