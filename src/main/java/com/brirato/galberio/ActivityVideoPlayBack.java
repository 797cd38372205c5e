/*
 * Plays the video whose path arrives in the starting intent's "iin_vidfile" extra in a VideoView
 * with a MediaController, and lets the user copy that file into the movies directory, either to
 * keep it or to share it. onCreate shows a loading spinner that the prepared and error listeners
 * dismiss. The save and share menu items first pass checkWritePermission, and when the permission
 * must be requested, onRequestPermissionsResult resumes the same action by its request code. Both
 * actions set videoSaved, which decides whether back and up leave at once or go through the exit
 * dialog; it is kept across recreation along with the playback position.
 */
package com.brirato.galberio;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import b.d.b.a.e.r.e_2;
import com.brirato.galberio.photoeditor.Logger;

import java.io.File;

public class ActivityVideoPlayBack extends kit.common.core.BaseActivity {

    /**
     * Held in static fields, so a spinner outlives the instance that showed it; each hide method
     * nulls its field, and a new spinner is built only when none is showing.
     */
    public static ProgressDialog loadingDialog = null;
    public static ProgressDialog savingDialog = null;

    /**
     * Milliseconds to resume from, set in onRestoreInstanceState; 0 makes the prepared listener
     * start at 1 ms instead.
     */
    public int playbackPosition = 0;
    /**
     * Set as soon as save or share begins, before any copy finishes; true lets back and up skip
     * the exit dialog.
     */
    public boolean videoSaved = false;
    public AlertDialog exitDialog = null;

    public VideoView videoView;
    public String videoPath;
    /**
     * Destination of the latest save or share; the copy threads read it after the method that set
     * it has returned.
     */
    public File savedFile = null;

    @Override
    public void onBackPressed() {
        // Once the video has been saved or shared, back leaves as usual; otherwise
        // the user must confirm leaving through the exit dialog.
        if (this.videoSaved) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videoplayback);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow reports android.R.id.home, which onOptionsItemSelected treats like back.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        initActivity();

        /* Handle different ways to start */
        if (savedInstanceState != null) {
            // A recreated activity keeps the flag, so a video already saved is not guarded by the
            // exit prompt again.
            videoSaved = savedInstanceState.getBoolean("VideoSaved");
        } else {
            videoSaved = false;
        }

        /* VideoPath */
        Intent startingIntent = this.getIntent();
        // May be null when the extra is absent; save and share check for a null or empty path
        // before copying.
        videoPath = startingIntent.getStringExtra("iin_vidfile");

        videoView = (VideoView) findViewById(R.id.video_view);
        if (videoView == null) {
            Logger.logError("ActivityVideoPlayer", "NullVideoView");
        } else {
            // A spinner still showing from an earlier instance is reused rather than stacked with
            // a second one.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = new ProgressDialog(this);
                loadingDialog.setTitle(getString(R.string.dialog_loadvideo_title));
                loadingDialog.setMessage(getString(R.string.dialog_loadvideo_msg));
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setCancelable(true);
                loadingDialog.setIndeterminate(true);
                loadingDialog.show();
            }
            // If setting the source throws, the spinner is dismissed here, because neither
            // listener below may ever fire.
            try {
                // mediaController
                MediaController mediaController = new MediaController(this);
                videoView.setMediaController(mediaController);
                videoView.setVideoPath(videoPath);
            } catch (Exception e) {
                Logger.logError("ActivityVideoPlayer", "VideoPlayException");
                e.getMessage();
                hideLoadingDialog();
            }

