/*
 * Holds one timed sleep stage as an int sleepType with its user, device identifiers and a sync
 * flag. SleepDataConvert sorts lists of these with compareTo and writes them as a JSON array.
 */
package com.common.lib.green_db.sleep;

import java.io.Serializable;

/**
 * One sleep stage of a SleepDataCache night.
 */
public class SleepData implements Serializable, Comparable<SleepData> {

    private long currentTime;
    /**
     * A bare int with no check or mapping in this class; its meaning lives with the code that
     * writes and reads it.
     */
    private int sleepType;
    private String userId;
    private String watchCode;
    private String snNo;
    private boolean isSync;

    public SleepData() {
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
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

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }

    @Override
    public int compareTo(SleepData o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(currentTime, o.currentTime);
    }
}
