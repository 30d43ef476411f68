/*
 * Adds two series beside the inherited sample times, pressure values and their levels, each as one
 * comma-separated string; entry n of each belongs to the same sample.
 */
package com.veldenix.been;

/**
 * One stress report: pressure values and levels per sample.
 */
public class StressData extends ReportData {
    private String pressureArr;
    private String levelArr;

    public String getPressureArr() {
        return pressureArr;
    }

    public void setPressureArr(String pressureArr) {
        this.pressureArr = pressureArr;
    }

    public String getLevelArr() {
        return levelArr;
    }

    public void setLevelArr(String levelArr) {
        this.levelArr = levelArr;
    }
}
