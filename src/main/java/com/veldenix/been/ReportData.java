/*
 * Holds the fields every uploaded report shares; the report kinds add only their own series
 * strings, so a change here reaches all of them. timestampArr and each series are parallel
 * comma-separated strings that pair up by position.
 */
package com.veldenix.been;

/**
 * Common part of the watch reports that the app uploads: watch code, serial (snNo), report time
 * and the sample times, all in seconds; each series is one comma-separated string. The report
 * kinds extend it.
 */
public class ReportData {
    private String code;
    private String snNo;
    /**
     * A long in seconds, unlike WeightUploadData.reportDatetime, which is in milliseconds.
     */
    private long reportDatetime;
    private String timestampArr;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public long getReportDatetime() {
        return reportDatetime;
    }

    public void setReportDatetime(long reportDatetime) {
        this.reportDatetime = reportDatetime;
    }

    public String getTimestampArr() {
        return timestampArr;
    }

    public void setTimestampArr(String timestampArr) {
        this.timestampArr = timestampArr;
    }
}
