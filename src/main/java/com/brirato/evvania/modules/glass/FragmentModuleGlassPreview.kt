/*
 * Shows the glass preview with its row of tool buttons. inflateBinding supplies the binding, and
 * the preview surface is placed in the placeholder frame. initContent attaches a listener to each
 * button and hides the soak-test button, and releaseResources detaches those listeners again. The
 * selfie file set comes from the navigation arguments.
 */
package com.brirato.evvania.modules.glass

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import app.listeners.PreviewClickListener
import com.brirato.evvania.lorvirex.SelfieFileSet
import app.databinding.GlassPreviewBinding
import app.filters2.GlassModule
import app.filters2.GlassPreviewArgs
import app.listeners.BaseGlPreviewFragment
import app.click.ClickDispatcher
import app.listeners.ModuleClickListener
import app.listeners.PreviewClickListener2
import app.listeners.PreviewNavClickListener

class FragmentModuleGlassPreview : BaseGlPreviewFragment<GlassPreviewBinding>(GlassModule()) {
    companion object {
        const val DEFAULT_OFFSET: Int = 0
    }

    /**
     * navArgs resolves lazily, so the arguments are read only when getSelfieFileSet first asks for
     * value.
     */
    val argumentsLazy = navArgs<GlassPreviewArgs>()

    override val logTag: String = "FragmentModuleGlassPreview"

    override fun createPreviewContainer(): FrameLayout {
        // This and every other binding cast assume that inflateBinding returned a
        // GlassPreviewBinding.
        return (binding as GlassPreviewBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    /**
     * Clears every button listener, including the soak-test button that initContent never assigns,
     * so that no button keeps a listener built with a reference to this fragment.
     */
    override fun releaseResources() {
        (binding as GlassPreviewBinding).buttonChooseFx.setOnClickListener(null)
        (binding as GlassPreviewBinding).buttonColourChooser.setOnClickListener(null)
        (binding as GlassPreviewBinding).buttonColourSettings.setOnClickListener(null)
        (binding as GlassPreviewBinding).buttonCrop.setOnClickListener(null)
        (binding as GlassPreviewBinding).buttonSettings.setOnClickListener(null)
        (binding as GlassPreviewBinding).buttonSoakTest.setOnClickListener(null)
    }

    /**
     * Each listener is built with this fragment and a numeric argument. The same number can appear
     * with different listener types, as 6 does for the colour-settings and crop buttons.
     */
    override fun initContent() {
        (binding as GlassPreviewBinding).buttonChooseFx.setOnClickListener(PreviewNavClickListener(this, 7))
        (binding as GlassPreviewBinding).buttonColourChooser.setOnClickListener(PreviewClickListener(5, this))
        (binding as GlassPreviewBinding).buttonColourSettings.setOnClickListener(ClickDispatcher(6, this))
        (binding as GlassPreviewBinding).buttonCrop.setOnClickListener(PreviewClickListener2(6, this))
        (binding as GlassPreviewBinding).buttonSettings.setOnClickListener(ModuleClickListener(7, this))

        (binding as GlassPreviewBinding).buttonSoakTest.visibility = View.GONE
    }

    override fun getSelfieFileSet(): SelfieFileSet {
        return argumentsLazy.value.selfieFileSet
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): GlassPreviewBinding {
        return GlassPreviewBinding.inflate(inflater, container, false)
    }
}
