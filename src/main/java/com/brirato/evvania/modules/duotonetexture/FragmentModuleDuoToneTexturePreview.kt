/*
 * Shows the main preview screen of the duo-tone texture module, with buttons for texture, colour,
 * settings and crop choices. The selfie file set comes from navigation arguments. inflateBinding
 * builds a BaseModuleFragment binding by hand, and initContent attaches the click listeners that
 * releaseResources later clears. The soak-test button is inflated but hidden. When the texture
 * asset fails to load, onAssetLoadFailed writes a bundled texture path into the params and shows a
 * download error.
 */
package com.brirato.evvania.modules.duotonetexture

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.BaseModuleFragment
import app.databinding.FrameStackBinding
import app.duotone2.DuoToneTextureModule
import app.duotone2.DuoToneTextureParams
import app.duotone2.DuoToneTexturePreviewArgs
import app.listeners.BaseGlPreviewFragment
import app.listeners.ModuleClickListener
import app.listeners.PreviewClickListener
import app.listeners.PreviewNavClickListener
import com.google.android.material.datepicker.r_2
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet

class FragmentModuleDuoToneTexturePreview : BaseGlPreviewFragment<ViewBinding>(DuoToneTextureModule()) {
    companion object {
        const val defaultIndex = 0
    }
    /**
     * navArgs reads the fragment's arguments bundle lazily on first access, so getSelfieFileSet
     * works only once the fragment has been given its arguments.
     */
    private val viewModel: DuoToneTexturePreviewArgs by navArgs()

    override val logTag = "FragmentModuleDuoToneTexturePreview"
    override fun getSelfieFileSet(): SelfieFileSet = viewModel.selfieFileSet

    override fun createPreviewContainer(): FrameLayout {
        // Gives the base class the frame that hosts the GL preview surface; binding must be
        // inflated before this is called or the !! throws.
        return (binding!! as BaseModuleFragment).previewSurfacePlaceHolder.contentFrame
    }

    /**
     * Clears all five click listeners, including the soak-test one that initContent never sets, so
     * every button stops holding a listener built with this fragment.
     */
    override fun releaseResources() {
        val b = binding!! as BaseModuleFragment
        b.buttonTextureChooser.setOnClickListener(null)
        b.buttonColourChooser.setOnClickListener(null)
        b.buttonSettings.setOnClickListener(null)
        b.buttonChooseCrop.setOnClickListener(null)
        b.buttonSoakTest.setOnClickListener(null)
    }

    override fun initContent() {
        val b = binding!! as BaseModuleFragment
        // Each listener receives this fragment and an integer code, which are passed through
        // unchanged.
        b.buttonTextureChooser.setOnClickListener(r_2(5, this))
        b.buttonColourChooser.setOnClickListener(PreviewNavClickListener(this, 5))
        b.buttonSettings.setOnClickListener(ModuleClickListener(5, this))
        b.buttonChooseCrop.setOnClickListener(PreviewClickListener(4, this))
        // GONE removes the soak-test button from layout entirely, so it takes no space, and it is
        // given no listener.
        b.buttonSoakTest.visibility = View.GONE
    }

    /**
     * Each required child is looked up in turn, and a missing one throws NullPointerException
     * naming its resource ID, so a layout that lacks a view fails here at inflation rather than on
     * first click.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val rootView = inflater.inflate(R.layout.fragment_module_duotonetexture_preview, container, false)

        val button_choose_crop: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.button_choose_crop)
        if(button_choose_crop == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.button_choose_crop)}")
        }

        val button_colour_chooser: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.button_colour_chooser)
        if(button_colour_chooser == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.button_colour_chooser)}")
        }

        val button_settings: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.button_settings)
        if(button_settings == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.button_settings)}")
        }

        val button_soak_test: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.button_soak_test)
        if(button_soak_test == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.button_soak_test)}")
        }

        val button_texture_chooser: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.button_texture_chooser)
        if(button_texture_chooser == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.button_texture_chooser)}")
        }

        val panelMain: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.panelMain)
        if(panelMain == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.panelMain)}")
        }

        val previewSurfacePlaceHolder: View? = ViewBindings.findChildViewById(rootView, R.id.previewSurfacePlaceHolder)
        if(previewSurfacePlaceHolder == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.previewSurfacePlaceHolder)}")
        }

        // The placeholder view is both the root and the content frame of the nested
        // FrameStackBinding; the cast fails if the layout declares it as a different view type.
        val previewSurfaceContainerBinding = FrameStackBinding(previewSurfacePlaceHolder as FrameLayout, previewSurfacePlaceHolder)
        val scroll: HorizontalScrollView? = ViewBindings.findChildViewById(rootView, R.id.scroll)
        if(scroll == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.scroll)}")
        }

        // The five buttons share the LinearLayout type, so a swapped argument would still compile;
        // the order must follow the BaseModuleFragment constructor.
        val b = BaseModuleFragment(
            rootView as LinearLayout,
            button_choose_crop,
            button_colour_chooser,
            button_settings,
            button_soak_test,
            button_texture_chooser,
            previewSurfaceContainerBinding
        )

        return b
    }

    override fun onAssetLoadFailed(label: String) {
        // super runs first, so the base class handles every failure before any fallback; labels
        // other than duotone_texture get only that base handling.
        super.onAssetLoadFailed(label)
        when (label) {
            "duotone_texture" -> {
                // Fall back to a texture bundled with the app
                val p = (getAssetStore() as DuoToneTextureParams)
                p.setParam(p.textureKey, "file:///android_asset/textures/recommended/grunge-2667529_1920.jpg")
                showDownloadError()
            }
        }
    }
}
