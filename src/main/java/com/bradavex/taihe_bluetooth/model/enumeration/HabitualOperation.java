/*
 * Sent by ordinal: add is 0, edit 1 and del 2, so the order must stay fixed.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Operation of a habit command.
 */
public enum HabitualOperation {
    add, edit, del;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
