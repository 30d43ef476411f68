/*
 * A mutable sample whose compareTo uses only time, so two samples at the same ms compare as equal
 * whatever their pace.
 */
package com.bradavex.truefreesports.been;

/**
 * One pace sample of a sport record: its time (ms) and the pace in seconds per km. Sorted by
 * time.
 */
public class PaceBeen implements Comparable<PaceBeen> {
    private long time;
    private int stepPace;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStepPace() {
        return stepPace;
    }

    public void setStepPace(int stepPace) {
        this.stepPace = stepPace;
    }

    @Override
    public int compareTo(PaceBeen o) {
        // Long.compare returns -1, 0 or 1 without the overflow that subtracting stamps could
        // cause.
        return Long.compare(time, o.time);
    }
}
