package text;

/** A string builder helper under its shrunk name: appends a value and a closing character. */
public final class TextHelper {
    private TextHelper() {
    }

    public static String appendWithSuffix(StringBuilder sb, String value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
