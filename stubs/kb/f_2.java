package kb;

/** Stand-in for UMP's form error (not served here): an error code and message. */
public final class f_2 {
    public final int a;
    public final String b;

    public f_2(int errorCode, String message) {
        this.a = errorCode;
        this.b = message;
    }
}
