/*
 * Adds a single int reading; unlike the other reports, it carries no series string of its own.
 */
package com.veldenix.been;

/**
 * One resting heart rate report: a single value, so no sample times.
 */
public class RestingHeartData extends ReportData {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
