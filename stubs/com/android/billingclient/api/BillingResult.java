package com.android.billingclient.api;

/** Stand-in for Play Billing's result (not served here): a response code and a debug message. */
public final class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
