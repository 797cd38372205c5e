/*
 * Drives face location across its two screens: the box screen, where face boxes are added, removed
 * and dragged, then the points screen opened from it for a result. The first test checks the box
 * count stays between one and six and that a dragged box moves. It checks that request code 9090
 * opens the points screen, and that dragging the left eye past the right one still writes the
 * left-most eye first. It also checks that the OK result passes back up through the box screen.
 * The second test checks that a moved box survives a full stop and restart.
 */
package com.brirato.galberio.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.brirato.galberio.Pictures;
import com.brirato.galberio.R;
import com.brirato.vyslib.FacePoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocateFacesAndPointsTest {

    /**
     * Sends down, move and up events 50 ms apart, from the start point to the start plus the
     * offset, all in the view's coordinates.
     */
    static void drag(View view, PointF from, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, from.x + dx, from.y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, from.x + dx, from.y + dy, 0));
    }

    /**
     * Maps a point in image pixels to view coordinates through the given image matrix.
     */
    static PointF toView(View view, android.graphics.Matrix matrix, float x, float y) {
        float[] p = {x, y};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    @Test
    public void boxesThenPointsWriteThePointsFile() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dir = Pictures.storage();
        File photo = Pictures.face(dir, "photo", 0xC62828, 0xFFEB3B);
        File points = new File(dir, "located.pts");
        Intent start = new Intent().setClassName("com.brirato.galberio", ActivityLocateFaces.class.getName())
                .putExtra("iin_imfile", photo.getPath()).putExtra("iin_ptsfile", points.getPath());
        ActivityLocateFaces faces = Robolectric.buildActivity(ActivityLocateFaces.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The box screen starts with one face box.
        assertEquals(1, faces.faceImage.faceCount);

        // one to six boxes
        Toolbar bottom = faces.findViewById(R.id.toolbar_bottom_faceloc);
        // Seven adds stop at six boxes, and seven removes stop at one.
        for (int i = 0; i < 7; i++) bottom.getMenu().performIdentifierAction(R.id.action_addface, 0);
        assertEquals(6, faces.faceImage.faceCount);
        for (int i = 0; i < 7; i++) bottom.getMenu().performIdentifierAction(R.id.action_removeface, 0);
        assertEquals(1, faces.faceImage.faceCount);

        // drag the box by its middle
        FacePoints face = faces.faceImage.getFacePoints(0);
        // getScaledBox(300, 400) gives the box in picture pixels. Its centre is mapped to the view
        // and dragged 10 px right; face.box is kept in other units, so its left edge only has to
        // grow.
        RectF box = face.getScaledBox(300, 400);
        float left = face.box.left;
        drag(faces.canvasView, toView(faces.canvasView, faces.canvasView.getImageMatrix(), box.centerX(), box.centerY()), 10, 0);
        assertTrue(face.box.left > left);

        // next: the points screen, with default points inside the box
        bottom.getMenu().performIdentifierAction(R.id.action_next, 0);
        ShadowActivity.IntentForResult next = shadowOf(faces).getNextStartedActivityForResult();
        assertEquals(9090, next.requestCode);
        // Builds the points screen from the very intent the box screen started, as the system
        // would.
        ActivityLocatePoints locate = Robolectric.buildActivity(ActivityLocatePoints.class, next.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // drag the left eye across the right one: the file still lists the left-most eye first
        ImageViewLocatePoints canvas = locate.canvas;
        FacePoints located = locate.faceImage.getFacePoints(0);
        // The face points are scaled between the source picture size and the loaded bitmap size.
        int sw = locate.faceImage.sourceWidth, sh = locate.faceImage.sourceHeight;
        int bw = locate.faceImage.bitmapWidth, bh = locate.faceImage.bitmapHeight;
        // mapLeftEye gives the eye in bitmap pixels, and toViewPoint then maps it to view
        // coordinates.
        PointF leftEye = located.mapLeftEye(sw, sh, bw, bh);
        float rightEyeX = located.rightEye.x;
        PointF onScreen = canvas.toViewPoint(leftEye);
        // The target is 20 bitmap pixels right of the right eye, at the left eye's height, so the
        // dragged eye ends up on the far side.
        PointF beyond = canvas.toViewPoint(new PointF(located.mapRightEye(sw, sh, bw, bh).x + 20, leftEye.y));
        drag(canvas, onScreen, beyond.x - onScreen.x, 0);
        ((Toolbar) locate.findViewById(R.id.toolbar_bottom_ptsloc)).getMenu().performIdentifierAction(R.id.action_done, 0);

        // Two header lines are followed by eight values. The first eye's x now equals the
        // untouched right eye's x, and the dragged eye comes second with a larger x.
        List<String> lines = Files.readAllLines(points.toPath());
        assertEquals(10, lines.size());
        assertEquals("1", lines.get(0));
        assertEquals("4", lines.get(1));
        assertEquals(rightEyeX, Float.parseFloat(lines.get(2)), 1e-6);
        assertTrue(Float.parseFloat(lines.get(4)) > rightEyeX);
        assertEquals(Activity.RESULT_OK, shadowOf(locate).getResultCode());

        // the boxes screen passes the result up
        shadowOf(faces).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(faces).getResultCode());
        assertTrue(faces.isFinishing());
    }

    @Test
    public void aMovedBoxStaysWhenTheScreenComesBack() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dir = Pictures.storage();
        File photo = Pictures.face(dir, "photo", 0xC62828, 0xFFEB3B);
        Intent start = new Intent().setClassName("com.brirato.galberio", ActivityLocateFaces.class.getName())
                .putExtra("iin_imfile", photo.getPath()).putExtra("iin_ptsfile", new File(dir, "located.pts").getPath());
        ActivityController<ActivityLocateFaces> controller = Robolectric.buildActivity(ActivityLocateFaces.class, start).setup();
        ActivityLocateFaces faces = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RectF box = faces.faceImage.getFacePoints(0).getScaledBox(300, 400);
        drag(faces.canvasView, toView(faces.canvasView, faces.canvasView.getImageMatrix(), box.centerX(), box.centerY()), 10, 0);
        float moved = faces.faceImage.getFacePoints(0).box.left;

        // the points screen opens over it, then the user comes back
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(moved, faces.faceImage.getFacePoints(0).box.left, 0f);
    }
}
