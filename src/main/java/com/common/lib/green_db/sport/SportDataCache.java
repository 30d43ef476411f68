/*
 * Groups one user's SportData list under a single time_stamp with a sync flag. SportDataConvert
 * stores the list as one column, and instances sort by time_stamp.
 */
package com.common.lib.green_db.sport;

import java.util.List;

/**
 * One day of activity samples, keyed by the local midnight of that day.
 */
public class SportDataCache implements Comparable<SportDataCache> {

    private long time_stamp;
    private String userId;
    private boolean isSync;
    /**
     * Held by reference as passed in, so later edits to that list show here; a load from an empty
     * column leaves it null.
     */
    private List<SportData> dataList;

    public SportDataCache() {
    }

    public SportDataCache(long time_stamp, String userId, boolean isSync, List<SportData> dataList) {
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
     * This pair and isSync/setSync below share one field, so a change through either shows in
     * both.
     */
    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public List<SportData> getDataList() {
        return dataList;
    }

    public void setDataList(List<SportData> dataList) {
        this.dataList = dataList;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }

    @Override
    public int compareTo(SportDataCache o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(time_stamp, o.time_stamp);
    }
}
