/*
 * A single mode, so getValue always returns 0.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * How the watch takes a time sync.
 */
public enum SyncMode {
    normal;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
