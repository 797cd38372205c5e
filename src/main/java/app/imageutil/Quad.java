package app.imageutil;

import android.graphics.PointF;

/** Four corner points of a quadrilateral, in strip order: A, B, C, D. */
public final class Quad {
    public final PointF pointA;
    public final PointF pointB;
    public final PointF pointC;
    public final PointF pointD;

    public Quad(PointF pointA, PointF pointB, PointF pointC, PointF pointD) {
        this.pointA = pointA;
        this.pointB = pointB;
        this.pointC = pointC;
        this.pointD = pointD;
    }
}
