/*
 * Groups one user's SleepData list under a single time_stamp with a sync flag. SleepDataConvert
 * stores the list as one column, and instances sort by time_stamp.
 */
package com.common.lib.green_db.sleep;

import java.util.List;

/**
 * One night of sleep stages, keyed by the time of its first stage.
 */
public class SleepDataCache implements Comparable<SleepDataCache> {

    private long time_stamp;
    private String userId;
    private boolean isSync;
    /**
     * Keeps the list passed in, not a copy; after loading an empty column it is null, not empty.
     */
    private List<SleepData> dataList;

    public SleepDataCache() {
    }

    public SleepDataCache(long time_stamp, String userId, boolean isSync, List<SleepData> dataList) {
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
     * Both this pair and isSync/setSync below act on the same field, so either can be used.
     */
    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public List<SleepData> getDataList() {
        return dataList;
    }

    public void setDataList(List<SleepData> dataList) {
        this.dataList = dataList;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }

    @Override
    public int compareTo(SleepDataCache o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(time_stamp, o.time_stamp);
    }
}
