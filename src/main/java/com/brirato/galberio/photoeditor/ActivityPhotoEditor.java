/*
 * Hosts a photo editor that takes one or two source images with face-point files from its starting
 * Intent, builds a face-swapped result in a background task and lets the user change faces, change
 * the layout, save or share. onCreate reads the sources and any restored layout and face map, and
 * onResume starts SwapImageTask, which loads bitmaps, points and face thumbnails, registers them
 * with the native library through ncsetsrc and renders the output with ncproc. The result comes
 * back through setResultBitmap, which keeps the face map that was used and replaces the shown
 * bitmap. A tap on the image is hit-tested against face rectangles for the current layout and
 * opens a face chooser, whose choice is added to the face map before a new load starts; a layout
 * change also starts a new load. The loadTask field is the shared busy marker: taps and the layout
 * button are ignored while it is running, onPause cancels it, and setResultBitmap clears it.
 */
package com.brirato.galberio.photoeditor;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;
import kit.common.core.BaseActivity;
import kit.common.core.NativeLoader;
import lib.apps.common.TipsDialog;
import lib.tools.shared.base.image.util.Utils;
import b.e.a.q.FaceChooserDialog;
import b.e.a.q.FaceMap;
import b.e.a.q.LayoutPickerDialog;
import b.e.a.q.ProgressTimer;
import b.e.a.q.SaveClickListener;

import com.brirato.galberio.ImageWithFaces;
import com.brirato.galberio.LibGalberio;
import com.brirato.galberio.R;
import com.brirato.galberio.photoeditor.imagezoom.ImageView_ZoomPan_WithSingleClick;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

/**
 * Acts as the listener for the face chooser, the layout picker and single taps on the zoomable
 * image view, so each of those components reports back into the handlers below.
 */
