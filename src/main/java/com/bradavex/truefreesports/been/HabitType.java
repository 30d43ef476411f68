/*
 * Public fields only. isSelect starts false and habit_icon starts at 0.
 */
package com.bradavex.truefreesports.been;

/**
 * One icon of the habit icon picker and whether it is the picked one.
 */
public class HabitType {
    public int habit_icon;
    public boolean isSelect;
}
