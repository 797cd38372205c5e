/*
 * Builds the duotone texture settings screen on top of the base asset fragment, which supplies the
 * binding, the preview container and the parameter store. Once assets load, the contrast and
 * brightness sliders are set from the store's fractions and then wired to listeners that receive
 * the store and this fragment. The four buttons are then styled and given click handlers.
 * releaseResources detaches every listener that onAssetsLoaded sets, so the two methods must stay
 * in step when controls are added.
 */
package com.brirato.evvania.modules.duotonetexture

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.click.ClickDispatcher
import app.duotone2.BrightnessSeekListener
import app.duotone2.ContrastSeekListener
import app.duotone2.DuoToneTextureModule
import app.duotone2.DuoToneTextureParams as ParamStoreDuoToneTexture
import app.databinding.DuoToneTextureSettingsBinding
import app.handlers.SquareCropClick
import app.listeners.BaseAssetFragment
import app.listeners.ModuleActionClickListener
import app.listeners.PreviewClickListener2
import com.brirato.galberio.R

class FragmentModuleDuoToneTextureSettings : BaseAssetFragment<ViewBinding>(DuoToneTextureModule()) {
    override val logTag: String = "FragmentModuleDuoToneTextureSettings"

    override fun createPreviewContainer(): FrameLayout {
        // binding!! throws if no binding exists yet or any more, and the cast assumes
        // inflateBinding produced this layout's binding.
        val binding = binding!! as DuoToneTextureSettingsBinding
        return binding.previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Passing false for attachToParent returns the view unattached, leaving the caller to add
        // it to the container.
        return DuoToneTextureSettingsBinding.inflate(inflater, container, false)
    }

    override fun releaseResources() {
        val binding = binding!! as DuoToneTextureSettingsBinding
        binding.seekBarContrast.setOnSeekBarChangeListener(null)
        binding.seekBarBrightness.setOnSeekBarChangeListener(null)
        binding.buttonDefault.setOnClickListener(null)
        binding.buttonLow.setOnClickListener(null)
        binding.buttonBright.setOnClickListener(null)
        binding.buttonVivid.setOnClickListener(null)

    }

    override fun onAssetsLoaded() {
        val binding = binding!! as DuoToneTextureSettingsBinding

        val seekBarContrast = binding.seekBarContrast
        val contrastParams = getAssetStore() as ParamStoreDuoToneTexture
        // The store keeps fractions of the bar's range, so contrast 0.5 on a max of 100 gives
        // progress 50, truncated by toInt. Progress is set before the listener is attached so this
        // initial value is not reported back as a change.
        seekBarContrast.setProgress((contrastParams.contrast * seekBarContrast.max).toInt(), false)
        seekBarContrast.setOnSeekBarChangeListener(ContrastSeekListener(contrastParams, this))

        val seekBarBrightness = binding.seekBarBrightness
        val brightnessParams = getAssetStore() as ParamStoreDuoToneTexture
        seekBarBrightness.setProgress((brightnessParams.brightness * seekBarBrightness.max).toInt(), false)
        seekBarBrightness.setOnSeekBarChangeListener(BrightnessSeekListener(brightnessParams, this))

        binding.buttonDefault.setTextColor(Color.WHITE)
        binding.buttonDefault.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))

        binding.buttonLow.setTextColor(Color.WHITE)
        binding.buttonLow.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))

        binding.buttonBright.setTextColor(Color.WHITE)
        binding.buttonBright.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))

        binding.buttonVivid.setTextColor(Color.WHITE)
        binding.buttonVivid.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))

        // Each button gets a different listener type built with this fragment, and
        // releaseResources clears exactly these four.
        binding.buttonLow.setOnClickListener(ClickDispatcher(5, this))
        binding.buttonDefault.setOnClickListener(PreviewClickListener2(4, this))
        binding.buttonBright.setOnClickListener(ModuleActionClickListener(this, 5))
        binding.buttonVivid.setOnClickListener(SquareCropClick(4, this))

    }

    fun setSeekBarFraction(seekBar: SeekBar, value: Float) {
        // Maps a fraction onto the bar, so 0.375 on a max of 200 gives 75. Assigning progress
        // notifies any attached listener, and ProgressBar clamps results outside 0..max.
        seekBar.progress = (seekBar.max * value).toInt()

    }

    companion object {
        const val INITIAL_PROGRESS = 0
    }
}
