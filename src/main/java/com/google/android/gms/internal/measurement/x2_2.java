package com.google.android.gms.internal.measurement;

/** A shrunk string helper: c appends a number and a suffix to the builder and returns the text. */
public final class x2_2 {
    private x2_2() {
    }

    public static String c(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
