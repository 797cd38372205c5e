/*
 * Builds the module's preview screen on top of the GL preview base. Navigation arguments supply
 * the selfie file set. initContent reads how many faces the "selfie_pts" result holds and shows
 * buttons to match. It also attaches a click listener to every button, and releaseResources
 * removes them again. With one face, the new-face chooser is shown, and the first settings button
 * appears only once a face image path is stored. With more faces, one settings button per face is
 * shown, up to six.
 */
package com.brirato.evvania.modules.galberio

import app.handlers.SquareCropClick
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBinding
import app.galberio.GalbeRioModule
import app.galberio.GalbeRioParamStore
import app.galberio.GalbeRioPreviewArgs
import lorvirex.FaceResultSet
import app.click.Crop169Click
import app.click.Crop916Click
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import app.databinding.FragmentModuleGalbeRioPreviewBinding
import app.evvania.moduleui.ModulePreviewClickListener
import app.listeners.BaseGlPreviewFragment
import app.listeners.ModuleActionClickListener
import app.listeners.PreviewClickListener2
import app.listeners.PreviewClickListener3

class FragmentModuleGalbeRioPreview : BaseGlPreviewFragment<ViewBinding>(GalbeRioModule()) {
    companion object {
        private const val DEFAULT_INDEX2 = 0
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = 0

        /**
         * For example, number 0 gives the settings string followed by " 1"; the fragment is used
         * only to resolve the string.
         */
        @JvmStatic
        fun buildSettingsLabel(halide: FragmentModuleGalbeRioPreview, number : Int): String {
            return halide.getString(R.string.fragment_label_galberio_settings) + " " + (number + 1)
        }
    }

    /**
     * The first access to viewModel.value parses the arguments bundle into GalbeRioPreviewArgs.
     */
    override fun getSelfieFileSet(): SelfieFileSet {
        return viewModel.value.selfieFileSet
    }

    override val logTag: String get() = TAG
    /**
     * The surface container sits inside a nested included binding, hence the double property.
     */
    override fun createPreviewContainer(): FrameLayout {
        val b = (binding as FragmentModuleGalbeRioPreviewBinding)
        return b.previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    private val TAG = "FragmentModuleGalbeRioPreview"
    /**
     * The lambda supplies the bundle to parse; a fragment without arguments throws here on first
     * access rather than later.
     */
    private val viewModel: NavArgsLazy<GalbeRioPreviewArgs> =
        NavArgsLazy(GalbeRioPreviewArgs::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }

    /**
     * Clears every button listener; the listeners are attached again in initContent.
     */
    override fun releaseResources() {
        val b = (binding as FragmentModuleGalbeRioPreviewBinding)
        b.buttonSoakTest.setOnClickListener(null)
        b.buttonSettings1.setOnClickListener(null)
        b.buttonSettings2.setOnClickListener(null)
        b.buttonSettings3.setOnClickListener(null)
        b.buttonSettings4.setOnClickListener(null)
        b.buttonSettings5.setOnClickListener(null)
        b.buttonSettings6.setOnClickListener(null)
        b.buttonNewFaceChooser.setOnClickListener(null)
    }


    /**
     * Button visibility is set first, and then listeners go on all six settings buttons whatever
     * their visibility. The soak test button is always hidden.
     */
    override fun initContent() {
        // The points result must be a FaceResultSet, or the cast throws.
        var facesInPts = (assetViewModel.get<Any>("selfie_pts") as FaceResultSet).size()

        // Every count other than one takes the else branch.
        if (facesInPts == 1) {
            // A single face: a new face can be chosen, settings only once a face image is set
            (binding as FragmentModuleGalbeRioPreviewBinding).buttonNewFaceChooser.visibility = View.VISIBLE
            // SelfieAssemblyFailedHandler clears this key and SelfieAssemblyCompleteHandler stores
            // the face image file path, so buttonSettings1 shows only after a successful pick.
            val paramStore = assetStore as GalbeRioParamStore
            if (paramStore.getParam(paramStore.faceImageKey) as String != "") {
                (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings1.visibility = View.VISIBLE
            } else {
                (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings1.visibility = View.GONE
            }
        } else {
            (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings1.visibility = View.VISIBLE
            (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings2.visibility = View.VISIBLE
            // Buttons 1 and 2 are already shown; each threshold adds one more, so 4 faces shows
            // buttons 1 to 4 and 6 or more shows all six.
            if (facesInPts > 2) {
                (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings3.visibility = View.VISIBLE
            }
            if (facesInPts > 3) {
                (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings4.visibility = View.VISIBLE
            }
            if (facesInPts > 4) {
                (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings5.visibility = View.VISIBLE
            }
            if (facesInPts > 5) {
                (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings6.visibility = View.VISIBLE
            }
        }
        (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings1.setOnClickListener(
            PreviewClickListener2(
                5,
                this
            )
        )
       (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings2.setOnClickListener(
            ModuleActionClickListener(
                this, 6
            )
        )
        (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings3.setOnClickListener(
            SquareCropClick(5, this)
        )
        (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings4.setOnClickListener(
            Crop169Click(6, this)
        )
        (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings5.setOnClickListener(
            PreviewClickListener3(this, 5)
        )
        (binding as FragmentModuleGalbeRioPreviewBinding).buttonSettings6.setOnClickListener(
            ModulePreviewClickListener(this, 6)
        )
        (binding as FragmentModuleGalbeRioPreviewBinding).buttonNewFaceChooser.setOnClickListener(
            Crop916Click(7, this)
        )
        (binding as FragmentModuleGalbeRioPreviewBinding).buttonSoakTest.visibility = View.GONE
    }

    /**
     * attachToRoot is false, so the inflated view is returned unattached.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentModuleGalbeRioPreviewBinding.inflate(inflater, container, false)
    }
}
