package y7;

/** Stand-in for Google Mobile Ads' ad request (not served here). */
public final class e_2 {
    public e_2(a_2 builder) {
    }

    /** The request builder. */
    public static final class a_2 {
    }
}
