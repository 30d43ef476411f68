/*
 * A mutable pair of ints, both 0 until set; nothing ties interval to a time unit or checks that
 * the steps per minute are positive.
 */
package com.bradavex.truefreesports.been;

/**
 * One step frequency point: its slot on the x axis and the steps per minute.
 */
public class StepFreq {
    private int interval;
    private int currentStepFreq;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getCurrentStepFreq() {
        return currentStepFreq;
    }

    public void setCurrentStepFreq(int currentStepFreq) {
        this.currentStepFreq = currentStepFreq;
    }
}
