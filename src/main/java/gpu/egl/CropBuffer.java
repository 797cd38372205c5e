/*
 * Turns a RectF into a direct, native-order FloatBuffer of four corner points in the order
 * left-bottom, right-bottom, left-top, right-top.
 */
package gpu.egl;

import android.graphics.RectF;

import util.KotlinIntrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class CropBuffer {
    static {
        new RectF(0.0f, 0.0f, 1.0f, 1.0f);
    }

    public static final FloatBuffer createCropBuffer(RectF crop) {
        KotlinIntrinsics.checkNotNullParameter("crop", crop);
        // The 32 bytes fit exactly the eight floats at four bytes each, and the rewind after put
        // lets readers start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        float[] coords = {crop.left, crop.bottom, crop.right, crop.bottom, crop.left, crop.top, crop.right, crop.top};
        buffer.put(coords);
        buffer.position(0);
        return buffer;
    }
}
