/*
 * Twelve alert patterns sent by ordinal, so no_action is 0 and vibration_ring 11; inserting a
 * constant shifts every later value.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * How the watch alerts for a reminder or habit.
 */
public enum CommonAction {
    no_action, one_long_vibration, one_short_vibration, two_long_vibration, two_short_vibration, long_vibration, long_short_vibration, one_ring, two_ring, ring, one_vibration_ring, vibration_ring;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
