/*
 * Loads the selfie image into the asset store when the fragment is created, adds the mask and face
 * points when the effect needs them, and throws at once if a required input is missing. Once
 * assets are ready it registers an options menu. Save and share pass an unlock check and a
 * storage-permission request before a size picker opens, and the choice comes back through the
 * "saveResSelector" fragment result. onBitmap writes the bitmap it receives to a new MediaStore
 * JPEG off the main thread, then opens a share chooser or confirms the save. A save counter kept
 * in PendingState decides when the Play rating prompt is fetched and launched, and handleCallback
 * dispatches the state numbers that come back.
 */
package app.listeners

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.brirato.galberio.R
import com.brirato.evvania.EvvaNiaApp
import com.brirato.evvania.lorvirex.SelfieFileSet
import com.brirato.evvania.utils.MyNonFatalException
import com.brirato.evvania.utils.MyStorageException
import app.asset.AssetPipeline
import app.asset.AssetStore
import effects.EffectType
import app.gl.graph.GraphRenderer
import app.imageutil.MediaScanCompleteListener
import helpers.MediaStoreImageFile
import app.imageutil.NavigationHelper
import app.imageutil.PendingState
import app.imageutil.StoragePermissions
import app.imageutil.TaskResultListener
import q9.z9_2
import app.review.ReviewInfoListener
import app.social.PinterestLinks
import app.tasks.TaskFailureListener
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * FX-NOTE: The Fragment containing the GL preview of the image.
 *
 * This class makes sure that the selfie image of the [SelfieFileSet] is loaded into the asset
 * store, together with the segmentation mask and the face points where the effect needs them.
 * It also provides a [MenuProvider] for navigation, saving and sharing.
 */
