package app.imageutil;

import android.graphics.PointF;

/** A circle given by its centre and radius. */
public final class Circle {
    public final PointF center;
    public final float radius;

    public Circle(PointF center, float radius) {
        this.center = center;
        this.radius = radius;
    }
}
