/*
 * A mutable list row with plain accessors. compareTo uses only time, so sorting puts rows in time
 * order and ignores pace.
 */
package com.bradavex.truefreesports.been;

/**
 * One row of the pace list: the pace in seconds per km, its time (ms), the row label and the sum
 * of all paces, which scales the bar. Sorted by time.
 */
public class PaceSpeed implements Comparable<PaceSpeed> {
    private int stepPace;
    private long time;
    private String numTxt;
    /**
     * Stored per row and not computed here, so every row needs the same total for the bars to
     * share one scale. For example, paces 300 and 360 give 660 on both rows.
     */
    private int totalPaceTime;

    public int getStepPace() {
        return stepPace;
    }

    public void setStepPace(int stepPace) {
        this.stepPace = stepPace;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getNumTxt() {
        return numTxt;
    }

    public void setNumTxt(String numTxt) {
        this.numTxt = numTxt;
    }

    public int getTotalPaceTime() {
        return totalPaceTime;
    }

    public void setTotalPaceTime(int totalPaceTime) {
        this.totalPaceTime = totalPaceTime;
    }

    @Override
    public int compareTo(PaceSpeed o) {
        // Long.compare keeps large ms stamps from overflowing, as subtracting them might.
        return Long.compare(time, o.time);
    }
}
