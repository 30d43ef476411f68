/*
 * Groups a list of GPS points with the time span, owner, watch and serial number they belong to,
 * plus two sync markers and a flag. Instances sort by start_time, so a list of caches can be put
 * in chronological order. Reading and writing the sync state go through either of two accessor
 * pairs, which share one field.
 */
package com.common.lib.green_db.gps;

import java.util.List;

/**
 * GPS points of one day (flag "1") or, in the old structure, of one workout.
 */
public class GpsDataCache implements Comparable<GpsDataCache> {

    private long start_time;
    private long end_time;
    private List<GpsData> gpsDataList;
    private String userId;
    private String watchCode;
    private String snNo;
    private boolean isSync;
    /**
     * A String, unlike the boolean isSync; no accessor here converts between the two.
     */
    private String isNewSync;
    /**
     * Stored as free text; nothing in this class checks its value.
     */
    private String flag;

    public GpsDataCache() {
    }

    /**
     * Stores the given list reference as is, so later changes to that list show up in this cache.
     */
    public GpsDataCache(long start_time, long end_time, List<GpsData> gpsDataList, String userId, String watchCode, String snNo, boolean isSync, String isNewSync, String flag) {
        this.start_time = start_time;
        this.end_time = end_time;
        this.gpsDataList = gpsDataList;
        this.userId = userId;
        this.watchCode = watchCode;
        this.snNo = snNo;
        this.isSync = isSync;
        this.isNewSync = isNewSync;
        this.flag = flag;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public List<GpsData> getGpsDataList() {
        return gpsDataList;
    }

    public void setGpsDataList(List<GpsData> gpsDataList) {
        this.gpsDataList = gpsDataList;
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
     * Reads the same field as isSync(); both accessor pairs must stay on one field, or they would
     * report different states.
     */
    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public String getIsNewSync() {
        return isNewSync;
    }

    public void setIsNewSync(String isNewSync) {
        this.isNewSync = isNewSync;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * A second accessor pair for isSync, matching the getIsSync/setIsSync pair above.
     */
    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }

    /**
     * Orders by start_time only, so caches with equal starts compare as equal whatever their
     * end_time or points. A null argument also compares as equal.
     */
    @Override
    public int compareTo(GpsDataCache o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(start_time, o.start_time);
    }
}
