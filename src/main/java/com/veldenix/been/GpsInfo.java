/*
 * Models a GPS reply in three levels. The outer object holds status, message and a list of GpsData
 * groups. Each group pairs a device serial snNo with a list of Gps records. Each Gps carries the
 * track series as strings, plus userId and a report time. Inside this file, the nested GpsData and
 * its list replace the flat top-level GpsData. Nothing is computed here.
 */
package com.veldenix.been;

import java.util.List;

public class GpsInfo {

    /**
     * Text status that can go directly to HttpStatusParse.parseHttpStatus(String).
     */
    private String status;
    private String message;
    /**
     * This resolves to the nested GpsInfo.GpsData, which wraps a list. It is not the flat
     * com.veldenix.been.GpsData.
     */
    private List<GpsData> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<GpsData> getData() {
        return data;
    }

    public void setData(List<GpsData> data) {
        this.data = data;
    }

    /**
     * Static grouping of Gps records under one device serial.
     */
    public static class GpsData {

        private String snNo;
        /**
         * Null until setData is called, so callers must handle both null and empty lists.
         */
        private List<Gps> data;

        public String getSnNo() {
            return snNo;
        }

        public void setSnNo(String snNo) {
            this.snNo = snNo;
        }

        public List<Gps> getData() {
            return data;
        }

        public void setData(List<Gps> data) {
            this.data = data;
        }
    }

    /**
     * One track record. It has the same series fields as the flat GpsData, plus userId.
     */
    public static class Gps {

        private String altitudeArr;
        private String code;
        private String distanceArr;

        /**
         * The only field this class has beyond the flat GpsData.
         */
        private String userId;
        private String latitudeArr;

        private String longitudeArr;
        /**
         * A long that reads 0 when unset.
         */
        private long reportDatetime;
        private String snNo;
        private String speedArr;
        private String timestampArr;

        public long getReportDatetime() {
            return reportDatetime;
        }

        public void setReportDatetime(long reportDatetime) {
            this.reportDatetime = reportDatetime;
        }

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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
