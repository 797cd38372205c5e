package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** AndroidX ContextCompat's permission check under its shrunk name. */
public final class ColorResources {

    private ColorResources() {
    }

    /** 0 when granted. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
