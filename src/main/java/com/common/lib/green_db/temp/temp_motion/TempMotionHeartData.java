/*
 * Holds one heart-rate value hr with its time_stamp and the user and device identifiers. It has no
 * sync flag, and records sort by time_stamp.
 */
package com.common.lib.green_db.temp.temp_motion;

/**
 * One heart-rate sample taken during a workout, waiting to be merged into it.
 */
public class TempMotionHeartData implements Comparable<TempMotionHeartData> {

    private long time_stamp;
    /**
     * An int with no range check here; ordering ignores it.
     */
    private int hr;
    private String userId;
    private String watchCode;
    private String snNo;

    public TempMotionHeartData() {
    }

    /**
     * Five positional arguments; watchCode comes before snNo, and both are Strings, so swapping
     * them still compiles.
     */
    public TempMotionHeartData(long time_stamp, int hr, String userId, String watchCode, String snNo) {
        this.time_stamp = time_stamp;
        this.hr = hr;
        this.userId = userId;
        this.watchCode = watchCode;
        this.snNo = snNo;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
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

    @Override
    public int compareTo(TempMotionHeartData o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(time_stamp, o.time_stamp);
    }
}
