/*
 * Wraps an existing byte array as a Glide Resource whose size is the array length and whose
 * recycle releases nothing.
 */
package app.buffer;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource
        implements Resource<byte[]> {
    public final byte[] bytes;

    /**
     * Rejects a null array up front, so getSize and get never see null.
     */
    public ByteArrayResource(byte[] bytes) {
        Preconditions.checkNotNull(bytes);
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
