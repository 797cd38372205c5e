/*
 * Takes the user through the faces of an ImageWithFaces one at a time to place their points, then
 * saves them. onCreate reads the image from the intent, makes each face box taller by a quarter,
 * and starts on face 0 with the previous button hidden. startLoadTask runs from onResume and from
 * the previous and done handlers, loading the current face at a size capped by the screen.
 * setImage then gives the canvas the image and currentFaceIndex and shows tips on first use. On
 * the last face, done puts each face's eyes in left-to-right order, saves the points and finishes
 * with RESULT_OK, so ActivityLocateFaces finishes as well.
 */
package com.brirato.galberio;

import android.app.Activity;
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
import android.view.Menu;
import android.view.MenuItem;

import com.brirato.vyslib.DisplayUtils;
import com.brirato.vyslib.FacePoints;
import com.brirato.vyslib.TipsDialogFragment;

public class ActivityLocatePoints extends BaseActivity
{
    private final String activityName = "ActivityLocatePoints"; //$NON-NLS-1$
    static ProgressDialog progressDialog = null;
    private ImageWithFaces imageWithFaces = null;
    /**
     * Kept between 0 and faceCount - 1 by the previous and done handlers.
     */
    private int currentFaceIndex = 0;
    /**
     * Kept so setPrevButtonVisible can find the previous item.
     */
    private Menu menu = null;
    private ImageViewLocatePoints canvas = null;
    private LocatePointsTask loadTask = null;
    private DialogFragment tipsFragment = null;

    // shows the loading dialog unless it is already on screen
    static void showProgress(ActivityLocatePoints activity)
    {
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
        return R.layout.activity_locate_points;
    }

    @Override
    protected final String getActivityName()
    {
        return activityName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate so the flag is already true while that call runs.
        isImageActivity = true;
        super.onCreate(savedInstanceState);

        // setup toolbar
        d().a();
        d().a().a(true);
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar_bottom_ptsloc);
        tb.inflateMenu(R.menu.menu_activity_locatepoints);
        menu = tb.getMenu();

        canvas = (ImageViewLocatePoints) findViewById(R.id.canvas);

        // get data passed to activity via intent
        Intent i = getIntent();
        imageWithFaces = (ImageWithFaces) i.getParcelableExtra("iin_faceimage"); //$NON-NLS-1$
        {
            // enlarge each face box vertically by 25%, clamped to the image
            int n = imageWithFaces.faceCount;
            // Height grows by 25% with the top fixed, and a bottom above 1 is clamped to 1; e.g.
            // top 0.6 and height 0.4 give 1.1, which is clamped to 1.
            for (int j = 0; j < n; ++j)
            {
                FacePoints f = imageWithFaces.getFacePoints(j);
                float h = f.box.height();
                h = h * 1.25f;
                f.box.bottom = f.box.top + h;
                if (f.box.bottom > 1f)
                    f.box.bottom = 1f;
            }
        }

