/*
 * Public fields only. A new instance is off, with interval 0.
 */
package com.bradavex.truefreesports.been;

/**
 * The automatic heart rate check as the screen keeps it: on or off, and the interval in minutes.
 */
public class HeartMonitorInterval {
    public boolean switchStatus;
    public int intervalTime;
}
