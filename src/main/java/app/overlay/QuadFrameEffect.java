package app.overlay;

import android.graphics.PointF;

// Frame overlay: 4 corner points given as polar offsets (radius, angle) from the center.

public final class QuadFrameEffect extends QuadLineEffect {
    /**
     * Corners sit at radius 0.45 before scaling, a quarter turn apart (0, π/2, π, 3π/2 rad). They
     * become v0 to v3 in that order.
     */
    public final PointF directionR = new PointF(0.45f, 0.0f);
    public final PointF directionU = new PointF(0.45f, 1.5707963f);
    public final PointF directionL = new PointF(0.45f, 3.1415925f);
    public final PointF directionD = new PointF(0.45f, 4.712389f);
    
    public final int numLinesBehind; // number of edges drawn behind the selfie (1 or 2)

    public QuadFrameEffect(int zOrder_){
        super(zOrder_);
        // With 2, both edges v2-v3 and v3-v0 can be flagged behind when zOrder is 2.
        numLinesBehind = 2;
    }
}
