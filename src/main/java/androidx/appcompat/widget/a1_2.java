package androidx.appcompat.widget;

/** A shrunk string builder step: appends value and then suffix, and returns the text. */
public final class a1_2 {

    private a1_2() {
    }

    public static String d(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
