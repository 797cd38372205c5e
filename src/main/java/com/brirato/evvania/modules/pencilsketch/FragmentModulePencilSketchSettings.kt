/*
 * Settings screen with a single pen-size seek bar. Once the assets have loaded, the bar is set
 * from the store's strength scaled by its max, and only then is the seek listener attached.
 * releaseResources detaches the listener. The binding is built by hand, checking the placeholder
 * first and then the seek bar.
 */
package com.brirato.evvania.modules.pencilsketch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.brirato.galberio.R
import databinding.FragmentModulePencilsketchSettingsBinding
import app.databinding.FrameStackBinding
import app.listeners.BaseAssetFragment
import sketch.BindingFactory
import sketch.SeekListener

class FragmentModulePencilSketchSettings : BaseAssetFragment<ViewBinding>(BindingFactory()) {

    private val tag = "FragmentModulePencilSketchSettings"

    override val logTag get() = tag
    override fun createPreviewContainer(): FrameLayout =
        (binding!! as FragmentModulePencilsketchSettingsBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder

    override fun onAssetsLoaded() {
        (binding!! as FragmentModulePencilsketchSettingsBinding).seekBarPenSize.apply {
            val store   = assetStore as ParamStorePencilSketch
            val current = store.getStrength()
            // For example, strength 0.305 with max 100 gives 30, since toInt truncates. The false
            // argument turns off animation, and because the listener is attached afterwards, this
            // initial value is not reported to it.
            setProgress((current * max).toInt(), false)
            setOnSeekBarChangeListener(SeekListener(this@FragmentModulePencilSketchSettings))
        }
    }

    override fun releaseResources() {
        (binding!! as FragmentModulePencilsketchSettingsBinding).seekBarPenSize.setOnSeekBarChangeListener(null)
    }

    // Binds the inflated layout; fails with the id of the first required view that is missing
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_module_pencilsketch_settings, group, false)
        // id names the placeholder until the placeholder is found, and only then switches to the
        // seek bar.
        var id = R.id.previewSurfacePlaceHolder
        val placeHolder = ViewBindings.findChildViewById<View>(view, R.id.previewSurfacePlaceHolder)
        if (placeHolder != null) {
            val frame = placeHolder as FrameLayout
            // The same frame is passed as both the root and the inner view of the placeholder
            // binding.
            val placeHolderBinding = FrameStackBinding(frame, frame)
            val root = view as LinearLayout
            val seekBar = ViewBindings.findChildViewById<View>(view, R.id.seekBarPenSize) as SeekBar?
            if (seekBar != null) {
                return FragmentModulePencilsketchSettingsBinding(root, placeHolderBinding, seekBar)
            }
            // Reached only when the placeholder exists but the seek bar is missing.
            id = R.id.seekBarPenSize
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
