/*
 * Sent by ordinal, so left is 0 and right 1.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Wrist the watch is worn on.
 */
public enum PersonHand {
    left, right;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
