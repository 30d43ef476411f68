/*
 * Flat record of one GPS track report for a device identified by snNo. It holds a report time plus
 * altitude, latitude, longitude, speed, distance and timestamp series, each as a single string. No
 * parsing happens here. It matches GpsInfo.Gps except for userId, but it is a separate type.
 */
package com.veldenix.been;

public class GpsData {

    /**
     * Each *Arr field is one String, so splitting into points is left to callers. Nothing checks
     * that the series have the same number of entries.
     */
    private String altitudeArr;
    private String code;
    private String distanceArr;
    private String latitudeArr;
    private String longitudeArr;
    /**
     * A long that reads 0 when unset. Its unit is not fixed here.
     */
    private long reportDatetime;
    private String snNo;
    private String speedArr;
    private String timestampArr;

    public String getAltitudeArr() {
        return altitudeArr;
    }

    public void setAltitudeArr(String altitudeArr) {
        this.altitudeArr = altitudeArr;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDistanceArr() {
        return distanceArr;
    }

    public void setDistanceArr(String distanceArr) {
        this.distanceArr = distanceArr;
    }

    public String getLatitudeArr() {
        return latitudeArr;
    }

    public void setLatitudeArr(String latitudeArr) {
        this.latitudeArr = latitudeArr;
    }

    public String getLongitudeArr() {
        return longitudeArr;
    }

    public void setLongitudeArr(String longitudeArr) {
        this.longitudeArr = longitudeArr;
    }

    public long getReportDatetime() {
        return reportDatetime;
    }

    public void setReportDatetime(long reportDatetime) {
        this.reportDatetime = reportDatetime;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public String getSpeedArr() {
        return speedArr;
    }

    public void setSpeedArr(String speedArr) {
        this.speedArr = speedArr;
    }

    public String getTimestampArr() {
        return timestampArr;
    }

    public void setTimestampArr(String timestampArr) {
        this.timestampArr = timestampArr;
    }
}
