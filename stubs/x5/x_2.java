package x5;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for a shrunk Runnable of the libraries (not served here), merged from two: Play Billing's purchases
 * query timeout, which reports the timeout, and Google Mobile Ads' background initialization, which finishes
 * initializing.
 */
public final class x_2 implements Runnable {
    private final g_2 listener;
    private final f8.p2_2 settings;
    private final Context context;

    public x_2(b_2 client, int kind, g_2 listener) {
        this.listener = listener;
        this.settings = null;
        this.context = null;
    }

    public x_2(f8.p2_2 settings, Context context) {
        this.listener = null;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.c(com.android.billingclient.api.b_2.m, new ArrayList<>());
        } else {
            settings.e(context);
        }
    }
}
