package com.google.android.gms.internal.ads;

import android.os.Bundle;

import gi.j_2;

/** The shrunk check that a Safe-Args fromBundle runs first. */
public final class oi1 {

    private oi1() {
    }

    /** The bundle must not be null; its class loader becomes the args class's, then whether it holds key. */
    public static boolean e(String name, Bundle bundle, Class<?> argsClass, String key) {
        j_2.f(name, bundle);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
