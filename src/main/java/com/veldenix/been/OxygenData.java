/*
 * Adds the oxygen series as one comma-separated string whose entries pair by position with the
 * inherited timestampArr.
 */
package com.veldenix.been;

/**
 * One blood oxygen report: a value per sample.
 */
public class OxygenData extends ReportData {
    private String bloodoxygenArr;

    public String getBloodoxygenArr() {
        return bloodoxygenArr;
    }

    public void setBloodoxygenArr(String bloodoxygenArr) {
        this.bloodoxygenArr = bloodoxygenArr;
    }
}
