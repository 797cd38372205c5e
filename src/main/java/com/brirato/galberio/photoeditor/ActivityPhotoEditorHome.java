/*
 * Drives the home screen of the photo editor, where the user fills two image slots and then opens
 * the editor. Each slot is a pair of files in a working directory, an image and a points file, and
 * a slot counts as filled only when both exist and are non-empty. Sample images are bundled assets
 * that are copied straight into a slot together with their points. Gallery and camera images first
 * land in shared temp files, pass through the face-locator activity, and are then copied into the
 * slot. Each request code is a base plus the slot index, so every result handler recovers the slot
 * by subtraction, and the swap button starts the editor with whichever slots are ready once they
 * hold at least two faces in total.
 */
package com.brirato.galberio.photoeditor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import lib.apps.common.DownloadImageTask;
import lib.apps.common.SampleImagePicker;
import lib.apps.common.TipsDialog;
import kit.common.core.BaseActivity;
import lib.tools.shared.base.image.util.Utils;

import com.brirato.galberio.ImageWithFaces;
import com.brirato.galberio.R;
import com.brirato.vyslib.DecodeResult;

import java.io.File;

/**
 * Implements the sample picker's selection callback and the download task's completion callback,
 * so both report back here with the request code this activity gave them.
 */
public class ActivityPhotoEditorHome extends BaseActivity implements SampleImagePicker.PickerListener, DownloadImageTask.DownloadListener {

	private static final String TAGSTR="ActivityPhotoEditorHome"; //For logging
	/**
	 * Each base has a slot index (0 or 1) added to it, so bases must stay at least slotCount
	 * apart; for example, a gallery pick for slot 1 uses 2001.
	 */
	private static final int REQUEST_SELECT_IMAGE=2000; //requestcode, image-select intent
	private static final int REQUEST_TAKE_PHOTO=3000; //requestcode, camera intent
	private static final int REQUEST_SAMPLE_IMAGE=4000; //requestcode, sample picker
	private static final int REQUEST_PICKER_RESULT=5000; //requestcode, face-locator intent
	/**
	 * Not an activity request code: it is passed to DownloadImageTask and handed back in
	 * onDownloadComplete, which subtracts it to get the slot.
	 */
	private static final int REQUEST_DOWNLOAD_IMAGE=6000; //requestcode, image download task
	/**
	 * Checked first in onActivityResult, which returns early so this code never reaches the slot
	 * ranges.
	 */
	private static final int REQUEST_POSTDEXIT_NOGPS=8451; //requestcode, GPS error result

	/**
	 * Index i of both arrays names the files of slot i, and their length sets slotCount in
	 * onCreate.
	 */
	public final String[] sampleImageNames={"s1.jpg","s2.jpg"}; //image file names of the slots
	public final String[] samplePtsNames={"s1.pts","s2.pts"}; //point file names of the slots
	public int slotCount;//how many image slots should be displayed
	public int[] slotSources={-1,-1};//source per slot: -1 empty, 0 sample, 1 located photo
	/**
	 * Per-slot image and points files in the working directory, built in onCreate; they stay null
	 * if that directory cannot be obtained.
	 */
	public File[] slotImages=null;
	public File[] slotPts=null;
	/**
	 * One staging pair serves both slots for gallery and camera input, and it is emptied by
	 * deleteTempFiles before each new gallery or camera import.
	 */
	public File tmpImage=null;
	public File tmpPts=null;
	/**
	 * Static, so every instance of this activity shares it; dismissProgressDialog always resets it
	 * to null.
	 */
	public static ProgressDialog progressDialog;//for displaying image download progress
	/**
	 * Set by openSamplePicker, then released and nulled in onPause.
	 */
	public SampleImagePicker samplePicker=null;//for samples picker
	/**
	 * Set by showHomeTips; onPause dismisses it but keeps the reference.
	 */
	public DialogFragment homeTipsFragment=null;

