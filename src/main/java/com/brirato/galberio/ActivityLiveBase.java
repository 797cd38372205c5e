/*
 * Shows the device camera's live preview and saves a shot as a JPEG file. onResume opens the
 * camera and onPause releases it. The preview starts in onResume when the texture already exists,
 * or later in onSurfaceTextureAvailable, so either order of events works. The capturing flag
 * allows only one takePicture at a time; onPictureTaken and onPause clear it.
 */
package com.brirato.galberio;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.brirato.galberio.photoeditor.Logger;

import java.io.File;
import java.io.FileOutputStream;

import kit.common.core.BaseActivity;
import lib.tools.shared.base.image.util.Utils;

/**
 * Base of the live camera screens. The device camera's preview fills the TextureView live_preview of the
 * subclass's layout; the shutter (buttonCaptureOnClick) saves a photo under Pictures/app name and opens it in
 * ActivityImageViewer. getCameraFacing is a Camera.CameraInfo facing; with no camera facing that way the
 * first camera is used.
 */
public abstract class ActivityLiveBase extends BaseActivity implements TextureView.SurfaceTextureListener, Camera.PictureCallback {

    public boolean dualFaceMode = false;
    public Camera camera = null;
    public TextureView previewView = null;
    /**
     * Set from the shutter tap until the picture callback arrives.
     */
    private boolean capturing = false;

    public abstract int getLayoutResId();

    public abstract String getActivityTag();

    public abstract int getCameraFacing();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here, because the toolbar was set as the action bar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initActivity();
        previewView = findViewById(R.id.live_preview);
        previewView.setSurfaceTextureListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
        // On a return from pause the texture usually still exists, and its available callback does
        // not fire again, so the preview is started here.
        if (camera != null && previewView.isAvailable()) startPreview(previewView.getSurfaceTexture());
    }

    @Override
    public void onPause() {
        if (camera != null) {
            // After release the field is set to null, so the shutter and the texture callbacks
            // skip the closed camera.
            camera.release();
            camera = null;
        }
        // Clears a capture that was still running, so the shutter works again after the next
        // resume.
        capturing = false;
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void openCamera() {
        int cameraCount = Camera.getNumberOfCameras();
        // Stays 0 when no camera has the requested facing, so the first camera is used.
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == getCameraFacing()) {
                cameraId = i;
                break;
            }
        }
        try {
            // With no cameras, open is never called. If open throws, for example because the
            // camera is in use, the field ends up null.
            camera = cameraCount > 0 ? Camera.open(cameraId) : null;
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Logger.logError(getActivityTag(), "NoCamera");
            Utils.showMessage(findViewById(R.id.root), getString(R.string.err_no_camera), true);
        }
    }

    public final void startPreview(SurfaceTexture surface) {
        try {
            // A failure here is only logged, and the preview stays blank.
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (Exception e) {
            Logger.logError(getActivityTag(), "StartPreview");
        }
    }

    public void buttonCaptureOnClick(View view) {
        if (camera != null && !capturing) {
            // The flag is set before takePicture, so a second tap before the callback does
            // nothing.
            capturing = true;
            // Only the JPEG callback is given; the shutter and raw callbacks are null.
            camera.takePicture(null, null, this);
        }
    }

    @Override
    public void onPictureTaken(byte[] jpeg, Camera takenBy) {
        capturing = false;
        // The preview stops when a picture is taken, so it is restarted first.
        takenBy.startPreview();
        File photo = Utils.createFile(this, getString(R.string.app_name), Environment.DIRECTORY_PICTURES, "jpg");
        if (photo == null) {
            Utils.showToast(getString(R.string.error_savefailed_sd), 1, this);
            return;
        }
        // The stream is closed however the write ends.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg);
        } catch (Exception e) {
            Logger.logError(getActivityTag(), "SavePhoto");
            Utils.showToast(getString(R.string.error_savefailed_ex) + photo, 1, this);
            return;
        }
        Utils.scanFile(photo, this);
        // The viewer gets the saved file's absolute path under the extra "inimfile".
        startActivity(new Intent(this, ActivityImageViewer.class).putExtra("inimfile", photo.getAbsolutePath()));
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        if (camera != null) startPreview(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Returning true lets the TextureView release the surface itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
