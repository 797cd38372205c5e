package com.google.android.gms.internal.play_billing;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

/** Stand-in for Play Billing's empty purchase list (not served here). */
public final class i_2 {
    public static final List<Purchase> F = Collections.emptyList();

    private i_2() {
    }
}
