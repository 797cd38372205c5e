package com.google.android.gms.internal.ads;

/** Shrunk helpers: a 0..1 value mapped into a range, a hash step, and two strings joined. */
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

    /** The two strings joined. */
    public static String g(String first, String second) {
        return first + second;
    }
}
