package x5;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing's product details query (not served here): answers details of each product asked for. */
public final class y_2 implements Callable<Object> {
    private final i_2 params;
    private final f_2 listener;

    public y_2(int kind, b_2 client, i_2 params, f_2 listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        ArrayList<e_2> details = new ArrayList<>();
        for (i_2.b_2 product : params.products) {
            details.add(new e_2(product.a, product.b));
        }
        listener.b(com.android.billingclient.api.b_2.a, details);
        return null;
    }
}
