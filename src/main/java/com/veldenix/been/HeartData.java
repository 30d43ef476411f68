/*
 * Flat record of one heart-rate report for a device identified by snNo. It holds a code, a report
 * time and two series, heartrateArr and timestampArr, each kept as a single string. Values are
 * only stored and returned.
 */
package com.veldenix.been;

public class HeartData {

    private String code;
    /**
     * Heart rates and their timestamps are separate strings. Nothing here checks that their
     * entries line up one to one.
     */
    private String heartrateArr;
    private String timestampArr;
    private long reportDatetime;
    private String snNo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHeartrateArr() {
        return heartrateArr;
    }

    public void setHeartrateArr(String heartrateArr) {
        this.heartrateArr = heartrateArr;
    }

    public String getTimestampArr() {
        return timestampArr;
    }

    public void setTimestampArr(String timestampArr) {
        this.timestampArr = timestampArr;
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
}