public class ActivityPhotoEditor extends BaseActivity
        implements FaceChooserDialog.Listener,
            LayoutPickerDialog.Listener,
            ImageView_ZoomPan_WithSingleClick.SingleClickListener
{


    // Sources and parameters
    public int memoryLimit = 1 * 1024 * 1024;
    /**
     * Starts as twice memoryLimit, 2 * 1048576 = 2097152, and onCreate replaces it with
     * Utils.getMaxBitmapSize() unless that call throws; startLoadTask passes memoryLimit and
     * sizeLimit to the task as its maxWidth and maxHeight.
     */
    public int sizeLimit = memoryLimit * 2;
    public ImageView_ZoomPan_WithSingleClick editorImageView;
    public ImageWithFaces firstSource;
    public ImageWithFaces secondSource;
    /**
     * 1 when the Intent has no srcfile2 value, otherwise 2; secondSource is only created when this
     * is 2.
     */
    public int sourceCount;
    /**
     * Doubles as the busy marker: onSingleClick and ButtonLayoutOnClick return while its status is
     * RUNNING, and startLoadTask will not start a second task while one runs.
     */
    public SwapImageTask loadTask = null;
    /**
     * Set in onCreate so the first load waits until onResume; it is not cleared in this class, so
     * each onResume calls startLoadTask.
     */
    public boolean resumeLoadPending = false;
    /**
     * 0 shows only the first image, 1 only the second, 2 both side by side with the first on the
     * left, 3 both with the second on the left; with one source only 0 is allowed.
     */
    public int outputLayout = 0;
    /**
     * Null until a result is produced or restored; the task builds a default map when it receives
     * null, and setResultBitmap keeps the map that was used, so choices in onFaceSelected are
     * added to it.
     */
    public FaceMap faceMap = null;

    // Dialogs
    public FaceChooserDialog faceChooserDialog = null;
    /**
     * Kept so onPause can release and dismiss the picker if it is open.
     */
    public LayoutPickerDialog layoutPickerDialog = null;
    public TipsDialog tipsDialog = null;



    static { NativeLoader.loadLibraries(); } //ensure library loaded


    /**
     * Static, so one progress dialog is shared by every instance of the activity;
     * dismissProgressDialog resets it to null in its finally block.
     */
    public static ProgressDialog progressDialog = null;





    //
    // Activity Lifecycle events
    //

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Sets up both toolbars and the image view, builds the sources from the Intent, chooses
        // the default layout and restores layout and face map from saved state, but leaves the
        // first load to onResume through resumeLoadPending.
        Intent inIntent = getIntent();

        super.onCreate(savedInstanceState);

        //load view content
        setContentView(R.layout.activity_photoeditor);

        //handle toolbar
        Toolbar topToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(topToolbar);

        Toolbar bottomToolbar = findViewById(R.id.toolbar_bottom_editor);
        // The editor actions live on the bottom toolbar's own menu, separate from the top options
        // menu inflated in onCreateOptionsMenu.
        bottomToolbar.inflateMenu(R.menu.menu_activity_photoeditor);

        //action bar
        ActionBar menu = getSupportActionBar();
        menu.setDisplayHomeAsUpEnabled(true); //up arrow
        menu.setDisplayShowHomeEnabled(true);

        initActivity();

        editorImageView = findViewById(R.id.editor_image);
        editorImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        editorImageView.bindActivity(this);


        //prepare state from intent
        String srcFile1 = inIntent.getStringExtra("srcfile1");
        String srcFile2 = inIntent.getStringExtra("srcfile2");
        String ptsFile1 = inIntent.getStringExtra("ptsfile1");
        String ptsFile2 = inIntent.getStringExtra("ptsfile2");

        // Extras srcfile1 and ptsfile1 (and srcfile2 and ptsfile2 for a second image) give the
        // paths each ImageWithFaces is built from; missing values are only logged, so construction
        // goes on with null or empty paths.
        if (srcFile1 == null || srcFile1.isEmpty())
        {Logger.log("ActivityEditor","NoSourceFiles");}
        // Presence of srcfile2 alone decides between one and two sources; a present srcfile2
        // without ptsfile2 is only logged.
        if (srcFile2 == null || srcFile2.isEmpty()){sourceCount = 1;} //only one source
        else
        {sourceCount = 2;}
        if (ptsFile1 == null || ptsFile1.isEmpty())
        {Logger.log("ActivityEditor","NoPtsFile1");}
        if (sourceCount > 1 && (ptsFile2 == null || ptsFile2.isEmpty()))
        {Logger.log("ActivityEditor","NoPtsFile2");}


        //set limits
        memoryLimit = 1 * 1024 * 1024;
        try
        {
            //set image size limit relative to gpu limits
            int maxLimit = Utils.getMaxBitmapSize();
            // If the call throws, sizeLimit keeps its field default of 2097152.
            sizeLimit = maxLimit;
        }
        catch(Exception e){Logger.log("ActivityEditor", "BMPLimitException");}


        //create objects for first and second sources
        firstSource = new ImageWithFaces(srcFile1,ptsFile1);
        // secondSource stays null for a single source, which the sourceCount checks throughout the
        // class rely on.
        if (sourceCount > 1)
        {secondSource = new ImageWithFaces(srcFile2, ptsFile2);}


        //default layout (depends on incoming source count)
        if (sourceCount == 1)
        {
            // A single source can only use layout 0, so the layout button is hidden; two sources
            // default to layout 2, side by side.
            outputLayout = 0;
            Menu mn = bottomToolbar.getMenu();
            if (mn != null)
            {
                MenuItem layoutButton = mn.findItem(R.id.action_outputlayout);
                if (layoutButton != null)
                {
                    layoutButton.setVisible(false);
                    invalidateOptionsMenu();
                }
            }
        }
        else
        {outputLayout = 2;}

        //default galberio done within loadtask = none
        //defer until onresume


        if (savedInstanceState != null) //on rotate or restore
        {
            // Saved values override the defaults chosen above; getInt returns 0 when the key is
            // absent.
            outputLayout = savedInstanceState.getInt("optoutputlayout");

            // Three saved states are told apart: an int array rebuilds the map, the optemptyarray
            // flag (written when toArray returned null) gives an empty FaceMap, and neither leaves
            // faceMap null so the task builds its default map.
            int[] fm = savedInstanceState.getIntArray("optfacemaparray");
            if (fm != null)
            {
                faceMap = new FaceMap();
                faceMap.fromArray(fm);
            }
            else
            {
                //verify intentional vs null
                boolean empFm = savedInstanceState.getBoolean("optemptyarray", false);
                if (empFm)
                {
                    faceMap = new FaceMap();
                }
            }
        }

        //defer resumeload to onresume
        resumeLoadPending = true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_photoeditor_top, menu);
        return true;
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        //pass values for retention
        outState.putInt("optoutputlayout", outputLayout);
        // Nothing is written for a null faceMap, which onCreate then reads back as null.
        if (faceMap != null)
        {
            int[] fmArray = faceMap.toArray();
            if (fmArray != null)
            {outState.putIntArray("optfacemaparray",fmArray);}
            else
            {outState.putBoolean("optemptyarray", true);}
        }
    }


    /**
     * Closes every dialog and cancels a running load so no task keeps working after the activity
     * pauses; onResume starts a fresh one.
     */
    @Override
    public void onPause()
    {
        //hide dialogs
        if (faceChooserDialog != null) //dialog open?
        {
            faceChooserDialog.release();
            faceChooserDialog.dismissAllowingStateLoss();
        }

        if (layoutPickerDialog != null) //dialog open?
        {
            layoutPickerDialog.release();
            layoutPickerDialog.dismissAllowingStateLoss();
        }

        if (tipsDialog != null)
        {tipsDialog.dismissAllowingStateLoss();}

        dismissProgressDialog();

        //abort load task
        if (loadTask != null && (loadTask.getStatus().equals(AsyncTask.Status.RUNNING)))
        {loadTask.cancel(true);}
        // Cleared even when the task was not running, so the startLoadTask call in onResume never
        // sees a stale task.
        loadTask = null;

        super.onPause();
    }


    /**
     * Runs after onCreate and after every return from pause; startLoadTask itself skips when a
     * task is already running.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        //prepare state if incoming from saved instance
        if (resumeLoadPending)
        {startLoadTask();}
    }


    /**
     * Sources are released with recycle2 and dropped, then clearImage recycles the bitmap still
     * shown in the view.
     */
    @Override
    public void onDestroy()
    {
        //release resources
        if (firstSource != null)
        {
            firstSource.recycle2();
            firstSource = null;
        }

        if (secondSource != null)
        {
            secondSource.recycle2();
            secondSource = null;
        }

        if (editorImageView != null)
        {editorImageView.releaseListener();}

        clearImage();

        super.onDestroy();
    }

    /**
     * Only the help item is handled here; it opens the tips dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case R.id.action_help:
                showTips();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    //
    // UI Functions
    //

    public final void dismissProgressDialog()
    {
        // Catches IllegalArgumentException and any other exception from dismiss, logging each, and
        // always nulls the shared static field so the next showProgressDialog builds a new dialog.
        try
        {
            if (progressDialog != null)
            {
                if (progressDialog.isShowing())
                {progressDialog.dismiss();}
            }
        }
        catch (IllegalArgumentException e)
        {Logger.log("ActivityEditor","DismissProgressDialog");}
        catch (Exception e2)
        {Logger.log("ActivityEditor","DismissProgressDialog2");}
        finally
        {progressDialog = null;}
    }


    /**
     * Assumes the view's drawable is a FastBitmapDrawable, since the cast throws otherwise, and
     * recycles its bitmap while removing it from the view; with no drawable it does nothing.
     */
    public final void clearImage()
    {
        if (editorImageView != null)
        {
            FastBitmapDrawable dr = (FastBitmapDrawable)editorImageView.getDrawable();
            if (dr != null)
            {
                Bitmap b = dr.getBitmap();
                if (b != null)
                {b.recycle();}
                editorImageView.setImageDrawable(null);
                editorImageView.setImageBitmap(null);
                if (b != null)
                {b.recycle();}
            }
        }
    }


    /**
     * Asks Utils for a new .jpg file under the app-named pictures directory and queues it for
     * media scanning; on failure it shows the SD save error toast and returns null, which both
     * callers check.
     */
    public final File createOutputFile()
    {
        //create destination file
        File userPath = Utils.createFile(this, getString(R.string.app_name), Environment.DIRECTORY_PICTURES, "jpg");
        if (userPath != null) //success
        {Utils.scanFile(userPath, this);} //add to photos apps

        if (userPath == null)
        {
            Logger.log("ActivityEditor","OnSave_PicSaveFileIsNull");
            Utils.showToast(getString(R.string.error_savefailed_sd),
                    2,
                    this);
        }
        return userPath;
    }


    /**
     * Builds and starts a SwapImageTask from the current fields unless one is RUNNING; a finished
     * or pending task still referenced is simply replaced.
     */
    public void startLoadTask()
    {
        //skip if a task is already running
        boolean tryExecute = true;
        if (loadTask != null)
        {if (loadTask.getStatus().equals(AsyncTask.Status.RUNNING)){tryExecute = false;}}
        if (loadTask != null)
        {if (loadTask.getStatus().equals(AsyncTask.Status.PENDING)){}} //still ok to execute

        if (tryExecute)
        {
            loadTask = new SwapImageTask(this);

            // The new task is assigned before this check, so with no first source loadTask holds a
            // task that never executes; its PENDING status does not block later calls.
            if (firstSource == null)
            {
                Logger.log("ActivityEditor","NullImagesBeforeThread");
                return;
            }

            //ensure no invalid modes
            if (sourceCount == 1 && outputLayout != 0)
            {
                // A single source cannot use layouts 1 to 3, so such a value is reset to 0 before
                // the task copies it.
                Logger.log("ActivityEditor","InvalidOutputLayout");
                outputLayout = 0;
            }

            //pass parameters to the task
            SwapImageTask task = loadTask;
            // The task gets references, not copies: it loads bitmaps and points into these same
            // ImageWithFaces objects, which onSingleClick and onFaceSelected later read.
            task.source1 = firstSource;
            task.source2 = secondSource;
            task.sourceCount = sourceCount;
            task.faceMap = faceMap;
            // maxWidth gets memoryLimit and maxHeight gets sizeLimit; the task shrinks both by
            // 0.66 for layouts 2 and 3.
            task.maxWidth = memoryLimit;
            task.maxHeight = sizeLimit;
            task.layoutMode = outputLayout;
            //keep layout within the supported range
            if (task.layoutMode < 0)
            {task.layoutMode = 0;}
            if (task.layoutMode > 3)
            {task.layoutMode = 3;}
            // ProgressTimer is built with the task, 500L and 501L; onPreExecute starts it, and
            // onCancelled or onPostExecute cancels it.
            task.timer = new ProgressTimer(task, 500L, 501L);

            //launch async task
            loadTask.execute();
        }
    }

    /**
     * Builds a one-page TipsDialog from parallel arrays holding one image, one text and one int,
     * and adds it with commitAllowingStateLoss, keeping the reference so onPause can dismiss it.
     */
    public void showTips()
    {
        tipsDialog = TipsDialog.newInstance(
                new int[] {R.drawable.tip_faceclick},
                new String[]{getString(R.string.tip_faceclick)},
                new int[] {0});

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(tipsDialog, "fragment_tips");
        ft.commitAllowingStateLoss();

    }



    //
    // Callbacks from Image View
    //

    public final boolean pointInRect(RectF rf, float xPt, float yPt)
    {
        // Edges count as inside: a point at x 0.5 is a hit for a rectangle spanning 0.2 to 0.5.
        return(xPt >= rf.left && xPt <= rf.right && yPt >= rf.top && yPt <= rf.bottom);
    }


    /**
     * Euclidean distance from the rectangle's centre; for a rectangle 0..0.2 by 0..0.4 and point
     * (0.1, 0.1) the centre is (0.1, 0.2), so dx is 0, dy is 0.1 and the result is 0.1.
     */
    public final float distanceToCenter(RectF rf, float xPt, float yPt)
    {
        float dx = (rf.left + rf.width() / 2.0f) -  xPt;
        float dy = (rf.top + rf.height() / 2.0f) -  yPt;
        dx *= dx; dy *= dy;
        float dist = (float)Math.sqrt(dx + dy);
        return dist;
    }



    /**
     * Maps a tap to the closest face under it, then passes every face thumbnail to
     * FaceChooserDialog together with the tapped image and face indexes; taps during a running
     * load, with missing sources or with no face under them open nothing.
     */
    @Override
    public void onSingleClick(float x, float y)
    {
        String logMsg = "Click Coord: " + x + "," + y;

        //ensure no work in progress
        if (loadTask != null)
        {
            if (loadTask.getStatus().equals(AsyncTask.Status.RUNNING))
            {
                Logger.log("ActivityEditor","onSingleClick_threadrunning");
                return;
            }
        }

        // This pair of values is only logged; the hit test below still runs with them.
        if (x == -99999 && y == -99999)
        {
            //bad points
            Logger.log("ActivityEditor","onSingleClick_badpts");
        }

        //ensure resources present
        if (firstSource == null)
        {
            Logger.log("ActivityEditor","onSingleClick_im0null");
            return;
        }

        // A missing bitmap is tolerated when bitmapWidth is at least 1, because the hit test needs
        // only widths, heights and face rectangles, not pixels.
        if (firstSource.bitmap == null)
        {
            if (firstSource.bitmapWidth < 1)
            {
                Logger.log("ActivityEditor","onSingleClick_bmp0null");
                return;
            }
            Logger.log("ActivityEditor","onSingleClick_bmp0nullb");
        }

        if (sourceCount > 1)
        {
            if (secondSource == null)
            {
                Logger.log("ActivityEditor","onSingleClick_im1null");
                return;
            }
            if (secondSource.bitmap == null)
            {
                if (secondSource.bitmapWidth < 1)
                {
                    Logger.log("ActivityEditor","onSingleClick_bmp1null");
                    return;
                }
                Logger.log("ActivityEditor","onSingleClick_bmp1nullb");
            }
        }

        // Catches a layout above 0 with one source: the layout is reset to 0 and this tap is
        // dropped.
        if (sourceCount < 2 && outputLayout > 0)
        {
            Logger.log("ActivityEditor","onSingleClick_badlayout");
            outputLayout = 0;
            return;
        }


        //defaults for face match
        int imIndex = 0;
        int faceIndex = 0;
        // imIndex and faceIndex stay 0 unless a face contains the point; the chooser is shown only
        // when foundFace becomes true.
        boolean foundFace = false;
        // In layouts 0 and 1 only one image fills the view, so face rectangles are tested
        // unchanged, against the first image for 0 and the second for 1.
        if (outputLayout == 0 || outputLayout == 1)
        {
            ImageWithFaces imageLayer;
            int imageNumber = 0;
            if (outputLayout == 0)
            {
                imageLayer = firstSource;
                imageNumber = 0;
            }
            else
            {
                imageLayer = secondSource;
                imageNumber = 1;
            }

            //run through faces
            float smallestDist = Float.MAX_VALUE;
            int faceCount = imageLayer.faceCount;
            for (int faceNumber = 0; faceNumber < faceCount; faceNumber++)
            {
                RectF rct = imageLayer.getFaceRect(faceNumber);
                if (pointInRect(rct, x, y))
                {
                    foundFace = true;
                    float distance = distanceToCenter(rct, x, y);
                    if (distance < smallestDist)
                    {
                        smallestDist = distance;
                        faceIndex = faceNumber;
                        imIndex = imageNumber;
                    }
                }
            }
        }
        else if (outputLayout == 2 || outputLayout == 3)
        {
            //calculate size and scale factor (must match loadTask)
            int w0 = firstSource.bitmapWidth;
            // Side-by-side geometry follows the task's layout 2 sizing: the second image is scaled
            // to the first's height, and rectangles and tap x are treated as fractions of the
            // combined width. For a first image 800x600 and a second 400x300, w1scaled is
            // (600/300)*400 = 800, os is 800 and totalWidth is 1600.
            int h0 = firstSource.bitmapHeight;
            int w1 = secondSource.bitmapWidth;
            int h1 = secondSource.bitmapHeight;
            float w1scaled = (h0 / (float)h1) * w1;
            int os = (int)w1scaled;

            float totalWidth = (float)(w0 + os);
            // With those numbers instScale is 800/1600 = 0.5, so a first-image rectangle from 0.2
            // to 0.6 becomes 0.1 to 0.3, then in layout 3, where the first image sits on the
            // right, it is shifted by os/totalWidth = 0.5 to 0.6 to 0.8.
            float instScale = w0 / totalWidth;
            float instOffset = 0.0f;
            if (outputLayout == 3)
            {instOffset = os / totalWidth;} //offset to right on the far output

            // One smallestDist is shared by both loops so the nearest face across both images
            // wins.
            float smallestDist = Float.MAX_VALUE;

            //first image
            int faceCount = firstSource.faceCount;
            for (int faceNumber = 0; faceNumber < faceCount; faceNumber++)
            {
                RectF rct = firstSource.getFaceRect(faceNumber);
                //scale and move right if needed
                rct.left = (rct.left * instScale) + instOffset;
                // Only x is remapped; y is left alone because both images span the full output
                // height after scaling.
                rct.right = (rct.right * instScale) + instOffset;
                //test point
                if (pointInRect(rct, x, y))
                {
                    foundFace = true;
                    float distance = distanceToCenter(rct, x, y);
                    if (distance < smallestDist)
                    {
                        smallestDist = distance;
                        faceIndex = faceNumber;
                        imIndex = 0;
                    }
                }
            }

            //second image
            float instScale2 = os / totalWidth;
            // The second image takes os/totalWidth of the width, 0.5 in the example, and is
            // shifted right by w0/totalWidth only in layout 2; in layout 3 it starts at 0.
            float instOffset2 = 0.0f;
            if (outputLayout == 2)
            {instOffset2 = w0 / totalWidth;} //offset to right

            faceCount = secondSource.faceCount;
            for (int faceNumber = 0; faceNumber < faceCount; faceNumber++)
            {
                RectF rct = secondSource.getFaceRect(faceNumber);
                //scale and move right if needed
                rct.left = (rct.left * instScale2) + instOffset2;
                rct.right = (rct.right * instScale2) + instOffset2;
                //test point
                if (pointInRect(rct, x, y))
                {
                    foundFace = true;
                    float distance = distanceToCenter(rct, x, y);
                    if (distance < smallestDist)
                    {
                        smallestDist = distance;
                        faceIndex = faceNumber;
                        imIndex = 1;
                    }
                }
            }
        }


        //face matched?
        if (foundFace)
        {
            //display menu of candidates

            String logMsg2 = "Click Coord: " + x + "," + y;
            String logMsg3 = "Image: " + imIndex + " Face: " + faceIndex;

            //get clicked face
            if (firstSource == null) //src1 exists?
            {Logger.log("ActivityEditor","nullim_ShowFaceThumnailsDialog");}
            else
            {
                if (sourceCount == 2 && secondSource == null) //src2 exists?
                {Logger.log("ActivityEditor","nullim2_ShowFaceThumnailsDialog");}
                else
                {
                    //combine face thumbnails
                    int fc1 = firstSource.faceCount;
                    // Thumbnails are concatenated first image then second, so a chooser index
                    // below fc1 is a first-image face and higher indexes belong to the second
                    // image; onFaceSelected decodes them the same way.
                    int fc2 = 0;
                    if (sourceCount == 2)
                    {fc2 = secondSource.faceCount;}
                    Bitmap[] fthumbs = new Bitmap[fc1 + fc2];

                    int i = 0;
                    for (int f1 = 0; f1 < fc1; f1++)
                    {fthumbs[i] = firstSource.faceBitmaps[f1]; i++;}
                    if (sourceCount == 2)
                    {for (int f1 = 0; f1 < fc2; f1++)
                    {fthumbs[i] = secondSource.faceBitmaps[f1]; i++;}}

                    //show face chooser dialog
                    faceChooserDialog = FaceChooserDialog.newInstance(this,
                            fthumbs,
                            getString(R.string.dialog_title_facethumb),
                            imIndex,
                            faceIndex);

                    //show
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    // Added as a fragment with state loss allowed; the reference stays in
                    // faceChooserDialog so onFaceSelected and onPause can dismiss it.
                    ft.add(faceChooserDialog, "fragment_facepick");
                    ft.commitAllowingStateLoss();
                }
            }
        }
    }


    //
    // Callbacks from Face Chooser
    //

    @Override
    public void onFaceSelected(int srcFace, int destImage, int destFace, boolean flip)
    {
        //dismiss dialog
        if (faceChooserDialog != null)
        {faceChooserDialog.dismissAllowingStateLoss();}


        //ensure member resources present
        if (firstSource == null)
        {
            Logger.log("ActivityEditor","nullim_onImageSelectedFromFaceChooserDialog");
            return;
        }

        //test variables
        if (destImage < 0 || destImage > 1)
        {
            Logger.log("ActivityEditor","FaceChooserDialog_imindexOOR");
            return;
        }

        //get source face
        int srcImage = 0;
        // srcFace indexes the combined thumbnail list; with two sources and 3 faces in the first,
        // srcFace 4 becomes image 1, face 1. destImage and destFace are used as given once
        // range-checked, and the entry goes into faceMap before a new load.
        int local_srcFace = srcFace;
        if (sourceCount == 2)
        {
            if (srcFace >= firstSource.faceCount)
            {srcImage = 1;local_srcFace = srcFace - firstSource.faceCount;}
        }

        //test variables more
        if (faceMap == null)
        {
            // Choices are dropped while faceMap is null, which holds until the first result
            // reaches setResultBitmap or a map is restored.
            Logger.log("ActivityEditor","FaceMapNull");
            return;
        }

        // Each index is checked against the face count of its own image; any failure logs and
        // abandons the choice.
        if (srcImage == 0 && local_srcFace >= firstSource.faceCount)
        {
            Logger.log("ActivityEditor","FaceChooserDialog_srcOOR1");
            return;
        }

        if (srcImage == 1
                && (secondSource == null
                || (local_srcFace >= secondSource.faceCount)))
        {
            Logger.log("ActivityEditor","FaceChooserDialog_srcOOR2");
            return;
        }

        if (destImage == 0 && destFace >= firstSource.faceCount)
        {
            Logger.log("ActivityEditor","FaceChooserDialog_dstOOR1");
            return;
        }

        if (destImage == 1
                && (secondSource == null
                || (destFace >= secondSource.faceCount)))
        {
            Logger.log("ActivityEditor","FaceChooserDialog_dstOOR2");
            return;
        }


        String debugst = "si:" + srcImage + " sf:" + local_srcFace + " di:" + destImage + " df:" + destFace + " flip:" + flip;

        // Adds the entry to the shared map and restarts the load, which renders the output from
        // the whole map.
        faceMap.add(srcImage, local_srcFace, destImage, destFace, flip);
        startLoadTask();
    }


    /**
     * Acts only on the request code 9157 that ButtonLayoutOnClick gives the picker; picking the
     * current layout just dismisses the dialog.
     */
    @Override
    public void onLayoutSelected(DialogFragment fragment, int layoutValue, int navReqCode)
    {
        //dismiss dialog
        if (navReqCode == 9157)
        {
            if (layoutPickerDialog != null)
            {layoutPickerDialog.dismissAllowingStateLoss();}


            if (layoutValue != outputLayout)
            {
                //do we need to reload bitmap(s) and faces?
                if ((layoutValue <= 1 && outputLayout >= 2)
                        ||
                        (layoutValue >= 2 && outputLayout <= 1))
                {//towards single OR towards side by side
                    // Moving between the single layouts 0 and 1 and the side-by-side layouts 2 and
                    // 3 changes the size limits the task uses (0.66 of them above layout 1), so
                    // both sources are released with recycle2 before the reload; moves within a
                    // group keep the loaded data.
                    if (firstSource != null)
                    {firstSource.recycle2();}
                    if (sourceCount > 1)
                    {
                        if (secondSource != null)
                        {secondSource.recycle2();}
                    }
                }

                // outputLayout is set before startLoadTask, which copies it into the task.
                outputLayout = layoutValue;
                startLoadTask();
            }
        }
    }


    //
    // UI Button handling
    //

    public void ButtonLayoutOnClick(MenuItem clickedItem)
    {
        //ensure no work in progress
        if (loadTask != null)
        {
            if (loadTask.getStatus().equals(AsyncTask.Status.RUNNING))
            {
                Logger.log("ActivityEditor","onShowLayoutDialog_threadrunning");
                return;
            }
        }

        //ensure images exist and picker is used
        if (firstSource == null || secondSource == null || sourceCount == 1)
        {
            // The picker needs both thumbnails, so with fewer than two sources the click is only
            // logged.
            Logger.log("ActivityEditor","onShowLayoutDialog_nosource");
        }
        else
        {
            //create dialog
            layoutPickerDialog =
                    LayoutPickerDialog.newInstance(
                            this,
                            firstSource.thumbnail,
                            secondSource.thumbnail,
                            9157);


            //show dialog
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // The picker gets 9157 as its request code; onLayoutSelected ignores any other value.
            ft.add(layoutPickerDialog, "fragment_layoutpick");
            ft.commitAllowingStateLoss();
        }
    }


    /**
     * ArrayAdapter shows each item's toString, so the label appears as text while getView adds
     * iconResId as a left drawable.
     */
    public static class IconListItem
    {
        public final String label;
        public final int iconResId;
        public IconListItem(String lbl, Integer resId) {label = lbl; iconResId = resId;}
        @Override
        public String toString(){return label;}
    }


    /**
     * Offers a two-item list whose order in items matches the onClick test: position 0 saves and
     * position 1 shares.
     */
    public void ButtonSaveOrShareOnClick(MenuItem clickedItem)
    {
        Logger.logEvent("ActivityEditor","SaveOrShare","Click");

        // define list
        final IconListItem[] items = new IconListItem[]{
                new IconListItem(getString(R.string.list_save), R.drawable.ic_list_save),
                new IconListItem(getString(R.string.list_shareother), R.drawable.ic_list_share)
        };

        ArrayAdapter<IconListItem> adapter = new ArrayAdapter<IconListItem>(
                this,
                android.R.layout.select_dialog_item,
                android.R.id.text1,
                items)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                //Use super class to create the View
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                //Put the image on the TextView
                tv.setCompoundDrawablesWithIntrinsicBounds(items[position].iconResId, 0, 0, 0);
                //Add margin between image and text (support various screen densities)
                int dp3 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
                // dp3 holds 5 density-independent pixels rounded to pixels, e.g. density 2.0 gives
                // (int)(10 + 0.5) = 10.
                tv.setCompoundDrawablePadding(dp3);
                return v;
            }
        };

        //show dialog
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_shareintent_title)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item)
                    {
                        if (item == 0) {showSaveDialog(ActivityPhotoEditor.this);}
                        if (item == 1) {shareImage(ActivityPhotoEditor.this);}
                    }
                }).show();
    }


    /**
     * Writes the current image to a new file, then shares that file; nothing is shared if creating
     * or writing the file fails.
     */
    public static void shareImage(ActivityPhotoEditor parent)
    {
        Logger.logEvent("ActivityEditor","SaveOrShare","Share");

        File userPath = parent.createOutputFile();
        if (userPath != null)
        {
            if (parent.saveImageToFile(userPath))
            {
                Uri shareURI = null;
                if (Build.VERSION.SDK_INT >= 24)
                {shareURI = FileProvider.getUriForFile(parent, "com.brirato.galberio.provider", userPath);}
                else
                {shareURI = Uri.fromFile(userPath);}
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareURI);
                // If no app handles an image/jpeg send, a toast is shown instead of starting the
                // chooser.
                boolean hasintent = Utils.isIntentAvailable(shareIntent, parent);
                if (!hasintent) //ensure intent
                {Utils.showToast(
                        parent.getString(R.string.error_share_nointent),
                        1,
                        parent);}
                else
                {
                    parent.startActivity(Intent.createChooser(shareIntent,
                            parent.getString(R.string.dialog_shareintent_title)));
                }
            }
        }
    }


    /**
     * The file is created up front so its path can be shown in the message; SaveClickListener
     * receives the file and is set on both buttons.
     */
    public static void showSaveDialog(ActivityPhotoEditor parent)
    {
        Logger.logEvent("ActivityEditor","SaveOrShare","Click");
        Logger.logEvent("ActivityEditor","SaveLayout","type="+parent.outputLayout);

        // create new path for the new bitmap
        File userPath = parent.createOutputFile();

        if (userPath != null)
        {
            SaveClickListener lis = new SaveClickListener(parent,userPath);
            String messageBody = parent.getString(R.string.dialog_save_msg) + userPath.getAbsolutePath();
            //ask user if they wish to save the bitmap
            AlertDialog.Builder builder = new AlertDialog.Builder(parent);
            builder.setTitle(R.string.dialog_save_title);
            builder.setMessage(messageBody);
            builder.setPositiveButton(R.string.dialog_btn_save, lis);
            builder.setNegativeButton(R.string.dialog_btn_savecancel, lis);
            builder.create().show();
        }
    }


    /**
     * Compresses the bitmap currently shown in the view as JPEG at quality 90 into the given file;
     * a missing view, drawable or bitmap, or any exception, logs, shows a save-failed toast and
     * leads to a false result.
     */
    public final boolean saveImageToFile(File saveImageFile)
    {
        boolean successfulWrite = false;
        FileOutputStream out;
        try
        {
            if (editorImageView != null)
            {
                FastBitmapDrawable dr = (FastBitmapDrawable)editorImageView.getDrawable();
                if (dr != null)
                {
                    Bitmap bitmapOut = dr.getBitmap();

                    if (bitmapOut != null)
                    {
                        out = new FileOutputStream(saveImageFile);
                        bitmapOut.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.close();
                        successfulWrite = true;
                    }
                    else
                    {
                        Logger.log("ActivityEditor","OnSave_BmpOutIsNull");
                        Utils.showToast(getString(R.string.error_savefailed), 2, this);
                    }
                }
                else
                {
                    Logger.log("ActivityEditor","OnSave_DrawOutIsNull");
                    Utils.showToast(getString(R.string.error_savefailed), 2, this);
                }
            }
            else
            {
                Logger.log("ActivityEditor","OnSave_ViewIsNull");
                Utils.showToast(getString(R.string.error_savefailed), 2, this);
            }
        }
        catch (Exception e)
        {
            Logger.log("ActivityEditor","OnSave_Exception1");
            String errtxt = e.getMessage();
            Utils.showToast(getString(R.string.error_savefailed_ex) + saveImageFile.toString(), 2, this);
            successfulWrite = false;
        }

        // Only a successful write is announced to the media scanner.
        if (successfulWrite)
        {
            // notify the media scanner about the new file
            Uri contentUri = Uri.fromFile(saveImageFile);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            this.sendBroadcast(mediaScanIntent);
        }

        return successfulWrite;
    }


    /**
     * Runs on the UI thread from onPostExecute, and every path sets loadTask to null so the
     * activity no longer treats a load as in progress. clearImage recycles whatever bitmap the
     * view holds, so it has to run before the new bitmap is set.
     */
    public void setResultBitmap(Bitmap bmp, FaceMap outMap)
    {
        //image view must exist
        if (editorImageView == null)
        {
            Logger.log("ActivityEditor","ImViewNull");
            loadTask = null;
            return;
        }

        //test successful bitmap creation
        if (bmp == null)
        {
            Logger.log("ActivityEditor","BMPOutNull"); //failed to create bitmap
            loadTask = null;
            return;
        }

        //keep the faceMap used for this result
        faceMap = outMap;

        //clear old image
        clearImage();

        //set image into view
        editorImageView.setImageBitmap(bmp);

        loadTask = null; //mark thread complete
    }



    /**
     * Returns if a dialog is already showing, so a repeated call never stacks a second one; the
     * dialog is an indeterminate, cancelable spinner.
     */
    public static void showProgressDialog(ActivityPhotoEditor parent)
    {
        if (progressDialog != null && progressDialog.isShowing())
        {return;}

        progressDialog = new ProgressDialog(parent);
        progressDialog.setTitle(parent.getString(R.string.dialog_progress_title_editimage));
        progressDialog.setMessage(parent.getString(R.string.dialog_progress_msg_editimage));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true); //show cancel to user
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    /**
     * Static entry point for the task, which holds only a weak reference to the activity, to reach
     * the instance method.
     */
    public static void dismissProgress(ActivityPhotoEditor parent)
    {
        parent.dismissProgressDialog();
    }


    //
    // Async task for bitmap load and swap processing
    //

    public static class SwapImageTask extends AsyncTask<Void, Integer, Bitmap>
    {
        /**
         * Set by startLoadTask before execute; onPreExecute calls start on it, so a task executed
         * without a timer throws a NullPointerException.
         */
        public CountDownTimer timer;
        /**
         * Weak, so a running task does not keep a destroyed activity in memory; onCancelled and
         * onPostExecute check it for null.
         */
        public final WeakReference<ActivityPhotoEditor> dparentReference;

        /**
         * Set from memoryLimit and sizeLimit, reduced in doInBackground for layouts above 1, and
         * passed to loadBitmap as its first two arguments.
         */
        public int maxWidth;
        public int maxHeight;
        /**
         * Computed in doInBackground from the layout and source sizes and used to allocate the
         * output bitmap.
         */
        public int outWidth;
        public int outHeight;
        /**
         * May be null on entry, in which case doInBackground builds a default; onPostExecute hands
         * whichever map was used back to the activity.
         */
        public FaceMap faceMap;
        public int layoutMode;
        public ImageWithFaces source1;
        public ImageWithFaces source2;
        public int sourceCount;


        public SwapImageTask(ActivityPhotoEditor parent)
        {
            super();
            // Use a WeakReference so the activity can be garbage collected
            dparentReference = new WeakReference<>(parent);
        }



        /**
         * Runs on the UI thread before doInBackground.
         */
        @Override
        public void onPreExecute()
        {
            super.onPreExecute();

            //invoke timer event method for progress updates
            timer.start();
        }




        public final void reportProgress()
        {
            if (isCancelled()){return;}
            ActivityPhotoEditor parent = dparentReference.get();
        }


        public final void reportResultCode(int resultCode)
        {
            if (isCancelled()){return;}

            if (resultCode != 0)
            {
                ActivityPhotoEditor parent = dparentReference.get();
            }
        }


        public final void reportError(String details)
        {
            reportProgress();
        }


        /**
         * Runs off the UI thread: loads each source that is not ready, registers it with ncsetsrc,
         * sizes and allocates the output, fills in a default face map if needed and lets ncproc
         * draw into the output bitmap. Cancellation is checked between steps and ends the run with
         * null; failing to load points or thumbnails is reported but does not stop the run, while
         * a null source bitmap does.
         */
        @Override
        public Bitmap doInBackground(Void... data)
        {
            //ensure non-null resources
            if (source1 == null)
            {reportError("imagesin_null"); return null;}

            //unless cancel: load bitmap, load points if needed, generate thumbs if needed
            //image1 - points and thumb
            if (layoutMode > 1)
            { //reduce input size for given memory
                // Side-by-side output holds two images, so each is limited to 0.66 of the limits;
                // a limit of 4096 becomes (int)(4096 * 0.66f) = 2703.
                float scaleFactor = 0.66f;
                maxWidth = (int)(maxWidth * scaleFactor);
                maxHeight = (int)(maxHeight * scaleFactor);
            }
            // Sources already loaded are reused, so ncsetsrc is only called for a source when it
            // is loaded here.
            if (!source1.isReady())
            {
                int code = source1.loadBitmap(maxWidth, maxHeight, Bitmap.Config.RGB_565, true);
                // Only code 1000 from loadBitmap leads on to loading points, and only 0 from
                // loadPoints leads on to face bitmaps.
                if (code == 1000)
                {
                    //unless cancel: load points
                    if (isCancelled()){return null;}
                    code = source1.loadPoints();
                    if (code == 0)
                    {
                        //unless cancel: generate thumbnails
                        if (isCancelled()){return null;}
                        if (source1.loadFaceBitmaps() != 0)
                        {
                            String dbg1 = "LoadThumb1:" + Integer.toString(code);
                            reportProgress();
                        }
                    }
                    else
                    {
                        String dbg1 = "LoadPts1:" + Integer.toString(code);
                        reportProgress();
                    }
                }
                else
                {
                    String dbg2 = "LoadBMP1:" + Integer.toString(code);
                    reportProgress();
                }

                if (isCancelled()){return null;}
                // Registration needs pixels, so the task ends without a result if loading left the
                // bitmap null; ncsetsrc gets slot 0, the face count and the flattened points.
                if (source1.bitmap == null){return null;}
                reportResultCode(ncsetsrc(0, source1.bitmap, source1.faceCount, source1.getFlatPoints()));
            }


            //unless cancel: image 2 - bitmap, points, and thumb
            if (!isCancelled())
            {
                // source2 is only touched with two sources, since it is null otherwise.
                if (sourceCount == 2)
                {
                    if (!source2.isReady())
                    {
                        int code = source2.loadBitmap(maxWidth, maxHeight, Bitmap.Config.RGB_565, true);
                        if (code == 1000)
                        {
                            //unless cancel: load points
                            if (isCancelled()){return null;}
                            code = source2.loadPoints();
                            if (code == 0)
                            {
                                //unless cancel: generate thumbnails
                                if (isCancelled()){return null;}
                                if (source2.loadFaceBitmaps() != 0)
                                {
                                    String dbg1 = "LoadThumb2:" + Integer.toString(code);
                                    reportProgress();
                                }
                            }
                            else
                            {
                                String dbg1 = "LoadPts2:" + Integer.toString(code);
                                reportProgress();
                            }
                        }
                        else
                        {
                            String dbg2 = "LoadBMP2:" + Integer.toString(code);
                            reportProgress();
                        }


                        //unless cancel: load bitmap
                        if (isCancelled()){return null;}
                        if (source2.bitmap == null){return null;}
                        // The second source is registered in slot 1 the same way.
                        code = ncsetsrc(1, source2.bitmap, source2.faceCount, source2.getFlatPoints());
                        reportResultCode(0);
                    }
                }



                //unless cancel, caller must pick layout - unless single input
                //based on layout type, create output bitmap and face map
                if (!isCancelled())
                {
                    //ensure layout type
                    if (!isCancelled())
                    {
                        // startLoadTask clamps layoutMode to 0..3, so one of these cases sets
                        // outWidth and outHeight.
                        switch (layoutMode)
                        {
                            case 0://single detected face on image1
                                outWidth = source1.bitmap.getWidth();
                                outHeight = source1.bitmap.getHeight();
                                break;
                            case 1://single detected face on image2
                                outWidth = source2.bitmap.getWidth();
                                outHeight = source2.bitmap.getHeight();
                                break;
                            case 2://side by side - scale image dims per first input
                                // Case 2 keeps the first image's height and scales the second to
                                // it: first 800x600 and second 400x300 give (600/300)*400 = 800,
                                // so the output is 1600x600, the sizes onSingleClick uses for hit
                                // testing.
                                int w0 = source1.bitmap.getWidth();
                                int h0 = source1.bitmap.getHeight();
                                int w1 = source2.bitmap.getWidth();
                                int h1 = source2.bitmap.getHeight();
                                float w1scaled = (h0 / (float)h1) * w1;
                                outWidth = w0 + (int)w1scaled;
                                outHeight = h0;
                                break;
                            case 3://2-on the right - scale image dims per second input
                                w0 = source1.bitmap.getWidth();
                                h0 = source1.bitmap.getHeight();
                                w1 = source2.bitmap.getWidth();
                                h1 = source2.bitmap.getHeight();
                                // Case 3 keeps the second image's height and scales the first to
                                // it: with the same sizes (300/600)*800 = 400, so the output is
                                // 800x300.
                                w1scaled = (h1/(float)h0) * w0;
                                outWidth = w1 + (int)w1scaled;
                                outHeight = h1;
                                break;
                        }
                    }


                    //prepare bmp output buffer
                    String dbgc = "Creating BMP Out " + outWidth + "," + outHeight;
                    // The output uses RGB_565 like the loaded sources and is filled in by ncproc.
                    Bitmap bmpout = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.RGB_565);


                    //create default faceMap based on # of faces, unless preloaded
                    if (faceMap == null)
                    {
                        faceMap = new FaceMap();
                        int faceCount1 = source1.faceCount;
                        int faceCount2 = 0;
                        if (sourceCount == 2)
                        {faceCount2 = source2.faceCount;}
                        faceMap.entries.clear();

                        // With one source each face is mapped onto the next one and the last onto
                        // face 0, all within image 0: 3 faces give 0 to 1, 1 to 2 and 2 to 0, and
                        // a single face maps onto itself. With two sources face 0 of each image is
                        // mapped onto face 0 of the other.
                        if (sourceCount == 1)
                        { //single image swap adjacent faces onto same original
                            for(int i=0;i<faceCount1;i++)
                            { //0,0 to 1,0 and 0,1 to 0,0
                                if ((i+1) < faceCount1)
                                {faceMap.add(0,i,0,i+1,false);} //swap adjacent
                                else
                                {faceMap.add(0,i,0,0,false);} //swap i=0 to 0
                            }
                        }
                        else if (sourceCount == 2)
                        { //create a swap matching the first two faces in each image
                            faceMap.add(0,0,1,0,false);
                            faceMap.add(1,0,0,0,false);
                        }
                    }



                    //perform face detection mapping and output bmp creation
                    String dbgd = "NumSwaps:" + faceMap.size();
                    // The second bitmap is null with one source; the map is passed as the int
                    // array from toArray together with its entry count.
                    int resultCode = ncproc(source1.bitmap,
                            (sourceCount == 2) ? source2.bitmap : null,
                            sourceCount,
                            bmpout,
                            layoutMode,
                            faceMap.toArray(),
                            faceMap.size());
                    reportResultCode(resultCode);


                    //return bitmap for display
                    if (resultCode >= -7058 && resultCode <= -7000)
                    { //bad input from user required - list inputs for debugging
                        // For result codes from -7058 to -7000 the map entries and face counts are
                        // gathered into text for reportError; the output bitmap is returned in
                        // every case.
                        String dbg = "Map:";
                        if (faceMap.entries != null)
                        {
                            if (faceMap.entries.size() >= 1)
                            {
                                int iCount = faceMap.entries.size();
                                for(int i=0;i<iCount;i++)
                                {
                                    dbg += faceMap.entries.get(i).srcImage + ",";
                                    dbg += faceMap.entries.get(i).dstImage + ",";
                                    dbg += faceMap.entries.get(i).srcFace + ",";
                                    dbg += faceMap.entries.get(i).dstFace + ",";
                                    dbg += faceMap.entries.get(i).flipped + ";";
                                }
                            }
                            else
                            {dbg += "Empty";}
                        }
                        else
                        {dbg += "Empty";}

                        //show input counts
                        dbg +=  sourceCount + ";";
                        dbg +=  source1.faceCount + ";";
                        if (sourceCount == 2)
                        {
                            dbg +=  source2.faceCount + ";";
                        }

                        reportError(dbg);
                    }

                    return bmpout;
                }
            }
            // Reached when cancellation is seen before the output is built.
            return null;
        }

        /**
         * AsyncTask calls this instead of onPostExecute after cancel, so the timer is stopped and
         * any progress dialog dismissed here.
         */
        @Override
        public void onCancelled(Bitmap result)
        {
            timer.cancel();
            ActivityPhotoEditor parent = dparentReference.get();
            if (parent != null){ActivityPhotoEditor.dismissProgress(parent);}
        }


        /**
         * Stops the timer, then, unless cancelled, hands the bitmap and the face map used to the
         * activity if it still exists; a null result reaches setResultBitmap, which only logs it
         * and clears loadTask.
         */
        @Override
        public void onPostExecute(Bitmap result)
        {
            super.onPostExecute(result);
            timer.cancel();

            //don't return result if task has been cancelled
            if (isCancelled()){return;}
            ActivityPhotoEditor parent = dparentReference.get();
            if (parent != null)
            {
                ActivityPhotoEditor.dismissProgress(parent);
                parent.setResultBitmap(result, faceMap); //update return image view
            }
            else
            {reportProgress();}
        }
    }


    /**
     * Thin static wrappers over LibGalberio; the class's static initializer loads the native
     * libraries before either can run. Here srcType is the slot, 0 or 1 as doInBackground passes
     * it, with the bitmap, its face count and flattened points.
     */
    public static int ncsetsrc(int srcType, Bitmap bmpSource, int faceCount, float[] ptsFrames)
    {return LibGalberio.ncsetsrc(srcType, bmpSource, faceCount, ptsFrames);}

    /**
     * Passes both sources, the output bitmap, the layout and the flattened face map with its entry
     * count; doInBackground treats the return value as a result code.
     */
    public static int ncproc(Bitmap bmpLoad, Bitmap bmpLoad2,
                                     int srcCount, Bitmap bmpConv,
                                     int outputLayout, int[] affines, int numaffine)
    {return LibGalberio.ncproc(bmpLoad, bmpLoad2, srcCount, bmpConv, outputLayout, affines, numaffine);}

}
