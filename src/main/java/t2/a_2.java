package t2;

import app.billing.BillingManager;

/** A shrunk Runnable merged from several lambdas; kind 4 retries BillingManager's product query. */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public a_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                ((BillingManager) this.owner).queryProductDetails();
                return;
            default:
                throw new IllegalStateException("No case for kind " + this.kind);
        }
    }
}
