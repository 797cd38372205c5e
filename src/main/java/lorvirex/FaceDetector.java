/*
 * Finds faces in a selfie in two passes and hands back their landmark points. loadSelfie decodes
 * the picture into bitmap and must succeed before run; run detects face boxes on the whole bitmap,
 * and FaceResultsCallback enlarges, filters and stores them in boxes before calling processBox(0).
 * processBox crops each box in turn, runs contour detection on the crop, keeps at most one
 * complete face per box in faces, and calls itself for the next box from the success callback.
 * When the boxes run out or six faces are kept, it builds a FaceResultSet for onFaceResults or
 * reports a FaceDetectedExceptionNoFace to onFailure.
 */
package lorvirex;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import com.brirato.evvania.lorvirex.FaceDetectedException;
import com.brirato.evvania.lorvirex.FaceDetectedExceptionNoFace;

import app.imageutil.BitmapLoader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;

import text.DoneListener;
import text.NameFormat;
import text.ResultListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FaceDetector {
    /**
     * Picture that both passes read; set by loadSelfie and null when decoding failed.
     */
    public Bitmap bitmap;
    /**
     * Built once from contourOptions in the constructor and reused for the crop of every box.
     */
    public final ge.a_2 detector;
    /**
     * Options for the whole-picture pass; run builds a new object from them on each call.
     */
    public final ee.d_2 detectorOptions;
    public final Function1<FaceResultSet, Unit> onFaceResults;
    /**
     * Receives each failure this class or its listeners report; after it is called no further box
     * is processed.
     */
    public final Function1<FaceDetectedException, Unit> onFailure;
    public final String tag;


    public FaceDetector(Function1<FaceResultSet, Unit> aOnFaceResults, Function1<FaceDetectedException, Unit> aOnFailure) {
        this.onFaceResults = aOnFaceResults;
        this.onFailure = aOnFailure;
        this.tag = "MyFaceDetector";
        this.maxImageSize = 1920;
        this.scaleFactor = 1.25f;
        this.minBoxSize = 32;
        this.detectorOptions = new ee.d_2(1, 1, 1, 2, 0.1f);
        ee.d_2 contourOptions = new ee.d_2(2, 2, 1, 2, 0.75f);
        this.faces = new ArrayList();
        this.detector = af.b_2.r(contourOptions);
        this.boxes = new ArrayList();
    }

    /** Decodes the selfie for detection, no larger than maxImageSize; false when it can't be read. */
    public final boolean loadSelfie(String path) {
        // decodeScaledBitmap gets maxImageSize as its size limit; a null result leaves bitmap
        // null, so run should only follow a true return.
        this.bitmap = BitmapLoader.decodeScaledBitmap(this.maxImageSize, path);
        return this.bitmap != null;
    }

    /** The first pass finds the face boxes in the whole picture; FaceResultsCallback goes on. */
    public final void run() {
        Task<List<ee.a_2>> task = af.b_2.r(this.detectorOptions).g(ce.a_2.a(this.bitmap));
        Executor executor = TaskExecutors.MAIN_THREAD;
        // Both listeners run on the main thread; success wraps FaceResultsCallback in a
        // ResultListener, and failure turns the exception into a FaceDetectedException.
        task.addOnSuccessListener(executor, new ResultListener(new FaceResultsCallback(this)));
        task.addOnFailureListener(executor, new FaceDetectorFailureListener(this));
    }

    // Runs contour detection on box number boxnum, then continues with the next box
    public final void processBox(int boxnum) {
        // Continues while a box is left and fewer than six faces are kept, so at most six faces
        // are returned even when more boxes pass the size check.
        if (boxnum < this.boxes.size() && this.faces.size() != 6) {
            Rect box = (Rect) this.boxes.get(boxnum);
            box.toString();
            int index = boxnum;
            Bitmap src = this.bitmap;
            gi.j_2.c(src);
            // Crops the box out of the full picture; FaceResultsCallback clamped every box to the
            // bitmap and kept only sides above minBoxSize, so createBitmap gets a region inside
            // the picture with positive width and height.
            Bitmap b = Bitmap.createBitmap(src, box.left, box.top, box.width(), box.height());
            gi.j_2.e("createBitmap(...)", b);
            ce.a_2 inputImage = ce.a_2.a(b);
            Task<List<ee.a_2>> contourTask = this.detector.g(inputImage); //returns future (task)
            // Keeps the first face whose contours are all present
            final class ContourCallback extends Lambda implements Function1 {
                ContourCallback() {
                    super(1);
                }
                @Override
                public final Object invoke(Object obj) {
                    List<ee.a_2> faceContours = (List<ee.a_2>) obj;
                    ee.a_2 bestFace=null;
                    String tag = FaceDetector.this.tag;
                    faceContours.size();
                    Objects.toString(Thread.currentThread());
                    // An empty result adds nothing for this box but still moves on to the next
                    // one.
                    if (faceContours.size() > 0) {
                        faceContours.size();
                            for(ee.a_2 face : faceContours) {
                                face.getClass();
                                ArrayList<ee.b_2> contours = new ArrayList();
                                // Copies the SparseArray values in index order into a list so they
                                // can be counted and checked for null.
                                SparseArray<ee.b_2> list2 = face.j;
                                for (int index2 = 0, count=list2.size(); index2 < count; index2++) {
                                    contours.add(list2.valueAt(index2));
                                }
                                boolean found = false;
                                // A face needs at least 15 contour entries, none of them null; for
                                // example 15 entries with one null are rejected and the next face
                                // in the result is tried.
                                if (contours.size() >= 15) {
                                    found = true;
                                    for (ee.b_2 contour : contours) {
                                        if (contour == null) {
                                            found = false;
                                            break;
                                        }
                                    }
                                }
                                if (found) {
                                    // Only the first qualifying face in the crop's result is kept,
                                    // so one box adds at most one entry to faces.
                                    bestFace=face;
                                    break;
                                }
                            }

                            if (bestFace != null) {
                                Thread thread = Thread.currentThread();
                                bestFace.toString();
                                Objects.toString(thread);
                                ArrayList faceList = faces;
                                // Stores the box with the face because the contours were found in
                                // the crop of this box.
                                faceList.add(new Pair(box, bestFace));
                            }
                    }
                    // The next box starts from inside this success callback, so boxes are handled
                    // one after another, never in parallel; a failed task goes to
                    // FaceDetectorFailureListener instead, which does not call processBox, so the
                    // chain ends there.
                    FaceDetector.this.processBox(index+1);

                    return Unit.INSTANCE;

                }
            }
            ContourCallback cwrapper = new ContourCallback();
            ResultListener resultListener = new ResultListener(cwrapper);
            Executor executor = TaskExecutors.MAIN_THREAD;
            contourTask.addOnSuccessListener(executor, resultListener);
            contourTask.addOnFailureListener(executor, new FaceDetectorFailureListener(this));
            contourTask.addOnCanceledListener(executor, new NameFormat());
            contourTask.addOnCompleteListener(new DoneListener());
            return;
        } else {
            // Reached when all boxes are tried or six faces are kept; an empty faces list means no
            // box yielded a face with complete contours.
            if (this.faces.size() < 1) {
                this.boxes.size();
                this.faces.size();
                FaceDetectedExceptionNoFace faceDetectedException = new FaceDetectedExceptionNoFace(this.tag, "Face Contour detection failed. Missing contours");
                onFailure.invoke(faceDetectedException);
            } else {
                this.boxes.size();
                this.faces.size();
                FaceResultSet faceResultSet = new FaceResultSet();
                Bitmap bitmap = this.bitmap;
                gi.j_2.c(bitmap);
                int width = bitmap.getWidth();
                Bitmap bitmap1 = this.bitmap;
                gi.j_2.c(bitmap1);
                int height = bitmap1.getHeight();
                List mlKitFaces = this.faces;
                gi.j_2.f("mlKitFaces", mlKitFaces);
                boolean hasFaces = !mlKitFaces.isEmpty();
                if (hasFaces) {
                    ArrayList arrayList = faceResultSet.faces;
                    arrayList.clear();
                    for (Pair fc : (ArrayList<Pair>)mlKitFaces) {
                        Rect bbox = (Rect)fc.getFirst();
                        ee.a_2 mlKitFace = (ee.a_2)fc.getSecond();
                        gi.j_2.f("bbox", bbox);
                        gi.j_2.f("mlKitFace", mlKitFace);

                        // Collects each landmark's points under its enum key; every addContour
                        // call reads the contour with the given number from the face and also gets
                        // bbox, the crop rectangle those contours came from.
                        EnumMap<Face.Landmark, List<PointF>> enumMap = new EnumMap<>(Face.Landmark.class);
                        Face.FacePointReader.addContour(enumMap, Face.Landmark.LEYEBROW_TOP, mlKitFace, 2, bbox);
                        Face.FacePointReader.addContour(enumMap, Face.Landmark.LEYEBROW_BOTTOM, mlKitFace, 3, bbox);
                        Face.FacePointReader.addContour(enumMap, Face.Landmark.REYEBROW_TOP, mlKitFace, 4, bbox);
                        Face.FacePointReader.addContour(enumMap, Face.Landmark.REYEBROW_BOTTOM, mlKitFace, 5, bbox);

                        Face.Landmark landmark = Face.Landmark.LEYE;
                        Face.FacePointReader.addContour(enumMap, landmark, mlKitFace, 6, bbox);
                        Face.Landmark landmark2 = Face.Landmark.REYE;
                        Face.FacePointReader.addContour(enumMap, landmark2, mlKitFace, 7, bbox);

                        Face.FacePointReader.addContour(enumMap, Face.Landmark.NOSE_BRIDGE, mlKitFace, 12, bbox);
                        Face.FacePointReader.addContour(enumMap, Face.Landmark.NOSE_BOTTOM, mlKitFace, 13, bbox);

                        Face.FacePointReader.addContour(enumMap, Face.Landmark.UPPER_LIP_TOP, mlKitFace, 8, bbox);
                        Face.FacePointReader.addContour(enumMap, Face.Landmark.UPPER_LIP_BOTTOM, mlKitFace, 9, bbox);
                        Face.FacePointReader.addContour(enumMap, Face.Landmark.LOWER_LIP_TOP, mlKitFace, 10, bbox);
                        Face.FacePointReader.addContour(enumMap, Face.Landmark.LOWER_LIP_BOTTOM, mlKitFace, 11, bbox);

                        Face.FacePointReader.addContour(enumMap, Face.Landmark.OUTLINE, mlKitFace, 1, bbox);
                        List<PointF> lefteye = enumMap.get(landmark);
                        gi.j_2.c(lefteye);
                        // Each eye is summarised by its extent and five points, the centre and the
                        // contour entries 0, 4, 8 and 12, so each eye list needs at least 13
                        // points or get throws IndexOutOfBoundsException.
                        float d = Face.FacePointReader.extent(lefteye);
                        List<PointF> lefteye2 = enumMap.get(landmark);
                        gi.j_2.c(lefteye2);
                        PointF c = Face.FacePointReader.centre(lefteye2);
                        PointF[] array = new PointF[5];
                        array[0] = c;
                        List<PointF> lefteye3 = enumMap.get(landmark);
                        gi.j_2.c(lefteye3);
                        array[1] = lefteye3.get(0);
                        List<PointF> lefteye4 = enumMap.get(landmark);
                        gi.j_2.c(lefteye4);
                        array[2] = lefteye4.get(4);
                        List<PointF> lefteye5 = enumMap.get(landmark);
                        gi.j_2.c(lefteye5);
                        array[3] = lefteye5.get(8);
                        List<PointF> lefteye6 = enumMap.get(landmark);
                        gi.j_2.c(lefteye6);
                        array[4] = lefteye6.get(12);
                        List<PointF> righteye = enumMap.get(landmark2);
                        gi.j_2.c(righteye);
                        float d2 = Face.FacePointReader.extent(righteye);
                        List<PointF> righteye2 = enumMap.get(landmark2);
                        gi.j_2.c(righteye2);
                        PointF c2 = Face.FacePointReader.centre(righteye2);
                        PointF[] array2 = new PointF[5];
                        array2[0] = c2;
                        List<PointF> righteye3 = enumMap.get(landmark2);
                        gi.j_2.c(righteye3);
                        array2[1] = righteye3.get(0);
                        List<PointF> righteye4 = enumMap.get(landmark2);
                        gi.j_2.c(righteye4);
                        array2[2] = righteye4.get(4);
                        List<PointF> righteye5 = enumMap.get(landmark2);
                        gi.j_2.c(righteye5);
                        array2[3] = righteye5.get(8);
                        List<PointF> righteye6 = enumMap.get(landmark2);
                        gi.j_2.c(righteye6);
                        array2[4] = righteye6.get(12);
                        // Fields f, g and h of the face become the three values of eularYPR, in
                        // that order.
                        Triple<Float, Float, Float> eularYPR = new Triple<>(Float.valueOf(mlKitFace.f), Float.valueOf(mlKitFace.g), Float.valueOf(mlKitFace.h));
                        // Every Face also receives the full picture's width and height, so all
                        // faces in the set share one frame size.
                        arrayList.add(new Face(width, height, bbox, eularYPR, enumMap, new Pair<>(Float.valueOf(d), array), new Pair<>(Float.valueOf(d2), array2)));
                    }
                    this.onFaceResults.invoke(faceResultSet);
                } else {
                    throw new IllegalStateException("Check failed.".toString());
                }
            }
        }
    }
    public final int maxImageSize;
    /**
     * Factor by which FaceResultsCallback enlarges each detected box around its centre.
     */
    public final float scaleFactor;
    /**
     * A box is kept only if both sides are strictly greater than this, so a side of exactly 32
     * pixels is dropped.
     */
    public final int minBoxSize;
    /**
     * Enlarged, clamped Rects that FaceResultsCallback fills and processBox reads by index.
     */
    public final ArrayList boxes;
    /**
     * Pairs of box and chosen face added by processBox; FaceResultsCallback clears it before each
     * new pass.
     */
    public final ArrayList faces;
}
