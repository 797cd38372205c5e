package lib.tools.shared.base.image.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.brirato.vyslib.DecodeResult;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The Galbe Rio screens' helpers for storage, images, messages and the device. Bitmap loads answer a
 * DecodeResult whose status is 1000 on success, 1001 for a missing or unreadable file, 1002 when decoding
 * fails and 1003 when memory runs out.
 */
public final class Utils {

    private Utils() {}

    /** A folder of the app's storage (external when asked and present), made when create is set; null if absent. */
    public static File getStorageDir(String name, boolean external, boolean create, Context context) {
        File base = external ? context.getExternalFilesDir(null) : context.getFilesDir();
        if (base == null) return null;
        File dir = new File(base, name);
        if (create) dir.mkdirs();
        return dir.isDirectory() ? dir : null;
    }

    /** A new file name in the public folder dirType/appName, stamped with the time; null if the folder can't be made. */
    public static File createFile(Context context, String appName, String dirType, String extension) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(dirType), appName);
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, stamp + "." + extension);
        for (int i = 1; file.exists(); i++) file = new File(dir, stamp + "_" + i + "." + extension);
        return file;
    }

    public static void scanFile(File file, Context context) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
    }

    /** Returns 0 when the copy is complete, -1 otherwise. */
    public static int copyFile(File source, File destination) {
        try (InputStream in = new FileInputStream(source)) {
            return copyStream(in, destination);
        } catch (Exception e) {
            return -1;
        }
    }

    /** Copies an asset to a file; returns 0 on success, -1 otherwise. */
    public static int copyAsset(String assetPath, String destinationPath, Context context) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return copyStream(in, new File(destinationPath));
        } catch (Exception e) {
            return -1;
        }
    }

    public static int copyStream(InputStream in, File destination) {
        try (OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[16384];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /** The assets of a folder whose names end with the extension, as "folder/name", in name order; null on error. */
    public static String[] listAssets(String folder, String extension, Context context) {
        try {
            String[] names = context.getAssets().list(folder);
            if (names == null) return null;
            Arrays.sort(names);
            List<String> files = new ArrayList<>();
            for (String name : names) {
                if (name.endsWith(extension)) files.add(folder + "/" + name);
            }
            return files.toArray(new String[0]);
        } catch (Exception e) {
            return null;
        }
    }

    public static float dpToPx(float dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static void showMessage(View view, String message, boolean longDuration) {
        Snackbar.make(view, message, longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }

    /** Shows a toast from any thread. */
    public static void showToast(final String message, final int duration, Context context) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, message, duration).show();
            }
        });
    }

    public static boolean isIntentAvailable(Intent intent, Context context) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isAmazonDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The display's size, each side at least minSize pixels. */
    public static Point getDisplaySize(Context context, int minSize) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(Math.max(metrics.widthPixels, minSize), Math.max(metrics.heightPixels, minSize));
    }

    /** How many megapixels of ARGB pixels fit in an eighth of the heap, at least one. */
    public static int getMaxMegapixels() {
        return (int) Math.max(1, Runtime.getRuntime().maxMemory() / 8 / (4L * 1048576));
    }

    /** The largest bitmap side a canvas draws. */
    public static int getMaxBitmapSize() {
        Canvas canvas = new Canvas();
        return Math.min(canvas.getMaximumBitmapWidth(), canvas.getMaximumBitmapHeight());
    }

    /** The width and height of an image file, 0 x 0 when it can't be read. */
    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /**
     * Decodes an image file, or the region of it, halving its size until it holds at most maxPixels pixels and
     * maxMegapixels megapixels and its longer side is at most maxSide (a limit of 0 or less is none). With a target
     * size it is also halved while it stays at least that large.
     */
    public static DecodeResult loadBitmap(String path, Rect region, int maxPixels, int maxMegapixels, int maxSide,
                                          Point targetSize, boolean mutable, Bitmap.Config config) {
        Point size = path == null ? new Point() : getImageSize(path);
        if (size.x < 1 || size.y < 1) return new DecodeResult(null, 1001);
        Rect area = region == null ? new Rect(0, 0, size.x, size.y) : new Rect(region);
        if (!area.intersect(0, 0, size.x, size.y)) return new DecodeResult(null, 1001);
        long cap = maxPixels > 0 ? maxPixels : Long.MAX_VALUE;
        if (maxMegapixels > 0) cap = Math.min(cap, maxMegapixels * 1048576L);
        int w = area.width(), h = area.height(), sample = 1;
        if (targetSize != null) {
            while (w / (sample * 2) >= targetSize.x && h / (sample * 2) >= targetSize.y) sample *= 2;
        }
        while ((long) (w / sample) * (h / sample) > cap || (maxSide > 0 && Math.max(w, h) / sample > maxSide)) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        options.inMutable = mutable;
        try {
            Bitmap bitmap;
            if (region == null) {
                bitmap = BitmapFactory.decodeFile(path, options);
            } else {
                BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(path, false);
                try {
                    bitmap = decoder.decodeRegion(area, options);
                } finally {
                    decoder.recycle();
                }
            }
            return new DecodeResult(bitmap, bitmap == null ? 1002 : 1000);
        } catch (OutOfMemoryError e) {
            return new DecodeResult(null, 1003);
        } catch (Exception e) {
            return new DecodeResult(null, 1002);
        }
    }

    /**
     * Turns a camera's picture upright by its EXIF orientation, saving it again as a JPEG. Returns 1000 when the
     * file is ready, or the load status when it can't be read.
     */
    public static int normalizeCapturedImage(String path) {
        File file = new File(path);
        if (!file.isFile() || file.length() < 1) return 1001;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) return 1000;
            DecodeResult loaded = loadBitmap(path, null, -1, getMaxMegapixels(), -1, null, false, Bitmap.Config.ARGB_8888);
            if (loaded.status != 1000) return loaded.status;
            Matrix rotation = new Matrix();
            rotation.postRotate(degrees);
            Bitmap upright = Bitmap.createBitmap(loaded.bitmap, 0, 0, loaded.bitmap.getWidth(), loaded.bitmap.getHeight(), rotation, true);
            try (OutputStream out = new FileOutputStream(file)) {
                upright.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            return 1000;
        } catch (Exception e) {
            return 1002;
        }
    }
}
