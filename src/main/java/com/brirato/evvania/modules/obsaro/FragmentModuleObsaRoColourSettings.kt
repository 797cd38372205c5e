/*
 * Lets the user tune three ObsaRo values (contrast, brightness and blend) with seek bars and four
 * preset buttons. onAssetsLoaded styles the buttons and makes each preset move all three bars. It
 * then sets each bar's starting position from the shared ParamStoreObsaRo and attaches a listener
 * bound to that store. Bars hold integers from 0 to max, and store values are multiplied by max to
 * place them. releaseResources detaches every listener set in onAssetsLoaded, and both methods
 * need binding to be non-null when called.
 */
package com.brirato.evvania.modules.obsaro

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.databinding.ControlsBinding
import app.listeners.BaseAssetFragment
import obsaro.BrightnessSeekListener
import obsaro.ObsaRoModuleDestination
import obsaro.HueSeekListener
import obsaro.SaturationSeekListener
import com.brirato.galberio.R

/**
 * A simple [Fragment] subclass.
 */
class FragmentModuleObsaRoColourSettings :
    BaseAssetFragment<ControlsBinding>(ObsaRoModuleDestination()) {

    private val tagName = "FragmentModuleObsaRoColourSettings"

    override val logTag: String
        get() = tagName

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?)
            : ControlsBinding {
        return ControlsBinding.inflate(inflater, container, false)
    }

    override fun createPreviewContainer(): FrameLayout {
        return binding!!.previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    override fun releaseResources() {
        val binding = binding!!
        binding.seekBarBlend.setOnSeekBarChangeListener(null)
        binding.seekBarContrast.setOnSeekBarChangeListener(null)
        binding.seekBarBrightness.setOnSeekBarChangeListener(null)
        binding.buttonDefault.setOnClickListener(null)
        binding.buttonLow.setOnClickListener(null)
        binding.buttonBright.setOnClickListener(null)
        binding.buttonVivid.setOnClickListener(null)
    }

    override fun onAssetsLoaded() {
        // All four buttons get the same white text and the same background colour, taken from
        // R.color.buttonSelected.
        val unselectedColour = ContextCompat.getColor(requireContext(), R.color.buttonSelected)
        val binding = binding!!
        binding.buttonDefault.setTextColor(Color.WHITE)
        binding.buttonDefault.setBackgroundColor(unselectedColour)
        binding.buttonLow.setTextColor(Color.WHITE)
        binding.buttonLow.setBackgroundColor(unselectedColour)
        binding.buttonBright.setTextColor(Color.WHITE)
        binding.buttonBright.setBackgroundColor(unselectedColour)
        binding.buttonVivid.setTextColor(Color.WHITE)
        binding.buttonVivid.setBackgroundColor(unselectedColour)

        // Presets change the bars through setBarProgress, so the seek listener attached below
        // receives onProgressChanged for each new value, with fromUser false.
        binding.buttonDefault.setOnClickListener {
            setBarProgress(binding.seekBarContrast, ParamStoreObsaRo.CONTRAST_DEFAULT)
            setBarProgress(binding.seekBarBrightness, ParamStoreObsaRo.BRIGHTNESS_DEFAULT)
            setBarProgress(binding.seekBarBlend, ParamStoreObsaRo.BLEND_DEFAULT)
        }
        binding.buttonLow.setOnClickListener {
            setBarProgress(binding.seekBarContrast, ParamStoreObsaRo.CONTRAST_LOW)
            setBarProgress(binding.seekBarBrightness, ParamStoreObsaRo.BRIGHTNESS_LOW)
            setBarProgress(binding.seekBarBlend, ParamStoreObsaRo.BLEND_LOW)
        }
        binding.buttonBright.setOnClickListener {
            setBarProgress(binding.seekBarContrast, ParamStoreObsaRo.CONTRAST_BRIGHT)
            setBarProgress(binding.seekBarBrightness, ParamStoreObsaRo.BRIGHTNESS_BRIGHT)
            setBarProgress(binding.seekBarBlend, ParamStoreObsaRo.BLEND_BRIGHT)
        }
        binding.buttonVivid.setOnClickListener {
            setBarProgress(binding.seekBarContrast, ParamStoreObsaRo.CONTRAST_VIVID)
            setBarProgress(binding.seekBarBrightness, ParamStoreObsaRo.BRIGHTNESS_VIVID)
            setBarProgress(binding.seekBarBlend, ParamStoreObsaRo.BLEND_VIVID)
        }

        val contrastStore = getAssetStore() as ParamStoreObsaRo
        // Progress is set before the listener is attached, so the starting position is not
        // reported to it. For example, contrast 0.5 with max 100 gives progress 50, placed without
        // animation.
        binding.seekBarContrast.setProgress((contrastStore.contrast() * binding.seekBarContrast.max).toInt(), false)
        binding.seekBarContrast.setOnSeekBarChangeListener(
            BrightnessSeekListener(contrastStore, this)
        )
        val brightnessStore = getAssetStore() as ParamStoreObsaRo
        binding.seekBarBrightness.setProgress((brightnessStore.brightness() * binding.seekBarBrightness.max).toInt(), false)
        binding.seekBarBrightness.setOnSeekBarChangeListener(
            SaturationSeekListener(brightnessStore, this)
        )
        val blendStore = getAssetStore() as ParamStoreObsaRo
        binding.seekBarBlend.setProgress((blendStore.blend() * binding.seekBarBlend.max).toInt(), false)
        binding.seekBarBlend.setOnSeekBarChangeListener(
            HueSeekListener(blendStore, this)
        )
    }

    /**
     * Converts a fraction to bar progress by truncating toward zero, so f = 0.755 with max 100
     * gives 75.
     */
    fun setBarProgress(bar: SeekBar, f: Float) {
        bar.progress = (bar.max * f).toInt()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
