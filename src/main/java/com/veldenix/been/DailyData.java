/*
 * Flat record of one daily activity report for a device identified by snNo. It holds a report time
 * and several series, each stored as a single string: steps, calories, distance, duration, average
 * heart rate and timestamps. No parsing happens here. It matches DailySportInfo.DailyData except
 * for userId and id, but it is a separate type.
 */
package com.veldenix.been;

public class DailyData {

    /**
     * Each *Arr field is one String, not a list, so any splitting into values is left to the code
     * that reads it.
     */
    private String avgHeartRateArr;
    private String calorieArr;
    private String code;
    private String distanceArr;
    private String durationArr;
    /**
     * A long that reads 0 when unset. Its unit is not fixed here.
     */
    private long reportDatetime;
    private String snNo;
    private String stepArr;
    private String timestampArr;

    public String getAvgHeartRateArr() {
        return avgHeartRateArr;
    }

    public void setAvgHeartRateArr(String avgHeartRateArr) {
        this.avgHeartRateArr = avgHeartRateArr;
    }

    public String getCalorieArr() {
        return calorieArr;
    }

    public void setCalorieArr(String calorieArr) {
        this.calorieArr = calorieArr;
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

    public String getDurationArr() {
        return durationArr;
    }

    public void setDurationArr(String durationArr) {
        this.durationArr = durationArr;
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

    public String getStepArr() {
        return stepArr;
    }

    public void setStepArr(String stepArr) {
        this.stepArr = stepArr;
    }

    public String getTimestampArr() {
        return timestampArr;
    }

    public void setTimestampArr(String timestampArr) {
        this.timestampArr = timestampArr;
    }
}