abstract class BaseGlPreviewFragment<VB : ViewBinding>(moduleInterface: AssetPipeline) :
    SurfaceModuleFragment<VB>(moduleInterface), PendingState.ResultListener,
    GraphRenderer.FrameCallback {

    /**
     * State numbers matched in handleCallback: this one pops back to FragmentChooseSelfie and
     * keeps it on the stack.
     */
    @JvmField
    val chooseSelfieHideCode = 101
    /**
     * Also pops to FragmentChooseSelfie, but inclusively, so the choose screen itself is removed
     * as well.
     */
    @JvmField
    val chooseSelfieShowCode = 102
    /**
     * Passed to launchReviewFlow2 on the save path, so the saved-image snackbar is shown from
     * handleCallback once the rating flow reports back.
     */
    private val savedImageCode = 103

    /**
     * Kept so onPause can dismiss the settings dialog opened after a denied permission.
     */
    private var storagePermissionDialog: AlertDialog? = null
    /**
     * Public so other code can set it; onPause and onBitmap only dismiss it and never clear the
     * reference.
     */
    @JvmField
    var saveProgressDialog: AlertDialog? = null
    /**
     * At most one love-app dialog is referenced at a time, because the menu handler dismisses the
     * old one before building a new one.
     */
    private var loveAppDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this fragment as the lifecycle owner ties the back callback to the fragment, so
        // it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(this, BackCallback(this))
        // Subclasses supply the file set; every required file is checked here before any asset is
        // queued, so a missing input fails at creation rather than during rendering.
        val imgSet = getSelfieFileSet()

        val LOGTAG = logTag
        val effect = EffectType.of(module)

        // FX-NOTE: Without a selfie image nothing can be processed, so this fails right away.
        if (!imgSet.containsImg())
            throw IllegalStateException("Every FX needs a selfie")

        // The selfie is loaded at 1024 when EvvaNiaApp.deviceScore is below 2.0 and at 2048
        // otherwise, for example 1024 at a score of 1.5 and 2048 at 2.0.
        AssetStore.addBitmap(assetViewModel, "selfie_image", imgSet.imageFile.absolutePath,
            if(EvvaNiaApp.deviceScore < 2.0) 1024 else 2048, false)

        // The mask and face points are loaded only for effects whose EffectType flags ask for
        // them, and the check runs only inside that branch, so an effect without the flag never
        // fails on a missing mask or points file.
        if (effect.needsSegmentation) {
            if (!imgSet.containsSeg())
                throw IllegalStateException("FX Module requires segmentation")
            assetViewModel.putByteImage("selfie_mask", imgSet.maskFile.absolutePath, false)
        }

        if (effect.needsFacePoints) {
            if (!imgSet.containsPts())
                throw IllegalStateException("FX Module requires face detection")
            assetViewModel.putFacePoints("selfie_pts", imgSet.ptsFile.absolutePath, false)
        }
    }

    /**
     * FX-NOTE: The MenuProvider that handles navigation, saving and sharing.
     */
    private val menuProvider = object : MenuProvider {
        // Called each time the provider is added to the activity in onAssetsReady.
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_fragment_preview, menu)
        }

        // Runs again whenever the menu is invalidated, for example through refreshOptionsMenu, so
        // the icons follow the current unlock state.
        override fun onPrepareMenu(menu: Menu) {
            val effect = EffectType.of(module)
            // In this state save and share stay visible with blocked icons, and selecting them
            // leads to showUpgrade. Only the love-app item is hidden.
            val doHideSaveShare = !isUnlocked() && effect.locked

            if (doHideSaveShare) {
                menu.findItem(R.id.action_save_image)?.setIcon(R.drawable.ic_editor_menu_save_blocked)
                menu.findItem(R.id.action_share_image)?.setIcon(R.drawable.ic_editor_menu_share_blocked)
                menu.findItem(R.id.action_love_app)?.isVisible = false
            } else {
                menu.findItem(R.id.action_save_image)?.setIcon(R.drawable.ic_editor_menu_save)
                menu.findItem(R.id.action_share_image)?.setIcon(R.drawable.ic_editor_menu_share)
                menu.findItem(R.id.action_love_app)?.isVisible = true
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Every handled id returns true, even when starting an activity fails below, so the
            // event is consumed; unknown ids return false and fall through to other providers.
            return when (menuItem.itemId) {
                R.id.action_back -> {
                    confirmBackToChoose(this@BaseGlPreviewFragment)
                    true
                }
                R.id.action_home -> {
                    // Builder or show can throw when the context is gone; the exception is logged
                    // and the item still counts as handled.
                    try {
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.are_you_sure_back_home)
                            .setCancelable(true)
                            .setPositiveButton(
                                R.string.button_yes,
                                ChooseSelfieReplaceListener(this@BaseGlPreviewFragment))
                            .setNegativeButton(R.string.button_no, null)
                            .show()
                    } catch (e: Exception) {
                        errorLogger.logException(e)
                    }
                    true
                }
                R.id.action_save_image -> {
                    saveImage()
                    true
                }
                R.id.action_share_image -> {
                    shareImage()
                    true
                }
                R.id.action_invitefriends -> {
                    z9_2.w(requireContext())
                    true
                }
                // moduleInterface.entryType is passed through so the opened examples can depend on
                // the current entry type.
                R.id.action_pinterest_examples -> {
                    PinterestLinks.openExamples(requireContext(), moduleInterface.entryType)
                    true
                }
                R.id.action_pinterest_profile -> {
                    val profileTarget = "https://www.pinterest.co.uk/sampleaccount/" + ""
                    val profileTargetDirectInsta = "https://www.pinterest.co.uk/sampleaccount/" + ""

                    val context =  requireContext()

                    // The link is first aimed at one app package; if that app is missing,
                    // ActivityNotFoundException falls back to a plain VIEW intent any handler may
                    // take, and failures of the fallback are swallowed.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(profileTarget))
                        intent.setPackage("com.pinterest")
                        context.startActivity(intent)
                        true
                    } catch (e: ActivityNotFoundException) {
                        try {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(profileTargetDirectInsta)
                                )
                            )
                            true
                        } catch (e: ActivityNotFoundException) {
                            true
                        } catch (e: SecurityException) {
                            true
                        }
                    }
                }
                R.id.action_instagram -> {
                    // Same two-step pattern as the profile item: an explicit package first, then a
                    // plain browser VIEW intent on ActivityNotFoundException.
                    val context =  requireContext()
                    val profileUrlDirectInsta = "http://instagram.com/sampleaccount/"
                    try {
                        val intent = Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/_u/sampleaccount/"))
                        intent.setPackage("com.instagram.android")
                        context.startActivity(intent)
                        true
                    } catch (e: ActivityNotFoundException) {
                        try {
                            context.startActivity(Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(profileUrlDirectInsta)))
                            true
                        } catch (e: ActivityNotFoundException) {
                            true
                        } catch (e: SecurityException) {
                            true
                        }
                    }
                }
                R.id.action_love_app -> {
                    loveAppDialog?.dismiss()
                    loveAppDialog = null
                    loveAppDialog = AlertDialog.Builder(activity)
                        .setTitle(R.string.dialog_loveapp_title)
                        .setMessage(R.string.dialog_loveapp_leave5stars)
                        .setCancelable(true)
                        .setPositiveButton(R.string.dialog_loveapp_posbtn,
                            RateAppClickListener(this@BaseGlPreviewFragment))
                        .show()
                    true
                }
                // The toolbar up button asks for the same confirmation as the menu back item.
                android.R.id.home -> {
                    confirmBackToChoose(this@BaseGlPreviewFragment)
                    true
                }
                else -> false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the host is not an AppCompatActivity; the up arrow
        // is hidden, so navigation goes through the menu's own back and home items.
        val actBar = activity as AppCompatActivity
        actBar.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    private fun shareImage() {
        val effect = EffectType.of(module)

        // Same gate as saveImage: a locked effect without an unlock shows the upgrade screen
        // instead of requesting permission.
        if (!isUnlocked() && effect.locked)
            showUpgrade(-1, false)
        else {
            if (!StoragePermissions.hasStoragePermission(requireContext()))
                // Request code 112 marks a share request; onRequestPermissionsResult maps it back
                // to handlePermissionResult with share set to true.
                StoragePermissions.requestStoragePermission(
                    112, this)
            else
                showShareSizeDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 111 comes from saveImage and 112 from shareImage; any other code is logged as a
        // non-fatal error and otherwise ignored.
        when (requestCode) {
            111 ->
                handlePermissionResult(permissions, grantResults, false)
            112 ->
                handlePermissionResult(permissions, grantResults, true)
            else -> {
                val e = MyNonFatalException(requestCode, logTag, "Unexpected Permission Callback")
                errorLogger.logException(e)
            }
        }
    }

    /**
     * Open so subclasses can replace the save path; the base version uses request code 111 when
     * permission is still missing.
     */
    open fun saveImage() {
        val effect = EffectType.of(module)

        if (!isUnlocked() && effect.locked)
            showUpgrade(-1, false)
        else {
            if (!StoragePermissions.hasStoragePermission(requireContext()))
                StoragePermissions.requestStoragePermission(
                    111, this)
            else
                showSaveSizeDialog()
        }
    }

    /**
     * Each option is a square budget scaled by glProcessor's ratio and rounded to even sides. With
     * ratio 1.5 and 1024 the height becomes 1024 / 1.5 = 682.67, and 682.67 / 2 rounds to 341,
     * giving 1024x682. With ratio 0.75 the width becomes 768, giving 768x1024. glProcessor must be
     * non-null here, or the !! throws.
     */
    fun computeSaveSizes() : Array<android.util.Size> {
        // The option list depends on deviceScore: four sizes from 1024 up at 5.0 or more, four
        // from 512 up at 2.0 or more, and only 512 and 1024 below that.
        val resolutions = if(EvvaNiaApp.deviceScore >= 5.0) {
            intArrayOf(1024, 1280, 1920, 2048)
        } else if(EvvaNiaApp.deviceScore >= 2.0) {
            intArrayOf(512, 1024, 1280, 1920)
        } else {
            intArrayOf(512, 1024)
        }
        var ret = Array<android.util.Size>(resolutions.size, {_ ->
            android.util.Size(0, 0)
        })

        for(resIdx in resolutions.indices) {
            val resolution = resolutions[resIdx]
            val ratio = glProcessor!!.getRatio(assetStore)
            var wRes : Float = resolution.toFloat()
            var hRes : Float = resolution.toFloat()
            if(ratio > 1.0f)
                hRes /= ratio
            else
                wRes *= ratio
            val finalWidth = (wRes / 2f).roundToInt() * 2
            val finalHeight = (hRes / 2f).roundToInt() * 2
            ret[resIdx] = android.util.Size(finalWidth, finalHeight)
        }

        return ret
    }

    /**
     * Pairs each resource label with the size string, for example "label (1024x682)"; when the
     * string array and the size list differ in length, the shorter one decides how many options
     * there are.
     */
    private fun getSaveResolutionLabels() : Array<String> {
        val saveResolutionLabels = resources.getStringArray(R.array.save_photo_resolutions)
        val sizes = computeSaveSizes()
        val numSizes = min(saveResolutionLabels.size, sizes.size)

        val optionList = Array<String>(numSizes, { _ -> "" })
        for(resIdx in 0 until numSizes) {
            optionList[resIdx] = saveResolutionLabels[resIdx] + " (" + sizes[resIdx] + ")"
        }

        return optionList
    }

    private fun showSaveSizeDialog() {
        val LOGTAG = logTag

        // savedResolutionIndex is shared by all instances and defaults to 2. It is clamped into
        // [0, labels.size - 1], so on a low-score device with two options it becomes 1. If there
        // are no labels, min gives -1 and max raises it to 0.
        val labels = getSaveResolutionLabels()
        savedResolutionIndex = min(labels.size - 1, savedResolutionIndex)
        savedResolutionIndex = max(savedResolutionIndex, 0)

        val titleMsg  = resources.getString(R.string.dialog_choose_save_size_title)
        val buttonMsg = resources.getString(R.string.dialog_choose_save_size_button)
        val resChoice = savedResolutionIndex

        // The picker gets the labels, the preselected index and a share flag of false; its result
        // comes back through the "saveResSelector" listener registered in onResume.
        val radioFragment = SizePickerDialogFragment()
        val args = Bundle()
        args.putString("titleText", titleMsg)
        args.putString("btnText", buttonMsg)
        args.putStringArray("sizeList", labels)
        args.putInt("checkedIdx", resChoice)
        args.putBoolean("share", false)
        radioFragment.arguments = args
        radioFragment.show(parentFragmentManager, "dialogSaveRes")
    }

    /**
     * Identical to showSaveSizeDialog except for the title, button, tag and a share flag of true,
     * so one result listener can tell the two requests apart.
     */
    private fun showShareSizeDialog() {
        val labels = getSaveResolutionLabels()
        savedResolutionIndex = min(labels.size - 1, savedResolutionIndex)
        savedResolutionIndex = max(savedResolutionIndex, 0)

        val titleMsg  = resources.getString(R.string.dialog_choose_share_size_title)
        val buttonMsg = resources.getString(R.string.dialog_choose_share_size_button)
        val resChoice = savedResolutionIndex

        val radioFragment = SizePickerDialogFragment()
        val args = Bundle()
        args.putString("titleText", titleMsg)
        args.putString("btnText", buttonMsg)
        args.putStringArray("sizeList", labels)
        args.putInt("checkedIdx", resChoice)
        args.putBoolean("share", true)
        radioFragment.arguments = args
        radioFragment.show(parentFragmentManager, "dialogShareRes")
    }

    private fun handlePermissionResult(permissions: Array<out String>, results: IntArray, share: Boolean) {
        // From API 29 the dialog opens whatever the grant result is; below that
        // WRITE_EXTERNAL_STORAGE must have been granted in this result.
        if (Build.VERSION.SDK_INT >= 29 ||
            StoragePermissions.wasPermissionGranted(permissions, results, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The dialogs call computeSaveSizes, which dereferences glProcessor with !!, so no
            // dialog opens while it is null.
            if (this@BaseGlPreviewFragment.glProcessor != null) {
                if (share)
                    showShareSizeDialog()
                else
                    showSaveSizeDialog()
            }
        } else {
            val hostActivity = this@BaseGlPreviewFragment.requireActivity()
            // The settings dialog appears only when StoragePermissions.shouldSkipRationale is true
            // for the write permission or for the read-images permission; otherwise a denial does
            // nothing further.
            if (StoragePermissions.shouldSkipRationale(
                hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                StoragePermissions.shouldSkipRationale(
                    hostActivity, StoragePermissions.readImagesPermission()))
                storagePermissionDialog = StoragePermissions.showSettingsDialog(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume, so the size picker result is received while the fragment is
        // resumed; SaveShareAction handles the chosen size.
        setFragmentResultListener("saveResSelector", SaveShareAction(this))
    }

    /**
     * Takes the fragment explicitly so the yes button's ChooseSelfieNavListener acts on it; any
     * failure while building or showing the dialog is logged.
     */
    fun confirmBackToChoose(fragment: BaseGlPreviewFragment<*>) {
        try {
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.are_you_sure_back_to_selfie_choose)
                .setCancelable(true)
                .setPositiveButton(
                    R.string.button_yes,
                    ChooseSelfieNavListener(fragment))
                .setNegativeButton(R.string.button_no, null)
                .show()
        } catch (e: Exception) {
            errorLogger.logException(e)
        }
    }

    /**
     * Open dialogs are dismissed on pause so none stays attached to a window that is going away;
     * the love-app and permission references are also cleared.
     */
    override fun onPause() {
        super.onPause()

        saveProgressDialog?.dismiss()

        loveAppDialog?.dismiss()
        loveAppDialog = null

        storagePermissionDialog?.dismiss()
        storagePermissionDialog = null
    }

    override fun onAssetsReady() {
        super.onAssetsReady()
        // Adding the menu here and removing it in onReleasing keeps the provider registered at
        // most once between the two callbacks.
        requireActivity().addMenuProvider(menuProvider)
        initContent()
    }

    /**
     * Mirrors onAssetsReady: the menu goes first, so no menu action runs while the subclass
     * releases its resources.
     */
    override fun onReleasing() {
        requireActivity().removeMenuProvider(menuProvider)
        releaseResources()
    }

    abstract fun getSelfieFileSet() : SelfieFileSet

    abstract fun releaseResources()

    abstract fun initContent()

    /**
     * Invalidating the activity menu makes onPrepareMenu run again and re-apply the locked or
     * unlocked icons.
     */
    override fun refreshOptionsMenu() {
        super.refreshOptionsMenu()
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Success and failure both pass the state number on to handleCallback; failure only logs
     * failMsg first.
     */
    override fun onSuccess(errCode: Int) {
        val LOGTAG = logTag
        val stateNum = errCode

        handleCallback(stateNum)
    }

    override fun onFailure(errCode: Int, failMsg: Int) {
        val LOGTAG = logTag
        val stateNum = errCode
        val fail = failMsg

        errorLogger.logError(fail, LOGTAG, "ReviewApp Error $fail")

        handleCallback(stateNum)
    }

    /**
     * The isAdded checks stop findNavController from running on a fragment that is no longer
     * attached when a late callback arrives. Unknown numbers are logged, not thrown.
     */
    private fun handleCallback(stateNum: Int) {
        if (stateNum == chooseSelfieHideCode) {
            if (isAdded) {
                findNavController().popBackStack(R.id.FragmentChooseSelfie, false)
            }
        } else if (stateNum == chooseSelfieShowCode) {
            if (isAdded) {
                findNavController().popBackStack(R.id.FragmentChooseSelfie, true)
            }
        } else if (stateNum == savedImageCode) {
            showImageSavedSnackbar()
        } else {
            errorLogger.logError(stateNum, logTag, "Unexpected Callback $stateNum")
        }
    }

    /**
     * Returns true only when PendingState holds both a ReviewManager and a fetched ReviewInfo. In
     * that case the flow is launched, lastEndMillis is stamped with the launch time, and
     * callbackArg goes to TaskResultListener so the state number can reach handleCallback later.
     */
    fun launchReviewFlow2(callbackArg: Int) : Boolean {
        var requestFired = false

        if(PendingState.pendingRequest != null && PendingState.pendingCallback != null) {
            val activity = requireActivity()
            if(PendingState.pendingRequest == null || PendingState.pendingCallback == null) {
                onFailure(callbackArg, -999)
            } else {
                PendingState.lastEndMillis = System.currentTimeMillis()

                val request = PendingState.pendingRequest!!
                val callback = PendingState.pendingCallback!!

                val flow = request.launchReviewFlow(activity, callback)
                flow.addOnCompleteListener(TaskResultListener(this, callbackArg))
                flow.addOnFailureListener(TaskFailureListener(2))
            }
            requestFired = true
        }

        return requestFired
    }

    override fun onBitmap(image: Bitmap, doShare: Boolean) {
        // Without a context the bitmap is dropped and only a non-fatal error is logged.
        if(context == null) {
            errorLogger.logException(
                MyNonFatalException(logTag, "onBitmapCapture", "Context Is null"))
        } else {
            val LOGTAG = logTag

            // Launched in lifecycleScope, so the work is cancelled when the fragment's lifecycle
            // is destroyed; only the JPEG write moves to Dispatchers.IO, and the dialogs and
            // intents stay on the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                val LOGTAG = logTag
                // FX-NOTE: The MediaFile is created and written on Dispatchers.IO.
                val deferredFile = lifecycleScope.async(Dispatchers.IO) {
                    newMediaFile(image)
                }
                val mediaFile = deferredFile.await()

                saveProgressDialog?.dismiss()

                val doSave = savedResolutionIndex

                if(doShare) {
                    val shareForwardIntent = Intent(Intent.ACTION_SEND)
                    shareForwardIntent.type = "image/jpeg"

                    // The URI is read after release, so only the media file's own state changes
                    // here; the chooser receives the MediaStore URI as EXTRA_STREAM.
                    mediaFile.release()

                    shareForwardIntent.putExtra(Intent.EXTRA_STREAM, mediaFile.uri)
                    shareForwardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    val intentShare = Intent.createChooser(
                        shareForwardIntent, getString(R.string.dialog_imageshare_title))
                    if(intentShare != null) {
                        // A share adds 2 to the rating counter before the chooser starts; no
                        // rating flow is launched on this path.
                        maybeRequestInAppReview(2)
                        this@BaseGlPreviewFragment.startActivity(intentShare)
                    } else {
                        val hostActivity = activity
                        if(hostActivity != null) {
                            val rootView: View = hostActivity.findViewById<View>(android.R.id.content)!!
                            val noShareMsg = hostActivity.getString(R.string.error_imageshare_nointent)
                            NavigationHelper.showSnackbar(rootView, noShareMsg)
                        }
                        errorLogger.logException(MyNonFatalException(logTag, "No Photo Share Intent"))
                    }
                } else {
                    // On save the rating flow is tried first. If it launches, the snackbar waits
                    // for savedImageCode. If not, the save adds 1 to the counter and the snackbar
                    // is shown now.
                    if(!launchReviewFlow2(savedImageCode)) {
                        maybeRequestInAppReview(1)
                        showImageSavedSnackbar()
                    }
                }
            }
        }
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    private fun showImageSavedSnackbar() {
        val hostActivity = activity
        if(hostActivity != null) {
            val rootView: View = hostActivity.findViewById<View>(android.R.id.content)!!
            val saveMsg = hostActivity.getString(R.string.msg_image_saved)
            NavigationHelper.showSnackbar(rootView, saveMsg, 0)
        }
    }

    /**
     * FX-NOTE: Creates a MediaStore entry and writes the given image to it as JPEG.
     */
    private fun newMediaFile(image: Bitmap) : MediaStoreImageFile {
        // Runs on Dispatchers.IO from onBitmap; requireContext throws if the fragment has been
        // detached by then.
        val context = requireContext()
        val appSubdir = getString(R.string.media_store_sub_dir)

        val mf = MediaStoreImageFile()
        mf.mimeType = "image/jpeg"
        mf.create(context, appSubdir, true)
        mf.release()
        var fdesc : ParcelFileDescriptor?
        try {
            // A missing entry surfaces as FileNotFoundException, which is wrapped in
            // MyStorageException; a null descriptor is rejected below with its own message.
            fdesc = context.contentResolver.openFileDescriptor(mf.uri!!, "w")
        } catch (excpt: FileNotFoundException) {
            throw MyStorageException("copyMediaFileIntoMediaStore", excpt)
        }
        mf.descriptor = fdesc
        if(fdesc != null) {
            val fout : FileOutputStream = FileOutputStream(fdesc.fileDescriptor)
            try {
                // JPEG at quality 90 is written straight into the MediaStore descriptor.
                image.compress(Bitmap.CompressFormat.JPEG, 90, fout)
                fout.close()
            } catch (excpt: IOException) {
                mf.release()
                val exceptMsg = "Failed Bitmap Write to ${mf.uri}"
                try {
                    mf.closeDescriptor()
                    mf.delete(context)
                } catch (excpt2: MyStorageException) {}
                throw MyStorageException(exceptMsg, excpt)
            }
        } else {
            throw MyStorageException("parcelFileDescriptor is null")
        }
        mf.closeDescriptor()
        mf.release()
        mf.closeDescriptor()

        // Before Android Q the new file is handed to the media scanner by path. From Q, IS_PENDING
        // is set to 0 so other apps can see the finished image.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mf.release()
            MediaScannerConnection.scanFile(
                context,
                arrayOf<String?>(mf.filePath),
                arrayOf<String>(mf.mimeType),
                MediaScanCompleteListener(mf)
            )
        } else {
            val contVals = ContentValues()
            contVals.clear()
            contVals.put(MediaStore.Images.Media.IS_PENDING, 0)
            context.contentResolver.update(mf.uri!!, contVals, null, null)
        }

        return mf
    }

    companion object {
        /**
         * Lives in the companion, so the chosen size index is shared by every preview fragment and
         * kept across fragment re-creation within the process.
         */
        @JvmField
        var savedResolutionIndex = 2

        /**
         * Saves add 1 and shares add 2, so the threshold of 6 is reached after six saves or three
         * shares. The day limit is measured from lastEndMillis, which launchReviewFlow2 stamps.
         */
        fun maybeRequestInAppReview(attemptSaveIncr: Int) {
            val context = EvvaNiaApp.appContext
            var inAppReviewFuture : Task<ReviewInfo>? = null
            PendingState.attemptSaveCount += attemptSaveIncr

            // at most one review prompt per day
            if(PendingState.attemptSaveCount >= 6L && System.currentTimeMillis() - PendingState.lastEndMillis >= 86400000L) {
                // The ReviewManager is created once and kept in PendingState for later calls.
                if (PendingState.pendingRequest == null) {
                    val appContext = context.applicationContext
                    val reviewManager: ReviewManager =
                        ReviewManagerFactory.create(appContext ?: context)
                    PendingState.pendingRequest = reviewManager
                }

                // a fetched ReviewInfo is dropped after one hour
                val tLastLaunchMillis = System.currentTimeMillis() - PendingState.lastDurationMillis
                if(tLastLaunchMillis > 3600000L) {
                    PendingState.pendingCallback = null
                }

                // A new ReviewInfo is requested only when none is cached. ReviewInfoListener
                // receives the result, and a later save launches the flow through
                // launchReviewFlow2.
                if (PendingState.pendingCallback == null && PendingState.pendingRequest != null) {
                    val request = PendingState.pendingRequest
                    inAppReviewFuture = request!!.requestReviewFlow()
                }

                if (inAppReviewFuture != null) {
                    inAppReviewFuture!!.addOnCompleteListener(ReviewInfoListener())
                }
            }
        }
    }
}
