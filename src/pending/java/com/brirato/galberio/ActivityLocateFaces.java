/*
 * Lets the user set how many faces an image holds and where their boxes lie, then hands the image
 * on for point placement. onCreate builds an ImageWithFaces from the image and points file paths
 * in the launching intent. onResume starts a LocateFacesTask capped at the screen size, and
 * setImage takes the loaded image, gives it to the canvas and shows tips on first use. The add and
 * remove handlers keep faceCount between 1 and 6, and the next handler seeds eye, mouth and chin
 * positions from each box before starting ActivityLocatePoints. An OK result from that activity
 * makes this one return OK and finish.
 */
package com.brirato.galberio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.brirato.vyslib.DisplayUtils;
import com.brirato.vyslib.FacePoints;
import com.brirato.vyslib.TipsDialogFragment;

import java.io.File;

public class ActivityLocateFaces extends BaseActivity
{
    private final String activityName = "ActivityLocateFaces"; //$NON-NLS-1$
    /**
     * Static, so it is shared across instances; showProgress checks it and dismissProgress clears
     * it.
     */
    static ProgressDialog progressDialog = null;
    /**
     * onActivityResult only acts on results that carry this code.
     */
    final private int requestCode = 9090;
    /**
     * Built in onCreate, replaced by setImage, and freed with recycle2 in onDestroy.
     */
    private ImageWithFaces imageWithFaces = null;
    private ImageViewLocateFaces canvas = null;
    /**
     * Set to null by onPause and setImage, so the next onResume starts a fresh task.
     */
    private LocateFacesTask loadTask = null;
    /**
     * Kept so onPause can close the tips dialog.
     */
    private DialogFragment tipsFragment = null;

    // shows the loading dialog unless it is already on screen
    static void showProgress(ActivityLocateFaces activity)
    {
        // A dialog that exists but is hidden is replaced by a new one rather than shown again.
        if (progressDialog == null || !progressDialog.isShowing())
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle(activity.getString(R.string.dialog_progress_title_loadimage));
            progressDialog.setMessage(activity.getString(R.string.dialog_progress_msg_loadimage));
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_locate_faces;
    }

    @Override
    protected final String getActivityName()
    {
        return activityName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while that call runs.
        isImageActivity = true;
        super.onCreate(savedInstanceState);

        // setup toolbar
        d().a();
        d().a().a(true);
        Toolbar tb = (Toolbar)findViewById(R.id.toolbar_bottom_faceloc);
        tb.inflateMenu(R.menu.menu_activity_locatefaces);

        canvas = (ImageViewLocateFaces)findViewById(R.id.canvas);

        // get the image
        Intent i = getIntent();
        String fn1 = i.getStringExtra("iin_imfile"); //$NON-NLS-1$
        String fn2 = i.getStringExtra("iin_ptsfile"); //$NON-NLS-1$
        // Both extras are needed; if either is missing, the error is reported and imageWithFaces
        // stays null.
        if(fn1 != null && fn2 != null)
        {
            File imgfile = new File(fn1);
            // A missing image file is reported, but the object is still built from the paths.
            if(!imgfile.exists())
                GalbeRioApp.reportError(errorLog,  "noimage", this); //$NON-NLS-1$
            imageWithFaces = new ImageWithFaces(fn1, fn2);
        }
        else
            GalbeRioApp.reportError(errorLog, "intentstringnull", this);  //$NON-NLS-1$
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // kick off the task to open the image
        boolean bStartTask = true;
        // A running task is left alone so returning here does not start a second load; any other
        // existing task is replaced.
        if(loadTask != null)
        {
            if (loadTask.getStatus().equals(AsyncTask.Status.RUNNING))
                bStartTask = false;
            else if (loadTask.getStatus().equals(AsyncTask.Status.PENDING))
            {
            }
        }
        if(bStartTask)
        {
            // The screen size caps the image size, e.g. a 1080x1920 screen gives maxWidth 1080 and
            // maxHeight 1920.
            Point pt = DisplayUtils.getScreenSize(this);
            loadTask = new LocateFacesTask(this);
            loadTask.image = imageWithFaces;
            loadTask.maxWidth = pt.x;
            loadTask.maxHeight = pt.y;
            loadTask.listener = new LocateFacesListener(loadTask);
            loadTask.execute();
        }
    }