            // Returning false leaves VideoView's default error handling in place after the spinner
            // closes.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    hideLoadingDialog();
                    return false;
                }

            });

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Seeks to the restored position, or to 1 ms on a fresh start, then plays; the
                    // spinner stays up until playback starts.
                    if (playbackPosition > 0) {
                        videoView.seekTo(playbackPosition);
                    } else {
                        videoView.seekTo(1);
                    }
                    videoView.start();
                    hideLoadingDialog();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_videoplayback, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the event; anything else goes to the
        // superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (videoSaved) {
                finish();
            } else {
                showExitDialog();
            }
            return true;
        }
        else if (id == R.id.action_savevideo) {
            // Request codes 101 for save and 102 for share tell onRequestPermissionsResult which
            // action to resume after the user answers; if the permission is already held, the
            // action runs at once.
            if (checkWritePermission(100 + 1)) {
                saveVideo();
            }
            return true;
        }
        else if (id == R.id.action_sharevideo) {
            if (checkWritePermission(100 + 2)) {
                shareVideo();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        // Both spinners are dismissed before pausing, and each hide also clears its static field.
        hideLoadingDialog();
        hideSavingDialog();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        // Only the two request codes from onOptionsItemSelected are handled; any other code is
        // ignored.
        if ((requestCode == 100+1) || (requestCode == 100+2)) {
            boolean error = false;
            // If request is cancelled, the result arrays are empty
            if ((grantResults == null) || grantResults.length < 1) {
                error = true;
                Logger.logError("ActivityVideoPlayer", "GrantPermissionResultNull");
            }

            // The error flag keeps grantResults[0] from being read on an empty result; a denial
            // shows the need-permission message and a grant reruns save or share.
            if (!error && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                e_2.a(findViewById(R.id.root), getString(R.string.needwritepermission_video), true);
            } else if (!error) {
                if (100+1 == requestCode) {
                    saveVideo();
                } else if (100+2 == requestCode) {
                    shareVideo();
                }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        // get int value from savedInstanceState
        playbackPosition = savedInstanceState.getInt("Position");
        // If "Position" was never stored, getInt yields 0 and the prepared listener falls back to
        // 1 ms; videoView already exists because onCreate ran first.
        if(videoView != null){
            // seekTo() argument range 0 to videoView.getDuration()
            videoView.seekTo(playbackPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // save currentPosition
        savedInstanceState.putBoolean("VideoSaved", this.videoSaved);
        // Stores the position in milliseconds and pauses, so onRestoreInstanceState and the
        // prepared listener can resume from there.
        if(videoView != null){
            savedInstanceState.putInt("Position",videoView.getCurrentPosition());
            videoView.pause();
        }
    }

    @Override
    public void onStop() {
        // The field is non-null only after showExitDialog has run; dismissing here keeps the
        // dialog from outliving the visible activity.
        if (this.exitDialog != null) {
            this.exitDialog.dismiss();
        }
        super.onStop();
    }

    public final void showExitDialog() {
        // Not cancelable, so the user must pick a button: positive finishes the activity, and
        // negative only closes the dialog. A new dialog is built on every call and kept for
        // onStop.
        this.exitDialog = new AlertDialog.Builder(ActivityVideoPlayBack.this)
                .setTitle(R.string.dialogexit_title)
                .setMessage(R.string.dialogexit_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.dialogexit_pos,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {
                                ActivityVideoPlayBack.this.finish();
                            }
                        })
                .setNegativeButton(R.string.dialogexit_neg, null)
                .show();
    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is held or the API level is below 23, where there
     * are no runtime grants; otherwise it requests the permission under the given code and returns
     * false, leaving the action to onRequestPermissionsResult.
     */
    public final boolean checkWritePermission(int permissionRequestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                } else {
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                return false;
            } else {//Do the stuff that requires permission...
                return true;
            }
        } else
            return true;
    }

    /**
     * Can be called any number of times: finally always nulls the static field so the next
     * onCreate builds a fresh spinner, and dismissal errors are only logged.
     */
    public final void hideLoadingDialog() {
        try {
            if ((loadingDialog != null) && (loadingDialog.isShowing())) {
                loadingDialog.dismiss();
            }
        } catch (IllegalArgumentException iae) {
            Logger.logError("ActivityVideoPlayer", "DismissProgressDialog1");
        } catch (Exception e) {
            Logger.logError("ActivityVideoPlayer", "DismissProgressDialog2");
        } finally {
            loadingDialog = null;
        }
    }

    /**
     * Same pattern as hideLoadingDialog for the saving spinner; it is called from the copy threads
     * as well as from onPause.
     */
    public final void hideSavingDialog() {
        try {
            if ((savingDialog != null) && (savingDialog.isShowing())) {
                savingDialog.dismiss();
            }
        } catch (IllegalArgumentException iae) {
            Logger.logError("ActivityVideoPlayer", "DismissProgressDialogSave1");
        } catch (Exception e) {
            Logger.logError("ActivityVideoPlayer", "DismissProgressDialogSave2");
        } finally {
            savingDialog = null;
        }
    }

    /**
     * Marks the video saved, gets a destination file from e_2.a, checks the source path, then
     * copies on a background thread while the saving spinner shows. Each early failure shows the
     * save error message and returns before a copy starts.
     */
    public final void saveVideo() {
        videoSaved = true;

        savedFile = e_2.a(this, getString(R.string.app_name), Environment.DIRECTORY_MOVIES, "mp4");
        if (savedFile != null)
            e_2.a(savedFile, this);

        if (savedFile == null) {
            Logger.logError("ActivityVideoPlayer", "OnSave_PicSaveFileIsNull");
            e_2.a(getString(R.string.videosaveerr), 1, this);
            return;
        }

        if ((videoPath == null) || videoPath.isEmpty()) {
            e_2.a(getString(R.string.videosaveerr), 1, this);
            Logger.logError("ActivityVideoPlayer", "VideoSaveFailNull");
            return;
        }

        showSavingDialog();

        // Copy the played video into the movies folder off the UI thread
        Thread copyVideoFileThread = new Thread() {
            public void run() {
                try {
                    // A copy result of 0 means success and triggers a media scan broadcast for the
                    // new file; any other value is logged and shown as the save error.
                    int copyResult = e_2.a(new File(videoPath), new File(savedFile.getAbsolutePath()));

                    if (copyResult == 0) {
                        Uri outputFileUri = Uri.fromFile(savedFile);
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputFileUri);
                        ActivityVideoPlayBack.this.sendBroadcast(mediaScanIntent);

                        e_2.a(getString(R.string.videosavedto) + " " + savedFile.getAbsolutePath(), 3, ActivityVideoPlayBack.this);
                    } else {
                        e_2.a(getString(R.string.videosaveerr), 1, ActivityVideoPlayBack.this);
                        Logger.logError("ActivityVideoPlayer", "VideoSaveFail", copyResult);
                    }

                    // Reached after both success and a nonzero result; the catch handles thrown
                    // exceptions the same way.
                    hideSavingDialog();
                } catch (Exception ex) {
                    ex.getMessage();
                    hideSavingDialog();
                    e_2.a(getString(R.string.videosaveerr), 1, ActivityVideoPlayBack.this);
                }
            }
        };
        copyVideoFileThread.start();
    }

    /**
     * Prepares the copy as saveVideo does, but after a successful copy it scans the file with
     * MediaScannerConnection and sends the resulting uri through a chooser.
     */
    public final void shareVideo() {
        videoSaved = true;

        savedFile = e_2.a(this, getString(R.string.app_name), Environment.DIRECTORY_MOVIES, "mp4");
        if (savedFile != null)
            e_2.a(savedFile, this);

        if (savedFile == null) {
            Logger.logError("ActivityVideoPlayer", "OnShare_PicSaveFileIsNull");
            e_2.a(getString(R.string.videoshareerr), 1, this);
            return;
        }

        if ((videoPath == null) || videoPath.isEmpty()) {
            // err
            Logger.logError("ActivityVideoPlayer", "VideoShareFailNull");
            e_2.a(getString(R.string.videoshareerr), 1, this);
            return;
        }

        showSavingDialog();

        Thread copyVideoFileThread = new Thread() {
            public void run() {
                try {
                    int copyResult = e_2.a(new File(videoPath), new File(savedFile.getAbsolutePath()));

                    if (copyResult == 0) {
                        // media scan the file, then share the scanned uri
                        MediaScannerConnection.OnScanCompletedListener mediaScanListener
                                = new MediaScannerConnection.OnScanCompletedListener() {
                            // Runs once the scanner has finished, sharing the uri the scanner
                            // reports rather than a file uri.
                            public void onScanCompleted(String path, Uri uri) {
                                Uri outputFileUri = uri;

                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("video/mp4");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.videoshare_subject));
                                shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.videoshare_title));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                                // When this check on the intent fails, a message is shown instead
                                // of the chooser.
                                if (!e_2.a(shareIntent, ActivityVideoPlayBack.this)) {
                                    e_2.a(findViewById(R.id.root), getString(R.string.error_videoshare_nointent), true);
                                } else {
                                    startActivity(Intent.createChooser(shareIntent, getString(R.string.dialog_videoshare_title)));
                                }
                            }
                        };
                        // Null mime types let the scanner infer the type from the file extension.
                        MediaScannerConnection.scanFile(ActivityVideoPlayBack.this.getApplicationContext(), new String[]{savedFile.getAbsolutePath()}, /*mimetypes*/null, /*callback*/mediaScanListener);
                    } else {
                        Logger.logError("ActivityVideoPlayer", "VideoShareFail", copyResult);
                        e_2.a(getString(R.string.videoshareerr), 1, ActivityVideoPlayBack.this);
                    }

                    // The spinner closes once the scan is requested, before the chooser appears,
                    // because the listener runs later.
                    hideSavingDialog();
                } catch (Exception ex) {
                    ex.getMessage();
                    hideSavingDialog();
                    e_2.a(getString(R.string.videoshareerr), 1, ActivityVideoPlayBack.this);
                }
            }
        };
        copyVideoFileThread.start();
    }

    /**
     * Repeated save or share taps while a spinner shows do not stack dialogs; it is cancelable,
     * and closing it does not stop the copy thread.
     */
    public final void showSavingDialog() {
        if (savingDialog == null || !savingDialog.isShowing()) {
            savingDialog = new ProgressDialog(ActivityVideoPlayBack.this);
            savingDialog.setTitle(getString(R.string.dialog_savevideo_title));
            savingDialog.setMessage(getString(R.string.dialog_savevideo_msg));
            savingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            savingDialog.setCancelable(true);
            savingDialog.setIndeterminate(true);
            savingDialog.show();
        }
    }

}
