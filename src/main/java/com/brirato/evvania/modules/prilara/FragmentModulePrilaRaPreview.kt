/*
 * Preview screen for the PrilaRa module on top of BaseGlPreviewFragment. It inflates
 * ColourExposurePreviewBinding, gives the base class the surface placeholder frame as the preview
 * container, and takes its selfie file set from PrilaRaPreviewArgs navigation arguments.
 * initContent attaches click listeners to the colour, FX and settings buttons and hides the soak
 * test button. releaseResources detaches those three listeners again.
 */
package com.brirato.evvania.modules.prilara

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.click.Crop169Click
import app.evvania.moduleui.ModulePreviewClickListener
import app.prilara.PrilaRaModule
import app.prilara.PrilaRaPreviewArgs
import databinding.ColourExposurePreviewBinding
import app.listeners.BaseGlPreviewFragment
import app.listeners.PreviewClickListener3
import com.brirato.evvania.lorvirex.SelfieFileSet

class FragmentModulePrilaRaPreview : BaseGlPreviewFragment<ViewBinding>(
    PrilaRaModule()
) {

    override val logTag = "FragmentModulePrilaRaPreview"

    /**
     * paramStoreHolder is a lazy navArgs delegate, so the arguments are read from the fragment's
     * arguments bundle on first access; reading it while the fragment has no arguments throws.
     */
    override fun getSelfieFileSet(): SelfieFileSet =
        paramStoreHolder.value.selfieFileSet

    override fun inflateBinding(inflater: LayoutInflater, root: ViewGroup?): ViewBinding =
        ColourExposurePreviewBinding.inflate(inflater, root, false)

    override fun createPreviewContainer(): FrameLayout {
        // Every binding access in this class casts ViewBinding to ColourExposurePreviewBinding,
        // and binding!! throws if the binding is null at that moment.
        return (binding!! as ColourExposurePreviewBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    /**
     * Each listener set in initContent is built with this fragment, so clearing them drops those
     * references from the buttons.
     */
    override fun releaseResources() {

        (binding!! as ColourExposurePreviewBinding).buttonColourChooser.setOnClickListener(null)
        (binding!! as ColourExposurePreviewBinding).buttonFxChooser.setOnClickListener(null)
        (binding!! as ColourExposurePreviewBinding).buttonSettings.setOnClickListener(null)
    }

    override fun initContent() {

        (binding!! as ColourExposurePreviewBinding).buttonColourChooser.setOnClickListener(
            Crop169Click(
                2,
                this
            )
        )
        (binding!! as ColourExposurePreviewBinding).buttonFxChooser.setOnClickListener(
            PreviewClickListener3(
                this,
                1
            )
        )
        (binding!! as ColourExposurePreviewBinding).buttonSettings.setOnClickListener(
            ModulePreviewClickListener(
                this,
                2
            )
        )
        (binding!! as ColourExposurePreviewBinding).buttonSoakTest.visibility = View.GONE
    }

    private val paramStoreHolder = navArgs<PrilaRaPreviewArgs>()

    companion object {
        const val defaultValue = 0
    }
}
