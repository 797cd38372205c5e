package com.google.android.gms.internal.measurement;

/** Stand-in for Firebase Analytics' measurement client (not served): f runs an event task at once. */
public final class n1_2 {
    public final void f(Runnable task) {
        task.run();
    }
}
