package b.d.b.a.e.r;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.brirato.vyslib.DecodeResult;

import java.io.File;

import lib.tools.shared.base.image.util.Utils;

/** The obfuscated name of the app's helper class, as the older screens call it; each member hands on to Utils. */
public final class e_2 {

    private e_2() {}

    /** Snackbar message. */
    public static void a(View view, String message, boolean longDuration) {
        Utils.showMessage(view, message, longDuration);
    }

    /** dp to pixels. */
    public static float a(float dp, Resources resources) {
        return Utils.dpToPx(dp, resources);
    }

    public static DecodeResult a(String path, Rect region, int maxPixels, int maxMegapixels, int maxSide,
                                 Point targetSize, boolean mutable, Bitmap.Config config) {
        return Utils.loadBitmap(path, region, maxPixels, maxMegapixels, maxSide, targetSize, mutable, config);
    }

    /** Whether an activity answers the intent. */
    public static boolean a(Intent intent, Context context) {
        return Utils.isIntentAvailable(intent, context);
    }

    /** A new file in a public folder. */
    public static File a(Context context, String appName, String dirType, String extension) {
        return Utils.createFile(context, appName, dirType, extension);
    }

    /** Media scan. */
    public static void a(File file, Context context) {
        Utils.scanFile(file, context);
    }

    /** Toast. */
    public static void a(String message, int duration, Context context) {
        Utils.showToast(message, duration, context);
    }

    /** File copy, 0 on success. */
    public static int a(File source, File destination) {
        return Utils.copyFile(source, destination);
    }

    /** Whether this is an Amazon device. */
    public static boolean f() {
        return Utils.isAmazonDevice();
    }
}
