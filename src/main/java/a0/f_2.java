package a0;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.BillingResult;

/** A shrunk helper class; n finds a view of a layout by id (ViewBindings), u0 builds the billing log entry for a failed request (reason, request type, result). */
public final class f_2 {
    private f_2() {
    }

    public static String u0(int reason, int requestType, BillingResult result) {
        return "billing request " + requestType + " failed (" + reason + "): " + result.a + " " + result.b;
    }

    public static View n(View view, int id) {
        return ViewBindings.findChildViewById(view, id);
    }
}
