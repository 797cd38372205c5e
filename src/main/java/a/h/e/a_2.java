package a.h.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The obfuscated name of androidx ContextCompat: a(context, id) is getColor. */
public final class a_2 {
    public static int a(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
