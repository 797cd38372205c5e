/*
 * Sets up the settings screen for this module. inflateBinding builds a SettingsBinding by hand,
 * and the placeholder frame serves as the preview container. onAssetsLoaded seeds the contrast and
 * brightness seek bars from the ParamStorePelviLia values and gives each bar a listener holding
 * that store. It also styles the four preset buttons and attaches their click listeners.
 * releaseResources removes all six listeners. setBarProgress turns a fractional value into bar
 * progress.
 */
package com.brirato.evvania.modules.pelvilia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.click.Crop916Click
import com.brirato.galberio.R
import app.databinding.FrameStackBinding
import app.databinding.SettingsBinding
import app.pelvilia.ui.PelviLiaModule
import app.pelvilia.ui.PelviLiaSecondSeekListener
import app.pelvilia.ui.PelviLiaSeekListener
import app.listeners.BaseAssetFragment
import app.listeners.PreviewClickListener3
import app.evvania.moduleui.ModulePreviewClickListener
import app.evvania.moduleui.ModuleClickListener
import androidx.viewbinding.ViewBindings

class FragmentModulePelviLiaSettings :
    BaseAssetFragment<SettingsBinding>(PelviLiaModule()) {
    private val tag = "FragmentModulePelviLiaSettings"

    override val logTag: String
        get() = tag

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        // attachToRoot is false, so the caller attaches the returned view.
        val view: View =
            inflater.inflate(R.layout.fragment_module_pelvilia_settings, container, false)

        // Begin layout-generated binding code
        val buttonBright = ViewBindings.findChildViewById<View>(view, R.id.buttonBright) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonBright))
        // A missing view throws a NullPointerException that names its resource, so a broken layout
        // fails here at inflation.
        val buttonDefault = ViewBindings.findChildViewById<View>(view, R.id.buttonDefault) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonDefault))
        val buttonLow = ViewBindings.findChildViewById<View>(view, R.id.buttonLow) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonLow))
        // buttonPanel is checked for presence only and is not passed into SettingsBinding.
        ViewBindings.findChildViewById<View>(view, R.id.buttonPanel) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonPanel))
        val buttonVivid = ViewBindings.findChildViewById<View>(view, R.id.buttonVivid) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonVivid))
        // The cast comes after the null check, so a view of another type throws
        // ClassCastException.
        val previewSurfacePlaceHolder = (ViewBindings.findChildViewById<View>(view, R.id.previewSurfacePlaceHolder)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.previewSurfacePlaceHolder))) as FrameLayout
        // The same frame is passed as both arguments, so frameStack.contentFrame is the
        // placeholder itself.
        val frameStack = FrameStackBinding(previewSurfacePlaceHolder, previewSurfacePlaceHolder)
        // The root element of the layout must be a LinearLayout, or this cast throws.
        val root = view as LinearLayout
        // The scroll view is only checked for presence.
        ViewBindings.findChildViewById<View>(view, R.id.scroll) as HorizontalScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scroll))
        val seekBarBrightness = ViewBindings.findChildViewById<View>(view, R.id.seekBarBrightness) as SeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seekBarBrightness))
        val seekBarContrast = ViewBindings.findChildViewById<View>(view, R.id.seekBarContrast) as SeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seekBarContrast))
        // End layout-generated binding code

        return SettingsBinding(
            root,
            // Begin layout-generated binding args code
            buttonBright,
            buttonDefault,
            buttonLow,
            buttonVivid,
            frameStack,
            seekBarBrightness,
            seekBarContrast
            // End layout-generated binding args code
        )
    }

    override fun createPreviewContainer(): FrameLayout {
        return binding!!.frameStack.contentFrame
    }

    /**
     * Clears the two seek bar listeners and the four button listeners that onAssetsLoaded set.
     */
    override fun releaseResources() {
        val binding = binding!!
        binding.seekBarContrast.setOnSeekBarChangeListener(null)
        binding.seekBarBrightness.setOnSeekBarChangeListener(null)
        binding.buttonDefault.setOnClickListener(null)
        binding.buttonLow.setOnClickListener(null)
        binding.buttonBright.setOnClickListener(null)
        binding.buttonVivid.setOnClickListener(null)
    }

    override fun onAssetsLoaded() {
        val binding = binding!!
        val seekBar: SeekBar = binding.seekBarContrast
        // The cast throws ClassCastException if the store is not a ParamStorePelviLia.
        val contrastStore = getAssetStore() as ParamStorePelviLia
        // Progress is the stored fraction times max, cut toward zero. For example, a contrast of
        // 0.75 with max 200 gives 150, and 0.999 with max 100 gives 99. The false argument skips
        // animation. The value is set before the listener is attached, so the new listener does
        // not receive the initial value.
        seekBar.setProgress((contrastStore.getContrast() * seekBar.max).toInt(), false)
        seekBar.setOnSeekBarChangeListener(
            PelviLiaSecondSeekListener(
                contrastStore, this
            )
        )
        val seekBar2: SeekBar = binding.seekBarBrightness
        // getAssetStore is called again and cast again for the brightness bar.
        val brightnessStore = getAssetStore() as ParamStorePelviLia
        // This seeds the bar the same way as contrast. For example, a brightness of 0.5 with max
        // 100 gives progress 50, set before its listener exists.
        seekBar2.setProgress((brightnessStore.getBrightness() * seekBar2.max).toInt(), false)
        seekBar2.setOnSeekBarChangeListener(
            PelviLiaSeekListener(
                brightnessStore, this
            )
        )

        // All four preset buttons get the same text colour and the same buttonSelected background,
        // so this step marks none of them apart from the others.
        binding.buttonDefault.setTextColor(-1)
        binding.buttonDefault.setBackgroundColor(ContextCompat.getColor(requireContext(),
            R.color.buttonSelected
        ))
        binding.buttonLow.setTextColor(-1)
        binding.buttonLow.setBackgroundColor(ContextCompat.getColor(requireContext(),
            R.color.buttonSelected
        ))
        binding.buttonBright.setTextColor(-1)
        binding.buttonBright.setBackgroundColor(ContextCompat.getColor(requireContext(),
            R.color.buttonSelected
        ))
        binding.buttonVivid.setTextColor(-1)
        binding.buttonVivid.setBackgroundColor(ContextCompat.getColor(requireContext(),
            R.color.buttonSelected
        ))

        // The listener classes differ in argument order: some take (fragment, int) and others take
        // (int, fragment).
        binding.buttonLow.setOnClickListener(PreviewClickListener3(this, 3))
        binding.buttonDefault.setOnClickListener(ModulePreviewClickListener(this, 4))
        binding.buttonBright.setOnClickListener(Crop916Click(5, this))
        binding.buttonVivid.setOnClickListener(ModuleClickListener(this, 4))
    }
    
    /**
     * Progress is max times value, cut toward zero. For example, with max 100 a value of 0.456
     * gives 45. SeekBar clamps values outside its range. Unlike the seeding in onAssetsLoaded,
     * this runs with any listener already attached, so a change in progress is reported to it as
     * not from the user.
     */
    fun setBarProgress(bar: SeekBar, value: Float) {
        bar.setProgress((bar.max * value).toInt())
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
