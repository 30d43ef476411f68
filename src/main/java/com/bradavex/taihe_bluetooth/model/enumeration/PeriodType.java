/*
 * Cycle phases in calendar order, sent by ordinal: menstrual is 0, ovulation_day 3 and
 * safety_period_2 4.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Phase of the menstrual cycle on one day.
 */
public enum PeriodType {
    menstrual, safety_period_1, ovulation, ovulation_day, safety_period_2;

    /**
     * The number sent for this constant: its position in the declaration.
     */
    public int getValue() {
        return ordinal();
    }
}
