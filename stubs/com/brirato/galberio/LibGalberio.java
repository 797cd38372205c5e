package com.brirato.galberio;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Stand-in for the native face-swap library libgalberio (not in the source), in plain Java: the functions keep
 * the contract the app's screens use. ncsetsrc keeps a source's face points (8 values a face: left eye, right
 * eye, mouth and chin, in pixels of its bitmap) until the clean-up call. ncproc lays the sources out in the
 * output as the layout asks (0 first, 1 second, 2 first then second, 3 second then first, side by side at one
 * height), then pastes each mapped source face, resized and mirrored when flipped, into the oval of the
 * destination face. There is no warping or colour blending. Results: 0 done, -7001 to -7004 a source or face
 * that the map names does not exist, -1 no output.
 */
public final class LibGalberio {

    private static final float[][] points = new float[2][];
    private static final int[] faceCounts = new int[2];

    private LibGalberio() {}

    public static synchronized int ncsetsrc(int srcType, Bitmap source, int faceCount, float[] facePoints) {
        if (srcType < 0 || srcType > 1 || source == null) return -7001;
        if (facePoints == null || faceCount < 0 || facePoints.length < faceCount * 8) return -7002;
        points[srcType] = facePoints.clone();
        faceCounts[srcType] = faceCount;
        return 0;
    }

    public static synchronized int ncproc(Bitmap source1, Bitmap source2, int sourceCount, Bitmap out,
                                          int layout, int[] faceMap, int mapSize) {
        if (out == null || source1 == null) return -1;
        Bitmap[] sources = {source1, sourceCount > 1 ? source2 : null};
        int width = out.getWidth(), height = out.getHeight();
        // where each source stands in the output: its left edge and scale, NaN when it is not shown
        float[] left = {Float.NaN, Float.NaN};
        float[] scale = new float[2];
        int first = layout == 1 || layout == 3 ? 1 : 0;
        if (sources[first] == null) return -7001;
        scale[first] = height / (float) sources[first].getHeight();
        left[first] = 0;
        if (layout >= 2) {
            int second = 1 - first;
            if (sources[second] == null) return -7001;
            scale[second] = height / (float) sources[second].getHeight();
            left[second] = sources[first].getWidth() * scale[first];
        }
        int[] pixels = new int[width * height];
        int[][] sourcePixels = new int[2][];
        for (int s = 0; s < 2; s++) {
            if (sources[s] == null) continue;
            int sw = sources[s].getWidth(), sh = sources[s].getHeight();
            sourcePixels[s] = new int[sw * sh];
            sources[s].getPixels(sourcePixels[s], 0, sw, 0, 0, sw, sh);
            if (Float.isNaN(left[s])) continue;
            for (int y = 0; y < height; y++) {
                int sy = Math.min(sh - 1, (int) (y / scale[s]));
                for (int x = (int) left[s]; x < width; x++) {
                    int sx = (int) ((x - left[s]) / scale[s]);
                    if (sx >= sw) break;
                    pixels[y * width + x] = sourcePixels[s][sy * sw + sx];
                }
            }
        }
        for (int e = 0; faceMap != null && e < mapSize && e * 5 + 4 < faceMap.length; e++) {
            int srcImage = faceMap[e * 5], srcFace = faceMap[e * 5 + 1];
            int dstImage = faceMap[e * 5 + 2], dstFace = faceMap[e * 5 + 3];
            boolean flipped = faceMap[e * 5 + 4] != 0;
            if (srcImage < 0 || srcImage > 1 || sources[srcImage] == null
                    || dstImage < 0 || dstImage > 1 || sources[dstImage] == null) return -7003;
            if (srcFace < 0 || srcFace >= faceCounts[srcImage] || dstFace < 0 || dstFace >= faceCounts[dstImage]) {
                return -7004;
            }
            if (Float.isNaN(left[dstImage])) continue;
            RectF from = faceBox(srcImage, srcFace, sources[srcImage]);
            RectF to = faceBox(dstImage, dstFace, sources[dstImage]);
            to.set(left[dstImage] + to.left * scale[dstImage], to.top * scale[dstImage],
                    left[dstImage] + to.right * scale[dstImage], to.bottom * scale[dstImage]);
            int sw = sources[srcImage].getWidth();
            for (int y = Math.max(0, (int) to.top); y < Math.min(height, (int) to.bottom); y++) {
                float v = (y + 0.5f - to.top) / to.height();
                for (int x = Math.max(0, (int) to.left); x < Math.min(width, (int) to.right); x++) {
                    float u = (x + 0.5f - to.left) / to.width();
                    if ((u - 0.5f) * (u - 0.5f) + (v - 0.5f) * (v - 0.5f) > 0.25f) continue;
                    int sx = (int) (from.left + (flipped ? 1 - u : u) * from.width());
                    int sy = (int) (from.top + v * from.height());
                    pixels[y * width + x] = sourcePixels[srcImage][sy * sw + sx];
                }
            }
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return 0;
    }

    /** The box of a face, in pixels of its source: two eye distances wide, from above the eyes to the chin. */
    private static RectF faceBox(int image, int face, Bitmap source) {
        float[] p = points[image];
        int o = face * 8;
        float eyeDistance = Math.max(1, (float) Math.hypot(p[o + 2] - p[o], p[o + 3] - p[o + 1]));
        float centerX = (p[o] + p[o + 2]) / 2, eyeY = (p[o + 1] + p[o + 3]) / 2;
        float bottom = Math.max(p[o + 7], eyeY + eyeDistance);
        RectF box = new RectF(centerX - eyeDistance, eyeY - eyeDistance, centerX + eyeDistance, bottom);
        box.intersect(0, 0, source.getWidth() - 1, source.getHeight() - 1);
        return box;
    }

    /** Frees the live mode's resources; the stand-in keeps none. */
    public static synchronized int jniCleanUpLive() {
        return 0;
    }

    /** Forgets the photo editor's sources. */
    public static synchronized int jniCleanUpPhotoEditor() {
        points[0] = points[1] = null;
        faceCounts[0] = faceCounts[1] = 0;
        return 0;
    }
}
