package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' initialization-thread switches (not served here): both off. */
public final class sl_2 {
    public static final sl_2 a = new sl_2();
    public static final sl_2 b = new sl_2();

    public Object g() {
        return Boolean.FALSE;
    }
}
