/*
 * Public fields only. timeStamp starts at 0 and deviceName starts null.
 */
package com.bradavex.truefreesports.been;

/**
 * When the firmware of a watch model was last checked (ms), so checks are not repeated too often.
 */
public class LastOtaTimeCache {
    public long timeStamp;
    public String deviceName;
}
