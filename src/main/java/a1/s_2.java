package a1;

import app.billing.BillingManager;

import com.android.billingclient.api.BillingResult;

/** A shrunk listener merged from several lambdas; kind 3 answers BillingManager's purchase acknowledgement. */
public final class s_2 {
    public final int kind;
    public final Object owner;

    public s_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void a(BillingResult billingResult) {
        switch (this.kind) {
            case 3:
                // The acknowledgement outcome is not kept: the purchase already counts once verified.
                BillingManager billingManager = (BillingManager) this.owner;
                gi.j_2.f("billingResult", billingResult);
                return;
            default:
                throw new IllegalStateException("No case for kind " + this.kind);
        }
    }
}
