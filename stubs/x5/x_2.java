package x5;

import java.util.ArrayList;

/** Stand-in for Play Billing's purchases query timeout (not served here): reports the timeout. */
public final class x_2 implements Runnable {
    private final g_2 listener;

    public x_2(b_2 client, int kind, g_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.c(com.android.billingclient.api.b_2.m, new ArrayList<>());
    }
}
