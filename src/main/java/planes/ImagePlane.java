/*
 * Groups a byte buffer with the row and pixel strides needed to step through it; all three are
 * stored as given and never reassigned.
 */
package planes;

import java.nio.ByteBuffer;

/**
 * Represents raw image bytes
 * and it's strides.
 */
public final class ImagePlane {

    public final ByteBuffer buffer;
    public final int rowStride;
    public final int pixelStride;

    public ImagePlane(ByteBuffer buffer, int rowStride, int pixelStride) {
        this.buffer = buffer;
        this.rowStride = rowStride;
        this.pixelStride = pixelStride;
    }

}
