/*
 * Stand-in for ML Kit's selfie segmenter (not served here; no model can run). process() gives a
 * mask of the picture's size whose foreground is an upright ellipse over the middle of the picture
 * (60 % of its width, 80 % of its height, from a little below the top), confidence 1 inside, 0
 * outside, with a soft edge.
 */
package com.google.mlkit.vision.segmentation;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Segmenter {

    public Task<SegmentationMask> process(ce.a_2 image) {
        int w = image.bitmap.getWidth();
        int h = image.bitmap.getHeight();
        ByteBuffer buffer = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        float cx = w / 2f, cy = h * 0.55f, rx = w * 0.3f, ry = h * 0.4f;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = (x - cx) / rx, dy = (y - cy) / ry;
                float d = (float) Math.sqrt(dx * dx + dy * dy);
                buffer.putFloat(Math.max(0f, Math.min(1f, (1.1f - d) / 0.2f)));
            }
        }
        buffer.rewind();
        return Tasks.forResult(new SegmentationMask(buffer, w, h));
    }
}
