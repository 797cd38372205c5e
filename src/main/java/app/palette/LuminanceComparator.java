package app.palette;

import app.imageutil.Rgb;

import java.util.Comparator;

/** Orders colours from dark to light by their luma (weights 0.299, 0.587, 0.114). */
public final class LuminanceComparator implements Comparator<Rgb> {
    @Override
    public int compare(Rgb first, Rgb second) {
        return Double.compare(luma(first), luma(second));
    }

    private static double luma(Rgb rgb) {
        return 0.299 * rgb.r + 0.587 * rgb.g + 0.114 * rgb.b;
    }
}
