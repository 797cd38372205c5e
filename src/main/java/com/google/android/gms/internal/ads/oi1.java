package com.google.android.gms.internal.ads;

import android.os.Bundle;

import gi.j_2;

/** Shrunk helpers: e is the nav-args check of a bundle key, d a hash step over a float. */
public final class oi1 {

    private oi1() {
    }

    /** The bundle reads its values with the class loader of the args class; whether it holds the key. */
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
