/*
 * Shows the settings screen for the background effect: it inflates its own binding and hands the
 * nested preview placeholder back as the preview container. Once assets load, it sets up zero to
 * two seek bars, based on how many sliders the current mode uses. The seek bar listeners are
 * created with the param store and this fragment, and releaseResources detaches them again.
 * onAssetsLoaded needs assetStore to be a ParamStoreBackgroundFX and binding to be non-null, or
 * the cast or the !! throws.
 */
package com.brirato.evvania.modules.backgroundfx

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brirato.galberio.databinding.FragmentModuleBackgroundfxSettingsBinding
import app.listeners.BaseAssetFragment
import app.evvania.moduleui.BackgroundFXFirstSeekListener
import app.evvania.moduleui.BackgroundFXNavModule
import app.evvania.moduleui.BackgroundFXSecondSeekListener

class FragmentModuleBackgroundFXSettings : BaseAssetFragment<FragmentModuleBackgroundfxSettingsBinding>(BackgroundFXNavModule()) {

    private val fragmentTag = "FragmentModuleBackgroundFXSettings"
    override val logTag get() = fragmentTag

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentModuleBackgroundfxSettingsBinding {
        // Passing false inflates the layout against parent without adding it to parent.
        return FragmentModuleBackgroundfxSettingsBinding.inflate(inflater, parent, false)
    }

    override fun createPreviewContainer(): FrameLayout {
        // The container is the FrameLayout inside the included placeholder binding, not the
        // placeholder's root.
        return (binding!! as FragmentModuleBackgroundfxSettingsBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    /**
     * Clearing both listeners drops the seek bars' references to the param store and this
     * fragment.
     */
    override fun releaseResources() {
        (binding!! as FragmentModuleBackgroundfxSettingsBinding).seekBar1.setOnSeekBarChangeListener(null)
        (binding!! as FragmentModuleBackgroundfxSettingsBinding).seekBar2.setOnSeekBarChangeListener(null)
    }

    override fun onAssetsLoaded() {
        val params = assetStore as ParamStoreBackgroundFX
        // A slider count of 0 hides both bars, 1 shows only the first, and 2 or more shows both.
        val sliderCount = params.mode.sliderCount
        if (sliderCount > 0) {
            val s1 = (binding!! as FragmentModuleBackgroundfxSettingsBinding).seekBar1
            // Progress is the param scaled by the bar's max and truncated, so param1 0.5 with max
            // 100 gives 50. The value is set without animation, and before the listener is
            // attached, so it never reaches the new listener.
            s1.setProgress((params.param1 * s1.max).toInt(), false)
            s1.setOnSeekBarChangeListener(BackgroundFXFirstSeekListener(params, this))
        } else {
            (binding!! as FragmentModuleBackgroundfxSettingsBinding).seekBar1.visibility = View.GONE
        }
        if (sliderCount > 1) {
            val s2 = (binding!! as FragmentModuleBackgroundfxSettingsBinding).seekBar2
            s2.setProgress((params.param2 * s2.max).toInt(), false)
            s2.setOnSeekBarChangeListener(BackgroundFXSecondSeekListener(params, this))
        } else {
            (binding!! as FragmentModuleBackgroundfxSettingsBinding).seekBar2.visibility = View.GONE
        }
    }
}
