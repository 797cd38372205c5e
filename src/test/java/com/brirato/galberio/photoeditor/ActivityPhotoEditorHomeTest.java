/*
 * Walks the photo editor's home screen through filling its two image slots from each of its three
 * sources: sample, gallery and camera, which are items 0, 1 and 2 of the dialog a tile opens.
 * Gallery and camera pictures go on to the face locator. Its answer is produced by copying a
 * prepared points file to the path it was handed and delivering RESULT_OK. The swap button must
 * refuse one face and open the editor with both slots' files. A second test checks that the screen
 * finishes during create when its working folder cannot be made.
 */
package com.brirato.galberio.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brirato.galberio.Pictures;
import com.brirato.galberio.R;

import lib.apps.common.SampleImagePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class ActivityPhotoEditorHomeTest {

    /**
     * Registers an activity that resolves the intent, so the home screen finds an app to start for
     * it. Every call registers the same fake package.
     */
    static void answers(Activity activity, Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "some.app";
        app.activityInfo.name = "Picker";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /**
     * Clicks a tile, picks the source at the given index in the dialog it opened, then idles the
     * main looper so the posted work finishes before any assertion.
     */
    static void chooseSource(ActivityPhotoEditorHome home, int tile, int source) {
        home.findViewById(tile).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(source);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The located pair comes back from the face locator as it writes it. */
    static void locatorAnswers(ActivityPhotoEditorHome home, File pts, int requestCode) throws Exception {
        ShadowActivity.IntentForResult locate = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ActivityLocateFaces.class.getName(), locate.intent.getComponent().getClassName());
        assertEquals(requestCode, locate.requestCode);
        // The image handed to the locator must already be written and non-empty.
        assertTrue(new File(locate.intent.getStringExtra("iin_imfile")).length() > 0);
        // Copies the prepared points over the path named in "iin_ptsfile" before answering, so the
        // slot's face count comes from that file.
        Files.copy(pts.toPath(), new File(locate.intent.getStringExtra("iin_ptsfile")).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(home).receiveResult(locate.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void fillsBothSlotsFromSampleGalleryAndCameraThenSwaps() throws Exception {
        // Runs AsyncTasks inline on the calling thread, so loading has finished by the time each
        // click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dir = Pictures.storage();
        // The camera source and saving need these permissions granted on the shadow application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityPhotoEditorHome home = Robolectric.buildActivity(ActivityPhotoEditorHome.class).setup().get();

        // slot 1: the first sample
        chooseSource(home, R.id.imagetile1, 0);
        // The sample picker's grid is the first child of its dialog's custom frame.
        GridView samples = (GridView) ((ViewGroup) ((SampleImagePicker) home.getFragmentManager()
                .findFragmentByTag("fragment_sampleimpick")).getDialog().findViewById(android.R.id.custom)).getChildAt(0);
        // Picking sample 0 fills slot 1 directly, without the locator, and its label reads "1
        // face".
        samples.performItemClick(null, 0, 0);
        assertEquals("1 face", ((TextView) home.findViewById(R.id.text1)).getText().toString());

        // one face is not enough to swap
        home.findViewById(R.id.button_swap).performClick();
        assertEquals(home.getString(R.string.dialog_morefacesneeded_title),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
        // After the warning no activity has been started, so the editor did not open.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // slot 2: a gallery picture, through the face locator
        File gallery = Pictures.face(dir, "gallery", 0x1565C0, 0x00E5FF);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Serves the drawn gallery picture under a media content Uri, so the picked result can be
        // opened through the content resolver.
        shadowOf(home.getContentResolver()).registerInputStream(picked, new FileInputStream(gallery));
        answers(home, new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        chooseSource(home, R.id.imagetile2, 1);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The gallery pick for slot 2 uses request code 2001, and its locator call uses 5001. For
        // slot 1 the camera uses 3000 and its locator uses 5000.
        assertEquals(2001, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        locatorAnswers(home, new File(Pictures.pts(gallery)), 5001);
        assertEquals("1 face", ((TextView) home.findViewById(R.id.text2)).getText().toString());

        // slot 1 again: removed, then a camera photo through the face locator
        home.findViewById(R.id.imagetile1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the removal puts the tile's label back to the add-photo text.
        assertEquals(home.getString(R.string.addphoto), ((TextView) home.findViewById(R.id.text1)).getText().toString());
        answers(home, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        chooseSource(home, R.id.imagetile1, 2);
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(3000, camera.requestCode);
        File shot = Pictures.face(dir, "shot", 0x2E7D32, 0xFFFFFF);
        // Writes the shot to home.tmpImage, the file the home screen reads after the camera
        // result, before that result is delivered.
        Files.copy(shot.toPath(), home.tmpImage.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        locatorAnswers(home, new File(Pictures.pts(shot)), 5000);

        // two faces: the editor gets both slots
        home.findViewById(R.id.button_swap).performClick();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityPhotoEditor.class.getName(), editor.getComponent().getClassName());
        // The editor receives file paths as extras: srcfile2 is slot 2's image and ptsfile1 is
        // slot 1's points.
        assertEquals(home.slotImages[1].getPath(), editor.getStringExtra("srcfile2"));
        assertEquals(home.slotPts[0].getPath(), editor.getStringExtra("ptsfile1"));
    }

    @Test
    public void closesWhenItsWorkingFolderCannotBeMade() throws Exception {
        // a plain file where the working folder belongs
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "working").createNewFile();
        // a finish in onCreate skips onResume on a device; Robolectric's setup would still call it
        ActivityPhotoEditorHome home = Robolectric.buildActivity(ActivityPhotoEditorHome.class).create().get();
        // finish() requested during create is enough; the activity is not resumed here.
        assertTrue(home.isFinishing());
    }
}
