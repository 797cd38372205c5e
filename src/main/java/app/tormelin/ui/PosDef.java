/*
 * Holds one placement made of a center point, a size and an angle in radians, and gives it
 * field-by-field equals, hashCode and toString, so two placements with equal fields compare and
 * hash alike.
 */
package app.tormelin.ui;

import android.graphics.PointF;

import com.google.android.gms.internal.ads.oi1;

import util.KotlinIntrinsics;

public final class PosDef {
    public final PointF relCenter;
    public final float relSize;
    public final float radians;

    public PosDef(PointF relCenter, float relSize, float radians) {
        this.relCenter = relCenter;
        this.relSize = relSize;
        this.radians = radians;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PosDef)) {
            return false;
        }
        PosDef other = (PosDef) o;
        if (!KotlinIntrinsics.areEqual(relCenter, other.relCenter)) {
            return false;
        }
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
        // which matches how Float.hashCode treats the same values.
        if (Float.compare(relSize, other.relSize) != 0) {
            return false;
        }
        return Float.compare(radians, other.radians) == 0;
    }

    @Override
    public final int hashCode() {
        // relCenter must be non-null here, because its hashCode is called directly.
        int result = relCenter.hashCode() * 31;
        int combined = oi1.d(relSize, result, 31);
        return Float.hashCode(radians) + combined;
    }

    @Override
    public final String toString() {
        return "PosDef(relCenter=" + relCenter + ", relSize=" + relSize + ", radians=" + radians + ")";
    }
}
