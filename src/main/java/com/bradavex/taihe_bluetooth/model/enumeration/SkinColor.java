/*
 * Four tones from lightest to darkest, sent by ordinal: white is 0 and black 3.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Skin colour in the user profile, used by the optical sensor.
 */
public enum SkinColor {
    white, yellow, brown, black;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