        // Face 0 has no previous face.
        setPrevButtonVisible(false);
        currentFaceIndex = 0;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        startLoadTask();
    }

    @Override
    protected void onPause()
    {
        // Only a running task is cancelled; loadTask is dropped either way so onResume starts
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
        if (canvas != null)
        {
            // The bitmap is detached from the view before it is recycled, so the view never holds
            // a recycled bitmap.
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
    public final void showTips()
    {
        int[] rid = new int[] { R.drawable.tip_ptsloc };
        String[] stips = new String[] { getString(R.string.tip_ptsloc), getString(R.string.tip_ptsloc2) };
        // arrno has one entry for the single image.
        int[] arrno = new int[] { 0 };
        tipsFragment = TipsDialogFragment.newInstance(rid, stips, arrno);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(tipsFragment, "fragment_ptsloctips"); //$NON-NLS-1$
        // commitAllowingStateLoss lets this run after the state is saved, though the fragment may
        // then not be restored.
        ft.commitAllowingStateLoss();
    }

    public void ButtonPrevFaceOnClick(MenuItem item)
    {
        int n = imageWithFaces.faceCount;
        // At face 0 nothing moves; the previous item is hidden whenever the index ends at 0.
        if(currentFaceIndex > 0)
        {
            currentFaceIndex--;
            startLoadTask();
        }
        if (currentFaceIndex == 0)
            setPrevButtonVisible(false);
    }

    public void ButtonDoneOnClick(MenuItem item)
    {
        int n = imageWithFaces.faceCount;
        // Moving forward always makes previous usable. The last face, index n - 1, saves instead,
        // so with one face the first press saves.
        if(currentFaceIndex < n - 1)
        {
            currentFaceIndex++;
            setPrevButtonVisible(true);
            startLoadTask();
        }
        else // this is the last face so save the changes
        {
            ImageWithFaces fi = imageWithFaces;
            for(int k = 0; k < fi.faceCount; ++k)
            {
                FacePoints fp = fi.facePoints[k];
                // Swaps both coordinates so the saved left eye never lies right of the right eye;
                // left (0.6,0.3) and right (0.4,0.32) become left (0.4,0.32) and right (0.6,0.3).
                if (fp.leftEye.x > fp.rightEye.x) // make sure eyes are in proper order
                {
                    float px = fp.leftEye.x;
                    float py = fp.leftEye.y;
                    fp.leftEye.x = fp.rightEye.x;
                    fp.leftEye.y = fp.rightEye.y;
                    fp.rightEye.x = px;
                    fp.rightEye.y = py;
                }
            }
            int res = imageWithFaces.savePoints();
            // A nonzero result is reported with its value, but the activity still returns OK and
            // finishes.
            if(res != 0)
                GalbeRioApp.reportError(errorLog, "saveptsfail:" + res, this); //$NON-NLS-1$
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    private void setPrevButtonVisible(boolean bVis)
    {
        if (menu != null)
        {
            MenuItem mi = menu.findItem(R.id.action_prevface);
            if (mi != null)
            {
                mi.setVisible(bVis);
                // Requests a rebuild of the menu so the visibility change is picked up.
                invalidateOptionsMenu();
            }
        }
    }

    private void startLoadTask()
    {
        boolean bStartTask = true;
        if (loadTask != null)
        {
            // A running task is left alone; any other existing task is replaced.
            if (loadTask.getStatus().equals(AsyncTask.Status.RUNNING))
                bStartTask = false;
            else if (loadTask.getStatus().equals(AsyncTask.Status.PENDING))
            {
            }
        }
        if (bStartTask)
        {
            Point pt = DisplayUtils.getScreenSize(this);
            loadTask = new LocatePointsTask(this);
            loadTask.image = imageWithFaces;
            loadTask.maxWidth = pt.x;
            loadTask.maxHeight = pt.y;
            // The face index is fixed when the task is created; later changes to currentFaceIndex
            // do not reach this task.
            loadTask.faceIndex = currentFaceIndex;
            loadTask.listener = new LocatePointsListener(loadTask);
            loadTask.execute();
        }
    }

    /**
     * Each branch clears loadTask, so the next startLoadTask begins a new task.
     */
    public final void setImage(ImageWithFaces fi)
    {
        imageWithFaces = fi;
        if (imageWithFaces == null)
        {
            GalbeRioApp.reportError(errorLog,  "FaceImageNull", this); //$NON-NLS-1$
            loadTask = null;
        }
        else if (canvas == null)
        {
            GalbeRioApp.reportError(errorLog,  "ImageCanvasNull", this); //$NON-NLS-1$
            loadTask = null;
        }
        else
        {
            if (!canvas.setFaces(imageWithFaces, currentFaceIndex))
                GalbeRioApp.reportError(errorLog,  "setImagenull", this); //$NON-NLS-1$
            loadTask = null;
            SharedPreferences sp = getSharedPreferences(GalbeRioApp.getPrefsName(), MODE_PRIVATE);
            // This flag is separate from the face-box screen's, so each screen shows its own tips
            // once.
            if (sp.getBoolean("bfirsttimeptsloc", true)) //$NON-NLS-1$
            {
                sp.edit().putBoolean("bfirsttimeptsloc", false).apply(); //$NON-NLS-1$
                showTips();
            }
        }
    }

    /**
     * Dismiss can throw if the dialog's window is gone; errors are only reported, and finally
     * always clears the static reference.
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
            progressDialog = null;
        }
    }

}
