/*
 * Derives per-pixel displacement vectors on a 256x256 grid from a segmentation mask. The
 * constructor resamples the mask to that size if needed and converts it to floats in 0..1. It then
 * marks the edge pixels of the solid region and finds the centroid of nearly opaque pixels. For
 * each pixel below 0.95, it walks a line toward that centroid, finds the first solid pixel, and
 * stores the normalized offset to it in offsetX and offsetY. All of this runs in the constructor,
 * so every array is filled once it returns.
 */
package evvania.dispersion;

import android.graphics.PointF;

import com.google.android.gms.internal.measurement.x0_2;

import app.imageutil.ByteImage;

import util.KotlinIntrinsics;

import java.util.Objects;

public final class DisplacementMapBuilder {
    /**
     * A pixel is set to 1 when its value is at least 0.5 and one of its four neighbours is below
     * 0.5; all other pixels stay 0. The one-pixel border is never marked.
     */
    public final float[] edges = new float[65536];
    public final int height;
    /**
     * Offsets are fractions of the map size; for example, a shift of 64 pixels to the right is
     * 0.25 before amplifyOffset. Pixels at or above 0.95 keep 0.
     */
    public final float[] offsetX = new float[65536];
    public final float[] offsetY = new float[65536];
    public final PointF center;
    public ByteImage segMask;
    public float[] segMaskAsFloatArray;
    public final int width;

