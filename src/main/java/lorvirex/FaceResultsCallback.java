/*
 * Handles the result of the whole-picture pass: each detected face becomes an enlarged, clamped
 * box, boxes large enough are stored in the detector's boxes list, and contour detection starts
 * with processBox(0). With no face, or no box large enough, it reports a
 * FaceDetectedExceptionNoFace to onFailure and processBox is not started.
 */
package lorvirex;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.internal.measurement.x0_2;
import com.brirato.evvania.lorvirex.FaceDetectedException;
import com.brirato.evvania.lorvirex.FaceDetectedExceptionNoFace;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.iter.v_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FaceResultsCallback extends Lambda implements Function1 {
    public final FaceDetector detector;

    public FaceResultsCallback(FaceDetector faceDetector) {
        super(1);
        this.detector = faceDetector;
    }

    @Override
    public final Object invoke(Object obj) {
        List<ee.a_2> faces=(List<ee.a_2>)obj;
        FaceDetector faceDetector=this.detector;
        String tag = faceDetector.tag;
        int count=faces.size();
        Objects.toString(Thread.currentThread());
        Function1<FaceDetectedException, Unit> faceDetectedExceptionHandler = detector.onFailure;
        // An empty list ends the run here with the "No Face Found" error.
        if (count < 1) {
            faceDetectedExceptionHandler.invoke(new FaceDetectedExceptionNoFace(tag, "No Face Found"));
            return Unit.INSTANCE;
        } else {
            ArrayList<Rect> rects=new ArrayList<Rect>();
            for(ee.a_2 face: faces) {
                Rect boundingBox = face.a;
                gi.j_2.e("getBoundingBox(...)", boundingBox);
                rects.add(boundingBox);
            }
            // Boxes are handled from left to right
            List<Rect> mySortedFaces = v_2.y0(rects, new CenterXComparator<>());
            FaceDetector faceDetector1=this.detector;
            ArrayList<Rect> boxes = faceDetector1.boxes;
            // Both lists are cleared so boxes and faces from an earlier run never mix with this
            // one.
            boxes.clear();
            ArrayList<Pair> list2 = faceDetector1.faces;
            list2.clear();
            for (Rect rect2 : (List<Rect>) mySortedFaces) {
                Bitmap bitmapHandle = faceDetector1.bitmap;
                gi.j_2.c(bitmapHandle);
                int w = bitmapHandle.getWidth();
                Bitmap bitmapHandleH = faceDetector1.bitmap;
                gi.j_2.c(bitmapHandleH);
                int h = bitmapHandleH.getHeight();
                // Enlarge the detected box around its centre and clamp it to the image
                float centerx = (rect2.left + rect2.right) / 2.0f;
                float centery = (rect2.top + rect2.bottom) / 2.0f;
                // Example: a box from 100,200 to 300,400 has centre 200,300 and grows from 200x200
                // to 250x250, giving edges at 75, 175, 325 and 425 before conversion and clamping.
                float newWidth = rect2.width() * faceDetector1.scaleFactor;
                float newHeight = rect2.height() * faceDetector1.scaleFactor;
                float leftF = centerx - (newWidth / 2.0f);
                int left =x0_2.D(leftF);
                float topF = centery - (newHeight / 2.0f);
                int top = x0_2.D(topF);
                float rightF = centerx + (newWidth / 2.0f);
                int right = x0_2.D(rightF);
                float bottomF = centery + (newHeight / 2.0f);
                int bottom = x0_2.D(bottomF);
                // Each edge is clamped to 0..w-1 or 0..h-1; with w = 320 a right edge of 325
                // becomes 319, which keeps the later crop inside the bitmap.
                final int right2 = Integer.max(Integer.min(right, w - 1), 0);
                final int left2 = Integer.max(Integer.min(left, w - 1), 0);
                final int top2 = Integer.max(Integer.min(top, h - 1), 0);
                final int bottom2 = Integer.max(Integer.min(bottom, h - 1), 0);
                Rect myBox = new Rect(left2, top2, right2, bottom2);
                myBox.width();
                myBox.height();
                myBox.toString();

                int dim1 = myBox.width();
                // Both sides must exceed minBoxSize; a box cut short by clamping at the picture's
                // border can fail this test.
                if (dim1 > faceDetector1.minBoxSize && myBox.height() > faceDetector1.minBoxSize) {
                    boxes.add(myBox);
                }
            }
            // If every box was too small the run ends with its own message.
            if (boxes.size() < 1) {
                Function1<FaceDetectedException, Unit> faceDetectedException = faceDetector.onFailure;
                faceDetectedException.invoke(new FaceDetectedExceptionNoFace(tag, "Face Contour detection failed. No BBoxes big enough"));
                return Unit.INSTANCE;
            }
            // Invokes FaceDetector.processBox
            list2.clear();
            // processBox(0) starts the per-box chain; list2 is the detector's faces list, emptied
            // so kept faces count from zero toward the six-face limit.
            faceDetector.processBox(0);

        }
       return Unit.INSTANCE;
     }
}
