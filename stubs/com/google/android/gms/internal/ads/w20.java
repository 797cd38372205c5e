package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for Google Mobile Ads' logger (not served here). */
public final class w20 {
    private w20() {
    }

    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
