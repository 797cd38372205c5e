package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for Firebase Analytics' log-event task (not served): the event is written to the log. */
public final class j2_2 implements Runnable {
    public final String name;
    public final Bundle params;

    public j2_2(n1_2 client, String origin, String name, Bundle params, boolean fromUser) {
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.i("Analytics", name + " " + params);
    }
}
