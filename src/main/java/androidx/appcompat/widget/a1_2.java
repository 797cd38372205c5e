package androidx.appcompat.widget;

/** A shrunk string builder step: appends the value and the suffix and returns the text. */
public final class a1_2 {

    private a1_2() {
    }

    public static String d(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
