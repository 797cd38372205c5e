package com.google.android.gms.internal.ads;

import android.os.Bundle;

/** Shrunk helpers: a hash step over a float, and the NavArgs check that a bundle holds a key. */
public final class oi1 {

    private oi1() {
    }

    /** One step of a hash code: (hash + value's hash) * multiplier. */
    public static int d(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** Sets the args class's loader on the bundle, then whether it holds key. */
    public static boolean e(String name, Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
