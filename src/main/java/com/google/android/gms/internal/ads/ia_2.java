package com.google.android.gms.internal.ads;

/** A shrunk math helper: maps a 0..1 value into a range. */
public final class ia_2 {

    private ia_2() {
    }

    /** (max - min) * value + offset */
    public static float d(float max, float min, float value, float offset) {
        return (max - min) * value + offset;
    }
}