	/**
	 * Slot contents are read from the files in the working directory rather than held in memory,
	 * so onResume redraws whatever files are there.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_photoeditorhome);

		//This is default, means there's two slots
		slotCount=sampleImageNames.length;

		//Set up action bar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		initActivity();

		//File names and directories
		File tmpDir=Utils.getStorageDir("working",false,true,this);
		if(tmpDir==null){
			Logger.logError(TAGSTR,"GetStorage_WorkingDirIsNull");
			// Without the slot files the screen can do nothing; finishing here skips onResume.
			finish();
			return;
		}
		// The names are fixed, so each slot reuses the same paths and a new import replaces the
		// old files.
		tmpImage = new File(tmpDir, "tmpim.jpg");
		tmpPts   = new File(tmpDir, "tmppts.pts");
		slotImages=new File[slotCount];
		slotPts=new File[slotCount];
		for(int i=0;i<slotCount;i++){
			slotImages[i]=new File(tmpDir,sampleImageNames[i]);
			slotPts[i]=new File(tmpDir,samplePtsNames[i]);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) //Action bar - Three dots & Gear icons
	{
		getMenuInflater().inflate(R.menu.menu_activity_photoeditorhome, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The help item opens the tips dialog; every other item, including the home arrow, is
		// passed to the base class.
		if (id == R.id.action_help) {
			showHomeTips();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Dialogs are dismissed with state loss allowed because this runs as the activity leaves the
	 * foreground. The picker is also released and dropped, so a later openSamplePicker builds a
	 * fresh one.
	 */
	@Override public void onPause() {
		if(samplePicker!=null){
			samplePicker.dismissAllowingStateLoss();
			samplePicker.release();
			samplePicker =null;
		}
		if(homeTipsFragment!=null){
			homeTipsFragment.dismissAllowingStateLoss();
		}
		dismissProgressDialog();
		super.onPause();
	}


