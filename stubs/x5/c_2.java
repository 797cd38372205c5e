package x5;

import com.android.billingclient.api.BillingResult;

/** Stand-in for Play Billing's connection listener (not served here): set-up finished, disconnected. */
public interface c_2 {
    void d(BillingResult billingResult);

    void e();
}
