package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.n1_2;

/**
 * Stand-in for Firebase Analytics (not served): the client that its events go to, under the field name the app
 * reads.
 */
public final class FirebaseAnalytics {
    public final n1_2 a = new n1_2();
}
