/*
 * Holds one GPS point as a latitude and longitude pair with a start_time and the user and device
 * identifiers. Unlike the sample classes it has no sync flag, and points sort by start_time.
 */
package com.common.lib.green_db.temp.temp_gps;

/**
 * One GPS point waiting to be merged into the workout it belongs to.
 */
public class TempGpsDataCache implements Comparable<TempGpsDataCache> {

    private long start_time;
    /**
     * Plain doubles with no range check; ordering never looks at them.
     */
    private double latitude;
    private double longitude;
    private String userId;
    private String watchCode;
    private String snNo;

    public TempGpsDataCache() {
    }

    /**
     * The two doubles come after start_time in the order latitude then longitude; swapping them
     * compiles and moves the point.
     */
    public TempGpsDataCache(long start_time, double latitude, double longitude, String userId, String watchCode, String snNo) {
        this.start_time = start_time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.userId = userId;
        this.watchCode = watchCode;
        this.snNo = snNo;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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
    public int compareTo(TempGpsDataCache o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(start_time, o.start_time);
    }
}
