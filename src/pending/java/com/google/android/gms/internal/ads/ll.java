/*
 * The static initializer builds an hl_2 with Boolean.TRUE and discards it, and a is always 0.
 */
package com.google.android.gms.internal.ads;

public final class ll {
  public static final int a = 0;

  static {
    new hl_2(Boolean.TRUE);
  }
}
