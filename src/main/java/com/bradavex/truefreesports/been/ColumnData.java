/*
 * Plain holder with getters and setters. timeInterval places the column on the chart, while
 * timeStamp keeps the real time.
 */
package com.bradavex.truefreesports.been;

/**
 * One step column: the slot on the x axis, the time it stands for (ms) and the step total.
 */
public class ColumnData {
    private int timeInterval;
    private long timeStamp;
    /**
     * Step total for the column; when unset it reads 0, the same as a slot with no steps.
     */
    private int data;

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