    public DisplacementMapBuilder(ByteImage mask) {
        this.width = 256;
        this.height = 256;
        // The center starts at 32768, far outside the grid, and keeps that value if no pixel
        // exceeds 0.9995. In that case the fallback offsets point toward that far-away point.
        PointF pointF = new PointF(32768.0f, 32768.0f);
        this.center = pointF;
        if (mask.width == 256 && mask.height == 256) {
            this.segMask = mask;
        } else {
            // Nearest-neighbour resample of the mask to 256x256
            byte[] resized = new byte[65536];
            // The scales map each target pixel back to source coordinates; for example, a 512-wide
            // mask gives scaleX 2, so column 10 samples source column 20.
            float scaleX = ((float) mask.width) / 256.0f;
            float scaleY = ((float) mask.height) / 256.0f;
            int index = 0;
            for (int row = 0; row < 256; row++) {
                float sourceRow = ((float) row) * scaleY;
                for (int col = 0; col < 256; col++) {
                    resized[index] = mask.bytes[mask.width * ((int) ((float) Math.floor((double) sourceRow))) + ((int) ((float) Math.floor((double) (((float) col) * scaleX))))];
                    index++;
                }
            }
            this.segMask = new ByteImage(resized, 256, 256);
        }
        ByteImage resizedMask = this.segMask;
        int count = 0;
        if (resizedMask == null) {
            KotlinIntrinsics.throwUninitialized("segMask");
            throw null;
        }
        float[] maskValues = new float[(resizedMask.width * resizedMask.height)];
        int length = maskValues.length;
        for (int i = 0; i < length; i++) {
            // The & 255 reads the byte as unsigned, so 0xFF becomes 1.0 instead of a negative
            // value.
            maskValues[i] = ((float) (resizedMask.bytes[i] & 255)) / 255.0f;
        }
        this.segMaskAsFloatArray = maskValues;
        int rows = this.height;
        float sumX = 0.0f;
        float sumY = 0.0f;
        // The loops skip the outer ring, which keeps the neighbour lookups at i-1, i+1, i-cols and
        // i+cols inside the array.
        for (int y = 1; y < rows - 1; y++) {
            int cols = this.width;
            for (int x = 1; x < cols - 1; x++) {
                int i = (y * cols) + x;
                float value = maskValues[i];
                if (value >= 0.5f) {
                    // Only nearly opaque pixels count toward the centroid, while the edge test
                    // below uses the looser 0.5 threshold.
                    if (value > 0.9995f) {
                        sumX += (float) x;
                        sumY += (float) y;
                        count++;
                    }
                    if (maskValues[i - 1] < 0.5f || maskValues[i + 1] < 0.5f || maskValues[i - cols] < 0.5f || maskValues[i + cols] < 0.5f) {
                        this.edges[i] = 1.0f;
                    }
                }
            }
        }
        if (count > 0) {
            pointF.x = sumX / ((float) count);
            pointF.y = sumY / ((float) count);
        }
        Objects.toString(pointF);
        float[] maskFloats = this.segMaskAsFloatArray;
        if (maskFloats != null) {
            int mapHeight = this.height;
            for (int y = 0; y < mapHeight; y++) {
                int mapWidth = this.width;
                for (int x = 0; x < mapWidth; x++) {
                    int i = (y * mapWidth) + x;
                    // Pixels at or above 0.95 count as inside the subject and keep a zero offset.
                    if (maskFloats[i] < 0.95f) {
                        float dx = pointF.x - ((float) x);
                        float dy = pointF.y - ((float) y);
                        // Replacing a near-zero dx keeps the slope finite for pixels in the
                        // centroid's column.
                        float stepX = Math.abs(dx) < 1.0E-6f ? 1.0E-6f : dx;
                        float slope = dy / stepX;
                        // Slope and intercept describe the line y = slope * x + intercept, which
                        // passes through this pixel and the centroid.
                        float intercept = ((float) y) - (slope * ((float) x));
                        int steps = x0_2.D((Math.abs(dy) + Math.abs(stepX)) / 2.0f);
                        int step = 1;
                        boolean found = false;
                        // Walk towards the center until the first solid mask pixel
                        while (true) {
                            if (step >= steps) {
                                break;
                            }
                            // Each sample lies step/steps of the way from the pixel toward the
                            // centroid, and the loop stops before reaching the centroid itself.
                            float px = (((float) step) / steps) * stepX + ((float) x);
                            float py = (slope * px) + intercept;
                            int sampleX = x0_2.D(px);
                            int sampleY = x0_2.D(py);
                            // Leaving the grid ends the walk without a hit, which sends control to
                            // the fallback below.
                            if (sampleX < 0 || sampleX >= mapWidth || sampleY < 0 || sampleY >= mapHeight) {
                                break;
                            }
                            if (maskFloats[(sampleY * mapWidth) + sampleX] > 0.99f) {
                                // The offset is the sampled point minus the pixel, divided by the
                                // map size; for example, a hit 32 pixels to the right gives
                                // offsetX 0.125.
                                this.offsetX[i] = (px - ((float) x)) / ((float) mapWidth);
                                this.offsetY[i] = (py - ((float) y)) / ((float) mapHeight);
                                found = true;
                                break;
                            }
                            step++;
                        }
                        if (!found) {
                            // Without a hit, the offset points all the way to the centroid.
                            this.offsetX[i] = dx / ((float) mapWidth);
                            this.offsetY[i] = dy / ((float) mapHeight);
                        }
                        this.offsetX[i] = amplifyOffset(this.offsetX[i]);
                        this.offsetY[i] = amplifyOffset(this.offsetY[i]);
                    }
                }
            }
            return;
        }
        KotlinIntrinsics.throwUninitialized("segMaskAsFloatArray");
        throw null;
    }

    /**
     * Adds 30% of the offset, capped at 0.1 in magnitude, plus a fixed 0.02 in the same direction.
     * For example, 0.2 becomes 0.2 + 0.06 + 0.02 = 0.28, and 0.5 becomes 0.5 + 0.1 + 0.02 = 0.62.
     * Zero falls into the non-negative branch and becomes 0.02.
     */
    public static final float amplifyOffset(float offset) {
        float scaled = 0.3f * offset;
        return offset + (scaled < 0.0f ? Math.max(scaled, -0.1f) - 0.02f : Math.min(scaled, 0.1f) + 0.02f);
    }
}
