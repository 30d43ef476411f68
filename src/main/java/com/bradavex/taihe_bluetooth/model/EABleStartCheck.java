/*
 * Mutable request to start or stop one measurement; both fields are raw ints, so nothing here
 * rejects a code outside those in the class comment.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Starts (sw 1) or stops (0) a measurement: e_app_ops_type 1 heart rate, 2 stress, 3 SpO2.
 */
public class EABleStartCheck {
    private int sw;
    private int e_app_ops_type;

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getE_app_ops_type() {
        return e_app_ops_type;
    }

    public void setE_app_ops_type(int e_app_ops_type) {
        this.e_app_ops_type = e_app_ops_type;
    }
}
