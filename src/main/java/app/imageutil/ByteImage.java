/*
 * Bundles a byte array with its width and height as a value object.
 */
package app.imageutil;

import java.util.Arrays;
import java.util.Objects;

public final class ByteImage {
    public final byte[] bytes;
    public final int width;
    public final int height;

    public ByteImage(byte[] bytes, int width, int height) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ByteImage)) {
            return false;
        }
        ByteImage other = (ByteImage) obj;
        // Objects.equals on arrays compares references, so two images whose contents are equal but
        // held in separate arrays are not equal.
        if (!Objects.equals(this.bytes, other.bytes) || this.width != other.width || this.height != other.height) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the content hash, width and height as (width + 31·arrayHash)·31 + height;
        // hashing by content still agrees with the reference-based equals.
        int result = (Integer.hashCode(this.width) + Arrays.hashCode(this.bytes) * 31) * 31;
        return Integer.hashCode(this.height) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ByteImage(byteArray=");
        sb.append(Arrays.toString(this.bytes));
        sb.append(", W=");
        sb.append(this.width);
        sb.append(", H=");
        sb.append(this.height);
        sb.append(")");
        return sb.toString();
    }
}
