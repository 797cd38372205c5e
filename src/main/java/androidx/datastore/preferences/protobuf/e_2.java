/*
 * Static helpers that join their arguments in the order given, with only a private constructor so
 * the class has no instances.
 */
package androidx.datastore.preferences.protobuf;

/** A shrunk string helper: concatenations of text and values. */
public final class e_2 {
    private e_2() {
    }

    public static String d(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String e(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Returns the builder, not a string, so the caller can append more before calling toString;
     * g("a", "b", "c") yields a builder holding "abc".
     */
    public static StringBuilder g(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }
}
