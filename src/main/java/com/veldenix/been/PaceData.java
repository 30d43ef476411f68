/*
 * Adds the speed series as one comma-separated string, aligned by index with the inherited
 * timestampArr.
 */
package com.veldenix.been;

/**
 * One pace report: a speed per sample.
 */
public class PaceData extends ReportData {
    private String speedArr;

    public String getSpeedArr() {
        return speedArr;
    }

    public void setSpeedArr(String speedArr) {
        this.speedArr = speedArr;
    }
}
