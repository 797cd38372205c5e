/*
 * Runs the action picked by kind against owner. Only kind 2 is handled: owner is cast to
 * BillingManager, whose billingClient's F call receives that same manager as its argument.
 */
package q4;

import app.billing.BillingManager;

/** A shrunk Runnable merged from several lambdas; kind 2 reconnects BillingManager's billing client. */
public final class e_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public e_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any other kind throws IllegalStateException naming the kind, so a wrong kind fails only
        // when run, not when constructed.
        switch (this.kind) {
            case 2:
                // For kind 2, owner must be a BillingManager or this cast throws
                // ClassCastException.
                BillingManager billingManager = (BillingManager) this.owner;
                billingManager.billingClient.F(billingManager);
                return;
            default:
                throw new IllegalStateException("No case for kind " + this.kind);
        }
    }
}
