/*
 * Runs face detection on an image named by the launching intent, shows the face boxes on a canvas
 * view, and lets the user adjust the face count before landmark placement. onCreate builds the
 * ImageWithFaces from the image and points file names, onResume starts a DetectFacesTask, and the
 * task loads and scans the bitmap off the main thread before handing the result back through
 * setFaceImage. onPause cancels a running task and clears detectTask, so pausing before results
 * arrive makes the next onResume detect again. The Next action fills in default landmarks, opens
 * ActivityLocatePoints, and finishes with RESULT_OK once that screen succeeds.
 */
package com.brirato.galberio.photoeditor;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.FaceDetector;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import kit.common.core.BaseActivity;
import lib.apps.common.TipsDialog;
import lib.core.app.faces.GoUpListener;
import lib.core.app.faces.TimeoutTimer;
import lib.tools.shared.base.image.util.Utils;

import com.brirato.galberio.ImageWithFaces;
import com.brirato.galberio.R;
import com.brirato.vyslib.FacePoints;

import java.io.File;
import java.lang.ref.WeakReference;

public class ActivityLocateFaces extends BaseActivity
{

	private final static String TAG = "ActivityLocateFaces";
	/**
	 * Static, so one dialog reference is shared by every instance of this activity;
	 * showProgressDialog skips making a new one while it is showing, and dismissProgressDialog
	 * always resets it to null.
	 */
	public static ProgressDialog progressDialog = null;

	/** Loads the image and detects the faces in it in the background. */
	public static class DetectFacesTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Weak, so the running task does not hold on to the activity; callbacks check the referent
		 * for null before using it.
		 */
		public WeakReference<ActivityLocateFaces> activityRef;

		public ImageWithFaces faceImage = null;
		public int width;
		public int height;

		/**
		 * Must be assigned before execute(), because onPreExecute starts it without a null check;
		 * onResume sets it to a TimeoutTimer built around this task.
		 */
		public CountDownTimer timer = null;
		
		public DetectFacesTask(ActivityLocateFaces activity) {
			activityRef = new WeakReference<ActivityLocateFaces>(activity);
		}

		@Override
		public void onPreExecute() {
			timer.start();
			super.onPreExecute();
		}

