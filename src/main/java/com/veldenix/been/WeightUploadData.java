/*
 * Stands alone instead of extending ReportData: it carries no watch code, serial or series, only
 * weight, height and day. For example, 70 kg is sent as 70000 grams, and the day is in
 * milliseconds, unlike ReportData's seconds.
 */
package com.veldenix.been;

/**
 * One weight entry: weight in grams, height in cm, and the chosen day in milliseconds.
 */
public class WeightUploadData {
    private float weight;
    private int height;
    private long reportDatetime;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getReportDatetime() {
        return reportDatetime;
    }

    public void setReportDatetime(long reportDatetime) {
        this.reportDatetime = reportDatetime;
    }
}
