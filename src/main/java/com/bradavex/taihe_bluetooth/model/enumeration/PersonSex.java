/*
 * Sent by ordinal, so male is 0 and female 1.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Sex in the user profile.
 */
public enum PersonSex {
    male, female;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
