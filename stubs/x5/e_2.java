package x5;

/** Stand-in for Play Billing's product details (not served here): the product id and type. */
public final class e_2 {
    public final String productId;
    public final String productType;

    public e_2(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String a() {
        return productId;
    }
}
