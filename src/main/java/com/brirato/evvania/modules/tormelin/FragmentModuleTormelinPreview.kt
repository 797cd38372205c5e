/*
 * Preview screen for the module. It inflates its layout by hand into a PolaroidsPreviewBinding,
 * puts the GL preview in the surface placeholder's content frame, and wires five buttons to click
 * handlers. The selfie files come from the navigation arguments. initContent installs the
 * listeners and releaseResources removes the same five, so both must be edited together. Each
 * method casts binding and throws if it is null or of another type.
 */
package com.brirato.evvania.modules.tormelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.click.Crop916Click
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import app.databinding.FrameStackBinding
import databinding.PolaroidsPreviewBinding
import handlers.FragmentClickListener
import app.listeners.BaseGlPreviewFragment
import app.listeners.ViewClickListener
import app.evvania.moduleui.ModuleClickListener
import app.evvania.moduleui.ModulePreviewClickListener
import app.tormelin.ui.TormelinModule
import app.tormelin.ui.TormelinPreviewArgs

class FragmentModuleTormelinPreview : BaseGlPreviewFragment<ViewBinding>(TormelinModule()) {
    override val logTag = "FragmentModuleTormelinPreview"
    /**
     * paramsLazy is declared below, but navArgs resolves on first access, so declaration order
     * does not matter. Reading it fails if the fragment has no arguments.
     */
    override fun getSelfieFileSet(): SelfieFileSet = paramsLazy.selfieFileSet
    private val paramsLazy by navArgs<TormelinPreviewArgs>()

    /**
     * Returns the frame that inflateBinding wrapped around the previewSurfacePlaceHolder view.
     */
    override fun createPreviewContainer(): FrameLayout {
        val b = binding!! as PolaroidsPreviewBinding
        return b.previewSurfacePlaceHolder.contentFrame
    }

    /**
     * Clears exactly the five listeners that initContent installs. The soak-test button
     * never gets one.
     */
    override fun releaseResources() {
        val b = binding!! as PolaroidsPreviewBinding
        b.buttonFg.setOnClickListener(null)
        b.buttonBg.setOnClickListener(null)
        b.buttonLayout.setOnClickListener(null)
        b.buttonCrop.setOnClickListener(null)
        b.buttonSettings.setOnClickListener(null)
    }

    /**
     * The integers 9 and 8 are passed to the listeners unchanged, and their handling lives in
     * those listener classes. The soak-test button is hidden rather than wired.
     */
    override fun initContent() {
        val b = binding!! as PolaroidsPreviewBinding
        b.buttonLayout.setOnClickListener(ModulePreviewClickListener(this, 9))
        b.buttonFg.setOnClickListener(Crop916Click(9, this))
        b.buttonBg.setOnClickListener(ModuleClickListener(this, 8))
        b.buttonCrop.setOnClickListener(ViewClickListener(this, 9))
        b.buttonSettings.setOnClickListener(FragmentClickListener(this, 8))
        b.buttonSoakTest.visibility = View.GONE
    }

    /**
     * Builds the binding without a generated inflate method. Each child is found by id and cast to
     * its expected class, so a missing id throws NullPointerException naming the resource, and a
     * wrong view type throws ClassCastException.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val rootView = inflater.inflate(R.layout.fragment_module_tormelin_preview, container, false)

        // 查找必需的子视图，缺失时以其资源名报错
        fun requireChild(id: Int): View = ViewBindings.findChildViewById(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val buttonBg = requireChild(R.id.button_bg) as LinearLayout
        val buttonCrop = requireChild(R.id.button_crop) as LinearLayout
        val buttonFg = requireChild(R.id.button_fg) as LinearLayout
        val buttonLayout = requireChild(R.id.button_layout) as LinearLayout
        val buttonSettings = requireChild(R.id.button_settings) as LinearLayout
        val buttonSoakTest = requireChild(R.id.button_soak_test) as LinearLayout
        // Looked up only so that a missing or mistyped panelMain fails here; the result is not
        // kept. The same holds for scroll below.
        requireChild(R.id.panelMain) as LinearLayout
        val udk_surface_placeholder = requireChild(R.id.previewSurfacePlaceHolder) as FrameLayout
        val surfaceBinding = FrameStackBinding(udk_surface_placeholder, udk_surface_placeholder)
        val root = rootView as LinearLayout
        requireChild(R.id.scroll) as HorizontalScrollView

        // Arguments are positional and must match the PolaroidsPreviewBinding constructor order.
        return PolaroidsPreviewBinding(
            root,
            buttonBg,
            buttonCrop,
            buttonFg,
            buttonLayout,
            buttonSettings,
            buttonSoakTest,
            surfaceBinding
        )
    }

    companion object {
        /** Read by the shared click dispatcher's case of this preview. */
        const val REQUEST_CODE = 0
    }
}