		@Override
		public Void doInBackground(Void... nul) {
			int ret;
			int cpuCount;
			int maxPixels;
			Bitmap.Config config;

			// 1048576 is 1024 * 1024, passed to loadBitmap with the core count and the RGB_565
			// config.
			maxPixels = 1048576;
			config = Bitmap.Config.RGB_565;

			// Cancellation is checked between steps so a task cancelled by onPause stops before
			// doing more work.
			if (isCancelled()) return null;

			cpuCount = Utils.getCoreCount();

			if (isCancelled()) return null;

			if (faceImage == null) {
				reportError("ImagePtsNull");
				return null;
			}

			ret = faceImage.loadBitmap(maxPixels, cpuCount, config, false);
			// 1000 signals a successful load
			if (ret != 1000 || faceImage.bitmap == null) {
				handleFailure();
				return null;
			}

			if (isCancelled()) return null;

			if (faceImage == null) {
				reportError("DetFace_ImagePtsNull");
				return null;
			}

			Bitmap bitmap;
			boolean detectionHappened;

			bitmap = faceImage.bitmap;
			int imageWidth = bitmap.getWidth();
			int imageHeight = bitmap.getHeight();

			detectionHappened = false;

			// FaceDetector only accepts bitmaps with an even width
			if ((imageWidth % 2) == 0) {
				FaceDetector faceDetector;
				FaceDetector.Face[] detectFaces;
				int numFaces;
				int numCompatibleFaces;
				int i;
				int w, h;

				w = imageWidth;
				h = imageHeight;

				int maxFaces = 6;
				// The detector and the result array are both sized to six faces, the same upper
				// limit ButtonAddFaceOnClick allows.
				faceDetector = new FaceDetector(w, h, maxFaces);
				detectFaces = new FaceDetector.Face[maxFaces];

				numFaces = faceDetector.findFaces(bitmap, detectFaces);
				// Clamps the returned count to the array length before it is used as the loop
				// bound.
				if (numFaces > maxFaces) numFaces = maxFaces;

				// faceCount is only overwritten when faces were found; a zero result leaves it for
				// the fallback below.
				if (numFaces > 0) faceImage.faceCount = numFaces;

				RectF compatibleCoords;
				float fw1;
				float fd1,  fu1;
				PointF tmpPt1;

				numCompatibleFaces = 0;

				FacePoints fts;

				for(i = 0; i < numFaces; i++) {
					tmpPt1 = new PointF();
					detectFaces[i].getMidPoint(tmpPt1);

					fd1 = detectFaces[i].eyesDistance();

					fts = new FacePoints();

					compatibleCoords = new RectF();

					// estimate the face box from the eye midpoint and eye distance
					fu1 = 1.0f;
					fw1 = 1.33f;
					// The box spans 1.33 eye distances either side of the midpoint, one above it
					// and 2.25 below. Example: midpoint (200,150) with eye distance 60 gives left
					// 120.2, right 279.8, top 90 and bottom 285.
					compatibleCoords.left = tmpPt1.x - (fd1 * fw1);
					compatibleCoords.right = tmpPt1.x + (fd1 * fw1);
					compatibleCoords.top = tmpPt1.y - (fd1 * fu1);
					compatibleCoords.bottom = tmpPt1.y + (fd1 * (fu1 + 1.25f));

					// keep the box inside the image
					if (compatibleCoords.left < 1) compatibleCoords.left = 1;
					// Each edge is clamped to the range 1 to w-2 or h-2; with a width of 300, a
					// right edge of 310 becomes 298 and a left edge of -5 becomes 1.
					if (compatibleCoords.left >= w-1) compatibleCoords.left = w-2;
					if (compatibleCoords.right < 1) compatibleCoords.right = 1;
					if (compatibleCoords.right >= w-1) compatibleCoords.right = w-2;
					if (compatibleCoords.top < 1) compatibleCoords.top = 1;
					if (compatibleCoords.top >= h-1) compatibleCoords.top = h-2;
					if (compatibleCoords.bottom < 1) compatibleCoords.bottom = 1;
					if (compatibleCoords.bottom >= h-1) compatibleCoords.bottom = h-2;

					fts.setBox(compatibleCoords, w, h);

					// numCompatibleFaces grows on every pass, so face i is stored at slot i.
					faceImage.setFacePoints(fts, numCompatibleFaces);
					numCompatibleFaces++;

					detectionHappened = true;
				}
			}

			// no face found: start with one default face
			if (!detectionHappened) {
					// Reached when the width is odd or the detector found nothing; the single face
					// gets a FacePoints with no box set here.
					faceImage.faceCount = 1;

					FacePoints fts = new FacePoints();

					faceImage.setFacePoints(fts, 0);

			}

			return null;

		}

		@Override
		public void onCancelled(Void v) {
			// The timer is stopped even when the activity is gone; the activity check only guards
			// the dismiss.
			timer.cancel();
			final ActivityLocateFaces activity = activityRef.get();
			if (activity != null) {
				ActivityLocateFaces.dismissProgress(activity);
			}
		}

		@Override
		public void onPostExecute(Void nul) {
			super.onPostExecute(nul);
			timer.cancel();

			// A cancelled task hands nothing to the activity.
			if (isCancelled()) return;

			final ActivityLocateFaces activity = activityRef.get();

			if (activity != null) {
				ActivityLocateFaces.dismissProgress(activity);

				if (faceImage == null) {
					reportError("imface_inthreadNULL");
				}
				// Called even with a null faceImage; setFaceImage then logs it and clears
				// detectTask without marking faces as detected.
				activity.setFaceImage(faceImage);
			} else {
				reportError("activityRefNULL");
				return;
			}

		}

		public final void reportError(String errstring) {
			final ActivityLocateFaces activity;

			if (isCancelled()) {
				return;
			}

			activity = activityRef.get();
			if (activity == null) {
				return;
			}
		}

