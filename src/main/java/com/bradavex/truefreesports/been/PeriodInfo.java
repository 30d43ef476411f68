/*
 * Mutable settings with plain accessors and no checks, so a period length longer than the cycle is
 * kept as given.
 */
package com.bradavex.truefreesports.been;

/**
 * The user's menstrual period settings, kept as JSON in the profile: cycle length and period
 * length in days, the start of the last period (ms) and whether the watch has them.
 */
public class PeriodInfo {
    private int periodCycle;
    private int periodKeepTime;
    /**
     * A ms stamp, so it is 0, the start of 1970 UTC, on a new instance.
     */
    private long stampTime;
    /**
     * Starts false, and the other setters do not clear it, so a change to the settings needs
     * setSync(false) as well.
     */
    private boolean sync;

    public int getPeriodCycle() {
        return periodCycle;
    }

    public void setPeriodCycle(int periodCycle) {
        this.periodCycle = periodCycle;
    }

    public int getPeriodKeepTime() {
        return periodKeepTime;
    }

    public void setPeriodKeepTime(int periodKeepTime) {
        this.periodKeepTime = periodKeepTime;
    }

    public long getStampTime() {
        return stampTime;
    }

    public void setStampTime(long stampTime) {
        this.stampTime = stampTime;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }
}
