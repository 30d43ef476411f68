/*
 * Groups one user's BloodData list under a single time_stamp with a sync flag. BloodDataConvert
 * stores the list as one column, and instances sort by time_stamp.
 */
package com.common.lib.green_db.oxygen;

import java.util.List;

/**
 * One day of blood-oxygen samples, keyed by the local midnight of that day.
 */
public class BloodOxygenCache implements Comparable<BloodOxygenCache> {

    private long time_stamp;
    private String userId;
    private boolean isSync;
    /**
     * Kept as the reference passed in, so outside edits to that list show here; a load from an
     * empty column leaves it null.
     */
    private List<BloodData> bloodDataList;

    public BloodOxygenCache() {
    }

    public BloodOxygenCache(long time_stamp, String userId, boolean isSync, List<BloodData> bloodDataList) {
        this.time_stamp = time_stamp;
        this.userId = userId;
        this.isSync = isSync;
        this.bloodDataList = bloodDataList;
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

    /**
     * Shares the field with isSync/setSync below; both pairs read and write the same flag.
     */
    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public List<BloodData> getBloodDataList() {
        return bloodDataList;
    }

    public void setBloodDataList(List<BloodData> bloodDataList) {
        this.bloodDataList = bloodDataList;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }

    @Override
    public int compareTo(BloodOxygenCache o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(time_stamp, o.time_stamp);
    }
}
