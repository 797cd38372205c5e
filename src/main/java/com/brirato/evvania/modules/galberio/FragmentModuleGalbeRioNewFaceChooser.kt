/*
 * Lets the user pick an image as a new face and turns it into a stored selfie file set.
 * onImageReady shows a progress dialog that the user can't cancel. It then loads the "galberio"
 * selfie file set on the IO dispatcher and starts the lorviRex assembler with the picked image.
 * The assembler reports back through SelfieAssemblyCompleteHandler or SelfieAssemblyFailedHandler.
 * Those handlers reach loadingDialog and showErrorMessage on this fragment. onDestroyView cancels
 * the assembler and closes the dialog and any snackbar.
 */
package com.brirato.evvania.modules.galberio

import android.app.AlertDialog
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import lorvirex.LorviRex
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.brirato.galberio.R
import app.databinding.FragmentImagePickerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.listeners.ChooseImageFragment as BaseImagePickerFragment
import app.galberio.ChooserDismissListener
import app.galberio.DefaultGalbeRioPages
import app.galberio.GalbeRioModule
import app.asset.ImageCatalog
import selfiefiles.SelfieFileSetStore
import app.imageutil.NavigationHelper

class FragmentModuleGalbeRioNewFaceChooser : BaseImagePickerFragment(GalbeRioModule()) {
    companion object {
        private const val DEFAULT_INDEX2 = 0
    }

    override val logTag: String get() = TAG
    override val fabEnabled: Boolean get() = isFullscreen
    override fun getImageSource(): ImageCatalog {
        return params
    }

    private val TAG = "FragmentModuleGalbeRioNewFaceChooser"
    private val params = DefaultGalbeRioPages()
    private var snackbar: Snackbar? = null
    private val isFullscreen = true

    override fun onImageReady(uriURLorAssetString: Any) {
        // The dialog is built once and then reused by later picks, since loadingDialog keeps it
        // until the view is destroyed.
        if (loadingDialog == null) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.selfie_progress_dialog_message)
            builder.setTitle(R.string.selfie_progress_dialog_title)
            builder.setCancelable(false)
            // Back presses and outside taps don't close the dialog; the negative button goes to
            // ChooserDismissListener.
            builder.setNegativeButton(R.string.selfie_progress_dialog_neg, ChooserDismissListener(this))

            // A wrap-content progress bar is the dialog's only body.
            val progressBar = ProgressBar(requireContext())
            progressBar.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            builder.setView(progressBar)
            loadingDialog = builder.create()
        }

        loadingDialog?.show()

        // Load the module's selfie files off the main thread, then start the assembly
        lifecycleScope.launch(Dispatchers.Main) {
            // async on IO followed at once by await suspends this Main coroutine without blocking
            // the UI until the set is loaded.
            val selfieFileSet = lifecycleScope.async(Dispatchers.IO) {
                SelfieFileSetStore.load(requireContext(), "galberio")
            }.await()

            val assembler = this@FragmentModuleGalbeRioNewFaceChooser.lorviRex

            // These flags are set again before each run because one assembler instance serves
            // every pick.
            assembler.shouldCopyResult = false
            assembler.savedFile = null
            assembler.runSelfieSegmentation = true
            assembler.runFaceDetection = true

            assembler.startAssembly(uriURLorAssetString, selfieFileSet, this@FragmentModuleGalbeRioNewFaceChooser.requireContext())
        }
    }

    /**
     * Built with the fragment, with this fragment as lifecycle owner and the two handlers as
     * result and error callbacks.
     */
    @JvmField
    val lorviRex = LorviRex(
        lifecycleOwner = this,
        onFilesReady = SelfieAssemblyCompleteHandler(this),
        onError = SelfieAssemblyFailedHandler(this))

    /**
     * Dismisses any current snackbar first so only one error shows; a failed dismiss is logged,
     * not rethrown. The new indefinite snackbar stays until replaced here or dismissed in
     * onDestroyView.
     */
    fun showErrorMessage(resId: Int) {
        try {
            snackbar?.dismiss()
            snackbar = null
        } catch (ex: Exception) {
            errorLogger.logException(ex)
        }

        snackbar=NavigationHelper.showSnackbar(
            (binding as FragmentImagePickerBinding).root,
            getString(resId),
            BaseTransientBottomBar.LENGTH_INDEFINITE)
    }

    /**
     * Public so the completion and failure handlers can dismiss it.
     */
    @JvmField
    var loadingDialog:AlertDialog?=null

    /**
     * The assembler, dialog and snackbar tied to this view are shut down before
     * super.onDestroyView runs.
     */
    override fun onDestroyView() {
        lorviRex.cancel()
        this.loadingDialog?.dismiss()
        try {
            snackbar?.dismiss()
            snackbar = null
        } catch (ex: Exception) {
            errorLogger.logException(ex)
        }
        super.onDestroyView()
    }
}
