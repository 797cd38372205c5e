/*
 * Boots the live camera screen under Robolectric with one back-facing camera registered, then
 * presses the shutter. It checks that a photo file is written into the album folder and that the
 * image viewer is started with that file's path.
 */
package com.brirato.galberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ActivityLiveGalbeRioTest {

    @Test
    public void shutterSavesThePhotoAndOpensTheViewer() throws Exception {
        // Empties the shared temporary storage and points the public folders at it, so each run
        // starts with an empty album.
        Pictures.storage();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered before the activity is built, so the camera checks below have
        // a back camera to find.
        ShadowCamera.addCameraInfo(0, back);
        ActivityLiveGalbeRio live = Robolectric.buildActivity(ActivityLiveGalbeRio.class).setup().get();
        assertTrue(live.dualFaceMode);
        assertTrue(live.camera != null);

        live.findViewById(R.id.button_capture).performClick();
        Intent viewer = shadowOf(live).getNextStartedActivity();
        assertEquals(ActivityImageViewer.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the photo path in the "inimfile" extra. The file must exist and sit
        // directly inside the album folder.
        File photo = new File(viewer.getStringExtra("inimfile"));
        assertTrue(photo.isFile());
        assertEquals("Galberio", photo.getParentFile().getName());
    }
}
