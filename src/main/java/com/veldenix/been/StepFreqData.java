/*
 * Adds the cadence series as one comma-separated string whose entries line up with the inherited
 * sample times.
 */
package com.veldenix.been;

/**
 * One step frequency report: a cadence per sample.
 */
public class StepFreqData extends ReportData {
    private String walkFrequencyArr;

    public String getWalkFrequencyArr() {
        return walkFrequencyArr;
    }

    public void setWalkFrequencyArr(String walkFrequencyArr) {
        this.walkFrequencyArr = walkFrequencyArr;
    }
}
