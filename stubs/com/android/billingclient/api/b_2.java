/*
 * Fixed results whose codes follow Play Billing's: 0 OK, -2 unsupported, 5 developer error.
 */
package com.android.billingclient.api;

/** Stand-in for Play Billing's fixed results (not served here). */
public final class b_2 {
    public static final BillingResult a = new BillingResult(0, "");
    public static final BillingResult b = new BillingResult(-2, "Client does not support acknowledging purchases.");
    public static final BillingResult e = new BillingResult(5, "Invalid product type.");
    public static final BillingResult g = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult j = new BillingResult(-1, "Service disconnected.");
    public static final BillingResult o = new BillingResult(-2, "Client does not support product details.");
    public static final BillingResult m = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult k = new BillingResult(3, "Billing is not available on this device.");

    private b_2() {
    }
}
