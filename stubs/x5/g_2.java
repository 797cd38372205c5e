package x5;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for Play Billing's purchases query listener (not served here). */
public interface g_2 {
    void c(BillingResult billingResult, List<? extends Purchase> list);
}
