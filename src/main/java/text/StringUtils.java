package text;

import kotlin.text.StringsKt;

/** Kotlin's string helpers under a shrunk name; a mask of 6 means the defaults of the omitted arguments. */
public final class StringUtils {
    private StringUtils() {
    }

    public static int lastIndexOf(String text, String part, int mask) {
        return StringsKt.lastIndexOf(text, part, StringsKt.getLastIndex(text), false);
    }

    public static String substringBefore(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
