/*
 * Exercises the face-swap editor with two generated 300 x 400 pictures and their points files. The
 * first test checks the combined side-by-side output, picks a face for the first picture through
 * the face chooser, switches to a one-picture layout, saves a JPEG and shares it as a content Uri.
 * Colours are checked with Pictures.near, since JPEG does not keep them exact. The second test
 * checks that the layout and the face map come back after the activity is recreated.
 */
package com.brirato.galberio.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.brirato.galberio.Pictures;
import com.brirato.galberio.R;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import b.e.a.q.FaceChooserDialog;
import b.e.a.q.LayoutPickerDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityPhotoEditorTest {

    /**
     * The first picture is red with a yellow face, and the second is blue with a cyan face.
     */
    static final int RED = 0xC62828, YELLOW = 0xFFEB3B, BLUE = 0x1565C0, CYAN = 0x00E5FF;

    /**
     * Idles the main looper so pending rendering lands, then returns the bitmap behind the editor
     * view's drawable.
     */
    static Bitmap shown(ActivityPhotoEditor editor) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((FastBitmapDrawable) editor.editorImageView.getDrawable()).getBitmap();
    }

    @Test
    public void swapsTheFacesThenChoosesFaceLayoutSavesAndShares() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dir = Pictures.storage();
        File first = Pictures.face(dir, "first", RED, YELLOW);
        File second = Pictures.face(dir, "second", BLUE, CYAN);
        Intent start = new Intent(Intent.ACTION_MAIN).setClassName("com.brirato.galberio", ActivityPhotoEditor.class.getName())
                .putExtra("srcfile1", first.getPath()).putExtra("ptsfile1", Pictures.pts(first))
                .putExtra("srcfile2", second.getPath()).putExtra("ptsfile2", Pictures.pts(second));
        ActivityPhotoEditor editor = Robolectric.buildActivity(ActivityPhotoEditor.class, start).setup().get();

        // side by side, each picture wearing the other's face
        Bitmap out = shown(editor);
        // Two 300-wide pictures side by side give 600. Pixel (150, 200) is the first picture's
        // face centre, (450, 200) is the second's, and (10, 10) is the first picture's background.
        assertEquals(600, out.getWidth());
        assertTrue(Pictures.near(out, 150, 200, CYAN));
        assertTrue(Pictures.near(out, 450, 200, YELLOW));
        assertTrue(Pictures.near(out, 10, 10, RED));

        // tap the first picture's face and give it back its own face, flipped
        RectF shownRect = editor.editorImageView.getBitmapRect();
        long now = SystemClock.uptimeMillis();
        // A quarter of the shown width and half its height is the centre of the left picture,
        // where its face oval lies.
        editor.editorImageView.onSingleTapConfirmed(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                shownRect.left + shownRect.width() / 4, shownRect.top + shownRect.height() / 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
        FaceChooserDialog chooser = (FaceChooserDialog) editor.getFragmentManager().findFragmentByTag("fragment_facepick");
        // The flip box is ticked before choosing, so the chosen face is applied flipped.
        chooser.flipBox.setChecked(true);
        // In the chooser the flip box's parent holds the scroll as its second child. The first
        // tile inside the scroll is the first picture's own yellow face.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) chooser.flipBox.getParent()).getChildAt(1);
        ((ViewGroup) scroll.getChildAt(0)).getChildAt(0).performClick();
        // The choice is appended as the last face map entry.
        assertTrue(editor.faceMap.entries.get(editor.faceMap.size() - 1).flipped);
        assertTrue(Pictures.near(shown(editor), 150, 200, YELLOW));

        // layout 1: the second picture alone, still wearing the first's face
        Toolbar bottom = editor.findViewById(R.id.toolbar_bottom_editor);
        bottom.getMenu().performIdentifierAction(R.id.action_outputlayout, 0);
        shadowOf(Looper.getMainLooper()).idle();
        LayoutPickerDialog picker = (LayoutPickerDialog) editor.getFragmentManager().findFragmentByTag("fragment_layoutpick");
        ViewGroup custom = picker.getDialog().findViewById(android.R.id.custom);
        ((ViewGroup) custom.getChildAt(0)).getChildAt(1).performClick();
        out = shown(editor);
        // Layout 1 shows only the second picture, 300 wide, with its blue background and the
        // yellow face it received.
        assertEquals(300, out.getWidth());
        assertTrue(Pictures.near(out, 150, 200, YELLOW));
        assertTrue(Pictures.near(out, 10, 10, BLUE));

        // save, as a JPEG under Pictures
        bottom.getMenu().performIdentifierAction(R.id.action_saveorshare, 0);
        // In the save-or-share dialog item 0 saves and item 1 shares.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String message = shadowOf(confirm).getMessage().toString();
        // The confirmation message holds the saved file's path from its first '/' onwards.
        File saved = new File(message.substring(message.indexOf('/')));
        assertTrue(saved.isFile());
        // The shadow bitmap records compress calls in its description, which shows the save used
        // JPEG at quality 90.
        assertTrue(shadowOf(out).getDescription().contains("JPEG with quality 90"));

        // share through the chooser, as a content Uri
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "share.app";
        sharer.activityInfo.name = "Share";
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), sharer);
        bottom.getMenu().performIdentifierAction(R.id.action_saveorshare, 0);
        // Sharing needs the image/jpeg handler registered above to have a target.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent chooserIntent = shadowOf(editor).getNextStartedActivity();
        Intent send = chooserIntent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void layoutAndFaceMapOutliveRecreation() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dir = Pictures.storage();
        File first = Pictures.face(dir, "first", RED, YELLOW);
        Intent start = new Intent(Intent.ACTION_MAIN).setClassName("com.brirato.galberio", ActivityPhotoEditor.class.getName())
                .putExtra("srcfile1", first.getPath()).putExtra("ptsfile1", Pictures.pts(first));
        ActivityController<ActivityPhotoEditor> controller = Robolectric.buildActivity(ActivityPhotoEditor.class, start).setup();
        shown(controller.get());
        // Applies a flipped face selection directly through the listener, giving the face map one
        // flipped entry.
        controller.get().onFaceSelected(0, 0, 0, true);
        shown(controller.get());
        // Destroys and rebuilds the activity with its saved state. The new instance must restore
        // layout 0 and the flipped entry, and still render one 300-wide picture.
        controller.recreate();
        ActivityPhotoEditor editor = controller.get();
        assertEquals(0, editor.outputLayout);
        assertEquals(1, editor.faceMap.size());
        assertTrue(editor.faceMap.entries.get(0).flipped);
        assertEquals(300, shown(editor).getWidth());
    }
}
