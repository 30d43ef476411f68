/*
 * The eight phases in cycle order, sent by ordinal: new_moon is 0, full_moon 4 and waning_crescent
 * 7.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Moon phase of a forecast day.
 */
public enum MoonType {
    new_moon, waxing_crescent, first_quarter, waxing_gibbous, full_moon, waning_gibbous, last_quarter, waning_crescent;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
