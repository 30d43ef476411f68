/*
 * Public fields only. Distance is the one float, and every total starts at 0.
 */
package com.bradavex.truefreesports.been;

/**
 * Today's activity totals for the home page: steps, calories (cal), distance (cm) and active
 * time (s).
 */
public class DailyInfo {
    public int steps;
    public int calorie;
    public float distance;
    public int time;
}
