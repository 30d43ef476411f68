/*
 * Integer ids for data binding variables, with 0 standing for all of them.
 */
package com.e03.bluetooth;

public class BR {
  public static final int _all = 0;

  public static final int rankingView = 1;

  public static final int reminderView = 2;
}
