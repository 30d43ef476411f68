/*
 * Two public ints, both 0 on a new instance.
 */
package com.bradavex.truefreesports.been;

/**
 * One day of a period in the calendar: the day of month and which day of the period it is.
 */
public class PeriodCount {
    public int day;
    public int cDay;
}