	/**
	 * Reached after showSlotSourceDialog calls requestPermissions with the slot index as its
	 * request code, so reqcode here is the slot (0 or 1). Every result must be granted, and an
	 * empty array, as with an interrupted request, counts as refused.
	 */
	@Override public void onRequestPermissionsResult(int reqcode,String[] permissions,int[] grantResults){
		boolean allgranted=grantResults!=null && grantResults.length>0;
		if(grantResults!=null){
			for(int i=0;i<grantResults.length;i++){
				if(grantResults[i]!=PackageManager.PERMISSION_GRANTED){
					allgranted=false;
				}
			}
		}
		if(allgranted) {
			// Copied into a final local so the anonymous listener can capture it.
			final int requestCode=reqcode;

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Item indices follow the photo_source array: 0 is sample, 1 is gallery and 2 is
			// camera. This must match the mapping in showSlotSourceDialog.
			builder.setTitle(R.string.dialog_imagesource_title)
					.setItems((R.array.photo_source), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//Process the selected item
							if (which == 0) {
								openSamplePickerFor(ActivityPhotoEditorHome.this, requestCode);
							}
							if (which == 1) {
								openGalleryFor(ActivityPhotoEditorHome.this, requestCode);
							}
							if (which == 2) {
								openCameraFor(ActivityPhotoEditorHome.this, requestCode);
							}
						}
					})
					.setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							//cancel
						}
					});

			builder.create().show();
		}else{
			//took rejection
			Utils.showMessage(findViewById(R.id.root),getString(R.string.needwritepermission),true);
		}
	}

	/**
	 * Each refresh goes through isSlotReady, which also deletes a half-present file pair, so the
	 * tiles always match the files on disk.
	 */
	@Override public void onResume() {
		//Check each slots and display accordingly
		for(int i=0;i<slotCount;i++){
			refreshSlotView(i);
		}
		super.onResume();
	}

	@Override public void onStart() {
		super.onStart();
	}

	/**
	 * A missing file is not an error, and a failed delete is only logged.
	 */
	public final void deleteTempFiles(){
		if(tmpImage!=null && tmpImage.exists() && ! tmpImage.delete()) {
			Logger.logError(TAGSTR,"DeleteTempImFAIL");
		}
		if(tmpPts!=null && tmpPts.exists() && ! tmpPts.delete()) {
			Logger.logError(TAGSTR,"DeleteTempPtFAIL");
		}
	}

	//interface method
	@Override public void onItemClicked(int imgId) {
		//unused
	}

	/**
	 * Status 0 means the picked image was copied into tmpImage. The slot comes from the request
	 * code, so 6001 gives slot 1, which is then sent to the face locator. Any other status
	 * discards the temp files and reports the error.
	 */
	@Override public void onDownloadComplete(int status,int reqcode, Uri imgUri, String imgPath){
		dismissProgressDialog();
		if(status==0){
			int slotId=reqcode-REQUEST_DOWNLOAD_IMAGE;
			launchLocateFaces(slotId);
		}else{
			deleteTempFiles();
			Utils.showToast(getString(R.string.err_image_download),Toast.LENGTH_LONG,this);
			Logger.logError(TAGSTR,"DownloadImage:"+status);
			Logger.logError(TAGSTR,"DownloadImage:"+imgUri+"#"+imgPath);
		}
	}

	//interface method
	@Override
	public void onItemSelected(int position,int requestCode) {
		// Only codes from openSamplePicker, 4000 or 4001, are handled. Position indexes this fresh
		// asset listing, so it must list the same files in the same order the picker was built
		// from.
		if(requestCode>=REQUEST_SAMPLE_IMAGE && requestCode < REQUEST_SAMPLE_IMAGE+ slotCount) {
			int slotId=requestCode-REQUEST_SAMPLE_IMAGE;
			String[] files=Utils.listAssets("sampleimages",".jpg",this);
			if(files==null||files.length<1){//sanity
				Logger.logError(TAGSTR,"nosampleimages");
			}
			// The slot is emptied before copying, so a failed points copy cannot leave the old
			// points file next to the new image.
			clearSlot(slotId);
			String samplePath=files[position];
			// Each sample's points asset has the same name as its image, with .pts in place of
			// .jpg.
			String pointFile=samplePath.replace(".jpg",".pts");

			Logger.logEvent(TAGSTR,"SampleImage",samplePath);

			//copy images from assets to working storage
			int err=0;
			// Copy failures are only logged; isSlotReady later rejects the slot if either file is
			// missing or empty.
			if((err=Utils.copyAsset(samplePath,slotImages[slotId].getAbsolutePath(),this))!=0){
				Logger.logError(TAGSTR,"samplecopy_im_fail:"+err);
			}
			if((err=Utils.copyAsset(pointFile,slotPts[slotId].getAbsolutePath(),this))!=0){
				Logger.logError(TAGSTR,"samplecopy_pts_fail:"+err);
			}
			slotSources[slotId]=0;
			refreshSlotView(slotId);
		}

		// Dismissed whether or not the request code matched, so a stray selection still closes the
		// picker.
		if(samplePicker!=null){
			samplePicker.dismissAllowingStateLoss();
		}
	}//End of sample picker callback method onItemSelected

	//-------------------------------------------------------------------------------------------
	//Handling of onclick events for button taps
	//-------------------------------------------------------------------------------------------

	public void buttonImageTileOnClick(View v) {
		int buttonId=v.getId();
		// The two tile ids map to slots 0 and 1; any other view is ignored.
		if(buttonId== R.id.imagetile1) {
			showSlotSourceDialog(0);
		}
		if (buttonId== R.id.imagetile2) {
			showSlotSourceDialog(1);
		}
	}

	public void buttonSwapOnClick(View v) {
		//Only full slots count towards the minimum of two faces to swap
		int totalfaces=0;
		// countFaces returns 0 for a slot that is not ready or whose points fail to load. For
		// example, one slot with two faces and one empty slot total 2, which is enough to proceed.
		for(int i=0;i<slotCount;i++){
			totalfaces+=countFaces(i);
		}
		// Logged as, for example, 0:1 for a sample in slot 0 and a located photo in slot 1.
		String sourceid=slotSources[0]+":"+slotSources[1];
		Logger.logEvent(TAGSTR,"SwapClick_Sources",sourceid);
		Logger.logEvent(TAGSTR,"SwapClick_totalfaces","n:"+totalfaces);

		if(totalfaces<2){
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//NoOp
				}
			};

			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setMessage(R.string.dialog_morefacesneeded_msg);
			builder2.setTitle(R.string.dialog_morefacesneeded_title);
			builder2.setPositiveButton(R.string.dialog_morefacesneeded_ok, dialogClickListener);
			AlertDialog dialog = builder2.create();
			dialog.show();
		} else {
			// Readiness is checked again, and that check may clear a slot. A single ready slot is
			// always passed under srcfile1 and ptsfile1, so when only slot 1 is ready its files go
			// under the first keys.
			boolean slot1ok=isSlotReady(0);
			boolean slot2ok=isSlotReady(1);
			//2+ faces, two source images, all's well!
			if(slot1ok && slot2ok) {
				Intent i = new Intent(this, ActivityPhotoEditor.class);
				i.putExtra("srcfile1", slotImages[0].getAbsolutePath());
				i.putExtra("srcfile2", slotImages[1].getAbsolutePath());
				i.putExtra("ptsfile1", slotPts[0].getAbsolutePath());
				i.putExtra("ptsfile2", slotPts[1].getAbsolutePath());
				startActivity(i);
			}else if( slot1ok && ! slot2ok) {
				Intent i = new Intent(this, ActivityPhotoEditor.class);
				i.putExtra("srcfile1", slotImages[0].getAbsolutePath());
				i.putExtra("ptsfile1", slotPts[0].getAbsolutePath());
				startActivity(i);
			}else if( ! slot1ok && slot2ok) {
				Intent i = new Intent(this, ActivityPhotoEditor.class);
				i.putExtra("srcfile1", slotImages[1].getAbsolutePath());
				i.putExtra("ptsfile1", slotPts[1].getAbsolutePath());
				startActivity(i);
			} else {
				//neither slot double-checks out with sanity-checks
				Logger.logError(TAGSTR,"NoSourceForIntent");
			}
		}
	}


	//----------------------------------------------------------------------------------------------
	//Helper Functions
	//---------------------------------------------------------------------------------------------

	//Check if points file and image file exists, clear the slot otherwise
	public final boolean isSlotReady(int slotId){
		// A slot is ready only when both files exist and both have a length above zero. In any
		// other case clearSlot runs, deleting whatever file remains and resetting the source to
		// -1. This check therefore has side effects for every caller, including refreshSlotView
		// and countFaces.
		boolean result=false;
		if(slotImages[slotId].exists()){
			if (slotPts[slotId].exists()) {
				long kiluim=slotImages[slotId].length();
				long kilupt=slotPts[slotId].length();
				if(kiluim<1){
					Logger.logError(TAGSTR,"ZeroK_image");
				}
				if(kilupt<1){
					Logger.logError(TAGSTR,"ZeroK_pfile");
				}
				if(kilupt>0 && kiluim>0){
					result=true;
				}
			} else {
				Logger.logError(TAGSTR,"noptsfile");
				// An image without a points file is deleted here, and the later clearSlot skips it
				// because it no longer exists.
				if(! slotImages[slotId].delete()){
					Logger.logError(TAGSTR,"deleteimfail");
				}
			}
		}
		if(!result){
			clearSlot(slotId);
		}
		return result;
	}

	public final int countFaces(int slotId){
		// The count comes from ImageWithFaces.loadPoints on the slot's points file. A non-zero
		// load error or a slot that is not ready gives 0.
		int result=0;
		if(isSlotReady(slotId)){
			ImageWithFaces pfile=new ImageWithFaces(slotPts[slotId].getAbsolutePath());
			int err=pfile.loadPoints();
			if(err==0) {
				result=pfile.faceCount;
			} else {
				Logger.logError(TAGSTR, "readptsfilefail:" + err);
			}
		}
		return result;
	}

	public final void launchLocateFaces(int slotId){
		// Expects the new image to be in tmpImage already. The target slot is cleared first, so
		// its old content is gone even if the locator is cancelled. The stale tmpPts is deleted so
		// that only points written by this locator run can be copied back. The result arrives as
		// 5000 plus the slot.
		clearSlot(slotId);
		String imagePath = tmpImage.getAbsolutePath();
		String pointPath = tmpPts.getAbsolutePath();
		if(tmpPts.exists() && ! tmpPts.delete()){
			Logger.logError(TAGSTR,"DelTmpPtsFileFAIL");
		}
		Intent i = new Intent(this, ActivityLocateFaces.class);
		i.putExtra("iin_imfile",imagePath);
		i.putExtra("iin_ptsfile",pointPath);
		startActivityForResult(i,REQUEST_PICKER_RESULT+slotId);
	}

	public final void showSlotSourceDialog(int slotId){
		// A ready slot offers removal. An empty slot needs every permission in requiredPermissions
		// on Android M and later; if any is missing, they are requested with the slot as the
		// request code and the method returns, leaving the source dialog to
		// onRequestPermissionsResult.
		if(isSlotReady(slotId)){
			//show alertdialog asking whether to remove photo
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.dialog_removeimage_title)
					.setMessage(R.string.dialog_removeimage_message)
					.setPositiveButton(R.string.dialog_btn_yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							clearSlot(slotId);
							refreshSlotView(slotId);
						}
					})
					.setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// User cancelled the dialog -- nothing to do
						}
					});

			//Show the alertdialog
			builder.create().show();
		} else {
			Logger.logEvent(TAGSTR,"InputImage","Dialog");
			//Check for permission
			boolean permitted=true;
			String permission;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Starts as the first permission and becomes the first one found not granted.
				permission=requiredPermissions[0];
				for (String rp : requiredPermissions) {
					if (checkSelfPermission(rp) != PackageManager.PERMISSION_GRANTED) {
						permitted =false;
						permission=rp;
						break;
					}
				}
				if(!permitted) {
					//Check if we can show rationale
					shouldShowRequestPermissionRationale(permission);
					//Ask for permissions
					requestPermissions(requiredPermissions, slotId);
					return;
				}
			}

			//Source not chosen, ask user to chose interactively
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.dialog_imagesource_title)
					.setItems((R.array.photo_source), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//Process the selected item
							if (which == 0) {
								// Same mapping as onRequestPermissionsResult: 0 is sample, 1 is
								// gallery, 2 is camera.
								openSamplePicker(slotId);
							}
							if (which == 1) {
								openGallery(slotId);
							}
							if (which == 2) {
								openCameraFor(ActivityPhotoEditorHome.this, slotId);
							}
						}
					})
					.setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							//cancel
						}
					});

			builder.create().show();
		}//Source not chosen, ask user to chose interactively
	}//showSlotSourceDialog

	public final void refreshSlotView(int slot){
		int slotId=slot;
		ImageView imtile=null;
		TextView texttile=null;
		ImageView ximtile=null;
		// Only slots 0 and 1 have views; any other index, or a missing view, is logged and
		// skipped.
		if(slotId==0) {
			imtile = (ImageView) findViewById(R.id.image1);
			texttile= (TextView) findViewById(R.id.text1);
			ximtile= (ImageView) findViewById(R.id.ximage1);
		}else if(slotId==1){
			imtile = (ImageView) findViewById(R.id.image2);
			texttile= (TextView) findViewById(R.id.text2);
			ximtile= (ImageView) findViewById(R.id.ximage2);
		}else{
			Logger.logError(TAGSTR,"slotid_invalid",slot);
			return;
		}
		if(imtile==null || texttile==null || ximtile==null){
			Logger.logError(TAGSTR,"nullview",slot);
			return;
		}
		// isSlotReady may clear a half-filled slot here, which then shows as empty: a camera icon
		// with 24 dp padding and the ximage mark hidden.
		if(! isSlotReady(slotId)){
			//Empty slot
			int pad=(int)Utils.dpToPx(24, getResources());
			imtile.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imtile.setPadding(pad,pad,pad,pad);
			imtile.setImageResource(R.drawable.ic_btn_camera);
			ximtile.setVisibility(View.GONE);
			texttile.setText(R.string.addphoto);
		} else {
			//Non-empty slot, a valid {image,points} pair
			String imfile=slotImages[slotId].getAbsolutePath();
			// Before layout the view reports 0 by 0, so 256 pixels per side is the fallback decode
			// target.
			int w=imtile.getWidth(),h=imtile.getHeight();
			if(w<1){
				w=256;
			}
			if(h<1){
				h=256;
			}
			DecodeResult tbres= Utils.loadBitmap(imfile,
					null, - 1, -1, -1, new Point(w, h), false, Bitmap.Config.RGB_565);
			// Status 1000 is treated as success. A failed decode is only logged, and whatever
			// bitmap came back is still set on the tile.
			if (tbres.status != 1000 || tbres.bitmap == null) {
				Logger.logError(TAGSTR,"tilebmpnull:"+tbres.status);
			}
			imtile.setImageBitmap(tbres.bitmap);
			imtile.setScaleType(ImageView.ScaleType.CENTER_CROP);//important to get consistent scaling
			imtile.setPadding(0,0,0,0);
			ximtile.setVisibility(View.VISIBLE);
			// countFaces runs the readiness check again. A count of 1 uses the singular string; 0,
			// 2 and other counts use the plural.
			int nFaces=countFaces(slotId);
			String facestext=""+nFaces+" "+((nFaces==1)?getString(R.string.face):getString(R.string.faces));
			texttile.setText(facestext);
			// Counts outside 1 to 6 are logged but still shown.
			if(nFaces<1 || nFaces>6) {
				Logger.logError(TAGSTR, "nfaceserr", nFaces);
			}
		}
	}


	//Activity-Return handling, image-select
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results are dispatched by request-code range, and each branch subtracts its base to get
		// the slot. With two slots the ranges 2000–2001, 3000–3001 and 5000–5001 do not overlap,
		// so at most one branch runs.
		super.onActivityResult(requestCode, resultCode, intent);

		//GPS error result, only a cancel is logged
		if(requestCode==REQUEST_POSTDEXIT_NOGPS){
			if(resultCode==RESULT_CANCELED) {
				Logger.logError(TAGSTR,"GPSErrC:"+resultCode);
			}
			return;
		}

		//Image from gallery
		if(requestCode>=REQUEST_SELECT_IMAGE && requestCode < REQUEST_SELECT_IMAGE+ slotCount) {
			int slotId=requestCode-REQUEST_SELECT_IMAGE;
			if (resultCode == RESULT_OK && intent!=null) {
				Uri imageuri = intent.getData();

				//delete temp-file if one exists
				deleteTempFiles();

				//Show download progress
				if(!isFinishing() && (progressDialog==null || !progressDialog.isShowing())) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setTitle(getString(R.string.dialog_progress_title_downloadimage));
					progressDialog.setMessage(getString(R.string.dialog_progress_msg_downloadimage));
					progressDialog.setIndeterminate(true);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setCancelable(true);
					progressDialog.setIndeterminate(true);
					progressDialog.show();
				}
				//Download background task, copies uri stream to a given path
				DownloadImageTask imftask = new DownloadImageTask(this, imageuri, tmpImage.getAbsolutePath(), this, REQUEST_DOWNLOAD_IMAGE + slotId);
				// The task writes into tmpImage and reports to onDownloadComplete with 6000 plus
				// the slot.
				imftask.execute();
			} else {
				//nop - canceled
				if(resultCode != RESULT_CANCELED){
					Logger.logError(TAGSTR,"galleryfail");
				}
			}
		}

		//TAKE PHOTO from camera
		if(requestCode>=REQUEST_TAKE_PHOTO && requestCode < REQUEST_TAKE_PHOTO+ slotCount) {
			int slotId=requestCode-REQUEST_TAKE_PHOTO;
			if (resultCode == RESULT_OK) {
				// The camera app wrote into tmpImage through the EXTRA_OUTPUT uri set in
				// openCameraFor, and normalizeCapturedImage must return 1000 before the locator is
				// launched.
				int err = 0;
				String capturedImagePath=tmpImage.getAbsolutePath();

				//Post-process the captured image
				if((err=Utils.normalizeCapturedImage(capturedImagePath))!=1000){
					//Post-processing didn't succeed
					Logger.logError(TAGSTR, "CamCapFail1_"+err);
					Utils.showMessage(findViewById(R.id.root),getString(R.string.err_image_capture),true);
				}else{
					// The captured image is already stored into the temp-files directory
					launchLocateFaces(slotId);
				}
			}else {
				//nop - canceled
				if(resultCode != RESULT_CANCELED) {
					//Log non-cancels
					Logger.logError(TAGSTR, "CamCapFail2");
					Utils.showMessage(findViewById(R.id.root),getString(R.string.err_image_capture),true);
				}
			}
		}//TAKE PHOTO from camera

		//Locator activity returns points
		if(requestCode>=REQUEST_PICKER_RESULT && requestCode < REQUEST_PICKER_RESULT+ slotCount) {
			int slotId=requestCode-REQUEST_PICKER_RESULT;
			// Only RESULT_OK is handled. On cancel the slot stays cleared by launchLocateFaces,
			// and the temp files stay until the next import deletes them.
			if (resultCode == RESULT_OK) {
				if (! tmpImage.exists()) {
					Logger.logError(TAGSTR,"tmpim_null");
				}
				if (! tmpPts.exists()) {
					Logger.logError(TAGSTR,"tmppts_null");
				}
				int err = 0;
				// Copy failures are only logged; refreshSlotView then shows the slot as empty if
				// either copy left a missing or empty file.
				if ( (err= Utils.copyFile(tmpImage, slotImages[slotId])) != 0) {
					Logger.logError(TAGSTR, "copyfailim:"+err);
				}
				if ( (err= Utils.copyFile(tmpPts, slotPts[slotId])) != 0) {
					Logger.logError(TAGSTR, "copyfailpts:"+err);
				}
				slotSources[slotId]=1;

				//delete temp-files
				deleteTempFiles();

				//Refresh UI
				refreshSlotView(slotId);
			}
		}//Pick faces return

	}//onActivityResult

	public final void openSamplePicker(int slotId){
		// The picker lists the sampleimages .jpg assets and returns its choice through
		// onItemSelected with 4000 plus the slot.
		int requestCode = REQUEST_SAMPLE_IMAGE + slotId;
		String[] files=Utils.listAssets("sampleimages",".jpg",this);
		if(files==null||files.length<1){//sanity
			Logger.logError(TAGSTR,"nosampleimages");
		}
		//Initialize the sample-picker fragment
		samplePicker = SampleImagePicker.newInstance(this,
				files, getString(R.string.dialog_title_samples),requestCode, 2, 150);

		//Show the picker fragment
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Added as a fragment with no container and committed with state loss allowed.
		ft.add(samplePicker, "fragment_sampleimpick");
		ft.commitAllowingStateLoss();

	}
	/**
	 * Checked in this order by showSlotSourceDialog and requested together.
	 */
	public final String[] requiredPermissions={ Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/**
	 * These static helpers forward to the instance methods of the given activity; the dialog
	 * listeners call them with ActivityPhotoEditorHome.this.
	 */
	public static void clearSlotFor(ActivityPhotoEditorHome parent, int slotId){
		parent.clearSlot(slotId);
	}

	public static void openSamplePickerFor(ActivityPhotoEditorHome parent, int slotId){
		parent.openSamplePicker(slotId);
	}

	public static void openGalleryFor(ActivityPhotoEditorHome parent, int slotId){
		parent.openGallery(slotId);
	}

	public final void openGallery(int slotId){
		// The chooser result arrives as 2000 plus the slot. A failed availability check and an
		// ActivityNotFoundException at launch both show the same no-gallery message.
		int requestCode=slotId+REQUEST_SELECT_IMAGE;
		Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
		gallery.setType("image/*");
		if (! Utils.isIntentAvailable(gallery,this)) {
			Logger.logError(TAGSTR,"NoGalleryIntent");
			Utils.showMessage(findViewById(R.id.root),getString(R.string.err_no_gallery),true);
			return;
		}
		try {
			startActivityForResult(Intent.createChooser(gallery, getString(R.string.dialog_title_choosegallery)), requestCode);
		} catch (ActivityNotFoundException e) {
			//No gallery app available
			Logger.logError(TAGSTR,"NoGalleryIntent2");
			Utils.showMessage(findViewById(R.id.root),getString(R.string.err_no_gallery),true);
		}
	}

	public static void openCameraFor(ActivityPhotoEditorHome parent, int slotId) {
		// Clears the temp pair, then asks the camera to write straight into tmpImage. From Android
		// N a file uri cannot be handed to another app, so a FileProvider content uri is used;
		// earlier versions get a plain file uri. The result returns as 3000 plus the slot.
		int requestCode=REQUEST_TAKE_PHOTO+slotId;
		Uri outputUri;
		parent.deleteTempFiles();
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
			outputUri=FileProvider.getUriForFile(parent,"com.brirato.galberio.provider",parent.tmpImage);
		} else {
			outputUri = Uri.fromFile(parent.tmpImage);
		}
		Intent cam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cam.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

		if(! Utils.isIntentAvailable(cam,parent)){
			Logger.logError(TAGSTR, "NoCameraIntent");
			Utils.showMessage(parent.findViewById(R.id.root),parent.getString(R.string.err_no_camera),true);
			return;
		}
		// start the image capture Intent
		parent.startActivityForResult(cam, requestCode);
	}

	//Reset slot
	public final void clearSlot(int slotId){
		// The source is reset before the range check. Files are deleted only for indices inside
		// the name arrays, and failed deletes are only logged.
		slotSources[slotId]=-1;
		if(slotId>=0 && slotId < sampleImageNames.length){
			if(slotImages[slotId]!=null && slotImages[slotId].exists() && ! slotImages[slotId].delete()){
				Logger.logError(TAGSTR,"DeleteSlotImFAIL");
			}
			if(slotPts[slotId]!=null && slotPts[slotId].exists() && ! slotPts[slotId].delete()){
				Logger.logError(TAGSTR,"DeletePtsFAIL");
			}
		}
	}

	/**
	 * Runs the same loop as onResume.
	 */
	public final void refreshAllSlots(){
		for(int i=0;i<slotCount;i++){
			refreshSlotView(i);
		}
	}

	//Show Home screen tips
	public void showHomeTips(){
		//pass res-ids and text
		int[] resIDs=new int[]{R.drawable.tip_bestface,R.drawable.tip_faceloc2};
		// The three arrays are parallel, with one entry per tip; the heights of 0 are passed to
		// TipsDialog as they are.
		String[] tipTexts=new String[]{this.getString(R.string.tip_bestface),this.getString(R.string.tip_multiface)};
		int[] tipHeights=new int[]{0, 0};

		homeTipsFragment=TipsDialog.newInstance(resIDs,tipTexts,tipHeights);

		//Show the tips fragment
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(homeTipsFragment, "fragment_hometips");
		ft.commitAllowingStateLoss();
	}

	//Close the progressdialog if it's showing
	public final void dismissProgressDialog(){
		// Dismissal errors, such as an IllegalArgumentException when the window is no longer
		// attached, are logged and swallowed. The finally block nulls the shared static reference
		// in every case, so the next import creates a new dialog.
		try {
			try {
				if(progressDialog!=null && progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			} catch(IllegalArgumentException e){
				Logger.logError(TAGSTR,"DismissProgressDialog");
			} catch(Exception e){
				Logger.logError(TAGSTR,"DismissProgressDialog2");
			}
		} finally {
			progressDialog=null;
		}
	}


}
