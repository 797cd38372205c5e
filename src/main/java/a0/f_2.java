package a0;

import com.android.billingclient.api.BillingResult;

/** A shrunk helper class; u0 builds the billing log entry for a failed request (reason, request type, result). */
public final class f_2 {
    private f_2() {
    }

    public static String u0(int reason, int requestType, BillingResult result) {
        return "billing request " + requestType + " failed (" + reason + "): " + result.a + " " + result.b;
    }
}
