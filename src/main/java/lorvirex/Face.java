/*
 * Holds one detected face (picture size, face box, head angles, per-part contours and two eye
 * summaries) and writes it to a stream that FacePointReader.read turns back into an equal Face.
 * The reader's static helpers also build the parts map from detector contours and work out an
 * eye's extent and centre from its points. write and read must keep the same order: sizes, box,
 * the three angles, the part count with each part's ordinal and points, then the left eye and the
 * right eye. The constructor keeps the given map, triple and pairs by reference.
 */
package lorvirex;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;

/**
 * One detected face: the picture's size, the face box, the head's Euler angles (Y, P, R), the
 * contour points of each part in picture pixels, and for each eye its extent with five points
 * (centre, then contour points 0, 4, 8 and 12).
 */
public final class Face {
    /**
     * The divisor in normalizedBounds, together with imageHeight; a zero here makes the fractions
     * infinite or NaN.
     */
    public final int imageWidth;
    public final int imageHeight;
    public final Rect bbox;
    /**
     * Written and read as three floats in Y, P, R order.
     */
    public final Triple<Float, Float, Float> eulerYPR;
    /**
     * Being an EnumMap, it makes write emit parts in ordinal order, whatever order they were put
     * in.
     */
    public final EnumMap<Landmark, List<PointF>> parts;
    /**
     * Not final, unlike the fields above, so each eye can be replaced after construction; the
     * float is the extent and the array holds the points.
     */
    public Pair<Float, PointF[]> leftEye;
    public Pair<Float, PointF[]> rightEye;

    /**
     * read maps a stored ordinal straight to a constant, so reordering or inserting constants
     * changes what stored data reads back as.
     */
    public enum Landmark {
        OUTLINE, LEYEBROW_TOP, LEYEBROW_BOTTOM, REYEBROW_TOP, REYEBROW_BOTTOM, LEYE, REYE,
        UPPER_LIP_TOP, UPPER_LIP_BOTTOM, LOWER_LIP_TOP, LOWER_LIP_BOTTOM, NOSE_BRIDGE, NOSE_BOTTOM
    }

    public Face(int imageWidth, int imageHeight, Rect bbox, Triple<Float, Float, Float> eulerYPR,
                EnumMap<Landmark, List<PointF>> parts, Pair<Float, PointF[]> leftEye, Pair<Float, PointF[]> rightEye) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.bbox = bbox;
        this.eulerYPR = eulerYPR;
        this.parts = parts;
        this.leftEye = leftEye;
        this.rightEye = rightEye;
    }

    public final float faceWidth() {
        return bbox.width();
    }

    public final PointF centerPoint() {
        // Exact centre, so halves survive: a box from x 100 to 301 gives 200.5.
        return new PointF(bbox.exactCenterX(), bbox.exactCenterY());
    }

    /** The face box as fractions of the picture's width and height. */
    public final RectF normalizedBounds() {
        // Each edge is divided by the matching picture side; left 270 in a 1080-wide picture gives
        // 0.25.
        return new RectF((float) bbox.left / imageWidth, (float) bbox.top / imageHeight,
                (float) bbox.right / imageWidth, (float) bbox.bottom / imageHeight);
    }

    /** The layout that FacePointReader.read reads back. */
    public final void write(DataOutputStream out) throws IOException {
        out.writeInt(imageWidth);
        out.writeInt(imageHeight);
        out.writeInt(bbox.left);
        out.writeInt(bbox.top);
        out.writeInt(bbox.right);
        out.writeInt(bbox.bottom);
        out.writeFloat(eulerYPR.getFirst());
        out.writeFloat(eulerYPR.getSecond());
        out.writeFloat(eulerYPR.getThird());
        // The count tells read how many ordinal-and-points records follow.
        out.writeInt(parts.size());
        for (Map.Entry<Landmark, List<PointF>> part : parts.entrySet()) {
            out.writeInt(part.getKey().ordinal());
            FacePointReader.writePoints(out, part.getValue().toArray(new PointF[0]));
        }
        // Left before right, the order read takes them in.
        for (Pair<Float, PointF[]> eye : List.of(leftEye, rightEye)) {
            out.writeFloat(eye.getFirst());
            FacePointReader.writePoints(out, eye.getSecond());
        }
    }

    public static final class FacePointReader {

        private FacePointReader() {
        }

        public static Face read(DataInputStream in) throws IOException {
            int width = in.readInt();
            int height = in.readInt();
            Rect bbox = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
            Triple<Float, Float, Float> euler = new Triple<>(in.readFloat(), in.readFloat(), in.readFloat());
            EnumMap<Landmark, List<PointF>> parts = new EnumMap<>(Landmark.class);
            int partCount = in.readInt();
            for (int i = 0; i < partCount; i++) {
                // A stored ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
                Landmark landmark = Landmark.values()[in.readInt()];
                // Wrapped in an ArrayList so the part's list can be changed later, which a List.of
                // list alone would refuse.
                parts.put(landmark, new ArrayList<>(List.of(readPoints(in))));
            }
            // Java evaluates arguments left to right, so the extent float is read before the eye's
            // points, as write wrote them.
            Pair<Float, PointF[]> left = new Pair<>(in.readFloat(), readPoints(in));
            Pair<Float, PointF[]> right = new Pair<>(in.readFloat(), readPoints(in));
            return new Face(width, height, bbox, euler, parts, left, right);
        }

        /** Adds the detector's contour of the given type, moved from the crop into picture pixels. */
        public static void addContour(EnumMap<Landmark, List<PointF>> parts, Landmark landmark, ee.a_2 face, int type, Rect bbox) {
            List<PointF> points = new ArrayList<>();
            for (PointF p : face.j.get(type).points) {
                // Shifts each point by the box's top-left corner: (5, 7) in a box at left 100, top
                // 200 becomes (105, 207).
                points.add(new PointF(p.x + bbox.left, p.y + bbox.top));
            }
            // Replaces any list already stored for this landmark.
            parts.put(landmark, points);
        }

        /** The larger side of the points' bounding box. */
        public static float extent(List<PointF> points) {
            // The extremes start at the far ends of the float range so the first point sets them;
            // an empty list leaves them there and the result is negative infinity.
            float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (PointF p : points) {
                minX = Math.min(minX, p.x);
                maxX = Math.max(maxX, p.x);
                minY = Math.min(minY, p.y);
                maxY = Math.max(maxY, p.y);
            }
            // Points (10, 20) and (30, 25) span 20 across and 5 down, giving 20.
            return Math.max(maxX - minX, maxY - minY);
        }

        /** The mean of the points. */
        public static PointF centre(List<PointF> points) {
            float x = 0f, y = 0f;
            for (PointF p : points) {
                x += p.x;
                y += p.y;
            }
            // Equal weights for every point; an empty list divides zero by zero and yields NaN.
            return new PointF(x / points.size(), y / points.size());
        }

        static void writePoints(DataOutputStream out, PointF[] points) throws IOException {
            // Each array takes 4 bytes for its count plus 8 per point, the layout readPoints
            // expects.
            out.writeInt(points.length);
            for (PointF p : points) {
                out.writeFloat(p.x);
                out.writeFloat(p.y);
            }
        }

        private static PointF[] readPoints(DataInputStream in) throws IOException {
            PointF[] points = new PointF[in.readInt()];
            for (int i = 0; i < points.length; i++) {
                points[i] = new PointF(in.readFloat(), in.readFloat());
            }
            return points;
        }
    }
}
