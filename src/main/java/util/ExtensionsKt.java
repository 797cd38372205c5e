package util;

import android.util.Size;

/** Size helpers. */
public final class ExtensionsKt {

    private ExtensionsKt() {
    }

    /** The aspect ratio, width over height. */
    public static float ar(Size size) {
        return size.getWidth() / (float) size.getHeight();
    }
}
