/*
 * Shows the image file named by the inimfile extra: it decodes the file as an RGB_565 bitmap and
 * places it in an ImageView wrapped by an i instance. The action bar offers deletion behind a
 * confirmation dialog, an info dialog showing the path, and sharing through ACTION_SEND. The up
 * button finishes the activity. imagePath is read once in onCreate and feeds the decode, the info
 * dialog and the share intent.
 */
package com.brirato.galberio;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import b.c.a.a.i;
import b.d.b.a.e.r.e_2;
import kit.common.core.BaseActivity;
import kit.common.core.DeleteImageListener;
import kit.common.core.InfoCloseListener;
import com.brirato.galberio.photoeditor.Logger;
import com.brirato.vyslib.DecodeResult;

import java.io.File;

public class ActivityImageViewer extends BaseActivity {

    public ImageView zoomImageView;
    public i zoomAttacher;
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageviewer);

        //setup actionbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        initActivity();

        Intent intent = getIntent();
        // The single source path for decoding, the info message and the share URI.
        imagePath = intent.getStringExtra("inimfile");
        zoomImageView = (ImageView) findViewById(R.id.imZoomPan);
        zoomAttacher = new i(zoomImageView);
        zoomAttacher.a(ImageView.ScaleType.FIT_CENTER);

        if (zoomImageView==null) {
            Logger.logError("ActivityImageViewer", "NullImageView");
        } else {
            // RGB_565 uses two bytes per pixel and no alpha, which halves memory compared with
            // ARGB_8888 for large photos.
            DecodeResult bmr = e_2.a( imagePath, null, -1, -1, -1, null, false, Bitmap.Config.RGB_565);
            //result code 1000 marks a successful load
            if (bmr != null && bmr.bitmap != null && bmr.status==1000) {
                if (zoomImageView!=null) zoomImageView.setImageBitmap(bmr.bitmap);
                if (zoomAttacher!=null) zoomAttacher.o();
            } else {
                // A null result and a non-success status are logged separately, and the status
                // code is included so failures can be told apart.
                if (bmr == null) {
                    Logger.logError("ActivityImageViewer", "LoadBitmap:NULL");
                } else {
                    Logger.logError("ActivityImageViewer", "LoadBitmap:"+bmr.status);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_imageviewer, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_deleteimage: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Not cancelable, so the choice is explicit; a null negative listener just
                // dismisses the dialog, and the deletion happens only through DeleteImageListener.
                builder.setTitle(R.string.dialog_deleteim_title)
                        .setMessage(R.string.dialog_deleteim_msg)
                        .setCancelable(false)
                        .setPositiveButton(R.string.dialog_deleteim_pos, new DeleteImageListener(this))
                        .setNegativeButton(R.string.dialog_deleteim_neg, null);
                AlertDialog ad = builder.create();
                ad.show();
                return true;
            }

            case R.id.action_info:

                StringBuilder sb = new StringBuilder();
                // The message is the info label, a space, then the full file path.
                sb.append(getString(R.string.dialog_imageinfo_msg)).append(" ").append(imagePath);

                AlertDialog.Builder infdialog = new AlertDialog.Builder(this);
                infdialog.setCancelable(true)
                        .setTitle(R.string.dialog_imageinfo_title)
                        .setMessage(sb.toString())
                        .setNegativeButton(R.string.dialog_imageinfo_close, new InfoCloseListener(this))
                        .create().show();

                return true;

            case R.id.action_shareimage:

                //create an image sending intent
                Uri muri = null;
                // From API 24 a file URI in an intent raises FileUriExposedException, so a content
                // URI is built; getUriForFile throws if the authority or path is not configured
                // for a FileProvider.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //then we need to use FileProvider
                    muri = FileProvider.getUriForFile(
                            this,
                            "com.brirato.galberio.provider",
                            new File(imagePath) );
                } else {
                    muri = Uri.fromFile(new File(imagePath));
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The MIME type is fixed to JPEG whatever the file's real format.
                String mimetype = "image/jpeg";
                intent.setType(mimetype);
                intent.putExtra(Intent.EXTRA_STREAM, muri);
                //send
                if (e_2.a(intent, this)) {
                    // The chooser starts only when e_2.a(intent, this) returns true; otherwise the
                    // error string is passed with the root view to e_2.a.
                    startActivity(Intent.createChooser(intent, getString(R.string.dialog_imageshare_title)));
                } else {
                    View v = findViewById(R.id.root);
                    e_2.a(v, getString(R.string.error_imageshare_nointent), true);
                }
                return true;

            case android.R.id.home:
                // Up navigation simply closes this screen and returns to the previous one.
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
