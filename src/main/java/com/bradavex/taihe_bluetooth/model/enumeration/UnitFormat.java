/*
 * Sent by ordinal, so metric is 0 and british 1.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Unit system of the watch.
 */
public enum UnitFormat {
    metric, british;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
