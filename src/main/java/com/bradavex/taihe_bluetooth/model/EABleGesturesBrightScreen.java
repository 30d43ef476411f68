/*
 * Carries one int switch value, stored and returned unchecked.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Raise-to-wake switch.
 */
public class EABleGesturesBrightScreen {
    private int sw;

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }
}
