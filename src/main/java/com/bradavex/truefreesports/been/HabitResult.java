/*
 * Two public ints with no logic, both 0 until filled.
 */
package com.bradavex.truefreesports.been;

/**
 * The watch's answer to a habit change: the result code (success, fail, time conflict, memory
 * full) and the habit's id.
 */
public class HabitResult {
    public int result;
    public int id;
}
