/*
 * Stand-in for ML Kit's FaceContour (not served here), under the shrunk name the project's files
 * use: the contour type (FACE = 1 ... RIGHT_CHEEK = 15) and its points in the detector's input
 * pixels.
 */
package ee;

import android.graphics.PointF;

import java.util.List;

public final class b_2 {
    public final int type;
    public final List<PointF> points;

    public b_2(int type, List<PointF> points) {
        this.type = type;
        this.points = points;
    }
}
