package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stand-in for Play Billing's logger (not served here). */
public final class p_2 {
    private p_2() {
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
