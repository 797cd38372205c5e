package x5;

import android.util.Log;

/** Stand-in for Play Billing's event logger (not served here): writes to the Android log. */
public final class r_2 {
    public void c(Object event) {
        Log.d("BillingClient", String.valueOf(event));
    }
}
