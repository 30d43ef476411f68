/*
 * Sent by ordinal, so hour_24 is 0 and hour_12 is 1.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Clock format of the watch.
 */
public enum HourSystem {
    hour_24, hour_12;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
