/*
 * Lets the user choose a source image for one selfie framework, then hands that image to the
 * LorviRex assembler and navigates on to that framework's screen. onViewCreated resolves the
 * framework from the navigation arguments, builds the progress dialog and fills the example
 * thumbnails. onScreenStart wires the camera, gallery and file tiles and loads the recent selfies.
 * Each source ends in processSelfie, which configures and starts the assembler; its completion
 * callback navigates by the framework's ordinal, and its failure callback shows a snackbar and
 * reloads the recents. photoCaptureFile carries a pending camera capture from takePhoto to
 * onPhotoCaptured, and is also kept in the saved instance state.
 */
package com.brirato.evvania.selfiechooser

import android.Manifest
import android.app.AlertDialog
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import lorvirex.LorviRex
import base.BaseFragment
import chooser.ActionToFramework0
import chooser.ActionToFramework1
import app.navigation.ActionChooseSelfieToTormelin as ActionToFramework2
import app.navigation.ActionChooseSelfieToPencilSketch as ActionToFramework3
import app.navigation.ActionChooseSelfieToTorviMex as ActionToFramework4
import app.navigation.ActionChooseSelfieToLanriRix as ActionToFramework5
import chooser.ActionToFramework6
import chooser.ActionToFramework7
import app.navigation.ActionChooseSelfieToTriTone as ActionToFramework8
import chooser.ActionToFramework9
import chooser.ActionToFramework10
import chooser.ActionToFramework11
import app.navigation.ActionChooseSelfieToPainting as ActionToFramework12
import chooser.ActionToFramework13
import app.navigation.ActionChooseSelfieToPopPoster as ActionToFramework14
import app.navigation.ActionChooseSelfieToPencilSketchPro as ActionToFramework15
import chooser.ActionToFramework16
import chooser.ActionToFramework17
import app.navigation.ActionChooseSelfieToGalraRel as ActionToFramework18
import app.navigation.ActionChooseSelfieToGalraRelPro as ActionToFramework19
import chooser.ActionToFramework20
import chooser.ActionToFramework21
import chooser.ActionToFramework22
import chooser.ChooseSelfieArgs
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.imagekit.android.ImageKit
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.FaceDetectedException
import com.brirato.evvania.lorvirex.FaceDetectedExceptionNoFace
import com.brirato.evvania.lorvirex.SelfieFileSet
import com.brirato.evvania.utils.MyNonFatalException
import databinding.FragmentChooseSelfieBinding
import frameworks.SelfieFrameworks
import app.imageutil.ImagePicker
import helpers.MediaStoreImageFile
import app.imageutil.StoragePermissions
import app.imageutil.SelfieChooserLauncher
import app.imageutil.NavigationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import androidx.compose.material3.SliderState
import java.io.File
import java.net.URL
import java.util.ArrayList
import java.util.Objects

class FragmentChooseSelfie : BaseFragment<FragmentChooseSelfieBinding>() {
    /**
     * Set by takePhoto and read by onPhotoCaptured, then cleared once it has been used or has
     * failed. It is saved under "photoCaptureMSF" so a capture started before the fragment is
     * recreated can still be found.
     */
    private var photoCaptureFile: MediaStoreImageFile? = null
    private var permissionDialog: AlertDialog? = null
    /**
     * Built once in onViewCreated. processSelfie shows it; the assembly callbacks, onScreenStop
     * and onScreenDestroy dismiss it. Unlike the other dialogs it is never set to null, so later
     * selections can show it again.
     */
    private var progressDialog: AlertDialog? = null
    override val logTag = "FragmentChooseSelfie"
    /**
     * Resolved in onViewCreated. The framework!! uses in processSelfie and the callbacks depend on
     * that having run first.
     */
    private var framework: SelfieFrameworks.Framework? = null
    private var alertDialog: AlertDialog? = null
    private var dialogFragment: DialogFragment? = null
    private var snackbar: Snackbar? = null

