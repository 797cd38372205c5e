package y7;

/** Stand-in for Google Mobile Ads' load error (not served here). */
public final class j_2 extends a_2 {
    public j_2(int code, String message) {
        super(code, message);
    }

    @Override
    public String toString() {
        return "LoadAdError(" + a + ", " + b + ")";
    }
}
