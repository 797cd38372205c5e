/*
 * Provides the glass colour settings screen, with contrast, brightness and blend sliders and four
 * buttons over a preview frame. inflateBinding finds each required view in a fixed order and
 * throws, naming the first missing ID, if any is absent. onAssetsLoaded sets each slider from the
 * GlassColourFilter held in assetStore. It then gives each slider a listener that holds both that
 * store and this fragment, styles the buttons and attaches their click listeners. releaseResources
 * removes all seven listeners.
 */
package com.brirato.evvania.modules.glass

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.bravotec.BravoTecClickListener
import app.bravotec.ModuleClickListener
import com.google.android.material.datepicker.r_2
import com.brirato.galberio.R
import app.databinding.FrameStackBinding
import app.databinding.GlassColourBinding
import app.filters2.GlassColourFilter
import app.filters2.GlassContrastSliderListener as GlassColourSliderListenerL
import app.filters2.GlassBrightnessSliderListener as GlassColourSliderListenerM
import app.filters2.GlassBlendSliderListener as GlassColourSliderListenerN
import app.filters2.GlassModule
import app.listeners.BaseAssetFragment
import app.listeners.ViewClickListener
import androidx.viewbinding.ViewBindings

class FragmentModuleGlassColourSettings : BaseAssetFragment<GlassColourBinding>(GlassModule()) {

    override val logTag = "FragmentModuleGlassColourSettings"

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Progress is max times the fraction, truncated. For example, max 100 and 0.375 give 37, and a
     * fraction outside 0 to 1 lands outside the bar's range before SeekBar clamps it.
     */
    fun setProgressFraction(seekBar: SeekBar, fraction: Float) {
        seekBar.progress = (seekBar.max * fraction).toInt()
    }

    override fun createPreviewContainer(): FrameLayout {
        return binding!!.previewFrame.contentFrame
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GlassColourBinding {
        val rootView = inflater.inflate(R.layout.fragment_module_glass_colour_settings, container, false)
        // missingId tracks the ID currently being looked up, so the exception below reports the
        // first view that was not found.
        var missingId = R.id.buttonBright
        val buttonBright = ViewBindings.findChildViewById<View>(rootView, R.id.buttonBright) as Button?
        if (buttonBright != null) {
            missingId = R.id.buttonDefault
            val buttonDefault = ViewBindings.findChildViewById<View>(rootView, R.id.buttonDefault) as Button?
            if (buttonDefault != null) {
                missingId = R.id.buttonLow
                val buttonLow = ViewBindings.findChildViewById<View>(rootView, R.id.buttonLow) as Button?
                if (buttonLow != null) {
                    missingId = R.id.buttonPanel
                    // buttonPanel, like scroll below, is only checked for presence and is not
                    // stored in the binding.
                    if ((ViewBindings.findChildViewById<View>(rootView, R.id.buttonPanel) as LinearLayout?) != null) {
                        missingId = R.id.buttonVivid
                        val buttonVivid = ViewBindings.findChildViewById<View>(rootView, R.id.buttonVivid) as Button?
                        if (buttonVivid != null) {
                            missingId = R.id.previewSurfacePlaceHolder
                            val previewView = ViewBindings.findChildViewById<View>(rootView, R.id.previewSurfacePlaceHolder)
                            if (previewView != null) {
                                val previewFrame = previewView as FrameLayout
                                // The placeholder frame is passed as both FrameStackBinding
                                // arguments, and createPreviewContainer returns that binding's
                                // contentFrame.
                                val previewBinding = FrameStackBinding(previewFrame, previewFrame)
                                // Throws ClassCastException if the layout's root is not a
                                // LinearLayout.
                                val rootLayout = rootView as LinearLayout
                                missingId = R.id.scroll
                                if ((ViewBindings.findChildViewById<View>(rootView, R.id.scroll) as HorizontalScrollView?) != null) {
                                    missingId = R.id.seekBarBlend
                                    val seekBarBlend = ViewBindings.findChildViewById<View>(rootView, R.id.seekBarBlend) as SeekBar?
                                    if (seekBarBlend != null) {
                                        missingId = R.id.seekBarBrightness
                                        val seekBarBrightness = ViewBindings.findChildViewById<View>(rootView, R.id.seekBarBrightness) as SeekBar?
                                        if (seekBarBrightness != null) {
                                            missingId = R.id.seekBarContrast
                                            val seekBarContrast = ViewBindings.findChildViewById<View>(rootView, R.id.seekBarContrast) as SeekBar?
                                            if (seekBarContrast != null) {
                                                return GlassColourBinding(
                                                    rootLayout,
                                                    buttonBright,
                                                    buttonDefault,
                                                    buttonLow,
                                                    buttonVivid,
                                                    previewBinding,
                                                    seekBarBlend,
                                                    seekBarBrightness,
                                                    seekBarContrast
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Clears the three slider listeners and four click listeners set in onAssetsLoaded, each of
     * which was built with this fragment.
     */
    override fun releaseResources() {
        binding!!.seekBarBlend.setOnSeekBarChangeListener(null)
        binding!!.seekBarContrast.setOnSeekBarChangeListener(null)
        binding!!.seekBarBrightness.setOnSeekBarChangeListener(null)
        binding!!.buttonDefault.setOnClickListener(null)
        binding!!.buttonVivid.setOnClickListener(null)
        binding!!.buttonBright.setOnClickListener(null)
        binding!!.buttonLow.setOnClickListener(null)
    }

    override fun onAssetsLoaded() {

        binding!!.seekBarContrast.apply {
            // The contrast fraction is scaled to the bar's range without animation, before the
            // listener is attached, so the initial value does not reach the listener. The
            // brightness and blend bars below follow the same order.
            this.setProgress(((assetStore as GlassColourFilter).getContrast() * this.max).toInt(), false)
            this.setOnSeekBarChangeListener(GlassColourSliderListenerL(assetStore as GlassColourFilter, this@FragmentModuleGlassColourSettings))
        }

        binding!!.seekBarBrightness.apply {
            this.setProgress(((assetStore as GlassColourFilter).getBrightness() * this.max).toInt(), false)
            this.setOnSeekBarChangeListener(GlassColourSliderListenerM(assetStore as GlassColourFilter, this@FragmentModuleGlassColourSettings))
        }

        binding!!.seekBarBlend.apply {
            this.setProgress(((assetStore as GlassColourFilter).getBlend() * this.max).toInt(), false)
            this.setOnSeekBarChangeListener(GlassColourSliderListenerN(assetStore as GlassColourFilter, this@FragmentModuleGlassColourSettings))
        }

        binding!!.buttonDefault.apply {
            // A colour int of -1 is opaque white; all four buttons start with white text on the
            // buttonSelected background.
            this.setTextColor(-1)
            this.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
        }

        binding!!.buttonLow.apply {
            this.setTextColor(-1)
            this.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
        }

        binding!!.buttonBright.apply {
            this.setTextColor(-1)
            this.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
        }

        binding!!.buttonVivid.apply {
            this.setTextColor(-1)
            this.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
        }

        // The click listeners are attached only after the styling above; each receives this
        // fragment.
        binding!!.buttonLow.setOnClickListener(ViewClickListener(this, 6))
        binding!!.buttonDefault.setOnClickListener(ModuleClickListener(this, 5))
        binding!!.buttonBright.setOnClickListener(BravoTecClickListener(this, 5))
        binding!!.buttonVivid.setOnClickListener(r_2(7, this))
    }
}
