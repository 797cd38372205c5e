/*
 * Settings screen that shows the pen size on a seek bar and the remove-background flag on a
 * checkbox, both read from the shared parameter store once assets load. Each control gets its
 * initial value before its listener is attached, and releaseResources detaches both listeners.
 * Every use of settingsBinding requires binding to be non-null and to be a SettingsBinding, which
 * inflateBinding provides.
 */
package com.brirato.evvania.modules.pencilsketchpro

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.databinding.SettingsBinding
import app.listeners.BaseAssetFragment
import app.pencilsketch.DefaultParamsFactory
import app.pencilsketch.PenSizeListener
import app.pencilsketch.RemoveBgCheckedListener
import com.brirato.galberio.R

class FragmentModulePencilSketchProSettings :
    BaseAssetFragment<ViewBinding>(DefaultParamsFactory()) {
    override val logTag = "FragmentModulePencilSketchProSettings"

    override fun onAssetsLoaded() {
        settingsBinding.seekBarPenSize.run {
            // penSize is scaled by the bar's max and truncated; for example, 0.5 with max 100
            // gives 50. false sets it without animation.
            setProgress(((paramStore as ParamStorePencilSketchPro).penSize * max).toInt(), false)
            setOnSeekBarChangeListener(PenSizeListener(this@FragmentModulePencilSketchProSettings))
        }
        // The checked state is assigned before RemoveBgCheckedListener is attached below, so this
        // initial value is not reported to that listener.
        settingsBinding.checkBoxRemoveBg.isChecked = (paramStore as ParamStorePencilSketchPro).isRemoveBg
        settingsBinding.checkBoxRemoveBg.setOnCheckedChangeListener(
            RemoveBgCheckedListener(
                this,
            ),
        )
    }

    override fun releaseResources() {
        settingsBinding.seekBarPenSize.setOnSeekBarChangeListener(null)
        settingsBinding.checkBoxRemoveBg.setOnCheckedChangeListener(null)
    }

    private val settingsBinding get() = binding!! as SettingsBinding

    override fun createPreviewContainer(): FrameLayout =
        settingsBinding.previewSurfacePlaceHolder.previewSurfacePlaceHolder

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ):ViewBinding =
        SettingsBinding.bind(
            inflater.inflate(R.layout.fragment_module_pencilsketchpro_settings, viewGroup, false),
        )

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
