/*
 * Holds one int switch value, 0 until set.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Notification switch of one app.
 */
public class EABlePushSwitch {
    private int sw;

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }
}
