/*
 * Settings screen for the BravoTec module, with one seek bar for blend and one for mirror offset.
 * onAssetsLoaded sets each bar from the parameter store and then attaches its listener, and
 * releaseResources clears both listeners.
 */
package com.brirato.evvania.modules.bravotec

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.bravotec.BravoTecBlendSeekListener
import app.bravotec.BravoTecModule
import app.bravotec.BravoTecOffsetSeekListener
import app.bravotec.BravoTecParamStore
import databinding.FragmentModuleBravotecSettingsBinding as SettingsBinding
import app.listeners.BaseAssetFragment

class FragmentModuleBravoTecSettings: BaseAssetFragment<ViewBinding>( BravoTecModule()) {

    private val tagName = "FragmentModuleBravoTecSettings"


    override val logTag: String
        get() = tagName

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return SettingsBinding.inflate(inflater, container, false )
    }

    /**
     * Clears the two listeners that onAssetsLoaded attaches.
     */
    override fun releaseResources() {

        (binding as SettingsBinding).seekBarBlend.setOnSeekBarChangeListener(null)
        (binding as SettingsBinding).seekBarOffset.setOnSeekBarChangeListener(null)
    }

    override fun createPreviewContainer(): FrameLayout {
        return (binding as SettingsBinding).layoutPreview.previewSurfacePlaceHolder
    }

    override fun onAssetsLoaded() {
        val blendSeekBar = (binding as SettingsBinding).seekBarBlend
        // Progress is blend times max, truncated, so a blend of 0.5 with a max of 100 gives 50.
        // Unlike the crop offset, it is not inverted. Setting progress before the listener is
        // attached keeps this initial value from reaching BravoTecBlendSeekListener.
        blendSeekBar.setProgress( ( getParamStore().getBlend() * blendSeekBar.max ).toInt(), false )
        blendSeekBar.setOnSeekBarChangeListener(BravoTecBlendSeekListener( this ))

        val offsetSeekBar = (binding as SettingsBinding).seekBarOffset
        // Uses the same mapping and order as the blend bar, so an offset of 0.3 with a max of 100
        // gives 30.
        offsetSeekBar.setProgress( ( getParamStore().getMirrorOffset() * offsetSeekBar.max ).toInt(), false )
        offsetSeekBar.setOnSeekBarChangeListener(BravoTecOffsetSeekListener( this ))
    }

    /**
     * The cast throws ClassCastException if the base class holds any other store type.
     */
    override fun getParamStore(): BravoTecParamStore {
        return assetStore as BravoTecParamStore
    }

    companion object {
        @JvmField val DEFAULT_INDEX = 0
    }
}
