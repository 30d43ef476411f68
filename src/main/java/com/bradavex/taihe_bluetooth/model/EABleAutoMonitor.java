/*
 * Two ints; in name order interval is field 1 and sw field 2, and both are written even when zero.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Automatic heart rate, SpO2 and stress measuring: switch and interval in minutes.
 */
public class EABleAutoMonitor {
    private int sw;
    private int interval;

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
