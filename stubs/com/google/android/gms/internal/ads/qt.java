package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' adapter settings (not served here). */
public final class qt {
}
