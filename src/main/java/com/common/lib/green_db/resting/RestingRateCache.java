/*
 * Holds a single resting heart-rate value with its time, user, device identifiers and a sync flag,
 * one value per record rather than a list. Records sort by time_stamp.
 */
package com.common.lib.green_db.resting;

/**
 * One resting heart-rate value as the watch reported it.
 */
public class RestingRateCache implements Comparable<RestingRateCache> {

    private long time_stamp;
    /**
     * A single int with no range check here; ordering ignores it.
     */
    private int heartRate;
    private String userId;
    private String watchCode;
    private String snNo;
    private boolean isSync;

    public RestingRateCache() {
    }

    /**
     * Six positional arguments; watchCode comes before snNo, and the two are both Strings, so
     * swapping them still compiles.
     */
    public RestingRateCache(long time_stamp, int heartRate, String userId, String watchCode, String snNo, boolean isSync) {
        this.time_stamp = time_stamp;
        this.heartRate = heartRate;
        this.userId = userId;
        this.watchCode = watchCode;
        this.snNo = snNo;
        this.isSync = isSync;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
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

    /**
     * This pair and isSync/setSync below read and write one field, so a change through either
     * shows through both.
     */
    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }

    @Override
    public int compareTo(RestingRateCache o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(time_stamp, o.time_stamp);
    }
}
