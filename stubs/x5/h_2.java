package x5;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for Play Billing's purchases-updated listener (not served here). */
public interface h_2 {
    void a(BillingResult billingResult, List<? extends Purchase> list);
}
