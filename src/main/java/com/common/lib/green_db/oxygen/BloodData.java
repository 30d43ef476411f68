/*
 * Holds one timed blood-oxygen reading with its user, device identifiers and a sync flag.
 * BloodDataConvert sorts lists of these with compareTo and writes them as a JSON array, then reads
 * them back through the no-argument constructor and setters.
 */
package com.common.lib.green_db.oxygen;

import java.io.Serializable;

/**
 * One blood-oxygen sample of a BloodOxygenCache day.
 */
public class BloodData implements Serializable, Comparable<BloodData> {

    private long currentTime;
    /**
     * Ordering ignores this value; only currentTime decides where a sample lands in a sorted list.
     */
    private int blood_oxygen_value;
    private String userId;
    private String watchCode;
    private String snNo;
    private boolean isSync;

    public BloodData() {
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getBlood_oxygen_value() {
        return blood_oxygen_value;
    }

    public void setBlood_oxygen_value(int blood_oxygen_value) {
        this.blood_oxygen_value = blood_oxygen_value;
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
    public int compareTo(BloodData o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(currentTime, o.currentTime);
    }
}
