package com.google.android.gms.internal.ads;

/** Shrunk helpers: a 0..1 value mapped into a range, two texts joined, and a hash step. */
public final class ia_2 {

    private ia_2() {
    }

    /** (max - min) * value + offset */
    public static float d(float max, float min, float value, float offset) {
        return (max - min) * value + offset;
    }

    /** The two texts joined. */
    public static String g(String first, String second) {
        return first + second;
    }

    /** One step of a hash code: (hash + value's hash) * multiplier. */
    public static int e(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
