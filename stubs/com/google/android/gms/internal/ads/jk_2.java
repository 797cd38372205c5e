package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' flag definitions (not served here). */
public final class jk_2 {
    /** Initialize on a background thread. */
    public static final Object w9 = new Object();

    private jk_2() {
    }

    /** Loads the flags: all stay off here. */
    public static void a(Context context) {
    }
}
