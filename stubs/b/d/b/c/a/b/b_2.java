package b.d.b.c.a.b;

import android.content.Context;

/**
 * Stand-in for the old Play Core missing-splits factory (not served here): hands GalbeRioApp the manager that
 * answers from this install.
 */
public final class b_2 {

    private b_2() {
    }

    public static Object a(Context context) {
        return new d_2(context, Runtime.getRuntime(), new c_2(context));
    }
}
