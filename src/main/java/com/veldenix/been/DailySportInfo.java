/*
 * Models a reply that lists daily activity grouped by device. The outer object holds status,
 * message and a list of DailySport. Each DailySport pairs a device serial snNo with its own list
 * of daily records. The nested DailyData hides the top-level class of the same name within this
 * file, and it adds userId and id to the same series fields. Values are only stored and returned.
 */
package com.veldenix.been;

import java.util.List;

public class DailySportInfo {
    /**
     * Text status that can go directly to HttpStatusParse.parseHttpStatus(String).
     */
    private String status;
    private String message;
    /**
     * Null until setData is called. A null list and an empty list are different values for callers
     * to handle.
     */
    private List<DailySport> data;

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

    public List<DailySport> getData() {
        return data;
    }

    public void setData(List<DailySport> data) {
        this.data = data;
    }

    public static class DailySport {
        /**
         * This resolves to the nested DailySportInfo.DailyData, not to com.veldenix.been.DailyData.
         */
        private List<DailyData> data;
        /**
         * The same serial also appears in each nested record. Nothing here checks that they match.
         */
        private String snNo;

        public List<DailyData> getData() {
            return data;
        }

        public void setData(List<DailyData> data) {
            this.data = data;
        }

        public String getSnNo() {
            return snNo;
        }

        public void setSnNo(String snNo) {
            this.snNo = snNo;
        }
    }
    /**
     * Static, so instances can be created without an enclosing DailySportInfo.
     */
    public static class DailyData {
        private String userId;
        /**
         * Stored as a long, so values beyond the int range fit.
         */
        private long id;
        private String code;
        private long reportDatetime;
        /**
         * Each series below is held as one String, not parsed.
         */
        private String durationArr;
        private String snNo;
        private String stepArr;
        private String calorieArr;
        private String distanceArr;
        private String avgHeartRateArr;
        private String timestampArr;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public long getReportDatetime() {
            return reportDatetime;
        }

        public void setReportDatetime(long reportDatetime) {
            this.reportDatetime = reportDatetime;
        }

        public String getDurationArr() {
            return durationArr;
        }

        public void setDurationArr(String durationArr) {
            this.durationArr = durationArr;
        }

        public String getSnNo() {
            return snNo;
        }

        public void setSnNo(String snNo) {
            this.snNo = snNo;
        }

        public String getStepArr() {
            return stepArr;
        }

        public void setStepArr(String stepArr) {
            this.stepArr = stepArr;
        }

        public String getCalorieArr() {
            return calorieArr;
        }

        public void setCalorieArr(String calorieArr) {
            this.calorieArr = calorieArr;
        }

        public String getDistanceArr() {
            return distanceArr;
        }

        public void setDistanceArr(String distanceArr) {
            this.distanceArr = distanceArr;
        }

        public String getAvgHeartRateArr() {
            return avgHeartRateArr;
        }

        public void setAvgHeartRateArr(String avgHeartRateArr) {
            this.avgHeartRateArr = avgHeartRateArr;
        }

        public String getTimestampArr() {
            return timestampArr;
        }

        public void setTimestampArr(String timestampArr) {
            this.timestampArr = timestampArr;
        }
    }
}
