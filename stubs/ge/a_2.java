/*
 * Stand-in for ML Kit's face detector client (not served here; no model can run), under the
 * shrunk name the project's files use: g(image) = process(image). It finds no face in a blank
 * picture (all pixels of about one colour); otherwise it places one face from the picture's size:
 * in a whole picture a square box at the centre, with contours on, the face filling the picture
 * (a crop round a box found before). Contour points follow a plain face template and are in the
 * input's pixels; the Euler angles are 0.
 */
package ge;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ee.b_2;
import ee.d_2;

public final class a_2 {
    private final d_2 options;

    public a_2(d_2 options) {
        this.options = options;
    }

    public Task<List<ee.a_2>> g(ce.a_2 image) {
        Bitmap bitmap = image.bitmap;
        if (isBlank(bitmap)) {
            return Tasks.forResult(Collections.emptyList());
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Rect box;
        if (options.contourMode == d_2.ALL) {
            // a crop made 1.25 times the face box: the face fills the inner 80 %
            box = new Rect(w / 10, h / 10, w - w / 10, h - h / 10);
        } else {
            int side = Math.min(w, h) / 2;
            box = new Rect((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        }
        ee.a_2 face = new ee.a_2(box, 0f, 0f, 0f);
        if (options.contourMode == d_2.ALL) {
            addContours(face, box);
        }
        List<ee.a_2> faces = new ArrayList<>();
        faces.add(face);
        return Tasks.forResult(faces);
    }

    private static boolean isBlank(Bitmap bitmap) {
        int min = 255 * 3;
        int max = 0;
        int stepX = Math.max(1, bitmap.getWidth() / 32);
        int stepY = Math.max(1, bitmap.getHeight() / 32);
        for (int y = 0; y < bitmap.getHeight(); y += stepY) {
            for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                int c = bitmap.getPixel(x, y);
                int sum = ((c >> 16) & 0xff) + ((c >> 8) & 0xff) + (c & 0xff);
                min = Math.min(min, sum);
                max = Math.max(max, sum);
            }
        }
        return max - min < 24;
    }

    private static void addContours(ee.a_2 face, Rect box) {
        put(face, box, 1, ellipse(0.5f, 0.5f, 0.5f, 0.5f, 36));
        put(face, box, 2, line(0.2f, 0.3f, 0.45f, 0.3f, 5));
        put(face, box, 3, line(0.2f, 0.33f, 0.45f, 0.33f, 5));
        put(face, box, 4, line(0.55f, 0.3f, 0.8f, 0.3f, 5));
        put(face, box, 5, line(0.55f, 0.33f, 0.8f, 0.33f, 5));
        put(face, box, 6, ellipse(0.33f, 0.4f, 0.08f, 0.04f, 16));
        put(face, box, 7, ellipse(0.67f, 0.4f, 0.08f, 0.04f, 16));
        put(face, box, 8, line(0.38f, 0.72f, 0.62f, 0.72f, 11));
        put(face, box, 9, line(0.4f, 0.75f, 0.6f, 0.75f, 9));
        put(face, box, 10, line(0.4f, 0.76f, 0.6f, 0.76f, 9));
        put(face, box, 11, line(0.38f, 0.8f, 0.62f, 0.8f, 9));
        put(face, box, 12, line(0.5f, 0.42f, 0.5f, 0.58f, 2));
        put(face, box, 13, line(0.44f, 0.6f, 0.56f, 0.6f, 3));
        put(face, box, 14, line(0.25f, 0.6f, 0.25f, 0.6f, 1));
        put(face, box, 15, line(0.75f, 0.6f, 0.75f, 0.6f, 1));
    }

    private static void put(ee.a_2 face, Rect box, int type, float[] unit) {
        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < unit.length; i += 2) {
            points.add(new PointF(box.left + unit[i] * box.width(), box.top + unit[i + 1] * box.height()));
        }
        face.j.put(type, new b_2(type, points));
    }

    /** Points round an ellipse, starting at its left end and going over the top. */
    private static float[] ellipse(float cx, float cy, float rx, float ry, int count) {
        float[] out = new float[count * 2];
        for (int i = 0; i < count; i++) {
            double angle = Math.PI + 2 * Math.PI * i / count;
            out[2 * i] = cx + rx * (float) Math.cos(angle);
            out[2 * i + 1] = cy + ry * (float) Math.sin(angle);
        }
        return out;
    }

    private static float[] line(float x0, float y0, float x1, float y1, int count) {
        float[] out = new float[count * 2];
        for (int i = 0; i < count; i++) {
            float t = count == 1 ? 0f : i / (float) (count - 1);
            out[2 * i] = x0 + (x1 - x0) * t;
            out[2 * i + 1] = y0 + (y1 - y0) * t;
        }
        return out;
    }
}
