/*
 * Settings screen for the painting module that adjusts highlights and shadows and offers four
 * preset buttons. Once assets are loaded, both seek bars are positioned from the stored fractions
 * before their listeners are attached. All four buttons are then given the same colours and their
 * click listeners. releaseResources clears every one of those six listeners. Parameters are read
 * through paintingParams, which casts the base fragment's store on each call. setSeekBarValue maps
 * a fraction onto a bar's range.
 */
package com.brirato.evvania.modules.painting

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.bravotec.BravoTecClickListener
import com.google.android.material.datepicker.r_2
import com.brirato.galberio.R
import app.databinding.PaintingSettingsLayoutBinding
import app.listeners.BaseAssetFragment
import app.listeners.ModuleClickListener as ModuleActionListener
import app.listeners.PreviewNavClickListener as SettingsClickListener
import paintingui.HighlightsSeekListener
import paintingui.ModuleConfig
import paintingui.ShadowsSeekListener

// =========================================================================== //
// 					   Painting Module - Settings Fragment
// =========================================================================== //

// ============================================================ //
// 					   Constructor / State
// ============================================================ //

class FragmentModulePaintingSettings :
    BaseAssetFragment<ViewBinding>(ModuleConfig()) {
    private val tag = FragmentModulePaintingSettings::class.java.simpleName

    // ============================================================ //
    // 					   Override Functions
    // ============================================================ //

    override val logTag get() = tag

    /**
     * The preview surface is placed inside this placeholder from the settings layout.
     */
    override fun createPreviewContainer(): FrameLayout =
        (binding as PaintingSettingsLayoutBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder

    /**
     * Detaches all six listeners set in onAssetsLoaded, so no callback reaches this fragment after
     * release.
     */
    override fun releaseResources() {
        val bindingView = binding as PaintingSettingsLayoutBinding
        bindingView.buttonBright.setOnClickListener(null)
        bindingView.buttonDefault.setOnClickListener(null)
        bindingView.buttonLow.setOnClickListener(null)
        bindingView.buttonVivid.setOnClickListener(null)
        bindingView.seekBarShadows.setOnSeekBarChangeListener(null)
        bindingView.seekBarHighLights.setOnSeekBarChangeListener(null)
    }

    // ============================================================ //
    // 					   Content Init
    // ============================================================ //

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    override fun onAssetsLoaded() {
        val bindingView = binding as PaintingSettingsLayoutBinding

        // highlights
        bindingView.seekBarHighLights.apply {
            // The fraction is scaled to the bar range and truncated, so with max 100 a value of
            // 0.37 gives 37 and 0.999 gives 99. No listener is attached yet, so this initial
            // position is not reported to one.
            setProgress((max * paintingParams().getHighlights()).toInt(), false)
            setOnSeekBarChangeListener(HighlightsSeekListener(this@FragmentModulePaintingSettings))
        }
        // shadows
        bindingView.seekBarShadows.apply {
            // Same scaling as highlights. A value outside 0..1 gives progress beyond the range,
            // which SeekBar clamps.
            setProgress((max * paintingParams().getShadows()).toInt(), false)
            setOnSeekBarChangeListener(ShadowsSeekListener(this@FragmentModulePaintingSettings))
        }
        // buttons
        bindingView.buttonBright.setTextColor(Color.WHITE)
        bindingView.buttonBright.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.buttonSelected))
        bindingView.buttonDefault.setTextColor(Color.WHITE)
        bindingView.buttonDefault.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.buttonSelected))
        bindingView.buttonLow.setTextColor(Color.WHITE)
        bindingView.buttonLow.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.buttonSelected))
        bindingView.buttonVivid.setTextColor(Color.WHITE)
        bindingView.buttonVivid.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.buttonSelected))
        // The listener classes take the fragment and a code in differing argument order. The codes
        // are passed unchanged.
        bindingView.buttonLow.setOnClickListener(
            BravoTecClickListener(this, 6))
        bindingView.buttonDefault.setOnClickListener(
            r_2(8, this))
        bindingView.buttonBright.setOnClickListener(
            SettingsClickListener(this, 8))
        bindingView.buttonVivid.setOnClickListener(
            ModuleActionListener(8, this))
    }

    // ============================================================ //
    // 					   Helper Functions
    // ============================================================ //

    fun paintingParams(): ParamStorePainting = assetStore as ParamStorePainting

    /**
     * Setting progress this way reports to any attached change listener with fromUser false. For
     * example, max 200 and value 0.5 give 100.
     */
    fun setSeekBarValue(seekBar: SeekBar, value: Float) {
        seekBar.progress = (seekBar.max * value).toInt()
    }

    // ============================================================ //
    // 					   Binding Inflation
    // ============================================================ //

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        PaintingSettingsLayoutBinding.inflate(inflater, container, false)
}
