package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's empty list marker (not served here). */
public final class c_2 {
}
