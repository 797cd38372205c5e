package strings;

/** Kotlin's string concatenation under a shrunk name. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
