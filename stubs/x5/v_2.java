package x5;

/** Stand-in for Play Billing's acknowledge timeout (not served here): reports the timeout. */
public final class v_2 implements Runnable {
    private final a1.s_2 listener;

    public v_2(b_2 client, int kind, a1.s_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(com.android.billingclient.api.b_2.m);
    }
}
