/*
 * Holds one day's entry: a long timestamp, a PeriodType and an int day count.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.PeriodType;

/**
 * One day of the menstrual cycle; time_stamp in seconds.
 */
public class EABlePeriodData {
    /**
     * Seconds, so multiply by 1000 for APIs that take milliseconds; 86400 more is one day later.
     */
    private long time_stamp;
    private PeriodType periodType;
    private int days;

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public PeriodType getPeriodType() {
        return periodType;
    }

    public void setPeriodType(PeriodType periodType) {
        this.periodType = periodType;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
