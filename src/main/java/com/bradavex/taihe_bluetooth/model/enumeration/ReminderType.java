/*
 * Sent by ordinal, so alarm is 0, drink 3 and user 6; a new kind belongs at the end.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Kind of reminder; alarm is an alarm clock, the others are events.
 */
public enum ReminderType {
    alarm, sleep, sport, drink, medicine, meeting, user;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
