package com.google.android.gms.internal.measurement;

import java.io.Closeable;

import kotlin.io.CloseableKt;
import kotlin.math.MathKt;

/** Kotlin's math and io helpers under their shrunk name. */
public final class x0_2 {

    private x0_2() {
    }

    /** roundToInt */
    public static int D(float value) {
        return MathKt.roundToInt(value);
    }

    /** closeFinally: closes, keeping the first failure as the one thrown. */
    public static void k(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
