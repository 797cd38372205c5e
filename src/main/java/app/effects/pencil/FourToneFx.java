/*
 * Holds four colours as one immutable value, with equality, hashing and text all built from the
 * four fields in slot order colour1 to colour4. PopPosterParams reads its colour profile back as
 * an instance of this class.
 */
package app.effects.pencil;

import app.imageutil.Rgb;

import gi.j_2;

public final class FourToneFx {
    public final Rgb colour1;
    public final Rgb colour2;
    public final Rgb colour3;
    public final Rgb colour4;

    public FourToneFx(Rgb rgb, Rgb rgb2, Rgb rgb3, Rgb rgb4) {
        this.colour1 = rgb;
        this.colour2 = rgb2;
        this.colour3 = rgb3;
        this.colour4 = rgb4;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FourToneFx)) {
            return false;
        }
        FourToneFx fourToneFx = (FourToneFx) obj;
        // Two instances are equal only when each slot matches the same slot in the other, so the
        // same four colours in a different order are not equal.
        if (!j_2.a(this.colour1, fourToneFx.colour1) || !j_2.a(this.colour2, fourToneFx.colour2) || !j_2.a(this.colour3, fourToneFx.colour3) || !j_2.a(this.colour4, fourToneFx.colour4)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four colour hashes together with multiplier 31, so the result depends on slot
        // order. A null colour makes this throw NullPointerException.
        return (((((this.colour1.hashCode() * 31) + this.colour2.hashCode()) * 31) + this.colour3.hashCode()) * 31) + this.colour4.hashCode();
    }

    @Override
    public String toString() {
        return "FourToneFX(rgb1=" + this.colour1 + ", rgb2=" + this.colour2 + ", rgb3=" + this.colour3 + ", rgb4=" + this.colour4 + ")";
    }
}
