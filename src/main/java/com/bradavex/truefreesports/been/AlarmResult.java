/*
 * One public int with no range check; values outside 0..3 are stored as given.
 */
package com.bradavex.truefreesports.been;

/**
 * The watch's answer to a reminder change (add, edit, switch, delete): result 0 success, 1 the
 * change failed, 2 the count limit is reached, 3 the time repeats.
 */
public class AlarmResult {
    public int result;
}
