/*
 * Unlike the ordinal-based enums here, each constant stores its own number, so reordering them
 * leaves the values unchanged.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * State of a workout the app started on the watch, with the numbers the screens compare: 0 ends
 * it, 2 pauses it and 3 resumes it.
 */
public enum EABleSportStatus {
    close(0), pause(2), processed(3);

    private final int value;

    EABleSportStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
