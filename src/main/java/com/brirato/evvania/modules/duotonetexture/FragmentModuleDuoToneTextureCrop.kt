/*
 * Shows the crop screen of the duo-tone texture module: two buttons choose the crop mode, a seek
 * bar sets the crop offset, and a done button finishes. inflateBinding builds a
 * ShadowHighlightFragment binding by hand, and every other method casts binding back to that type
 * and needs it to be non-null. onAssetsLoaded attaches the listeners and syncs the buttons and
 * seek bar to the stored params. releaseResources later detaches the same four listeners.
 * updateButtonColours reads cropMode each time it runs, so calling it again after the mode changes
 * refreshes the highlight.
 */
package com.brirato.evvania.modules.duotonetexture

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.bravotec.BravoTecClickListener
import app.bravotec.ModuleClickListener
import app.databinding.FrameStackBinding
import app.databinding.ShadowHighlightFragment
import app.duotone2.DuoToneTextureModule
import app.duotone2.DuoToneTextureParams
import app.duotone2.TextureStrengthListener
import app.listeners.BaseAssetFragment
import app.listeners.ViewClickListener
import com.brirato.galberio.R

class FragmentModuleDuoToneTextureCrop : BaseAssetFragment<ViewBinding>(DuoToneTextureModule()) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val logTag = "FragmentModuleDuoToneTextureCrop"

    override fun createPreviewContainer(): FrameLayout {
        // Gives the base class the frame that hosts the preview surface; binding must already be
        // inflated here or the !! throws.
        return (binding!! as ShadowHighlightFragment).previewSurfacePlaceHolder.contentFrame
    }

    /**
     * Clears every listener set in onAssetsLoaded, so the views stop holding listener objects
     * built with this fragment.
     */
    override fun releaseResources() {
        val b = binding!! as ShadowHighlightFragment
        b.buttonCropToSelfie.setOnClickListener(null)
        b.buttonCropToTexture.setOnClickListener(null)
        b.buttonDone.setOnClickListener(null)
        b.seekBar.setOnSeekBarChangeListener(null)
    }

    override fun onAssetsLoaded() {
        val b = binding!! as ShadowHighlightFragment
        b.buttonCropToSelfie.setOnClickListener(ViewClickListener(this, 4))
        b.buttonCropToTexture.setOnClickListener(ModuleClickListener(this, 3))
        b.buttonDone.setOnClickListener(BravoTecClickListener(this, 3))
        // Colours come from the loaded params, so this call must come after the assets are
        // available.
        updateButtonColours()

        val seekBar = b.seekBar
        // The seek bar runs opposite to the stored crop offset
        seekBar.setProgress(((1f - (getAssetStore() as DuoToneTextureParams).cropOffset) * seekBar.max).toInt(), false)
        // Attaching the change listener only after the initial setProgress keeps that programmatic
        // update from reaching the listener.
        b.seekBar.setOnSeekBarChangeListener(TextureStrengthListener(this))
    }

    fun updateButtonColours() {
        val b = binding!! as ShadowHighlightFragment
        b.buttonDone.setTextColor(Color.WHITE)
        b.buttonDone.setBackgroundColor(Color.BLACK)
        b.buttonCropToTexture.setTextColor(Color.WHITE)
        b.buttonCropToSelfie.setTextColor(Color.WHITE)
        // Highlight the button of the active crop mode
        if ((getAssetStore() as DuoToneTextureParams).cropMode == 1) {
            b.buttonCropToSelfie.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
            b.buttonCropToTexture.setBackgroundColor(Color.GRAY)
        } else {
            b.buttonCropToTexture.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
            b.buttonCropToSelfie.setBackgroundColor(Color.GRAY)
        }
    }

    /**
     * Each required child is looked up in turn, and a missing one throws NullPointerException
     * naming its resource ID, so a layout without it fails at inflation rather than on first use.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val rootView = inflater.inflate(R.layout.fragment_module_duotonetexture_crop, container, false)

        val buttonCropToSelfie: Button? = ViewBindings.findChildViewById(rootView, R.id.buttonCropToSelfie)
        if(buttonCropToSelfie == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.buttonCropToSelfie)}")
        }

        val buttonCropToTexture: Button? = ViewBindings.findChildViewById(rootView, R.id.buttonCropToTexture)
        if(buttonCropToTexture == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.buttonCropToTexture)}")
        }

        val buttonDone: Button? = ViewBindings.findChildViewById(rootView, R.id.buttonDone)
        if(buttonDone == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.buttonDone)}")
        }

        val buttonPanel: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.buttonPanel)
        if(buttonPanel == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.buttonPanel)}")
        }

        val previewSurfacePlaceHolder: View? = ViewBindings.findChildViewById(rootView, R.id.previewSurfacePlaceHolder)
        if(previewSurfacePlaceHolder == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.previewSurfacePlaceHolder)}")
        }

        // The placeholder view is both the root and the content frame of the nested
        // FrameStackBinding; the cast fails if the layout declares it as another view type.
        val previewSurfaceContainerBinding = FrameStackBinding(previewSurfacePlaceHolder as FrameLayout, previewSurfacePlaceHolder)
        val seekBar: SeekBar? = ViewBindings.findChildViewById(rootView, R.id.seekBar)
        if(seekBar == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.seekBar)}")
        }

        // The root cast needs the layout's top view to be a LinearLayout, and the arguments are
        // positional, so their order must follow the ShadowHighlightFragment constructor.
        val b = ShadowHighlightFragment(
            rootView as LinearLayout,
            buttonCropToSelfie,
            buttonCropToTexture,
            buttonDone,
            previewSurfaceContainerBinding,
            seekBar
        )

        return b
    }
}