    @Override
    protected void onPause()
    {
        // Only a running task is cancelled; either way loadTask is dropped so onResume starts
        // again.
        if (loadTask != null && loadTask.getStatus().equals(AsyncTask.Status.RUNNING))
            loadTask.cancel(true);
        loadTask = null;

        if (tipsFragment != null)
            tipsFragment.dismissAllowingStateLoss();

        dismissProgress();

        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // The bitmap is detached from the view before it is recycled, so the view never holds a
        // recycled bitmap.
        if (canvas != null)
        {
            BitmapDrawable db = (BitmapDrawable) canvas.getDrawable();
            if (db != null)
            {
                Bitmap b = db.getBitmap();
                canvas.setImageDrawable(null);
                canvas.setImageBitmap(null);
                if (b != null)
                    b.recycle();
            }
        }
        if(imageWithFaces != null)
        {
            imageWithFaces.recycle2();
            imageWithFaces = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean bRet = false;
        switch (item.getItemId())
        {
        // Going up is confirmed first through a yes/no dialog, with both buttons sent to
        // GoUpDialogListener; returning true marks the item as handled.
        case android.R.id.home: // ask before going up
            GoUpDialogListener dialogClickListener = new GoUpDialogListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.dialog_msg_goup).setPositiveButton(R.string.dialog_btn_yes, dialogClickListener);
            builder.setTitle(R.string.dialog_title_goup);
            builder.setNegativeButton(R.string.dialog_btn_no, dialogClickListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            bRet = true;
            break;
        default:
            bRet = super.onOptionsItemSelected(item);
            break;
        }
        return bRet;
    }

    @Override
    public final void showTips()
    {
        int[] rid = new int[] {R.drawable.tip_faceloc, R.drawable.tip_faceloc2};
        String[] stips = new String[] {getString(R.string.tip_faceloc), 
            getString(R.string.tip_faceloc2), getString(R.string.tip_faceloc3)};
        // arrno has one entry for each of the two images.
        int[] arrno = new int[] {0, 0};
        tipsFragment = TipsDialogFragment.newInstance(rid, stips, arrno);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(tipsFragment, "fragment_floctips"); //$NON-NLS-1$
        // commitAllowingStateLoss lets this run even after the activity state is saved, though the
        // fragment may then not be restored.
        ft.commitAllowingStateLoss();
    }

    public void ButtonRemoveFaceOnClick(MenuItem item)
    {
        ImageWithFaces fi = imageWithFaces;
        // faceCount never drops below 1 here; invalidate redraws the canvas with the new count.
        if(fi.faceCount > 1)
            fi.faceCount--;
        if (canvas != null)
            canvas.invalidate();
    }

    public void ButtonAddFaceOnClick(MenuItem item)
    {
        ImageWithFaces fi = imageWithFaces;
        // Capped at 6 faces.
        if(fi.faceCount < 6)
            fi.faceCount++;
        if (canvas != null)
            canvas.invalidate();
    }

    public void ButtonNextOnClick(MenuItem item)
    {
        ImageWithFaces fi = imageWithFaces;
        // Each press overwrites the points with defaults placed as fractions of the box: eyes 30%
        // in from each side at 20% down, mouth centred 30% above the bottom, chin 10% above the
        // bottom. A box from (0.2,0.1) to (0.6,0.5) gives eyes at x 0.32 and 0.48 with y 0.18,
        // mouth (0.4,0.38) and chin (0.4,0.46).
        for (int j = 0; j < fi.faceCount; ++j)
        {
            FacePoints f = fi.getFacePoints(j);
            float w = f.box.right - f.box.left;
            float h = f.box.bottom - f.box.top;
            f.leftEye.x = f.box.left + w * 0.3f;
            f.rightEye.x = f.box.right - w * 0.3f;
            f.leftEye.y = f.box.top + h * 0.2f;
            f.rightEye.y = f.leftEye.y;
            f.mouth.x = f.box.left + w * 0.5f;
            f.chin.x = f.mouth.x;
            f.mouth.y = f.box.bottom - h * 0.3f;
            f.chin.y = f.box.bottom - h * 0.1f;
        }
        Intent i = new Intent(this, ActivityLocatePoints.class);
        // Passed as a parcelable extra; ActivityLocatePoints reads it back under the same key.
        i.putExtra("iin_faceimage", imageWithFaces); //$NON-NLS-1$
        startActivityForResult(i, requestCode);
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data)
    {
        // Only a successful return ends this activity and passes OK to its caller; any other
        // result leaves the user here to adjust the boxes.
        if(req == requestCode && res == Activity.RESULT_OK)
        {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Each branch clears loadTask, which marks the load as finished.
     */
    public final void setImage(ImageWithFaces fi)
    {
        imageWithFaces = fi;
        if (imageWithFaces == null)
        {
            GalbeRioApp.reportError(errorLog, "FaceImageNull", this);  //$NON-NLS-1$
            loadTask = null;
        }
        else if (canvas == null)
        {
            GalbeRioApp.reportError(errorLog, "ImageCanvasNull", this);  //$NON-NLS-1$
            loadTask = null;
        }
        else
        {
            if(!canvas.setFaces(imageWithFaces))
                GalbeRioApp.reportError(errorLog, "setImagenull", this);  //$NON-NLS-1$
            loadTask = null;
            // The flag is stored as false before the tips are shown, so they appear only once.
            SharedPreferences sp = getSharedPreferences(GalbeRioApp.getPrefsName(), MODE_PRIVATE);
            if (sp.getBoolean("bfirsttimefaceloc", true)) //$NON-NLS-1$
            {
                sp.edit().putBoolean("bfirsttimefaceloc", false).apply(); //$NON-NLS-1$
                showTips();
            }
        }
    }

    /**
     * Dismiss can throw if the dialog's window is gone; the error is only reported.
     */
    final void dismissProgress()
    {
        try
        {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
        catch (IllegalArgumentException e)
        {
            GalbeRioApp.reportError(errorLog,  "DismissProgressDialog", this); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            GalbeRioApp.reportError(errorLog,  "DismissProgressDialog2", this); //$NON-NLS-1$
        }
        finally
        {
            // Always cleared, so the next showProgress builds a new dialog.
            progressDialog = null;
        }
    }
}
