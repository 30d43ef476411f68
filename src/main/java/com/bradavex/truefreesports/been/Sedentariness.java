/*
 * Public fields only. A new instance has sw 0, which is neither the off code 10 nor the on code
 * 11.
 */
package com.bradavex.truefreesports.been;

/**
 * The sedentary reminder as the screen keeps it: switch (10 off, 11 on), interval in minutes,
 * active window, noon break, step threshold and week days.
 */
public class Sedentariness {
    public int sw;
    public int interval;
    /**
     * All times are split into hour and minute ints with no range or order check.
     */
    public int begin_hour;
    public int begin_minute;
    public int end_hour;
    public int end_minute;
    public int noon_sw;
    public int noon_begin_hour;
    public int noon_begin_minute;
    public int noon_end_hour;
    public int noon_end_minute;
    public int step_threshold;
    public int week_cycle_bit;
}
