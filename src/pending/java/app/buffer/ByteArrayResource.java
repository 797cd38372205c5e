package app.buffer;

import androidx.appcompat.widget.p_2;

import engine.LoadedResource;

/**
 * Wraps the caller's array as is; it is neither copied nor pooled, so recycle has nothing to
 * release.
 */
public final class ByteArrayResource
        implements LoadedResource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        p_2.w(bytes);
        this.bytes = bytes;
    }


    @Override

    public void recycle() {
        // Do nothing.
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }


    @Override

    public byte[] get() {
        return bytes;
    }


}
