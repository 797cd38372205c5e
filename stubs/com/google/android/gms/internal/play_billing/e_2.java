package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Play Billing's immutable list helper (not served here). */
public final class e_2 {
    public static final c_2 C = new c_2();

    private e_2() {
    }

    public static <T> List<T> J(List<T> items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
