/*
 * Carries one weight reading for upload, a float weight and an int unit code, with no checks on
 * either.
 */
package com.common.lib.report_been;

/**
 * 体重上报数据: weight in grams, unit 0 once converted.
 */
public class WeightDataReport {

    private float weight;
    private int unit;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
