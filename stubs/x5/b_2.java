package x5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for the Play Billing client (not served here). It connects at once and answers from this device:
 * the products asked for, the purchases in {@link #ownedPurchases} (empty unless a test's own call adds one),
 * and a purchase flow that always ends unpaid, as billing is unavailable here. Requests run on the calling thread.
 */
public final class b_2 {
    public final Context context;
    public final h_2 purchasesUpdatedListener;
    public final r_2 f = new r_2();
    public final List<Purchase> ownedPurchases = new ArrayList<>();
    /** Whether acknowledging and product details are supported. */
    public boolean l = true;
    public boolean p = true;
    private boolean ready;

    public b_2(Context context, h_2 purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Connects and tells the listener. */
    public void F(c_2 listener) {
        ready = true;
        listener.d(com.android.billingclient.api.b_2.a);
    }

    /** Whether the client is connected. */
    public boolean E() {
        return ready;
    }

    public Handler G() {
        return new Handler(Looper.getMainLooper());
    }

    /** The result of a request that could not be sent. */
    public BillingResult I() {
        return com.android.billingclient.api.b_2.m;
    }

    /** Runs a request; the timeout action is not needed as the request runs at once. */
    public Future<?> K(Callable<?> request, long timeoutMs, Runnable onTimeout, Handler handler) {
        FutureTask<?> task = new FutureTask<>(request);
        task.run();
        return task;
    }

    /** The purchase flow for one product: billing is unavailable here, so it ends unpaid. */
    public BillingResult launchBillingFlow(Activity activity, e_2 productDetails) {
        BillingResult result = com.android.billingclient.api.b_2.k;
        purchasesUpdatedListener.a(result, new ArrayList<Purchase>());
        return result;
    }
}
