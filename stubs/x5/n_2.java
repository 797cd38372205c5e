package x5;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing's purchases query (not served here): answers the client's owned purchases. */
public final class n_2 implements Callable<Object> {
    private final b_2 client;
    private final g_2 listener;

    public n_2(b_2 client, String productType, g_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        List<Purchase> purchases = new ArrayList<>(client.ownedPurchases);
        listener.c(com.android.billingclient.api.b_2.a, purchases);
        return null;
    }
}
