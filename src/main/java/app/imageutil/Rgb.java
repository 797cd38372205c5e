/*
 * Immutable triple of red, green and blue ints with value equality, a matching hash and a readable
 * text form.
 */
package app.imageutil;

import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.measurement.x2_2;

public final class Rgb {

    public final int r;

    public final int g;

    public final int b;

    public Rgb(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Rgb)) {
            return false;
        }
        Rgb rgb = (Rgb) other;
        // Values are compared as plain ints; nothing limits them to 0 to 255.
        if (this.r != rgb.r || this.g != rgb.g || this.b != rgb.b) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes r, g and b in order, so equal triples give equal hashes.
        return Integer.hashCode(this.b) + ia_2.e(this.g, Integer.hashCode(this.r) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RGB(r=");
        sb.append(this.r);
        sb.append(", g=");
        sb.append(this.g);
        sb.append(", b=");
        return x2_2.c(sb, this.b, ")");
    }
}
