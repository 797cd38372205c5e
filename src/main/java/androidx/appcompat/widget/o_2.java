package androidx.appcompat.widget;

/** A shrunk string helper: a concatenation of two texts. */
public final class o_2 {
    private o_2() {
    }

    public static String b(String prefix, String value) {
        return prefix + value;
    }
}
