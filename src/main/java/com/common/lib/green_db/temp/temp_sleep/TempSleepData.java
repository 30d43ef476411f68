/*
 * Holds one sleep-stage record: its timestamp, the user, the watch code, the snNo and sleepType as
 * the stage code. compareTo orders records by time_stamp ascending, so a sorted list runs in the
 * order the stages happened.
 */
package com.common.lib.green_db.temp.temp_sleep;

/**
 * One sleep stage as the watch sent it.
 */
public class TempSleepData implements Comparable<TempSleepData> {

    private long time_stamp;
    private String userId;
    private String watchCode;
    private String snNo;
    private int sleepType;

    public TempSleepData() {
    }

    public TempSleepData(long time_stamp, String userId, String watchCode, String snNo, int sleepType) {
        this.time_stamp = time_stamp;
        this.userId = userId;
        this.watchCode = watchCode;
        this.snNo = snNo;
        this.sleepType = sleepType;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWatchCode() {
        return watchCode;
    }

    public void setWatchCode(String watchCode) {
        this.watchCode = watchCode;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    @Override
    public int compareTo(TempSleepData o) {
        // A null argument yields 0, the same as an equal timestamp, rather than a
        // NullPointerException.
        if (o == null) {
            return 0;
        }
        // Long.compare cannot overflow the way subtracting two long timestamps and casting to int
        // could; e.g. 100 against 250 gives a negative result, so the earlier stage sorts first.
        return Long.compare(time_stamp, o.time_stamp);
    }
}
