package text;

/** String concatenation helpers that the compiler outlined. */
public final class NameFormat {

    private NameFormat() {
    }

    public static String d(String prefix, int value) {
        return prefix + value;
    }

    public static String format(String prefix, int value) {
        return prefix + value;
    }
}
