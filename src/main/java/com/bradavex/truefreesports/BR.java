/*
 * Integer ids for data-binding variables; _all is zero, the others count up from one.
 */
package com.bradavex.truefreesports;

public class BR {
    public static final int _all = 0;
    public static final int rankingView = 1;
    public static final int reminderView = 2;
}
