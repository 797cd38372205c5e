/*
 * Stand-in for ML Kit's InputImage (not served here), under the shrunk name the project's files use.
 * It holds the picture that a detector or segmenter stand-in reads.
 */
package ce;

import android.graphics.Bitmap;

public final class a_2 {
    public final Bitmap bitmap;

    private a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** InputImage.fromBitmap(bitmap, 0) */
    public static a_2 a(Bitmap bitmap) {
        return new a_2(bitmap);
    }
}
