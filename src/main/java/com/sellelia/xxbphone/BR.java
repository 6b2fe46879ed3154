/*
 * Declares two public integer constants: _all set to 0 and contentIndex set to 1.
 */
package com.sellelia.xxbphone;

public class BR {
  public static final int _all = 0;

  public static final int contentIndex = 1;
}
