/*
 * Groups one user's PressData list under a single time_stamp with a sync flag. PressDataConvert
 * stores the list as one column, and instances sort by time_stamp.
 */
package com.common.lib.green_db.pressure;

import java.util.List;

/**
 * One day of stress samples, keyed by the local midnight of that day.
 */
public class PressDataCache implements Comparable<PressDataCache> {

    private long time_stamp;
    private String userId;
    private boolean isSync;
    /**
     * Held as the reference passed in, so later changes to that list appear here; it is null after
     * loading an empty column.
     */
    private List<PressData> dataList;

    public PressDataCache() {
    }

    public PressDataCache(long time_stamp, String userId, boolean isSync, List<PressData> dataList) {
        this.time_stamp = time_stamp;
        this.userId = userId;
        this.isSync = isSync;
        this.dataList = dataList;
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
     * Same field as isSync/setSync below, so either pair can be used and both stay in step.
     */
    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public List<PressData> getDataList() {
        return dataList;
    }

    public void setDataList(List<PressData> dataList) {
        this.dataList = dataList;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }

    @Override
    public int compareTo(PressDataCache o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(time_stamp, o.time_stamp);
    }
}
