/*
 * Lets a ByteBuffer be read again from its start: the Factory builds one rewinder per buffer, and
 * each rewindAndGet resets the position to zero and returns that same buffer.
 */
package app.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder
        implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public static final class Factory
            implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Only the position is reset; the limit stays as it is, so bytes beyond a limit lowered by an
     * earlier reader remain unreadable.
     */
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }
}
