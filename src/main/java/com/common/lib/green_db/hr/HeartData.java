/*
 * Holds one timed heart-rate reading with its user, device identifiers and a sync flag.
 * HeartDataConvert sorts lists of these with compareTo and stores them as a JSON array, then
 * rebuilds them through the no-argument constructor and setters.
 */
package com.common.lib.green_db.hr;

import java.io.Serializable;

/**
 * One heart-rate sample of a HeartDataCache day.
 */
public class HeartData implements Serializable, Comparable<HeartData> {

    /**
     * Public and also reachable through getters, so code may read or assign it directly; compareTo
     * reads this field, and a change moves the sample in any later sort.
     */
    public long currentTime;
    public int hr_value;
    private String userId;
    private String watchCode;
    private String snNo;
    private boolean isSync;

    public HeartData() {
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getHr_value() {
        return hr_value;
    }

    public void setHr_value(int hr_value) {
        this.hr_value = hr_value;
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
    public int compareTo(HeartData o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(currentTime, o.currentTime);
    }
}
