package x5;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

/** Stand-in for Play Billing's product details listener (not served here). */
public interface f_2 {
    void b(BillingResult billingResult, ArrayList list);
}
