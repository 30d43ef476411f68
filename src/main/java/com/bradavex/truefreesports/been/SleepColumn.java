/*
 * A mutable chart column holding the four sleep stage times, with plain accessors. compareTo uses
 * only interval, so sorting puts columns in slot order whatever their timeFlag.
 */
package com.bradavex.truefreesports.been;

/**
 * One sleep column of a chart: its slot (interval), the day or month it stands for
 * (timeFlag, ms) and the time spent in each sleep stage, in ms.
 */
public class SleepColumn implements Comparable<SleepColumn> {
    /**
     * The x-axis slot. It is not derived from timeFlag here, so the two must be set to match.
     */
    private int interval;
    private long timeFlag;
    /**
     * The stage times are kept apart with no total, so the column's whole sleep is their sum; for
     * example, 3 h deep plus 4 h light is 7 h.
     */
    private long deepTime;
    private long lightTime;
    private long blinkTime;
    private long soberTime;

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

    public long getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(long deepTime) {
        this.deepTime = deepTime;
    }

    public long getLightTime() {
        return lightTime;
    }

    public void setLightTime(long lightTime) {
        this.lightTime = lightTime;
    }

    public long getBlinkTime() {
        return blinkTime;
    }

    public void setBlinkTime(long blinkTime) {
        this.blinkTime = blinkTime;
    }

    public long getSoberTime() {
        return soberTime;
    }

    public void setSoberTime(long soberTime) {
        this.soberTime = soberTime;
    }

    /** Columns sort by their place on the chart. */
    @Override
    public int compareTo(SleepColumn other) {
        // Integer.compare avoids the overflow that subtracting slots could cause.
        return Integer.compare(interval, other.interval);
    }
}
