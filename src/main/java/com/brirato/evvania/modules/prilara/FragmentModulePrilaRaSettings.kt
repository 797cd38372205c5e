/*
 * Settings screen for the PrilaRa module that binds three seek bars to the module's parameter
 * store. Once assets are loaded, each bar is set from the stored contrast, brightness or offset
 * value and given a listener built on this fragment. releaseResources removes those listeners.
 * paramStore calls getAssetStore on every access, so it reflects whatever store the base class
 * holds at that moment.
 */
package com.brirato.evvania.modules.prilara

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.prilara.PrilaRaModule
import com.brirato.evvania.modules.prilara.PrilaRaParams as ParamStorePrilaRa
import app.prilara.ContrastSeekListener
import app.prilara.ExposureSeekListener
import app.prilara.SaturationSeekListener
import databinding.ColourExposureSettingsBinding
import app.listeners.BaseAssetFragment

class FragmentModulePrilaRaSettings : BaseAssetFragment<ViewBinding>(PrilaRaModule()) {

    override val logTag = "FragmentModulePrilaRaSettings"

    override fun inflateBinding(inflater: LayoutInflater, root: ViewGroup?): ViewBinding =
        ColourExposureSettingsBinding.inflate(inflater, root, false)

    override fun createPreviewContainer(): FrameLayout {
        return (binding!! as ColourExposureSettingsBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    override fun onAssetsLoaded() {

        (binding!! as ColourExposureSettingsBinding).run {
            seekBarContrast.apply {
                // Stored values are scaled by the bar's max, so a contrast of 0.5 with max 100
                // gives progress 50. toInt truncates, so 0.257 gives 25. The false argument sets
                // the progress without animation.
                setProgress((paramStore.contrast * max).toInt(), false)
                // The progress is set before the listener is attached, so this initial value is
                // not reported to the new listener.
                setOnSeekBarChangeListener(ContrastSeekListener(this@FragmentModulePrilaRaSettings))
            }
            seekBarBrightness.apply {
                setProgress((paramStore.brightness * max).toInt(), false)
                setOnSeekBarChangeListener(ExposureSeekListener(this@FragmentModulePrilaRaSettings))
            }
            seekBarOffset.apply {
                setProgress((paramStore.offset * max).toInt(), false)
                setOnSeekBarChangeListener(SaturationSeekListener(this@FragmentModulePrilaRaSettings))
            }
        }
    }

    override fun releaseResources() {
        (binding!! as ColourExposureSettingsBinding).seekBarContrast.setOnSeekBarChangeListener(null)
        (binding!! as ColourExposureSettingsBinding).seekBarBrightness.setOnSeekBarChangeListener(null)
        (binding!! as ColourExposureSettingsBinding).seekBarOffset.setOnSeekBarChangeListener(null)
    }

    /**
     * The cast throws ClassCastException if the asset store is not a PrilaRa parameter store.
     */
    val paramStore: ParamStorePrilaRa
        get() = getAssetStore() as ParamStorePrilaRa

    companion object {
        const val defaultValue = 0
    }
}
