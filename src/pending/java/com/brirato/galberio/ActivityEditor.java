/*
 * Shows one or two photos together with their face point files, lets the user tap a face and
 * choose a face to map onto it, and re-renders the result in a background ImageProcessTask backed
 * by a native library. onCreate reads the source and point paths from the intent, builds the
 * ImageWithFaces holders and restores the layout and face map. onResume then calls
 * startProcessing, which hands that state to a new task, and onImageProcessed installs the
 * returned bitmap and face map. Taps go through onImageClick to showFaceThumbnails and come back
 * through onFaceMapChanged, while onLayoutPicked changes the layout; both restart processing. The
 * rendered bitmap can be saved, sent to one specific share app or shared through a chooser, and an
 * interstitial ad is offered on leaving.
 */
package com.brirato.galberio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brirato.vyslib.AndroidUtils;
import com.brirato.vyslib.DebugUtils;
import com.brirato.vyslib.MemoryMonitor;
import com.brirato.vyslib.StorageUtils;
import com.brirato.vyslib.TipsDialog;
import com.brirato.vyslib.view.DisplayType;
import com.brirato.vyslib.view.drawable.ZoomPanDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Receives the callbacks of the layout picker (onLayoutPicked), the face chooser
 * (onFaceMapChanged) and the zoom-pan view's single click (onImageClick); the click and
 * layout-button handlers log and return while a task is RUNNING.
 */
public class ActivityEditor extends BaseActivity implements LayoutPickListener, FaceChooserListener, ImageClickListener
{
    private final String logTag = "ActivityEditor";
    private ImageWithFaces firstImage;
    private ImageWithFaces secondImage;
    /**
     * 1 when the intent carries no usable second source path, else 2; set once in onCreate and
     * checked before secondImage is touched.
     */
    private int imageCount;
    private ImageView_ZoomPan_WithSingleClick editorView;
    /**
     * Pixel cap handed to each task: 1024 * 1024 = 1,048,576.
     */
    private int maxPixels = 1024 * 1024;
    /**
     * Defaults to twice maxPixels (2,097,152) and keeps that value if BitmapMemory.getBudget
     * throws in onCreate.
     */
    private int memoryBudget = maxPixels * 2;

    /**
     * Static, so every instance shares it; showProgressDialog creates a dialog only when none is
     * showing, and dismissProgressDialog always sets it back to null.
     */
    static ProgressDialog progressDialog = null;
    /**
     * At most one task is tracked. startProcessing skips while it is RUNNING, and onPause cancels
     * it and clears the field.
     */
    private ImageProcessTask processTask = null;
    /**
     * Set only at the end of onCreate; onResume starts processing only once it is true.
     */
    protected boolean initialized = false;

    private final String STYLEI_PACKAGE = "com.jetstarapps.stylei";
    /**
     * onLayoutPicked acts only on this request code; a callback with any other code is ignored.
     */
    private final int PICK_REQUEST_CODE = 9157;
    /**
     * Bundle keys: KEY_FACE_MAP holds the flattened entries, and KEY_EMPTY_MAP marks a face map
     * that existed but gave no array.
     */
    private final String KEY_OUTPUT_LAYOUT = "optoutputlayout";
    private final String KEY_FACE_MAP = "optfacemaparray";
    private final String KEY_EMPTY_MAP = "optemptyarray";

    private InterstitialAd interstitialAd = null;
    /**
     * Reset to false in onCreate; back and home try to show the interstitial only when it is true.
     */
    boolean adLoaded = false;

    /*
     * 0:first image only 1:second image only 2:side by side, first image on the left
     * 3:side by side, second image on the left
     */
    int outputLayout = 0;

    private FaceChooserDialog faceChooser = null;
    private LayoutPickerDialog layoutPicker = null;
    private TipsDialog tipsFragment = null;

    /**
     * Stays null until it is restored from saved state or returned by onImageProcessed;
     * onFaceMapChanged refuses to add entries while it is null.
     */
    FaceMap faceMap = null;

    @Override protected final int getLayoutId() { return R.layout.activity_editor; }
    @Override protected final String getLogTag() { return logTag; }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        useToolbar = useBottomToolbar = useBannerAd = useHomeButton = true;
        super.onCreate(savedInstanceState);
        d().a();
        d().a().a(true);

        Toolbar toolbarBottom = (Toolbar) findViewById(R.id.toolbar_bottom_editor);
        toolbarBottom.a(R.menu.menu_activity_editor);

        // A failed memory refresh is only logged, and creation continues.
        if(!MemoryMonitor.refresh())
        {
            GalbeRioApp.logError(tracker, "GetMemFailed", this);
        }

