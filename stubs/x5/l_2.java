package x5;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's acknowledge request (not served here): the purchase is acknowledged. */
public final class l_2 implements Callable<Object> {
    private final a1.s_2 listener;

    public l_2(b_2 client, a_2 params, a1.s_2 listener) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.a(com.android.billingclient.api.b_2.a);
        return null;
    }
}
