/*
 * Lets the user adjust facial points one detected face at a time, then writes every face's points
 * to a text file and returns RESULT_OK. onCreate reads an ImageWithFaces from the launching intent
 * and enlarges each face box. Whenever the activity resumes or the face index changes,
 * startLoadTask runs a LoadPointsTask. The task decodes just the current face's region into
 * faceImage.bitmap on a background thread, and setFaceImage hands the result to the canvas view.
 * faceIndex and loadTask are shared between the buttons, the lifecycle callbacks and the task.
 */
package com.brirato.galberio.photoeditor;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import kit.common.core.BaseActivity;
import lib.apps.common.TipsDialog;
import lib.tools.shared.base.image.util.Utils;

import com.brirato.galberio.ImageWithFaces;
import com.brirato.galberio.R;
import com.brirato.vyslib.DecodeResult;
import com.brirato.vyslib.FacePoints;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.lang.ref.WeakReference;

public class ActivityLocatePoints extends BaseActivity {
	
	public ImageWithFaces faceImage = null;
	public int faceIndex = 0;
	public Menu menu = null;
	public ImageViewLocatePoints canvas = null;
	public LoadPointsTask loadTask = null;
	public DialogFragment tipsDialog = null;
	public static ProgressDialog loadingDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locate_points);
		// Toolbars
		Toolbar toolbar_top = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar_top);
		Toolbar toolbar_bottom_ptsloc = (Toolbar) findViewById(R.id.toolbar_bottom_ptsloc);
		toolbar_bottom_ptsloc.inflateMenu(R.menu.menu_activity_locatepoints);// Inflate()
		menu = toolbar_bottom_ptsloc.getMenu();
		final ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowHomeEnabled(true);
		initActivity();
		canvas = (ImageViewLocatePoints) findViewById(R.id.canvas);
		faceImage = getIntent().getParcelableExtra("iin_faceimage");
		// extend each face box downwards by a quarter of its height, clamped to the image
		FacePoints faceLandmark;
		float boxHeight;
		int i = 0, facecount = faceImage.faceCount;
		while (i < facecount) {
			faceLandmark = faceImage.getFacePoints(i);
			boxHeight = faceLandmark.box.height();
			boxHeight *= 1.25f;
			// Box coordinates are fractions of the image, hence the clamp to 1. Top 0.4 and bottom
			// 0.6 give height 0.25 and bottom 0.65. Top 0.8 and bottom 1.0 reach 1.05 and are
			// clamped to 1.0.
			faceLandmark.box.bottom = faceLandmark.box.top + boxHeight;
			if(faceLandmark.box.bottom > 1f)
				faceLandmark.box.bottom = 1f;			
			i++;
		}
		// Only the first face is shown at start, so there is nothing to go back to. No image is
		// loaded here; onResume starts the first load.
		setPrevFaceVisible(false);
		faceIndex = 0;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_locatepoints_top, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		Bitmap bmp = null;
		if(canvas != null){
			// The bitmap is detached from the view before it is recycled, so the view never draws
			// a recycled bitmap.
			BitmapDrawable bd = (BitmapDrawable) canvas.getDrawable();
			if(bd != null){
				bmp = bd.getBitmap();
				canvas.setImageDrawable(null);
				canvas.setImageBitmap(null);
				if(bmp != null)
					bmp.recycle();
			}
		}
		if(faceImage != null){
			faceImage.recycle2();
			faceImage = null;
		}
		super.onDestroy();
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {	
			case R.id.action_help:
				showTips();
				return true;			
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		// A running load is cancelled because onResume always starts a fresh one. Dismissing both
		// dialogs here keeps them from outliving the paused window.
		if (loadTask != null) {
			if (loadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
				loadTask.cancel(true);
			}
		    loadTask = null;
		}
		if(tipsDialog != null)
			tipsDialog.dismissAllowingStateLoss();
		dismissProgressDialog();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		startLoadTask();
	}

	public final void dismissProgressDialog() {
		try {
			if (loadingDialog != null) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		}
		catch (IllegalArgumentException iaex) {
			Logger.log("ActivityLocatePoints", "DismissProgressDialog");
		}
		catch (Exception e) {
			Logger.log("ActivityLocatePoints", "DismissProgressDialog2");
		}
		finally {
			// Clearing the static reference in all cases makes the next showProgressDialog build a
			// new dialog instead of reusing one whose window may be gone.
			loadingDialog = null;
		}
	}
	
	public void ButtonDoneOnClick(MenuItem item) {
		int i;
		FacePoints faceLandmarks;
		float temp;
		// move on to the next face
		if (faceIndex < faceImage.faceCount - 1) {
			faceIndex++;
			setPrevFaceVisible(true);
		}
		else {
			// check for latf > ratf
			i = 0;
			while (i < faceImage.faceCount) {
				faceLandmarks = faceImage.facePoints[i];
				// Swapping both coordinates keeps each eye's point intact while making leftEye the
				// one with the smaller x.
				if (faceLandmarks.leftEye.x > faceLandmarks.rightEye.x) {
					temp = faceLandmarks.leftEye.x;
					faceLandmarks.leftEye.x = faceLandmarks.rightEye.x;
					faceLandmarks.rightEye.x = temp;
					temp = faceLandmarks.leftEye.y;
					faceLandmarks.leftEye.y = faceLandmarks.rightEye.y;
					faceLandmarks.rightEye.y = temp;
				}
				i++;
			}
			// save point locations to result
			int errCode = 0;
			// The file holds the face count, then the number 4, then every value from
			// getPointValues for each face in order, one per line.
			if (faceImage.faceCount >= 1 && faceImage.faceCount <= 6) {
				BufferedWriter writer = null;
				try {
					writer = new BufferedWriter(new FileWriter(faceImage.pointsFilePath));
					writer.write(String.valueOf(faceImage.faceCount));
					writer.newLine();
					writer.write(String.valueOf(4));
					writer.newLine();
					for (int f = 0; f < faceImage.faceCount; f++) {
						Float[] values = faceImage.facePoints[f].getPointValues();
						for (int j = 0; j < values.length; j++) {
							writer.write(String.valueOf(values[j]));
							writer.newLine();
						}
					}
				}
				catch (Exception e) {
					e.getMessage();
					errCode = -10;
				}
				finally {
					if (writer != null) {
						try {
							writer.close();
						}
						catch (Exception e) {
							e.getMessage();
							// -20 when only closing failed, -30 when writing had failed too
							errCode = (errCode == 0) ? -20 : -30;
						}
					}
				}
			}
			else {
				// A count outside 1 to 6 is encoded into the code: 0 faces gives -10000 and 7
				// faces gives -10007.
				errCode = -10000 - faceImage.faceCount;
			}
			if (errCode != 0) {
				Logger.log("ActivityLocatePoints", "saveptsfail:" + errCode);
			}

			// The result is RESULT_OK even when saving failed; a failure is only logged.
			setResult(RESULT_OK, new Intent());
			finish();
			return;
		}
		startLoadTask();
	}

	public void ButtonPrevFaceOnClick(MenuItem item) {
		int facecount = faceImage.faceCount;
		// At index 0 nothing is reloaded, but the Prev item is still hidden.
		if (faceIndex > 0) {
			faceIndex--;
			startLoadTask();
		}
		if (faceIndex == 0)
			setPrevFaceVisible(false);
	}
	
	public final void startLoadTask() {
		if (loadTask != null) {
			// A running task is cancelled and replaced, so it cannot show a stale face. A finished
			// or pending task is replaced by a new one.
			if (loadTask.getStatus().equals(AsyncTask.Status.RUNNING))
				loadTask.cancel(true);
			loadTask.getStatus().equals(AsyncTask.Status.PENDING);
		}
		// The display size is passed to the task as its view width and height.
		Point scrbmpsize = Utils.getDisplaySize(this, 512);
		loadTask = new LoadPointsTask(this);
		loadTask.setParams(faceImage, faceIndex, scrbmpsize.x, scrbmpsize.y);
		loadTask.execute();
	}

	public final void setPrevFaceVisible(boolean b) {
		// menu is only set in onCreate, so calls made before then change nothing.
		if (menu != null) {
			MenuItem prevfItem = menu.findItem(R.id.action_prevface);
			if (prevfItem != null) {
				prevfItem.setVisible(b);
				invalidateOptionsMenu();
			}
		}
	}
	
	/**
	 * The task is static and holds the activity only through a weak reference, so a load still
	 * running cannot keep a destroyed activity alive.
	 */
	public static class LoadPointsTask extends AsyncTask<Void, String, Void> {
		public ImageWithFaces faceImage = null;
		public int pointIndex;
		public int viewWidth;
		public int viewHeight;
		public WeakReference<ActivityLocatePoints> activityRef;
		public CountDownTimer timer;

		public LoadPointsTask(ActivityLocatePoints activity) {
			activityRef = new WeakReference<ActivityLocatePoints>(activity);
		}

		/**
		 * This must run before execute, because onPreExecute starts the timer created here.
		 */
		public void setParams(ImageWithFaces faceimg, int ptI, int scrWidth, int scrHeight) {
			faceImage = faceimg;
			viewWidth = scrWidth;
			viewHeight = scrHeight;
			pointIndex = ptI;
		
			timer = new CountDownTimer(500, 501) {
			     public void onTick(long millisUntilFinished) {
			         logMessage("probablyHangingLoad");
			     }
			     public void onFinish() {
			    	 logMessage("StartCrop.Timeout");
			     }
			};
		}

		@Override
		public void onCancelled(Void result) {
			timer.cancel();
			// The progress dialog is dismissed on cancellation too, so a cancelled load does not
			// leave the spinner on screen.
			ActivityLocatePoints activity = activityRef.get();
			if (activity != null) {
				hideLoading(activity);
			}
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			timer.cancel();
			// A cancelled task never hands its image to the activity, so a stale face cannot
			// replace the current one.
			if (!isCancelled()) {
				ActivityLocatePoints activity = activityRef.get();
				if (activity != null) {
					hideLoading(activity);
					if (faceImage == null)
						logMessage("imfacerefNULL");
					activity.setFaceImage(faceImage);
				}
				else
					logMessage("activityRefNULL");
			}
		}

		@Override
		public void onPreExecute() {
			timer.start();
			super.onPreExecute();
		}

		public final void handleFailure() {
			if (isCancelled())
				return;
			ActivityLocatePoints activity = activityRef.get();
		}

		@Override
		public Void doInBackground(Void... arg0) {
			if (isCancelled())
				return null;
			// Cancellation is checked between steps, so a cancel during one step stops the work
			// before the next step begins.
			int maxMegapixels = Utils.getMaxMegapixels();
			if (isCancelled())
				return null;
			String progStr = null;
			// Get Image!
			if (faceImage != null) {							
				Bitmap.Config bmpconfig = Bitmap.Config.RGB_565;
				int idx = pointIndex;
				// The full size of the image file is read because the box fractions are scaled
				// against it, not against the screen.
				Point scrbmpsize = Utils.getImageSize(faceImage.imagePath);
				// recycle old image...				
				if (faceImage.bitmap != null) {
					// The previous face's bitmap is recycled before decoding, so only one face
					// bitmap is held at a time.
					faceImage.bitmap.recycle();
					faceImage.bitmap = null;
				}
				faceImage.bitmapHeight = 0;
				faceImage.bitmapWidth = 0;
				FacePoints landmark = faceImage.facePoints[idx];								
				RectF facebox = landmark.getScaledBox(scrbmpsize.x, scrbmpsize.y);
				Rect rectbox = new Rect();
				// The scaled box is truncated to whole pixels for the region decode. For example,
				// a left edge of 120.9 becomes 120.
				rectbox.left = (int) facebox.left;
				rectbox.right = (int) facebox.right;
				rectbox.top = (int) facebox.top;
				rectbox.bottom = (int) facebox.bottom;
				// Only the face's rectangle is decoded, in RGB_565, which uses two bytes per
				// pixel.
				DecodeResult result = Utils.loadBitmap(faceImage.imagePath, rectbox, 1048576, maxMegapixels, -1, null, false, bmpconfig);
				// set as return var
				if (result.status == 1000) {					
					faceImage.bitmap = result.bitmap;
					faceImage.bitmapWidth = faceImage.bitmap.getWidth();
					faceImage.bitmapHeight = faceImage.bitmap.getHeight();
				}
				progStr = "LoadBMPErr:" + result.status;
				if(result.status != 1000 || faceImage.bitmap == null)
					handleFailure();
			}
			else
				logMessage("ImagePtsNull");
			return null;
		}

		public final void logMessage(String s) {
			if (!isCancelled()) {
				ActivityLocatePoints activity = activityRef.get();
			}
		}

	}
	
	public void showTips(){
		// The dialog is kept in tipsDialog so that onPause can dismiss it.
		tipsDialog = TipsDialog.newInstance(new int[] {R.drawable.tip_ptsloc}, 
				new String[]{getString(R.string.tip_ptsloc), getString(R.string.tip_ptsloc2)},
				new int[]{0});
		FragmentTransaction ft = getFragmentManager().beginTransaction();
	    ft.add(tipsDialog, "fragment_ptsloctips");
	    // commitAllowingStateLoss lets the dialog be added even after the activity's state has
	    // been saved, which a plain commit would reject.
	    ft.commitAllowingStateLoss();
	}
	
	public final void showProgressDialog() {
		// A new dialog is created only when none is showing, so repeated calls never stack
		// spinners.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setTitle(getString(R.string.dialog_progress_title_loadimage));
			loadingDialog.setMessage(getString(R.string.dialog_progress_msg_loadimage));
			loadingDialog.setIndeterminate(true);
			loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loadingDialog.setCancelable(true);
			loadingDialog.setIndeterminate(true);
			loadingDialog.show();
		}
	}
	
	public static void showLoading(ActivityLocatePoints ele_activity) {
		ele_activity.showProgressDialog();
	}

	public static void hideLoading(ActivityLocatePoints ele_activity) {
		ele_activity.dismissProgressDialog();
	}
	
	public void setFaceImage(ImageWithFaces faceImage) {
		this.faceImage = faceImage;
		if (this.faceImage == null)
			Logger.log("ActivityLocatePoints", "FaceImageNull");
		else if (canvas == null)
			Logger.log("ActivityLocatePoints", "ImageCanvasNull");
		else {
			// The canvas receives the whole ImageWithFaces plus the current faceIndex and picks
			// that face's landmarks itself.
			if (!canvas.setLandmarks(this.faceImage, faceIndex))
				Logger.log("ActivityLocatePoints", "setImagenull");
		}
		// Clearing loadTask marks the load as finished, so the next startLoadTask has no task to
		// cancel.
		loadTask = null;
	}

}