		public final void handleFailure() {
			if (isCancelled()) {
				return;
			}

		}

	}

	public ImageWithFaces faceImage = null;
	public ImageViewLocateFaces canvasView = null;

	public DetectFacesTask detectTask = null;
	/**
	 * Set only by setFaceImage once the faces reach the canvas; onResume skips a new detection
	 * while it is true and no task object exists.
	 */
	private boolean facesDetected = false;

	/**
	 * This overwrites every face's landmarks with fixed fractions of its box. For example, a box
	 * at left 0, top 0, width 100, height 200 gives eyes at x 30 and 70 with y 40, mouth (50,140)
	 * and chin (50,180).
	 */
	public void ButtonNextOnClick(MenuItem mi) {

		// place default landmarks inside each face box
		float w;
		float h;
        PointF pt;

		// Loops up to faceCount, which the add and remove buttons may have changed from the
		// detected count.
		for (int fno = 0; fno < faceImage.faceCount; fno++) {
			FacePoints fts = faceImage.getFacePoints(fno);

			w = fts.box.right -
					fts.box.left;
			h = fts.box.bottom -
					fts.box.top;

            // pt aliases the PointF objects held by fts, so writing through it updates the face in
            // place.
            pt = fts.leftEye;
			pt.x = fts.box.left + w * 0.3f;
            pt = fts.rightEye;
			pt.x = fts.box.right - w * 0.3f;
            pt = fts.leftEye;
			pt.y = fts.box.top + h * 0.2f;
            pt = fts.rightEye;
			// Copies the left eye's y, so it must follow the line that sets it; chin x likewise
			// follows mouth x.
			pt.y = fts.leftEye.y;

            pt = fts.mouth;
			pt.x = fts.box.left + w * 0.5f;
            pt = fts.chin;
			pt.x = fts.mouth.x;
            pt = fts.mouth;
			pt.y = fts.box.bottom - h * 0.3f;
            pt = fts.chin;
			pt.y = fts.box.bottom - h * 0.1f;
		}

		Intent i = new Intent(this, ActivityLocatePoints.class);
		i.putExtra("iin_faceimage", faceImage);

		// Request code 9090 is matched in onActivityResult.
		startActivityForResult(i, 9090);
	}

	public void ButtonAddFaceOnClick(MenuItem mi) {
		// Keeps the count within 1 to 6 when it starts there, 6 matching the detector limit;
		// invalidate redraws the canvas with the new count.
		if(faceImage.faceCount < 6) faceImage.faceCount++;
		if (this.canvasView != null) this.canvasView.invalidate();
	}

	public void ButtonRemoveFaceOnClick(MenuItem mi) {
		if(faceImage.faceCount > 1) faceImage.faceCount--;
		if (this.canvasView != null) this.canvasView.invalidate();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch(requestCode) {
			case 9090:
				// Only a successful result from ActivityLocatePoints finishes this screen, passing
				// RESULT_OK back with an empty intent; any other result leaves the user here.
				if (resultCode == RESULT_OK) {
					Intent i = new Intent();

					setResult(RESULT_OK, i);
					finish();
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent;
		String fnimage = null;
		String fnpts = null;

		setContentView(R.layout.activity_locate_faces);

		Toolbar toolbar2 = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar2);

		Toolbar toolbar3 = (Toolbar)findViewById(R.id.toolbar_bottom_faceloc);
		// The bottom toolbar gets its own menu; the top one is inflated in onCreateOptionsMenu.
		toolbar3.inflateMenu(R.menu.menu_activity_locatefaces);

		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowHomeEnabled(true);

		initActivity();

		canvasView = (ImageViewLocateFaces) findViewById(R.id.canvas);

		intent = getIntent();
		fnimage = intent.getStringExtra("iin_imfile");
		fnpts = intent.getStringExtra("iin_ptsfile");

		// Returning here leaves faceImage null; onResume still starts a task, which stops at its
		// null check and ends in setFaceImage logging the null.
		if (fnimage == null || fnpts == null) {
			Logger.log(TAG,"intentstringnull");
			return;
		}

		File f = new File(fnimage);
		// A missing image file is only logged; the ImageWithFaces is still built.
		if(!f.exists()){
			Logger.log(TAG,"noimage");
		}


		faceImage = new ImageWithFaces(fnimage, fnpts);



	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_activity_locatefaces_top, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		BitmapDrawable draw2;
		Bitmap bm;

		if (canvasView != null) {
			draw2 = (BitmapDrawable) canvasView.getDrawable();
			if (draw2 != null) {
				bm = draw2.getBitmap();
				// The view drops the drawable before the bitmap is recycled, so it is not left
				// holding a recycled bitmap.
				canvasView.setImageDrawable(null);
				canvasView.setImageBitmap(null);
				if (bm != null) {
					bm.recycle();
				}
			}
		}

		if (faceImage != null) {
			faceImage.recycle2();
			faceImage = null;
		}

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id;

		id = item.getItemId();

		if (id == android.R.id.home) {
			// ask before leaving this screen
			GoUpListener listener = new GoUpListener(this);
			AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
			dialogbuilder.setMessage(R.string.dialog_msg_goup)
					.setPositiveButton(R.string.dialog_btn_yes, listener);
			dialogbuilder.setTitle(R.string.dialog_title_goup);
			dialogbuilder.setNegativeButton(R.string.dialog_btn_no, listener);
			dialogbuilder.create().show();
			return true;
		}

		if (id == R.id.action_help) {
			showTips();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		AsyncTask<Void, Void, Void> task = null;

		// Only a running task is cancelled. Clearing detectTask in every case makes onResume start
		// a fresh detection unless the faces were already set.
		if (detectTask != null && detectTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			task = detectTask;
			if (task != null) task.cancel(true);
		}
		detectTask = null;

		// Dismissing with state loss lets this run even after the activity state has been saved.
		if (tipsFragment != null) tipsFragment.dismissAllowingStateLoss();

		dismissProgressDialog();

		super.onPause();
	}

	public DialogFragment tipsFragment = null;
	public void showTips() {
		FragmentTransaction fragmentTransaction;
		tipsFragment = TipsDialog.newInstance(
				new int[]{R.drawable.tip_faceloc, R.drawable.tip_faceloc2},
				new String[]{getString(R.string.tip_faceloc),
						getString(R.string.tip_faceloc2),
						getString(R.string.tip_faceloc3),
				},
				new int[]{0, 0}
		);
		// commitAllowingStateLoss lets the dialog be added even if the activity state was already
		// saved.
		fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.add(tipsFragment, "fragment_floctips");
		fragmentTransaction.commitAllowingStateLoss();
	}

	public static void showProgress(ActivityLocateFaces ref) {
		ref.showProgressDialog();
	}

	public final void showProgressDialog() {
		// Returns early while a dialog is showing, so repeated calls do not stack dialogs.
		if (progressDialog != null && progressDialog.isShowing()) return;

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(getString(R.string.dialog_progress_title_loadimage));
		progressDialog.setMessage(getString(R.string.dialog_progress_msg_loadimage));
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(true);
		progressDialog.setIndeterminate(true);

		progressDialog.show();
	}

	public static void dismissProgress(ActivityLocateFaces ref) {
		ref.dismissProgressDialog();
	}

	public final void dismissProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
			Logger.log(TAG,"DismissProgressDialog");
		} catch (Exception e) {
			Logger.log(TAG,"DismissProgressDialog2");
		} finally {
			// Runs even when dismiss throws, so a failed dismiss still clears the shared
			// reference.
			progressDialog = null;
		}
	}

	@Override
	public void onResume() {
        super.onResume();

        // start face detection unless it is already running
        AsyncTask.Status status;
        // Example: on the first resume facesDetected is false and detectTask null, so detection
        // starts; after setFaceImage succeeds, facesDetected is true and detectTask null, so it
        // does not.
        boolean needDetectFaces = !facesDetected;

		if (detectTask != null) {
			status = detectTask.getStatus();

			// When a task object exists, its status alone decides: a running task is left alone,
			// otherwise a new one is made.
			needDetectFaces = !status.equals(AsyncTask.Status.RUNNING);
		}

        if (needDetectFaces) {
            Point screenPt;
            screenPt = Utils.getDisplaySize(this, 512);
            detectTask = new DetectFacesTask(this);
			// Fields are set before execute(), since onPreExecute needs the timer and
			// doInBackground reads faceImage.
			detectTask.faceImage = faceImage;
			detectTask.width = screenPt.x;
			detectTask.height = screenPt.y;
			detectTask.timer = new TimeoutTimer(detectTask, 500L, 501L);
            detectTask.execute();
        }
    }

	public void setFaceImage(ImageWithFaces image) {
		faceImage = image;

		String errstr = null;

		if (faceImage == null) {
			errstr="FaceImageNull";
		}

		// Both early returns clear detectTask but leave facesDetected false, so the next onResume
		// runs detection again.
		if (errstr != null) {
			Logger.log(TAG,errstr);
			detectTask = null;
			return;
		}

		if (canvasView == null) {
			Logger.log(TAG,"ImageCanvasNull");
			detectTask=null;
			return;
		}
		// A false return is only logged; the faces still count as detected.
		if (!canvasView.setFaces(faceImage)) {
			Logger.log(TAG,"setImagenull");
		}

		facesDetected = true;
		detectTask = null;

	}


}
