package androidx.appcompat.widget;

/** The shrunk ending of a generated toString: appends the value and the closing text. */
public final class a1_2 {

    private a1_2() {
    }

    public static String d(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
