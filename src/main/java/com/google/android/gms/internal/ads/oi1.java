package com.google.android.gms.internal.ads;

import android.os.Bundle;

import gi.j_2;

/** Shrunk helpers: a navigation argument's presence in a bundle, and a hash step. */
public final class oi1 {

    private oi1() {
    }

    /** Whether the bundle holds the key, read with the class loader of the arguments' class. */
    public static boolean e(String name, Bundle bundle, Class<?> argsClass, String key) {
        j_2.f(name, bundle);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    /** One step of a hash code: (hash + value's hash) * multiplier. */
    public static int d(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
