/*
 * Fixed DataBinding variable ids that the binding code refers to by number.
 */
package com.common.lib;

/**
 * DataBinding用到的id
 */
public class BR {

    public static final int _all = 0;

    public static final int rankingView = 1;

    public static final int reminderView = 2;
}