    private val args: ChooseSelfieArgs by navArgs()
    /**
     * The picker, the camera launcher and the assembler are each given a success callback and a
     * failure callback from this fragment. The fragment only learns their results through those
     * callbacks.
     */
    private val imagePickerLauncher = ImagePicker(this, ::onImagePicked, ::onImagePickFailed)
    private val captureLauncher = SelfieChooserLauncher(this, ::onPhotoCaptured, ::onPhotoCapturedFailed)
    private val assembler = LorviRex(this, ::onSelfieAssemblyComplete, ::onSelfieAssemblyFailed)
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    private val sliderUnused = SliderState()
    /**
     * Given in dp and multiplied by the system display density. For example, at density 2.75 the
     * size is 75 × 2.75 = 206.25, which becomes 206 px.
     */
    private val thumbnailSize = 75
    private val thumbnailPadding = 4
    /**
     * Unlike the size and padding, this value goes to RoundedCorners as-is, without being scaled
     * by density.
     */
    private val thumbnailRadius = 16

    /**
     * attachToRoot is false, so the container only supplies layout params.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChooseSelfieBinding {
        return FragmentChooseSelfieBinding.inflate(inflater, container, false)
    }

    /**
     * Click listeners are cleared and dialogs dismissed before super.onScreenStop(). A snackbar dismiss
     * failure is only logged, so the rest of onScreenStop still runs.
     */
    override fun onScreenStop(
    ) {
        // Removing the listeners stops taps made after the stop from starting permission requests
        // or captures. onScreenStart sets them again.
        binding!!.buttons.apply {
            imagetileCamera.setOnClickListener(null)
            imagetileFile.setOnClickListener(null)
            imagetileGallery.setOnClickListener(null)
            imagetileHelp.setOnClickListener(null)
            imagetileInstagram.setOnClickListener(null)
        }

        // Dialogs are set to null after dismissal so a stopped screen keeps no reference to them.
        // progressDialog is the exception, because it is reused.
        permissionDialog?.dismiss()
        permissionDialog = null
        progressDialog?.dismiss()
        alertDialog?.dismiss()
        alertDialog = null
        dialogFragment?.dismiss()
        dialogFragment = null
        try {
            snackbar?.dismiss()
            snackbar = null
        } catch (e: Exception) {
            logger.logException(e)
        }

        super.onScreenStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Codes 10 and 11 must match the ones passed to requestPermissions in onScreenStart: 10 for the file
        // tile, 11 for the camera tile.
        when(requestCode) {
            10 -> {
                // The file tile's flow ends here. The picker is launched with true, while the
                // gallery tile in onScreenStart passes false.
                if (StoragePermissions.wasPermissionGranted(permissions, grantResults, StoragePermissions.readImagesPermission())) {
                    // Great, we can get images
                    imagePickerLauncher.launcher.launch(true)
                } else if(
                    StoragePermissions.shouldSkipRationale(
                        requireActivity(),
                        StoragePermissions.readImagesPermission()
                    )
                ) {
                    // Only shown when shouldSkipRationale returns true. Otherwise a denial does
                    // nothing, and the user can tap the tile again. It is stored so that
                    // onScreenStop can dismiss it.
                    permissionDialog = StoragePermissions.showSettingsDialog(
                        requireActivity()
                    )
                }
            }
            11 -> {
                // On API 29 and above the write permission is not checked at all, so the photo is
                // taken whatever the grant result was.
                if(
                    Build.VERSION.SDK_INT >= 29
                    || StoragePermissions.wasPermissionGranted(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    takePhoto()
                }
                else {
                    val activity = requireActivity()
                    // Either permission can trigger the settings dialog. For example, if the write
                    // permission was denied but the read permission skips the rationale, the
                    // dialog is still shown.
                    if(
                        StoragePermissions.shouldSkipRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || StoragePermissions.shouldSkipRationale(activity, StoragePermissions.readImagesPermission())
                    ){
                        permissionDialog = StoragePermissions.showSettingsDialog(
                            requireActivity()
                        )
                    }
                }
            }
            else -> {
                // Any other request code is logged as a non-fatal error that includes the code,
                // and nothing else happens.
                val e = MyNonFatalException(
                    requestCode,
                    logTag,
                    "Unexpected Permission Callback"
                )
                logger.logException(e)
            }
        }
    }

    override fun onScreenStart(
    ) {
        binding!!.buttons.apply {
            imagetileCamera.setOnClickListener {
                logClick("camera")
                // From API 29 the camera is launched straight away. Below that,
                // WRITE_EXTERNAL_STORAGE is requested first with code 11, and the photo is taken
                // in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 29) {
                    takePhoto()
                } else {
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 11)
                }
            }
            // The gallery tile exists only on API 33 and above; on older versions it is hidden and
            // has no listener.
            if(Build.VERSION.SDK_INT >= 33) {
                imagetileGallery.visibility = View.VISIBLE
                imagetileGallery.setOnClickListener {
                    logClick("gallery")
                    imagePickerLauncher.launcher.launch(false)
                }
            }
            else {
                imagetileGallery.visibility = View.GONE
            }
            imagetileFile.setOnClickListener {
                logClick("file")
                // The read permission is requested on every tap, even when it is already granted.
                // The picker opens only from the result for code 10.
                requestPermissions(arrayOf(StoragePermissions.readImagesPermission()), 10)
            }
            // The help and Instagram tiles only log the click.
            imagetileHelp.setOnClickListener { logClick("help") }
            imagetileInstagram.setOnClickListener { logClick("instagram") }
        }
        // The recents are reloaded on every start, so selfies saved since the last visit appear in
        // the list.
        displayRecentSelfies()

