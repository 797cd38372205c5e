/*
 * Drives the photo viewer and the video playback screen against the shared temporary storage. The
 * photo test draws a face picture into the album, opens it, shares it through a registered
 * image/jpeg handler and deletes it through the confirmation dialog. The video test writes a short
 * MP4-style header into the app's files, plays it, checks that Back asks first while the video is
 * unsaved, then saves and shares it into the Movies album. onlyFile polls, so a copy that
 * completes some time after the menu click is still found.
 */
package com.brirato.galberio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerAndVideoPlayBackTest {

    /**
     * Checks the folder every 20 ms and returns its single file once the media scanner shadow has
     * recorded that file's path, so a file counts only after it was handed to the scanner. A
     * folder that is missing, empty or holding several files keeps it waiting; when the timeout
     * passes it fails with an AssertionError.
     */
    static File onlyFile(File dir, long timeoutMillis) throws InterruptedException {
        // The sleep sits in the update clause, so the first check runs at once; a timeout of 0
        // skips the loop and fails immediately.
        for (long end = System.currentTimeMillis() + timeoutMillis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            File[] files = dir.listFiles();
            if (files != null && files.length == 1 && ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getPath())) return files[0];
        }
        throw new AssertionError("nothing copied to " + dir);
    }

    @Test
    public void viewerSharesAndDeletesThePhoto() throws Exception {
        Pictures.storage();
        // Pictures.storage() has pointed the public Pictures directory at the shared temporary
        // storage, so the album lives inside it.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Galberio");
        album.mkdirs();
        File photo = Pictures.face(album, "photo", 0xC62828, 0xFFEB3B);
        Intent start = new Intent().setClassName("com.brirato.galberio", ActivityImageViewer.class.getName()).putExtra("inimfile", photo.getPath());
        ActivityImageViewer viewer = Robolectric.buildActivity(ActivityImageViewer.class, start).setup().get();
        // 300 is the width Pictures.face draws, so the viewer shows the bitmap at its full size.
        assertEquals(300, ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.imZoomPan)).getDrawable()).getBitmap().getWidth());

        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "share.app";
        sharer.activityInfo.name = "Share";
        // Registers an activity for image/jpeg sends, so the share item has a target to start.
        shadowOf(viewer.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), sharer);
        shadowOf(viewer).clickMenuItem(R.id.action_shareimage);
        // The started activity wraps the send intent in EXTRA_INTENT. Its stream must be a content
        // Uri, not a plain file path.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        shadowOf(viewer).clickMenuItem(R.id.action_deleteimage);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog's positive button before the
        // file and the finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photo.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void videoPlaysAndIsSavedToMoviesThenShared() throws Exception {
        File dir = Pictures.storage();
        File clip = new File(dir, "clip.mp4");
        // The bytes only have to match after copying; the saved and shared copies are compared
        // byte for byte.
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        Files.write(clip.toPath(), bytes);
        // Saving into the public Movies folder needs the write-storage permission granted on the
        // shadow application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent start = new Intent().setClassName("com.brirato.galberio", ActivityVideoPlayBack.class.getName()).putExtra("iin_vidfile", clip.getPath());
        ActivityVideoPlayBack player = Robolectric.buildActivity(ActivityVideoPlayBack.class, start).setup().get();
        // The path passed in "iin_vidfile" goes unchanged to the video view.
        assertEquals(clip.getPath(), shadowOf(player.videoView).getVideoPath());

        // leaving an unsaved video asks first
        player.onBackPressed();
        assertTrue(player.exitDialog.isShowing());
        // The dialog is left open and the activity is not finishing, so Back alone did not close
        // the screen.
        assertFalse(player.isFinishing());

        File movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Galberio");
        shadowOf(player).clickMenuItem(R.id.action_savevideo);
        // Waits up to five seconds for the saved copy to appear and be scanned.
        File saved = onlyFile(movies, 5000);
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertTrue(saved.getName().endsWith(".mp4"));

        // sharing copies it again and hands it to the media scanner, whose answer opens the share sheet
        saved.delete();
        // Clearing the recorded scan paths stops onlyFile from matching the earlier scan of the
        // deleted copy.
        ShadowMediaScannerConnection.reset();
        shadowOf(player).clickMenuItem(R.id.action_sharevideo);
        assertArrayEquals(bytes, Files.readAllBytes(onlyFile(movies, 5000).toPath()));

        // Once the video has been saved, Back finishes the screen without the question.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
