/*
 * Two units sent by ordinal: centigrade is 0 and fahrenheit 1.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Temperature unit of a weather report.
 */
public enum DayFormat {
    centigrade, fahrenheit;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