        super.onScreenStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets a capture whose camera activity outlives this fragment instance be found again in
        // onViewCreated.
        outState.putParcelable("photoCaptureMSF", photoCaptureFile)
        Objects.toString(photoCaptureFile?.uri)
    }

    override fun onScreenDestroy(
    ) {
        // Cancels any assembly in progress and hides its progress dialog before super.onScreenDestroy().
        assembler.cancel()
        progressDialog?.dismiss()
        super.onScreenDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // If this leaves framework null, the framework!! in the example selection below throws.
        framework = SelfieFrameworks.fromId(
            args.frameworkId
        )
        // API 33 added the typed getParcelable overload; older versions use the untyped call.
        if(Build.VERSION.SDK_INT >= 33) {
            photoCaptureFile = savedInstanceState?.getParcelable("photoCaptureMSF", MediaStoreImageFile::class.java)
        }
        else {
            photoCaptureFile = savedInstanceState?.getParcelable("photoCaptureMSF")
        }
        Objects.toString(photoCaptureFile?.uri)
        val alertDialogB = android.app.AlertDialog.Builder(requireContext())
        alertDialogB.setMessage(R.string.selfie_progress_dialog_message)
        alertDialogB.setTitle(R.string.selfie_progress_dialog_title)
        // Back presses and outside touches cannot close the dialog. It closes through the negative
        // button, which cancels the assembly, or through the callbacks.
        alertDialogB.setCancelable(false)
        alertDialogB.setNegativeButton(
            R.string.selfie_progress_dialog_neg
        ) { _, _ -> assembler.cancel() }
        val progressBar = ProgressBar(requireContext())
        progressBar.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        alertDialogB.setView(progressBar)
        progressDialog = alertDialogB.create()

        // Clearing first stops thumbnails from being duplicated when the view is created again.
        binding!!.examples.layoutExampleSelfiesThumbnails.removeAllViews()
        // Each example is a pair of thumbnail source and full image. Asset examples use the same
        // file for both, while ImageKit examples build two URLs.
        val cOneA = assetExample("male-3222718.jpg")
        val cOneB = assetExample("woman-1439909.jpg")
        val cOneC = assetExample("women-girl-3082289.jpg")
        val cOneD = assetExample("couple-6004642.jpg")
        val cOneE = imageKitExample("woman-1846127_1920.jpg")
        val cOneF = imageKitExample("a2.jpg")
        val cOneG = imageKitExample("a3.jpg")
        val cOneH = imageKitExample("man-5545030.jpg")
        val cOneI = imageKitExample("bali-1822663.jpg")
        val cOneJ = imageKitExample("couple-7191602.jpg")
        val cOneK = imageKitExample("musician-7300353.jpg")
        val cOneL = imageKitExample("woman-5380651.jpg")
        val cOneM = assetExample("fs0.jpg")
        val cOneN = imageKitExample("fs1.jpg")
        val cOneO = imageKitExample("fs2.jpg")
        val cOneP = assetExample("ec1.jpg")
        // This default list stays in place for ordinals 0, 6, 8 and 9, whose branch is empty.
        var examples: ArrayList<Pair<String, String>> = arrayListOf(
            cOneA,
            cOneB,
            cOneE,
            cOneF,
            cOneG,
            cOneH
        )
        // Branches follow the declaration order of the framework enum
        when (framework!!.ordinal) {
            0, 6, 8, 9 -> {
            }
            1 -> examples =
                arrayListOf(
                    cOneC,
                    cOneD,
                    cOneI,
                    cOneJ,
                    cOneK,
                    cOneL,
                    cOneA,
                    cOneB,
                    cOneE,
                    cOneF,
                    cOneG,
                    cOneH
                )
            2, 3, 4, 5, 7, 10, 11, 14, 18, 19 -> examples =
                arrayListOf(
                    cOneA,
                    cOneB,
                    cOneC,
                    cOneD,
                    cOneE,
                    cOneF,
                    cOneG,
                    cOneH,
                    cOneI,
                    cOneJ,
                    cOneK,
                    cOneL
                )
            12 -> examples =
                arrayListOf(cOneC, cOneD, cOneI, cOneJ, cOneK, cOneL)
            13 -> examples =
                arrayListOf(cOneB, cOneE, cOneF, cOneG, cOneH)
            15, 16, 17, 22 -> examples =
                arrayListOf(cOneA, cOneB, cOneE, cOneF, cOneG, cOneH, cOneC, cOneD, cOneI, cOneJ, cOneK, cOneL)
            20 -> examples = arrayListOf(cOneM, cOneN, cOneO)
            21 -> examples = arrayListOf(cOneP, cOneF)
            // Ordinal 23 throws, and so does any higher ordinal through the else branch. A new
            // enum entry therefore needs a branch here as well as one in onSelfieAssemblyComplete.
            23 -> throw IllegalStateException(
                "New Framework FX shouldn't be using this selfie chooser fragment"
            )
            else -> throw NoWhenBranchMatchedException()
        }
        // Thumbnails appear in list order, so the order inside each branch is the order on screen.
        for (e in examples) {
            addSelfieExampleImageView(e)
        }
        val fc = framework
        // For these two frameworks the help tile is hidden, even though onScreenStart has already
        // given it a listener.
        if (fc == SelfieFrameworks.Framework.FACE_SWAP || fc == SelfieFrameworks.Framework.EYE_COLOUR) {
            binding!!.buttons.imagetileHelp.visibility = View.GONE
        }
    }

    private fun assetExample(fileName: String): Pair<String, String> {
        val path = "file:///android_asset/selfies/$fileName"
        return Pair(path, path)
    }

    private fun imageKitExample(fileName: String): Pair<String, String> {
        // The same sample path gives two URLs, one built with 256 and one with 1024. The first is
        // shown as the thumbnail and the second is loaded when the example is tapped.
        val thumbnailUrl = ImageKit.getInstance().url(path = "sa/sampleselfies_v1/$fileName").b(256).a()
        val fullUrl = ImageKit.getInstance().url(path = "sa/sampleselfies_v1/$fileName").b(1024).a()
        return Pair(thumbnailUrl, fullUrl)
    }

    /**
     * The file is created on the IO dispatcher and the caller suspends until it exists. Because it
     * runs in lifecycleScope, the work is cancelled when the lifecycle ends.
     */
    private suspend fun createRecentSelfieFile(): File {
        return lifecycleScope.async(Dispatchers.IO) {
            SelfieFileSet.newRecentSelfieFile(requireContext())
        }.await()
    }

    /**
     * Same pattern as createRecentSelfieFile: the file set is created on IO and awaited by the
     * caller.
     */
    private suspend fun createSelfieFileSet(): SelfieFileSet {
        return lifecycleScope.async(Dispatchers.IO) {
            SelfieFileSet.create(requireContext())
        }.await()
    }

    private fun displayRecentSelfies() {

        // The list is read on IO and the row is rebuilt on Main. The view may already be gone by
        // the time the read finishes, which is why the code below catches the exception.
        lifecycleScope.launch(Dispatchers.Main) {
            val deferredList = lifecycleScope.async(Dispatchers.IO) {
                SelfieFileSet.getRecentSelfies(requireContext())
            }
            val list = deferredList.await()
            try {
                binding!!.recent.layoutRecentSelfiesThumbnails.removeAllViews()

                // When there are no recent selfies the whole recent section is hidden instead of
                // being left as an empty row.
                if (list.isEmpty()) {
                    binding!!.recent.root.visibility = View.GONE
                } else {
                    binding!!.recent.root.visibility = View.VISIBLE
                    list.forEach { f ->
                        val imageView = ImageView(requireContext())
                        val padding =
                            (thumbnailPadding * Resources.getSystem().displayMetrics.density)
                                .toInt()
                        imageView.setPadding(padding, padding, padding, padding)
                        imageView.setOnClickListener {
                            logClick("recent")
                            // Recent selfies are already stored, so they are processed with
                            // saveToRecents set to false. This way no further copy is made.
                            processSelfie(f, false)
                        }
                        // Returning true consumes the long press, so it only logs the event and
                        // does not also fire the click.
                        imageView.setOnLongClickListener {
                            logClick("recent_long_click")
                            true
                        }
                        binding!!.recent.layoutRecentSelfiesThumbnails.addView(imageView)
                        // isAsset is false, so Glide skips both the memory and the disk cache. If
                        // a file at the same path is rewritten, the thumbnail shows its new
                        // content.
                        setThumbnailAsync(f.absolutePath, imageView, false)
                    }
                }
            }
            catch(e: NullPointerException) {
                logger.logException(
                    MyNonFatalException(logTag, "Binding null on displayRecentSelfies", e.message ?: "")
                )
            }
        }

    }

    private fun setThumbnailAsync(source: String, target: ImageView, isAsset: Boolean) {
        // A running spinner is shown as the placeholder until the image loads.
        val circularProgressDrawable =
            CircularProgressDrawable(requireContext()).apply {
                setStyle(CircularProgressDrawable.DEFAULT)
                start()
            }
        // Loads a square image whose side is thumbnailSize dp, center-cropped and with rounded
        // corners. When isAsset is true, the source data is kept in the disk cache and memory
        // caching stays on; when it is false, nothing is cached.
        Glide
            .with(this)
            .load(source)
            .override(
                (thumbnailSize * Resources.getSystem().displayMetrics.density).toInt(),
                (thumbnailSize * Resources.getSystem().displayMetrics.density).toInt(),
            )
            .transform(
                CenterCrop(),
                RoundedCorners(thumbnailRadius)
            )
            .dontAnimate()
            .placeholder(circularProgressDrawable)
            .skipMemoryCache(!isAsset)
            .diskCacheStrategy(
                if (isAsset) DiskCacheStrategy.DATA
                else
                    DiskCacheStrategy.NONE
            )
            .error(R.drawable.ic_error)
            .into(object : CustomViewTarget<ImageView, Drawable>(target) {
                override fun onStop() {}

                // Glide passes the ic_error drawable set above, so a failed load shows that icon.
                override fun onLoadFailed(drawable: Drawable?) {
                    target.setImageDrawable(drawable)
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    target.setImageDrawable(resource)
                }

                // When the request is cleared, the view gets back the drawable Glide passes, or
                // nothing if that is null.
                override fun onResourceCleared(drawable: Drawable?) {
                    target.setImageDrawable(drawable)
                }
            })
    }

    /**
     * The first value of the pair is only used for the thumbnail; the second is what gets
     * processed when the thumbnail is tapped.
     */
    private fun addSelfieExampleImageView(expfp: Pair<String, String>) {
        val bindingVal = expfp.first
        val filePath = expfp.second
        val imageView = ImageView(requireContext())
        val padding = (thumbnailPadding * Resources.getSystem().displayMetrics.density).toInt()
        imageView.setPadding(padding, padding, padding, padding)
        imageView.setOnClickListener {
            logClick("example")
            // A web address (the ImageKit examples) is downloaded; a String is read as an asset path.
            processSelfie(if (filePath.startsWith("http")) URL(filePath) else filePath, false)
        }
        binding!!.examples.layoutExampleSelfiesThumbnails.addView(imageView)
        // isAsset is true for every example, including the ImageKit ones, so their thumbnails use
        // the disk cache too.
        setThumbnailAsync(
            bindingVal,
            imageView,
            true
        )
    }

    private fun logClick(event: String) {
        logger.logEvent(
            "selfie_chooser_click",
            Pair("item_clicked", event)
        )
    }

    /**
     * Deletes the pending MediaStore entry and always clears photoCaptureFile. A SecurityException
     * from the delete is logged and does not stop the cleanup. An errorCode of 0 cleans up
     * silently; any other value is logged as an exception and shows the camera error snackbar.
     */
    private fun cleanUpPhotoCapture(errorCode: Int) {
        try {
            photoCaptureFile?.delete(requireContext())
        } catch (se: SecurityException) {
            logger.logError(errorCode, logTag, "DeleteFile error after photo capture failed")
        }
        photoCaptureFile = null
        if(
            errorCode != 0
        )
        {
            val ise =
                Exception(
                    "TakePhotoError $errorCode"
                )
            Objects.toString(ise)
            logger.logException(ise)
            showSnackbar(R.string.errmsg_camera_intent_failed)
        }
    }

    private fun processSelfie(photoReference: Any, saveToRecents: Boolean) {
        // Shown before the coroutine starts. It is dismissed by the completion or failure
        // callback, or by onScreenDestroy.
        progressDialog?.show()
        // Launched on Main; the file creation steps suspend while their work runs on IO.
        lifecycleScope.launch(Dispatchers.Main) {
            val fileSet = createSelfieFileSet()
            val settings = SelfieFrameworks.settingsFor(framework!!)
            // Both assembler fields are set on every call because the same assembler is reused.
            // Without this, a later selection that should not be saved would keep the target file
            // from an earlier one.
            if (saveToRecents) {
                val localFile = createRecentSelfieFile()
                assembler.shouldCopyResult = true
                assembler.savedFile = localFile
            } else {
                assembler.shouldCopyResult = false
                assembler.savedFile = null
            }
            // Both flags come from the framework's settings and are set anew before each assembly.
            assembler.runSelfieSegmentation = settings.primaryOption
            assembler.runFaceDetection = settings.secondaryOption
            // photoReference is passed on untyped. Callers here pass a Uri, a URL, an asset path
            // String or a recent selfie's File.
            assembler.startAssembly(photoReference, fileSet, requireContext())
        }
    }

    /**
     * The previous snackbar is dismissed first so only one is kept. LENGTH_INDEFINITE means it
     * stays until onScreenStop or the next call dismisses it.
     */
    private fun showSnackbar(messageStringRes: Int) {
        try {
            snackbar?.dismiss()
            snackbar = null
        } catch (e: Exception) {
            logger.logException(e)
        }
        // Throws if the view has already been destroyed.
        val root = binding!!.root
        snackbar = NavigationHelper.showSnackbar(
            root,
            getString(messageStringRes),
            Snackbar.LENGTH_INDEFINITE
        )
    }

    private fun takePhoto() {
        try {
            val file = MediaStoreImageFile()
            // Assigned before create runs, so the catch block's cleanup can still find and delete
            // a partly created entry.
            photoCaptureFile = file
            val context = requireContext()
            val subDir = getString(R.string.media_store_sub_dir)
            file.mimeType = "image/jpeg"
            // Creates a JPEG entry in MediaStore under the app's sub-directory. The camera then
            // writes to the URI of that entry.
            file.create(
                context,
                subDir,
                false
            )
            val uri = photoCaptureFile!!.uri
            captureLauncher.onImageCaptured(
                requireActivity(),
                uri!!
            )
        } catch (e: Exception) {
            Objects.toString(e)
            logger.logException(e)
            cleanUpPhotoCapture(0)
            showSnackbar(R.string.errmsg_camera_intent_failed)
        }
    }

    private fun onImagePicked(uri: Uri) {
        // Picked images are copied into the recents, unlike the examples and the recent selfies.
        processSelfie(uri, true)
    }

    private fun onImagePickFailed(errorCode: Int) {
        // An errorCode of 0 is ignored, with no log and no message.
        if(
            errorCode != 0
        ) {
            logger.logError(errorCode, logTag, "onImagePickFailed")
            showSnackbar(R.string.errmsg_gallery_intent_failed)
        }
    }

    private fun onPhotoCaptured() {
        val captureFile = photoCaptureFile
        // When no pending capture is recorded, cleanup runs with -43. That code is nonzero, so it
        // is logged and the snackbar is shown.
        if(captureFile == null) {
            cleanUpPhotoCapture(-43)
        }
        else {
            val uri : Uri? = captureFile.uri
            // A file path is read only below API 29, and only then does the media scan run. From
            // API 29 the path stays null and the scan is skipped.
            val path : String?
            if(Build.VERSION.SDK_INT < 29) {
                // if not on Android Q, we have to use the Media Scanner
                path = photoCaptureFile?.filePath
            }
            else {
                path = null
            }
            // Cleared before processing so a later callback cannot use this capture again. The
            // file is not deleted, because it is now the selfie being processed.
            photoCaptureFile = null
            if(uri == null) {
                // photoCaptureFile is already null at this point, so this cleanup deletes nothing.
                // It only logs -44 and shows the snackbar.
                cleanUpPhotoCapture(-44)
            }
            else {
                if(path != null) {
                    // The scan uses no MIME type and no completion callback; processing does not
                    // wait for it to finish.
                    MediaScannerConnection.scanFile(
                        requireContext(),
                        arrayOf(File(path).toString()),
                        null,
                        null
                    )
                }
                // Camera photos are saved to the recents, just like picked images.
                processSelfie(
                    uri,
                    true
                )
            }
        }
    }

    private fun onPhotoCapturedFailed(errorCode: Int) {
        // The launcher's code is passed on unchanged, so a code of 0 cleans up silently.
        cleanUpPhotoCapture(errorCode)
    }

    private fun onSelfieAssemblyComplete(msf: SelfieFileSet) {
        // If we are here, then we have a happy path
        // in other words, a Selfie to display on another
        // screen in this flow
        progressDialog?.dismiss()

        // Branches follow the declaration order of the framework enum
        when(framework!!.ordinal) {
            // Each ordinal must match its action class. Reordering the enum changes which screen a
            // selfie opens.
            0 -> NavigationHelper.navigate(this, ActionToFramework0(msf))
            1 -> NavigationHelper.navigate(this, ActionToFramework1(msf))
            2 -> NavigationHelper.navigate(this, ActionToFramework2(msf))
            3 -> NavigationHelper.navigate(this, ActionToFramework3(msf))
            4 -> NavigationHelper.navigate(this, ActionToFramework4(msf))
            5 -> NavigationHelper.navigate(this, ActionToFramework5(msf))
            6 -> NavigationHelper.navigate(this, ActionToFramework6(msf))
            7 -> NavigationHelper.navigate(this, ActionToFramework7(msf))
            8 -> NavigationHelper.navigate(this, ActionToFramework8(msf))
            9 -> NavigationHelper.navigate(this, ActionToFramework9(msf))
            10 -> NavigationHelper.navigate(this, ActionToFramework10(msf))
            11 -> NavigationHelper.navigate(this, ActionToFramework11(msf))
            12 -> NavigationHelper.navigate(this, ActionToFramework12(msf))
            13 -> NavigationHelper.navigate(this, ActionToFramework13(msf))
            14 -> NavigationHelper.navigate(this, ActionToFramework14(msf))
            15 -> NavigationHelper.navigate(this, ActionToFramework15(msf))
            16 -> NavigationHelper.navigate(this, ActionToFramework16(msf))
            17 -> NavigationHelper.navigate(this, ActionToFramework17(msf))
            18 -> NavigationHelper.navigate(this, ActionToFramework18(msf))
            19 -> NavigationHelper.navigate(this, ActionToFramework19(msf))
            20 -> NavigationHelper.navigate(this, ActionToFramework20(msf))
            21 -> NavigationHelper.navigate(this, ActionToFramework21(msf))
            22 -> NavigationHelper.navigate(this, ActionToFramework22(msf))
            // Ordinal 23 throws. Any ordinal above 23 matches no branch, so no navigation happens,
            // even though the dialog has already been dismissed.
            23 ->
                throw IllegalStateException(
                    "New Framework FX shouldn't be using this selfie chooser fragment"
                )
        }
    }

    private fun onSelfieAssemblyFailed(t: Exception) {
        progressDialog?.dismiss()
        // The no-face case is handled before the inner when, so it shows its message without being
        // logged.
        when (t) {
            is FaceDetectedExceptionNoFace ->
                showSnackbar(R.string.errmsg_failed_to_detect_face)
            else -> {
                // All other failures are logged. FaceDetectedException gets the model-download
                // message, and everything else gets the generic load message.
                logger.logException(t)
                when (t) {
                    is FaceDetectedException ->
                        showSnackbar(R.string.errmsg_failed_to_download_face_detect_model)
                    else ->
                        showSnackbar(R.string.errmsg_selfie_load_failed)
                }
            }
        }
        // The recents are reloaded from SelfieFileSet after every failure, so the list matches
        // what is stored.
        displayRecentSelfies()
    }
}
