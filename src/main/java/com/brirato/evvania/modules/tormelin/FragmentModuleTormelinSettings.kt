/*
 * Settings screen with three sliders that tune the module's stored spread, spot scale and offset
 * scale, with a GL preview in the surface placeholder. inflateBinding finds the views by id.
 * onAssetsLoaded seeds each slider from the store and then attaches its listener, and
 * releaseResources detaches those same three listeners.
 */
package com.brirato.evvania.modules.tormelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.viewbinding.ViewBinding
import com.brirato.galberio.R
import app.databinding.FrameStackBinding
import databinding.PolaroidsSettingsBinding
import app.listeners.BaseAssetFragment
import app.tormelin.ui.PolaroidSeekListener
import app.tormelin.ui.PolaroidSeekListener2
import app.tormelin.ui.PolaroidSeekListener3
import app.tormelin.ui.TormelinModule
import androidx.viewbinding.ViewBindings

class FragmentModuleTormelinSettings : BaseAssetFragment<ViewBinding>(TormelinModule()) {
    override val logTag = "FragmentModuleTormelinSettings"

    /**
     * Cast again on every access. Throws ClassCastException if the module's store is not a
     * ParamStoreTormelin.
     */
    val params: ParamStoreTormelin get() = assetStore.let { it as ParamStoreTormelin }

    /**
     * Throws if binding is null or is not a PolaroidsSettingsBinding; releaseResources and
     * onAssetsLoaded share this rule.
     */
    override fun createPreviewContainer(): FrameLayout {
        val b = binding!! as PolaroidsSettingsBinding
        return b.previewSurfacePlaceHolder.contentFrame
    }

    override fun releaseResources() {
        val b = binding!! as PolaroidsSettingsBinding
        b.seekBarSpread.setOnSeekBarChangeListener(null)
        b.seekBarSize.setOnSeekBarChangeListener(null)
        b.seekBarRotation.setOnSeekBarChangeListener(null)
    }

    /**
     * Each slider's progress is its stored value times the slider's max, truncated: with max 100,
     * a spread of 0.375 gives 37. Progress is set with animation off before the listener is
     * attached, so the new listener is not fed the seeding value.
     */
    override fun onAssetsLoaded() {
        val b = binding!! as PolaroidsSettingsBinding
        b.seekBarSpread.let { seek ->
            seek.setProgress((params.spread * seek.max).toInt(), false)
            seek.setOnSeekBarChangeListener(PolaroidSeekListener3(this))
        }
        b.seekBarSize.let { seek ->
            seek.setProgress((params.spotScale * seek.max).toInt(), false)
            seek.setOnSeekBarChangeListener(PolaroidSeekListener2(this))
        }
        // The rotation slider is driven by offsetScale and handled by PolaroidSeekListener, not by
        // a rotation field.
        b.seekBarRotation.let { seek ->
            seek.setProgress((params.offsetScale * seek.max).toInt(), false)
            seek.setOnSeekBarChangeListener(PolaroidSeekListener(this))
        }
    }

    /**
     * Each child is looked up by id and cast. A missing id throws NullPointerException with the
     * resource name, and a wrong view class throws ClassCastException.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val rootView = inflater.inflate(R.layout.fragment_module_tormelin_settings, container, false)

        // 查找必需的子视图，缺失时以其资源名报错
        fun requireChild(id: Int): View = ViewBindings.findChildViewById(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val udk_surface_placeholder = requireChild(R.id.previewSurfacePlaceHolder) as FrameLayout
        val surfaceBinding = FrameStackBinding(udk_surface_placeholder, udk_surface_placeholder)
        val root = rootView as LinearLayout
        val seekBarRotation = requireChild(R.id.seekBarRotation) as SeekBar
        val seekBarSize = requireChild(R.id.seekBarSize) as SeekBar
        val seekBarSpread = requireChild(R.id.seekBarSpread) as SeekBar

        // Positional arguments in the order root, surface, rotation, size, spread, matching the
        // binding's constructor.
        return PolaroidsSettingsBinding(
            root,
            surfaceBinding,
            seekBarRotation,
            seekBarSize,
            seekBarSpread
            )
    }
}
