/*
 * A mutable range with plain accessors and no checks. A new instance starts at 0 ms, with type 0
 * and 0 days.
 */
package com.bradavex.truefreesports.been;

/**
 * One period range as it travels to the watch service: its start (ms), its type as numeric code
 * and its length in days.
 */
public class PeriodSerializeData {
    /**
     * A long ms stamp, because present-day ms times overflow an int.
     */
    private long time_stamp;
    private int periodType;
    /**
     * Not checked against zero or negative values.
     */
    private int days;

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
