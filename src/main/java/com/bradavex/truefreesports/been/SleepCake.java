/*
 * Mutable totals with plain accessors and no stored sum. A stage's share must be worked out from
 * the sum of all four; for example, 2 h deep out of 8 h in all is 25%. With all four at 0 the sum
 * is 0.
 */
package com.bradavex.truefreesports.been;

/**
 * Totals of each sleep stage (ms) for the sleep proportion chart.
 */
public class SleepCake {
    private long deepTime;
    private long lightTime;
    private long blinkTime;
    /**
     * All four are long ms counts that start at 0.
     */
    private long soberTime;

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
}
