/*
 * UV levels from weakest up, sent by ordinal: weak is 0 and extreme 4.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Ultraviolet level of a forecast day.
 */
public enum RaysType {
    weak, moderate, strong, very_strong, extreme;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
