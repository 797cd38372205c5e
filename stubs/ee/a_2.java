/*
 * Stand-in for ML Kit's Face (not served here), under the shrunk name and fields the project's
 * files use: a = bounding box, j = contours by type, f / g / h = head Euler angles Y, X, Z.
 */
package ee;

import android.graphics.Rect;
import android.util.SparseArray;

public final class a_2 {
    public final Rect a;
    public final SparseArray<b_2> j = new SparseArray<>();
    public final float f;
    public final float g;
    public final float h;

    public a_2(Rect boundingBox, float eulerY, float eulerX, float eulerZ) {
        this.a = boundingBox;
        this.f = eulerY;
        this.g = eulerX;
        this.h = eulerZ;
    }
}
