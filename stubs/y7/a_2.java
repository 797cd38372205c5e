package y7;

/** Stand-in for Google Mobile Ads' ad error (not served here): a code and a message. */
public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
