package x5;

/** Stand-in for Play Billing's acknowledge parameters (not served here): the purchase token. */
public final class a_2 {
    public String a;
}
