/*
 * Decodes an image file into an ARGB_8888 bitmap, optionally downsampled so neither side exceeds
 * maxSize, then turned upright according to its EXIF orientation. A bounds-only decode sets the
 * sample factor before the real decode. The orientation is read twice: once to size the image with
 * swapped dimensions, and once to build the transform. Returns null when the file cannot be
 * decoded.
 */
package app.imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Size;

import exif.ExifReader;

import java.io.IOException;

public final class BitmapLoader {
    public static Bitmap decodeScaledBitmap(int maxSize, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A maxSize of zero or less skips the bounds pass and decodes at full resolution.
        if (maxSize > 0) {
            BitmapFactory.Options dims = new BitmapFactory.Options();
            dims.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, dims);
            int orientation = 0;
            try {
                orientation = new ExifReader(path).getOrientation(0);
            } catch (IOException ignored) {}
            int rotation = 0;
            switch (orientation) {
                case 3:
                case 4:
                    rotation = 180;
                    break;
                case 5:
                case 6:
                    rotation = 90;
                    break;
                case 7:
                case 8:
                    rotation = 270;
                    break;
            }
            // A quarter turn swaps the stored width and height
            if (rotation == 90 || rotation == 270) {
                    orientation = dims.outWidth;
                    dims.outWidth = dims.outHeight;
                    dims.outHeight = orientation;
            }
            // A failed bounds decode leaves non-positive dimensions, so size stays null and no
            // sample factor is set.
            Size size = (dims.outWidth < 1 || dims.outHeight < 1) ? null : new Size(dims.outWidth, dims.outHeight);
            if (size != null) {
                int sampleSize = 1;
                int width = size.getWidth() / 1;
                int height = size.getHeight() / 1;
                // Doubles the factor until both sides fit. A 4000×3000 image with maxSize 1024
                // goes from 1 to 2 (2000×1500) to 4 (1000×750), so inSampleSize becomes 4. Powers
                // of two match how BitmapFactory samples.
                while (width > maxSize || height > maxSize) {
                    sampleSize *= 2;
                    width = size.getWidth() / sampleSize;
                    height = size.getHeight() / sampleSize;
                }
                size.toString();
                options.inSampleSize = sampleSize;
            }
        }
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded != null) {
            int orientation = 0;
            try {
                orientation = new ExifReader(path).getOrientation(0);
            } catch (IOException ignored) {}
            Matrix matrix = new Matrix();
            Bitmap bitmap = decoded;
            // Cases 2, 4, 5 and 7 add a horizontal mirror after any rotation. Every transformed
            // case recycles the decoded bitmap, so only the returned one stays usable. Orientation
            // 1 or any unlisted value returns the decode unchanged.
            switch (orientation) {
                case 2:
                    matrix.setScale(-1.0f, 1.0f);
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    decoded.recycle();
                    break;
                case 3:
                    matrix.setRotate(180.0f);
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    decoded.recycle();
                    break;
                case 4:
                    matrix.setRotate(180.0f);
                    matrix.postScale(-1.0f, 1.0f);
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    decoded.recycle();
                    break;
                case 5:
                    matrix.setRotate(90.0f);
                    matrix.postScale(-1.0f, 1.0f);
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    decoded.recycle();
                    break;
                case 6:
                    matrix.setRotate(90.0f);
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    decoded.recycle();
                    break;
                case 7:
                    matrix.setRotate(-90.0f);
                    matrix.postScale(-1.0f, 1.0f);
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    decoded.recycle();
                    break;
                case 8:
                    matrix.setRotate(-90.0f);
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    decoded.recycle();
                    break;
            }
            bitmap.getWidth();
            bitmap.getHeight();
            return bitmap;
        }
        return null;
    }
}
