/*
 * Adds the sleep type series as one comma-separated string, paired by position with timestampArr.
 */
package com.veldenix.been;

/**
 * One night's sleep report: a sleep type per sample.
 */
public class SleepData extends ReportData {
    private String typeArr;

    public String getTypeArr() {
        return typeArr;
    }

    public void setTypeArr(String typeArr) {
        this.typeArr = typeArr;
    }
}
