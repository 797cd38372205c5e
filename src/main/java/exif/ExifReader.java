package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/** Reads an image file's EXIF tags through AndroidX ExifInterface. */
public final class ExifReader {
    private final ExifInterface exif;

    public ExifReader(String path) throws IOException {
        exif = new ExifInterface(path);
    }

    /** The EXIF orientation (1..8), or defaultValue when the file has none. */
    public int getOrientation(int defaultValue) {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, defaultValue);
    }
}
