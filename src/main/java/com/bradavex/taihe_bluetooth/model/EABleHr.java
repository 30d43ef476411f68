/*
 * Holds a switch and two heart-rate limits as plain ints.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Heart rate alarm: switch and limits in bpm.
 */
public class EABleHr {
    private int sw;
    /**
     * No check keeps max_hr above min_hr; a swapped pair is stored as given.
     */
    private int max_hr;
    private int min_hr;

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getMax_hr() {
        return max_hr;
    }

    public void setMax_hr(int max_hr) {
        this.max_hr = max_hr;
    }

    public int getMin_hr() {
        return min_hr;
    }

    public void setMin_hr(int min_hr) {
        this.min_hr = min_hr;
    }
}
