/*
 * Appends a value, then a suffix, to the caller's builder, which keeps both, and returns its whole
 * text.
 */
package com.google.android.gms.internal.mlkit_vision_mediapipe;

/** A shrunk string builder helper. */
public final class c1_2 {

    private c1_2() {
    }

    public static String f(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