        adLoaded = false;
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.google_ads_id_fullsrc));
        interstitialAd.setAdListener(new AdEventListener(this));
        // The first ad load starts during creation, so an ad may be ready by the time the user
        // leaves.
        requestNewInterstitial();

        editorView = (ImageView_ZoomPan_WithSingleClick) findViewById(R.id.editor_image);
        editorView.setDisplayType(DisplayType.FIT_TO_SCREEN);
        // The listener is registered through a static method, so onDestroy clears it through the
        // matching static call.
        ImageView_ZoomPan_WithSingleClick.setSingleClickListener(this);

        Intent intent = getIntent();

        String filePath0 = intent.getStringExtra("srcfile1");
        String filePath1 = intent.getStringExtra("srcfile2");
        String ptsFile0 = intent.getStringExtra("ptsfile1");
        String ptsFile1 = intent.getStringExtra("ptsfile2");

        // Missing paths are only logged; the image holders are still built with them.
        if(filePath0 == null || filePath0.isEmpty())
            GalbeRioApp.logError(tracker, "NoSourceFiles", this);

        // An absent or empty second path alone decides single-image mode.
        if (filePath1 == null || filePath1.isEmpty())
            imageCount = 1;
        else
            imageCount = 2;

        if(ptsFile0 == null || ptsFile0.isEmpty())
            GalbeRioApp.logError(tracker, "NoPtsFile1", this);

        if (imageCount == 2 && (ptsFile1 == null || ptsFile1.isEmpty()))
            GalbeRioApp.logError(tracker, "NoPtsFile2", this);

        try
        {
            maxPixels = 1024 * 1024;
            // maxPixels is set to the same value again; only memoryBudget can change here, and
            // after an exception it keeps its field default.
            memoryBudget = BitmapMemory.getBudget();
        }
        catch (Exception ex)
        {
            GalbeRioApp.logError(tracker, "BMPLimitException", this);
        }

        // In single-image mode secondImage stays null; later code checks imageCount or null before
        // using it.
        firstImage = new ImageWithFaces(filePath0, ptsFile0);
        if (imageCount == 2) secondImage = new ImageWithFaces(filePath1, ptsFile1);

        // With one image only layout 0 is valid, so the layout menu item is hidden; with two
        // images the default is side by side (layout 2).
        if(imageCount == 1)
        {
            outputLayout = 0;
            Menu menu = toolbarBottom.getMenu();
            if(menu != null)
            {
                MenuItem mi = menu.findItem(R.id.action_outputlayout);
                if(mi != null)
                {
                    mi.setVisible(false);
                    invalidateOptionsMenu();
                }
            }
        }
        else
        {
            outputLayout = 2;
        }

        // Saved state overrides the default layout chosen above. The face map comes back in one of
        // three ways: rebuilt from the int array, as an empty map when only the empty flag was
        // saved, or left null when neither key is present.
        if(savedInstanceState != null)
        {
            outputLayout = savedInstanceState.getInt(KEY_OUTPUT_LAYOUT);
            int[] fma = savedInstanceState.getIntArray(KEY_FACE_MAP);
            if (fma != null)
            {
                faceMap = new FaceMap();
                faceMap.entries.clear();
                // Each saved entry is 5 ints: source image, source face, target image, target face, flip
                int entryCount = fma.length / 5;
                // Integer division drops a partial tail: a 12-int array gives two entries and its
                // last two ints are ignored.
                for (int i = 0; i < entryCount; i++)
                {
                    // Any positive stored value restores flip as true; zero or a negative value
                    // gives false.
                    boolean flip = fma[i * 5 + 4] > 0;
                    faceMap.entries.add(new FaceMapEntry(faceMap, fma[i * 5 + 0], fma[i * 5 + 1], fma[i * 5 + 2],
                            fma[i * 5 + 3], flip));
                }
            }
            else
            {
                boolean emptyArrayTaken = savedInstanceState.getBoolean(KEY_EMPTY_MAP, false);
                if(emptyArrayTaken)
                {
                    faceMap = new FaceMap();
                }
            }
        }

        initialized = true;
    }

    @Override protected void onResume()
    {
        super.onResume();
        // This runs on every resume, including after onPause cancelled a task, so the image is
        // rendered again each time the activity returns to the front.
        if(initialized)
        {
            startProcessing();
        }
    }

    @Override protected void onPause()
    {
        // Dialogs are dismissed with state loss allowed, so the commit does not throw if the state
        // has already been saved; the static releaseResources calls run before each dismiss.
        if (faceChooser != null) { FaceChooserDialog.releaseResources(); faceChooser.dismissAllowingStateLoss(); }

        if (layoutPicker != null) { LayoutPickerDialog.releaseResources(); layoutPicker.dismissAllowingStateLoss(); }

        if (tipsFragment != null) { tipsFragment.dismissAllowingStateLoss(); }

        dismissProgressDialog();

        // Only a RUNNING task is cancelled, but the field is cleared in every case so that
        // onResume builds a fresh task.
        if (processTask != null && processTask.getStatus().equals(AsyncTask.Status.RUNNING))
            processTask.cancel(true);
        processTask = null;

        super.onPause();
    }

    @Override public void onDestroy()
    {
        // recycle2 is called on each image before the reference is dropped.
        if (firstImage != null) { firstImage.recycle2(); firstImage = null; }
        if (secondImage != null) { secondImage.recycle2(); secondImage = null; }
        if (editorView != null) ImageView_ZoomPan_WithSingleClick.clearSingleClickListener();

        recycleEditorBitmap();

        // The ad listener, which was built with this activity, is detached so the ad no longer
        // calls back into it.
        if(interstitialAd != null) { interstitialAd.setAdListener(null); interstitialAd = null; }

        super.onDestroy();
    }

    /**
     * Frees the bitmap shown in the editor view, both before a new result is set and on destroy.
     * The bitmap is read through the view's drawable, which the cast requires to be a
     * ZoomPanDrawable, or a ClassCastException is thrown.
     */
    private void recycleEditorBitmap()
    {
        if(editorView != null)
        {
            ZoomPanDrawable drawable = (ZoomPanDrawable) editorView.getDrawable();
            if (drawable != null)
            {
                Bitmap bitmap = drawable.getSourceBitmap();

                if (bitmap != null) bitmap.recycle();
                editorView.setImageDrawable(null);
                editorView.setImageBitmap(null);
                if (bitmap != null) bitmap.recycle();
            }
        }
    }

    /**
     * outputLayout is always saved. The face map is saved only when it exists: as an int array,
     * or, when toIntArray returns null, as the empty flag that onCreate turns back into an empty
     * FaceMap.
     */
    @Override public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt(KEY_OUTPUT_LAYOUT, outputLayout);
        if (faceMap != null)
        {
            int[] fma = faceMap.toIntArray();
            if (fma != null)
                savedInstanceState.putIntArray(KEY_FACE_MAP, fma);
            else
                savedInstanceState.putBoolean(KEY_EMPTY_MAP, true);
        }
    }

    /**
     * Builds a fresh request on each call; in debug builds the configured test device ids and the
     * emulator are registered as test devices.
     */
    private void requestNewInterstitial()
    {
        if(interstitialAd != null)
        {
            AdRequest.Builder builder = new AdRequest.Builder();

            if (DebugUtils.isDebugBuild(getApplicationContext()))
            {
                String test_device_ids[] = getResources().getStringArray(R.array.test_device_ids);
                for (String device_id : test_device_ids)
                {
                    builder.addTestDevice(device_id);
                }
                builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
            }

            AdRequest adRequest = builder.build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Returns true only when an ad was loaded and show was called; callers treat false as a signal
     * to fall through to their normal exit.
     */
    private boolean showInterstitialIfLoaded()
    {
        boolean ret = false;
        if(interstitialAd != null)
        {
            if (interstitialAd.isLoaded())
            {
                interstitialAd.show();
                ret = true;
            }
        }
        return ret;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean ret = true;
        switch(item.getItemId())
        {
            case android.R.id.home:
            {
                // finish is skipped only when adLoaded is true and an ad was actually shown; in
                // that case this method does not end the activity.
                if(!adLoaded || !showInterstitialIfLoaded())
                    finish();
                break;
            }
            default:
            {
                ret = super.onOptionsItemSelected(item);
            }
        }

        return ret;
    }

    @Override public void onBackPressed()
    {
        // Same gate as the home button: when no ad is shown, the default back handling runs.
        if(!adLoaded || !showInterstitialIfLoaded())
            super.onBackPressed();
    }

    /**
     * Builds a set with one tip (one image, one text, alignment 0) and adds it as a fragment,
     * allowing state loss; onImageProcessed calls this after the first successful render.
     */
    @Override final public void showTips()
    {
        int[] res = new int[1];
        String[] text = new String[1];

        res[0] = R.drawable.tip_faceclick;
        text[0] = getString(R.string.tip_faceclick);

        int[] align = new int[1];
        align[0] = 0;

        tipsFragment = TipsDialog.newInstance(res, text, align);
        FragmentTransaction fc = getFragmentManager().beginTransaction();
        fc.add(tipsFragment, "fragment_tips");
        fc.commitAllowingStateLoss();
    }

    /**
     * Does nothing useful while a task is running or when there is no second image, because the
     * picker needs both thumbnails.
     */
    public void ButtonLayoutOnClick(MenuItem v)
    {
        if(processTask != null && processTask.getStatus().equals(AsyncTask.Status.RUNNING))
            GalbeRioApp.logError(tracker, "onShowLayoutDialog_threadrunning", this);
        else if(firstImage == null || secondImage == null || imageCount == 1)
            GalbeRioApp.logError(tracker, "onShowLayoutDialog_nosource", this);
        else
        {
            layoutPicker = LayoutPickerDialog.newInstance(this, firstImage.thumbnail, secondImage.thumbnail);
            FragmentTransaction fc = getFragmentManager().beginTransaction();
            fc.add(layoutPicker, "fragment_layoutpick");
            fc.commitAllowingStateLoss();
        }
    }

    @Override final public void onLayoutPicked(int layout, int requestCode)
    {
        if (requestCode == PICK_REQUEST_CODE)
        {
            if (layoutPicker != null) layoutPicker.dismissAllowingStateLoss();
            if (layout != outputLayout)
            {
                // Moving between a single-image layout (0 or 1) and a side-by-side layout (2 or 3)
                // recycles the images first. For example, 1 to 3 recycles them, while 2 to 3 or 0
                // to 1 does not; picking the current layout does nothing at all.
                if ((layout <= 1 && outputLayout >= 2) || (layout >= 2 && outputLayout <= 1))
                {
                    if (firstImage != null) firstImage.recycle2();
                    if (imageCount > 1 && secondImage != null) secondImage.recycle2();
                }

                // The new layout is stored before startProcessing copies it into the task.
                outputLayout = layout;
                startProcessing();
            }
        }
    }

    /**
     * The test is inclusive on all four edges, so a tap exactly on a border counts as inside.
     */
    private static boolean isPointInRect(RectF rect, float x, float y)
    {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }
    /**
     * Euclidean distance from (x, y) to the rectangle's center. For a rect spanning 0..4 by 0..2
     * and the point (0, 0), the center is (2, 1) and the result is about 2.24.
     */
    private static float distanceToRectCenter(RectF rect, float x, float y)
    {
        float cx = rect.left + rect.width() / 2;
        float cy = rect.top + rect.height() / 2;
        x = cx - x;
        y = cy - y;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Among all face rects that contain the tap, the one whose center is closest wins, so a tap
     * inside overlapping rects picks the better-centered face. Because the comparison is strict,
     * the earlier face is kept when distances are equal, and a tap that hits no rect opens
     * nothing.
     */
    @Override final public void onImageClick(float x, float y)
    {
        new StringBuilder("Click Coord: ").append(x).append(",").append(y);
        if(processTask != null && processTask.getStatus().equals(AsyncTask.Status.RUNNING))
        {
            GalbeRioApp.logError(tracker, "onSingleClick_threadrunning", this);
            return;
        }

        // The -99999 pair is only logged; the search still runs with those values.
        if(x == -99999 && y == -99999) GalbeRioApp.logError(tracker, "onSingleClick_badpts", this);

        // A null bitmap stops the tap only when bitmapWidth is not positive. Otherwise it is
        // logged and the search continues, since the search uses only the stored sizes and face
        // rects.
        if(firstImage == null)
            { GalbeRioApp.logError(tracker, "onSingleClick_im0null", this); return; }
        else if(firstImage.bitmap == null)
            { if(firstImage.bitmapWidth <= 0) {GalbeRioApp.logError(tracker, "onSingleClick_bmp0null", this); return;}
            else GalbeRioApp.logError(tracker, "onSingleClick_bmp0nullb", this);}
        // The same checks apply to the second image, but only in two-image mode.
        if(imageCount > 1)
            if(secondImage == null)
                { GalbeRioApp.logError(tracker, "onSingleClick_im1null", this); return; }
            else if(secondImage.bitmap == null)
            { if(secondImage.bitmapWidth <= 0) {GalbeRioApp.logError(tracker, "onSingleClick_bmp1null", this); return; }
            else GalbeRioApp.logError(tracker, "onSingleClick_bmp1nullb", this);}
        // With one image, any layout other than 0 is reset to 0 and the tap is dropped.
        if(imageCount < 2)
        {
            if(outputLayout > 0)
            {
                GalbeRioApp.logError(tracker, "onSingleClick_badlayout", this);
                outputLayout = 0;
                return;
            }
        }

        int faceIndex = 0;
        int which = 0;
        boolean success = false;
        float closestDistance = Float.MAX_VALUE;
        // In layouts 0 and 1 only the displayed image's faces are tested, with their rects
        // unchanged; which records 0 or 1 for that image.
        if(outputLayout == 0 || outputLayout == 1)
        {
            ImageWithFaces image;
            int iindex;
            if(outputLayout == 0)
            {
                iindex = 0;
                image = firstImage;
            }
            else
            {
                iindex = 1;
                image = secondImage;
            }

            int faceCount = image.faceCount;
            for (int i = 0; i < faceCount; i++)
            {
                RectF faceRect = image.getFaceRect(i);
                if (isPointInRect(faceRect, x, y))
                {
                    success = true;
                    float distance = distanceToRectCenter(faceRect, x, y);

                    if (distance < closestDistance)
                    {
                        faceIndex = i;
                        closestDistance = distance;
                        which = iindex;
                    }
                }
            }
        }
        else if(outputLayout == 2 || outputLayout == 3)
        {
            // Side by side: both images share the height, so each face rect is scaled
            // horizontally into its image's share of the combined width
            int w1 = firstImage.bitmapWidth;
            int h1 = firstImage.bitmapHeight;

            float secondaryWidth = secondImage.bitmapWidth;
            float secondaryHeight = secondImage.bitmapHeight;

            // Width of the second image once scaled to the first image's height. For an 800x600
            // first image and a 400x300 second image, 600 / 300 * 400 = 800.
            int sizeToWidth1 = (int)((float) h1 / (float) secondaryHeight * secondaryWidth);

            // The first image's share of the combined width is 800 / 1600 = 0.5 in that example.
            // In layout 3 the first image sits on the right, so its rects are shifted by the
            // second image's share, also 0.5 here.
            float percentageS1 = (float) w1 / (w1 + sizeToWidth1);
            float offsetS1 = 0;
            if(outputLayout == 3) offsetS1 = (float) sizeToWidth1 /(w1 + sizeToWidth1);

            int faceCount = firstImage.faceCount;
            for (int i = 0; i < faceCount; i++)
            {
                RectF faceRect = firstImage.getFaceRect(i);
                // Only left and right are scaled and shifted, so horizontal coordinates are
                // treated as fractions of the combined width while top and bottom stay as given.
                // With the example numbers, a left of 0.2 becomes 0.1 in layout 2 and 0.6 in
                // layout 3.
                faceRect.left *= percentageS1; faceRect.right *= percentageS1;
                faceRect.left += offsetS1; faceRect.right += offsetS1;

                if (isPointInRect(faceRect, x, y))
                {
                    success = true;
                    float distance = distanceToRectCenter(faceRect, x, y);

                    if (distance < closestDistance)
                    {
                        faceIndex = i;
                        closestDistance = distance;
                        which = 0;
                    }
                }
            }
            // This mirrors the first image: the second image's share is 0.5 in the example, and in
            // layout 2 it sits on the right, shifted by the first image's share.
            float percentageS2 = (float) sizeToWidth1 / (w1 + sizeToWidth1);
            float offsetS2 = 0;
            if(outputLayout == 2) offsetS2 = (float) w1 /(w1 + sizeToWidth1);

            faceCount = secondImage.faceCount;
            for (int i = 0; i < faceCount; i++)
            {
                RectF faceRect = secondImage.getFaceRect(i);
                faceRect.left *= percentageS2; faceRect.right *= percentageS2;
                faceRect.left += offsetS2; faceRect.right += offsetS2;

                if (isPointInRect(faceRect, x, y))
                {
                    success = true;
                    float distance = distanceToRectCenter(faceRect, x, y);

                    if (distance < closestDistance)
                    {
                        faceIndex = i;
                        closestDistance = distance;
                        which = 1;
                    }
                }
            }
        }
        // which and faceIndex go to showFaceThumbnails, which lists the first image's faces before
        // the second's.
        if(success)
        {
            new StringBuilder("Click Coord: ").append(x).append(",").append(y);
            new StringBuilder("Image: ").append(which).append(" Face: ").append(faceIndex);
            showFaceThumbnails(which, faceIndex);
        }
    }

    /**
     * Joins the face thumbnails of the first image and, in two-image mode, the second into one
     * array. A face's position in it is its index in the first image, or the first image's face
     * count plus its index in the second. With 3 and 2 faces the array holds 5 entries, and face 1
     * of the second image sits at position 4. The tapped image and face are passed along with the
     * array.
     */
    private void showFaceThumbnails(int which, int faceIndex)
    {
        if(firstImage == null)
        {
            GalbeRioApp.logError(tracker, "nullim_ShowFaceThumnailsDialog", this);
            return;
        }
        else if(imageCount == 2 && secondImage == null)
        {
            GalbeRioApp.logError(tracker, "nullim2_ShowFaceThumnailsDialog", this);
            return;
        }

        int totalFaces = firstImage.faceCount;
        if (imageCount == 2) totalFaces += secondImage.faceCount;
        Bitmap[] faceBitmaps = new Bitmap[totalFaces];

        int bi = 0;
        for(int i=0; i<firstImage.faceCount; i++)
        {
            faceBitmaps[bi] = firstImage.faceBitmaps[i];
            bi++;
        }
        if (imageCount == 2)
        {
            for (int i = 0; i < secondImage.faceCount; i++)
            {
                faceBitmaps[bi] = secondImage.faceBitmaps[i];
                bi++;
            }
        }

        faceChooser = FaceChooserDialog.newInstance(
                this,
                faceBitmaps,
                getString(R.string.dialog_title_facethumb),
                which,
                faceIndex);

        FragmentTransaction fc = getFragmentManager().beginTransaction();
        fc.add(faceChooser, "fragment_facepick");
        fc.commitAllowingStateLoss();
    }

    /**
     * faceIndex is a position in the combined thumbnail array and is split back into image and
     * face: with 3 faces in the first image, faceIndex 4 becomes image 1, face 1. That pair fills
     * the first two slots of the entry and ii2, fi2 the next two, the order the saved array uses.
     * Each index is range-checked first, and any failure logs and returns without reprocessing.
     */
    @Override final public void onFaceMapChanged(int faceIndex, int ii2, int fi2, boolean flip2)
    {
        if(faceChooser != null) faceChooser.dismissAllowingStateLoss();
        if(firstImage == null)
        {
            GalbeRioApp.logError(tracker, "nullim_onImageSelectedFromFaceChooserDialog", this);
            return;
        }
        else if(ii2 < 0 || ii2 > 1)
        {
            GalbeRioApp.logError(tracker, "FaceChooserDialog_imindexOOR", this);
            return;
        }

        int ii1 = 0;
        int fi1 = faceIndex;
        // In single-image mode every index stays in the first image, and an index that is out of
        // range is caught by the checks below.
        if(imageCount == 2 && faceIndex >= firstImage.faceCount)
        {
            ii1 = 1;
            fi1 = fi1 - firstImage.faceCount;
        }

        if(faceMap == null)
        { GalbeRioApp.logError(tracker, "FaceMapNull", this); return; }
        else if(ii1 == 0 && fi1 >= firstImage.faceCount)
        { GalbeRioApp.logError(tracker, "FaceChooserDialog_srcOOR1", this); return; }
        else if(ii1 == 1 && (secondImage == null || fi1 >= secondImage.faceCount))
        { GalbeRioApp.logError(tracker, "FaceChooserDialog_srcOOR2", this); return; }
        else if(ii2 == 0 && fi2 >= firstImage.faceCount)
        { GalbeRioApp.logError(tracker, "FaceChooserDialog_dstOOR1", this); return; }
        else if(ii2 == 1 && (secondImage == null || fi2 >= secondImage.faceCount))
        { GalbeRioApp.logError(tracker, "FaceChooserDialog_dstOOR2", this); return; }

        new StringBuilder("si:").append(ii1).append(" sf:").append(fi1).append(" di:").append(ii2).append(" df:").append(fi2).append(" flip:").append(flip2);
        faceMap.add(ii1, fi1, ii2, fi2, flip2);
        startProcessing();
    }

    /**
     * Offers three actions in a list dialog: save, send to the share app, and share to any app.
     * When the share app is not installed, the second entry uses the vote string instead, and
     * choosing it leads sharePollPic to show the promotion dialog.
     */
    public void ButtonSaveOrShareOnClick(MenuItem v)
    {
        GalbeRioApp.logEvent(tracker, "SaveOrShare", "Click", this);

        String voteString = getString(R.string.list_pollpicvote);

        String shareAppString;
        if (isShareAppInstalled())
            shareAppString = getString(R.string.list_pollpicshare);
        else
            shareAppString = voteString;

        ShareOption share[]= {
                new ShareOption(getString(R.string.list_save), R.drawable.ic_list_save),
                new ShareOption(shareAppString, R.drawable.ic_pollpic),
                new ShareOption(getString(R.string.list_shareother), R.drawable.ic_list_share)};

        ShareOptionAdapter adapter = new ShareOptionAdapter(this, this, share, share);
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_shareintent_title)
                .setAdapter(adapter, new ShareOptionClickListener(this))
                .show();
    }

    /**
     * Only asks for confirmation: both dialog buttons go to a SaveDialogListener that holds the
     * chosen file, and nothing is written in this method.
     */
    final void saveImage()
    {
        GalbeRioApp.logEvent(tracker, "SaveOrShare", "Save", this);
        GalbeRioApp.logEvent(tracker, "SaveLayout", "type=" + outputLayout, this);

        File pictureFile = createSaveFile();
        if (pictureFile != null)
        {
            SaveDialogListener listener = new SaveDialogListener(this, pictureFile);
            String message = getString(R.string.dialog_save_msg) + pictureFile.getAbsolutePath();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_save_title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.dialog_btn_save, listener);
            builder.setNegativeButton(R.string.dialog_btn_savecancel, listener);
            builder.create().show();
        }
    }

    final void sharePollPic()
    {
        GalbeRioApp.logEvent(tracker, "SaveOrShare", "SharePollPic", this);

        if (!isShareAppInstalled())
        {
            // Share app missing: show a full screen promotion for it instead
            Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            View view = getLayoutInflater().inflate(R.layout.dialog_pollpicad, null);
            ((ImageView) view.findViewById(R.id.ivPollPic)).setOnTouchListener(new PollPicTouchListener(this));
            ((ImageView) view.findViewById(R.id.ivCancel)).setOnTouchListener(new PollPicCancelListener(this, dialog));
            dialog.addContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            dialog.show();
        }
        else
        {
            // The file is written first, so the URI handed over already points at the JPEG. The
            // search then takes the first ACTION_SEND handler for image/jpeg whose package name
            // contains STYLEI_PACKAGE and addresses it by explicit component; if none matches, the
            // file stays written and no activity starts.
            File pictureFile = createSaveFile();
            if (pictureFile != null && saveBitmapToFile(pictureFile))
            {
                Uri uri = Uri.fromFile(pictureFile);
                PackageManager pm = getPackageManager();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
                for (int i = 0; i < activities.size(); i++)
                {
                    ResolveInfo info = activities.get(i);
                    String packageName = info.activityInfo.packageName;
                    if (packageName.contains(STYLEI_PACKAGE))
                    {
                        Intent shareIntent = new Intent();
                        shareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(shareIntent);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Writes the current result to a new file and opens the system chooser. If no app handles the
     * send intent, a toast is shown instead, though the file has already been written.
     */
    final void shareImage()
    {
        GalbeRioApp.logEvent(tracker, "SaveOrShare", "Share", this);

        File pictureFile = createSaveFile();
        if (pictureFile != null && saveBitmapToFile(pictureFile))
        {
            Uri uri = Uri.fromFile(pictureFile);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            if (!AndroidUtils.isIntentAvailable(intent, this))
                AndroidUtils.showToast(getString(R.string.error_share_nointent), 1, this);
            else
                startActivity(Intent.createChooser(intent, getString(R.string.dialog_shareintent_title)));
        }
    }

    /**
     * A new spinner dialog is created only when none is showing, so repeated calls do not stack
     * dialogs; it is cancelable, so the user can dismiss it with back.
     */
    final void showProgressDialog()
    {
        if (progressDialog == null || !progressDialog.isShowing())
        {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getString(R.string.dialog_progress_title_editimage));
            progressDialog.setMessage(getString(R.string.dialog_progress_msg_editimage));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which is the only
     * way ret becomes false.
     */
    final boolean isShareAppInstalled()
    {
        boolean ret = true;
        PackageManager pm = getApplicationContext().getPackageManager();
        try
        {
            pm.getPackageInfo(STYLEI_PACKAGE, PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            ret = false;
        }

        return ret;
    }

    /**
     * Returns null, after logging and a toast, when StorageUtils gives no file; every caller
     * checks for null before using the result.
     */
    final File createSaveFile()
    {
        File pictureFile = StorageUtils.getOutputPictureFile(this, getString(R.string.app_name));
        if (pictureFile == null)
        {
            GalbeRioApp.logError(tracker, "OnSave_PicSaveFileIsNull", this);
            AndroidUtils.showToast(getString(R.string.error_savefailed_sd), 2, this);
        }

        return pictureFile;
    }

    /**
     * Compresses the bitmap currently shown in the editor view to JPEG at quality 90. A missing
     * view, drawable or bitmap, or any exception, leads to a log entry and a toast and a return of
     * false. Only on success is the media scanner asked to scan the file so that it shows up in
     * galleries.
     */
    private boolean saveBitmapToFile(File pictureFile)
    {
        boolean ret = false;
        try
        {
            if(editorView != null)
            {
                ZoomPanDrawable drawable = (ZoomPanDrawable) editorView.getDrawable();
                if (drawable != null)
                {
                    Bitmap bitmap = drawable.getSourceBitmap();

                    if (bitmap != null)
                    {
                        FileOutputStream fos = new FileOutputStream(pictureFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.close();
                        ret = true;
                    }
                    else
                    {
                        GalbeRioApp.logError(tracker, "OnSave_BmpOutIsNull",this);
                        AndroidUtils.showToast(getString(R.string.error_savefailed), 2, this);
                    }
                }
                else
                {
                    GalbeRioApp.logError(tracker, "OnSave_DrawOutIsNull",this);
                    AndroidUtils.showToast(getString(R.string.error_savefailed), 2, this);
                }
            }
            else
            {
                GalbeRioApp.logError(tracker, "OnSave_ViewIsNull", this);
                AndroidUtils.showToast(getString(R.string.error_savefailed), 2, this);
            }
        }
        catch (Exception e)
        {
            GalbeRioApp.logError(tracker, "OnSave_Exception1", this);
            e.getMessage();
            AndroidUtils.showToast(getString(R.string.error_savefailed_ex) + pictureFile.toString(), 2, this);
            ret = false;
        }

        if (ret)
        {
            Uri uri = Uri.fromFile(pictureFile);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
        }

        return ret;
    }

    /**
     * Loads the native library when the class initializes; if the library cannot be found,
     * System.loadLibrary throws UnsatisfiedLinkError.
     */
    static
    {
        System.loadLibrary("galberio");
    }

    /**
     * Both are static native methods implemented in that library. ncproc takes the two sources,
     * the layout, an output bitmap, maxPixels, the face map as an int array and memoryBudget,
     * matching the fields that startProcessing hands to the task.
     */
    static native int ncsetsrc(int index, Bitmap src, int linePad, float[] ptsLoaded);
    static native int ncproc(Bitmap src0, Bitmap src1, int outputLayout, Bitmap outputBitmap, int maxPixels, int[] faceMapArray, int memoryBudget);

    /**
     * The memory monitor's running flag is cleared first, so it is reset even when the result is
     * rejected. A null view or bitmap is logged and the task is dropped without touching the
     * current image or faceMap. On success the returned face map replaces the field, and the old
     * editor bitmap is recycled before the new one is set.
     */
    public final void onImageProcessed(Bitmap bitmap, FaceMap fm)
    {
        MemoryMonitor.setTaskRunning("ProcessImage", false);

        if(editorView == null)
        {
            GalbeRioApp.logError(tracker, "ImViewNull", this);
            processTask = null;
            return;
        }

        if(bitmap == null)
        {
            GalbeRioApp.logError(tracker, "BMPOutNull", this);

            processTask = null;
            return;
        }

        this.faceMap = fm;

        recycleEditorBitmap();

        editorView.setImageBitmap(bitmap);
        // A preference flag makes the tips appear only after the first successful render ever; the
        // flag is cleared before showTips runs.
        SharedPreferences sharedPreferences = this.getSharedPreferences(GalbeRioApp.getPrefsName(), 0);
        boolean firstTime = sharedPreferences.getBoolean("bfirsttimeEditor", true);
        if(firstTime)
        {
            sharedPreferences.edit().putBoolean("bfirsttimeEditor", false).apply();
            showTips();
        }

        processTask = null;
    }

    /**
     * Does nothing while a task is RUNNING. Otherwise it creates a new task and gives it
     * references to the images and face map, along with the limits and the layout, then executes
     * it. A single-image session with a layout other than 0 is reset to 0 first, and the memory
     * monitor is marked busy before the task is created.
     */
    private void startProcessing()
    {
        boolean startProcessing = true;
        if(processTask != null)
        {
            if(processTask.getStatus().equals(AsyncTask.Status.RUNNING))
                startProcessing = false;
            processTask.getStatus().equals(AsyncTask.Status.PENDING);
        }

        if(startProcessing)
        {
            MemoryMonitor.setTaskRunning("ProcessImage", true);

            processTask = new ImageProcessTask(this);
            // When firstImage is null, the new task is stored but never executed, so the next call
            // finds it not RUNNING and replaces it.
            if(firstImage == null)
            {
                GalbeRioApp.logError(tracker, "NullImagesBeforeThread", this);
            }
            else
            {
                if (imageCount == 1 && outputLayout != 0)
                {
                    GalbeRioApp.logError(tracker, "InvalidOutputLayout", this);
                    outputLayout = 0;
                }
                ImageProcessTask task = processTask;
                task.firstImage = firstImage;
                task.secondImage = secondImage;
                task.imageCount = imageCount;
                task.faceMap = faceMap;
                task.maxPixels = maxPixels;
                task.memoryBudget = memoryBudget;
                task.outputLayout = outputLayout;
                // Clamp to the supported layouts 0..3
                if (task.outputLayout < 0) task.outputLayout = 0;
                // A layout of 5 ends up as 3 here, and -1 ends up as 0 on the line before.
                if (task.outputLayout > 3) task.outputLayout = 3;
                task.processor = new ImageProcessor(task);
                processTask.execute();
            }
        }
    }

    /**
     * progressDialog is set to null in finally, so even a dismiss that throws leaves the field
     * clear for the next showProgressDialog.
     */
    final void dismissProgressDialog()
    {
        try
        {
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
        catch(IllegalArgumentException ex)
        {
            GalbeRioApp.logError(tracker, "DismissProgressDialog", this);
        }
        catch(Exception ex)
        {
            GalbeRioApp.logError(tracker, "DismissProgressDialog2", this);
        }
        finally
        {
            progressDialog = null;
        }
    }
}
