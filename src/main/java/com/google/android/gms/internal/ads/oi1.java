package com.google.android.gms.internal.ads;

import android.os.Bundle;

import gi.j_2;

/** A shrunk navigation-arguments helper. */
public final class oi1 {

    private oi1() {
    }

    /** Checks the bundle, lets it load the arguments' classes and says whether it holds the key. */
    public static boolean e(String name, Bundle bundle, Class<?> argsClass, String key) {
        j_2.f(name, bundle);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
