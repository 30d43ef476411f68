/*
 * Plain holder with a getter and setter per field and no range check; an unset point reads as slot
 * 0 with reading 0.
 */
package com.bradavex.truefreesports.been;

/**
 * One blood oxygen point: its slot on the x axis and the reading (%).
 */
public class BloodScatter {
    private int interval;
    private int blood;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getBlood() {
        return blood;
    }

    public void setBlood(int blood) {
        this.blood = blood;
    }
}
