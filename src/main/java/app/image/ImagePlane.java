package app.image;

import java.nio.ByteBuffer;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Holds the buffer and strides of one image plane.
 */
public final class ImagePlane {
    /** The row stride of this plane. */
    public final int rowStride;

    /** The pixel stride of this plane. */
    public final int pixelStride;

    /** The buffer containing the pixel data. */
    public final ByteBuffer buffer;

    /**
     * Instantiates a new ImagePlane.
     *
     * @param plane the plane that is to be copied
     */
    public ImagePlane(final planes.ImagePlane plane) {
        Preconditions.checkNotNull(plane);
        // Only the reference is assigned, so this plane shares its buffer and buffer position with
        // the source plane.
        this.buffer = plane.buffer;
        this.rowStride = plane.rowStride;
        this.pixelStride = plane.pixelStride;
    }
}
