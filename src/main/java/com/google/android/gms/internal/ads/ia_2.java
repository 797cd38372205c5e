package com.google.android.gms.internal.ads;

/** Shrunk math helpers: a 0..1 value mapped into a range, and a hash step. */
public final class ia_2 {

    private ia_2() {
    }

    /** (max - min) * value + offset */
    public static float d(float max, float min, float value, float offset) {
        return (max - min) * value + offset;
    }

    /** One step of a hash code: (hash + value's hash) * multiplier. */
    public static int e(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** String concatenation: first then second. */
    public static String g(String first, String second) {
        return first + second;
    }
}
