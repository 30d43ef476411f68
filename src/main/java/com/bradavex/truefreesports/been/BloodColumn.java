/*
 * Mutable holder with plain getters and setters and no checks. Nothing keeps minBlood at or below
 * maxBlood, so both must be filled. Unset fields read 0.
 */
package com.bradavex.truefreesports.been;

/**
 * One blood oxygen column of a chart: the slot it stands in (interval), the day or month it
 * stands for (timeFlag, ms) and the highest and lowest reading in it.
 */
public class BloodColumn {
    /**
     * Position along the x axis, apart from timeFlag, which keeps the real time.
     */
    private int interval;
    private long timeFlag;
    private int maxBlood;
    private int minBlood;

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

    public int getMaxBlood() {
        return maxBlood;
    }

    public void setMaxBlood(int maxBlood) {
        this.maxBlood = maxBlood;
    }

    public int getMinBlood() {
        return minBlood;
    }

    public void setMinBlood(int minBlood) {
        this.minBlood = minBlood;
    }
}
