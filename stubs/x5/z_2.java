package x5;

import java.util.ArrayList;

/** Stand-in for Play Billing's product details timeout (not served here): reports the timeout. */
public final class z_2 implements Runnable {
    private final f_2 listener;

    public z_2(b_2 client, int kind, f_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.b(com.android.billingclient.api.b_2.m, new ArrayList<>());
    }
}
