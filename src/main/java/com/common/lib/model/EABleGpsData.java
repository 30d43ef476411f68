/*
 * Holds one GPS fix, a latitude and longitude with the time it was taken in seconds. Fixes sort by
 * time_stamp ascending, so a sorted list traces the route in recorded order.
 */
package com.common.lib.model;

/**
 * GPS数据模型
 */
public class EABleGpsData implements Comparable<EABleGpsData> {

    private long time_stamp;// 采集时间(秒)
    private double latitude;// 纬度
    private double longitude;// 经度

    public EABleGpsData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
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

    @Override
    public int compareTo(EABleGpsData o) {
        // A null argument compares as 0.
        if (o == null) {
            return 0;
        }
        return Long.compare(time_stamp, o.time_stamp);
    }
}
