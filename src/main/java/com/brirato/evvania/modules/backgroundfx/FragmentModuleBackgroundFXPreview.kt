/*
 * Hosts the BackgroundFX preview on the GL preview base class, giving it the selfie files from the
 * navigation arguments and the frame that holds the preview surface. initContent wires the
 * settings, chooser and crop buttons from the current mode held in the ParamStoreBackgroundFX
 * asset store. saveImage logs that mode before the base class saves.
 */
package com.brirato.evvania.modules.backgroundfx

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import app.evvania.moduleui.BackgroundFXNavModule
import app.evvania.moduleui.BackgroundFXPreviewArgs
import app.evvania.moduleui.ModuleClickListener
import app.evvania.moduleui.ModulePreviewClickListener
import app.click.Crop916Click
import com.brirato.evvania.lorvirex.SelfieFileSet
import databinding.FragmentModuleBackgroundfxPreviewBinding
import app.listeners.BaseGlPreviewFragment

class FragmentModuleBackgroundFXPreview : BaseGlPreviewFragment<FragmentModuleBackgroundfxPreviewBinding>(BackgroundFXNavModule()) {
    override val logTag: String get() = "FragmentModuleBackgroundFXPreview"

    companion object {
        const val defaultIndex = 0
    }

    // selfie file names from the nav args
    private val args by navArgs<BackgroundFXPreviewArgs>()

    /**
     * navArgs reads the fragment arguments lazily on first access, so this fails if it is called
     * before the arguments are set.
     */
    override fun getSelfieFileSet(): SelfieFileSet {
        return args.selfieFileSet
    }

    override fun createPreviewContainer(): FrameLayout {
        // The placeholder is an included layout, so its frame is reached through two levels of
        // previewSurfacePlaceHolder.
        return (binding as FragmentModuleBackgroundfxPreviewBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) : FragmentModuleBackgroundfxPreviewBinding {
        return FragmentModuleBackgroundfxPreviewBinding.inflate(inflater, container, false)
    }

    override fun releaseResources() {
        // clear the chooser button listener
        (binding as FragmentModuleBackgroundfxPreviewBinding).buttonBgfxChooser.setOnClickListener(null)
    }

    /**
     * Example: a mode with sliderCount 0 hides the settings button and drops its listener, while a
     * mode with 2 shows the button with a ModulePreviewClickListener. Each branch sets both the
     * visibility and the listener, so the button ends up consistent whatever state it had before.
     */
    override fun initContent() {
        // hide the settings button when the current selection has no settings
        if ((assetStore as ParamStoreBackgroundFX).mode.sliderCount < 1) {
            (binding as FragmentModuleBackgroundfxPreviewBinding).buttonSettings.visibility = View.GONE
            (binding as FragmentModuleBackgroundfxPreviewBinding).buttonSettings.setOnClickListener(null)
        } else {
            (binding as FragmentModuleBackgroundfxPreviewBinding).buttonSettings.visibility = View.VISIBLE
            (binding as FragmentModuleBackgroundfxPreviewBinding).buttonSettings.setOnClickListener(ModulePreviewClickListener(this, 0))
        }

        // panel click listeners
        (binding as FragmentModuleBackgroundfxPreviewBinding).buttonBgfxChooser.setOnClickListener(Crop916Click(1, this))
        (binding as FragmentModuleBackgroundfxPreviewBinding).buttonCrop.setOnClickListener(ModuleClickListener(this, 0))

        // hide the soak test button
        (binding as FragmentModuleBackgroundfxPreviewBinding).buttonSoakTest.visibility = View.GONE
    }

    /**
     * The event is logged before super.saveImage, so it is recorded whatever the save does next;
     * the value logged is the mode's toString form.
     */
    override fun saveImage() {
        // log an analytics event
        val type = (assetStore as ParamStoreBackgroundFX).mode.toString()
        val bundle = Pair("bgfx", type)
        analytics.logEvent("save_bgfx", bundle)

        // continue with the save process
        super.saveImage()
    }

}
