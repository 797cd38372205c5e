/*
 * Preview screen for the pencil-sketch module. inflateBinding builds the binding by hand and
 * checks each required view in turn. The preview container is the inner frame of the placeholder
 * binding. initContent attaches numbered click handlers to three buttons and hides the soak-test
 * button, and releaseResources detaches those handlers. The selfie file set comes from the
 * navigation arguments.
 */
package com.brirato.evvania.modules.pencilsketch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.click.ClickDispatcher
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import databinding.FragmentModulePencilsketchPreviewBinding
import app.databinding.FrameStackBinding
import app.listeners.BaseGlPreviewFragment
import app.listeners.PreviewClickListener
import app.listeners.PreviewClickListener2
import sketch.BindingFactory
import sketch.SelfieViewModel

class FragmentModulePencilSketchPreview : BaseGlPreviewFragment<ViewBinding>(BindingFactory()) {

    private val tag = "FragmentModulePencilSketchPreview"
    /**
     * The arguments are read lazily, so vm is first resolved when getSelfieFileSet is called.
     */
    private val vm by navArgs<SelfieViewModel>()

    override val logTag get() = tag
    /**
     * binding!! throws if this runs before inflation or after the binding has been cleared.
     */
    override fun createPreviewContainer(): FrameLayout =
        (binding!! as FragmentModulePencilsketchPreviewBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder

    override fun releaseResources() {
        (binding!! as FragmentModulePencilsketchPreviewBinding).apply {
            // Listeners are cleared here and set only in initContent, so buttons do nothing
            // until then.
            buttonBgChooser.setOnClickListener(null)
            buttonSettings.setOnClickListener(null)
            buttonCrop.setOnClickListener(null)
        }
    }

    override fun initContent() {
        (binding!! as FragmentModulePencilsketchPreviewBinding).apply {
            // The codes 6 and 7 are passed through as given; the bg chooser and crop buttons both
            // use 7 but through different listener classes.
            buttonSettings.setOnClickListener(PreviewClickListener(6, this@FragmentModulePencilSketchPreview))
            buttonBgChooser.setOnClickListener(ClickDispatcher(7, this@FragmentModulePencilSketchPreview))
            buttonCrop.setOnClickListener(PreviewClickListener2(7, this@FragmentModulePencilSketchPreview))
            // The soak-test button is hidden here but is still required by inflateBinding.
            buttonSoakTest.visibility = View.GONE
        }
    }

    override fun getSelfieFileSet(): SelfieFileSet {
        return vm.fileSet
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Binds the inflated layout; fails with the id of the first required view that is missing
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_module_pencilsketch_preview, group, false)
        // Before each lookup, id is set to the view being checked. The order is bg chooser, crop,
        // settings, soak test, panelMain, placeholder, then scroll.
        var id = R.id.button_bg_chooser
        val buttonBgChooser = ViewBindings.findChildViewById<View>(view, R.id.button_bg_chooser) as LinearLayout?
        if (buttonBgChooser != null) {
            id = R.id.button_crop
            val buttonCrop = ViewBindings.findChildViewById<View>(view, R.id.button_crop) as LinearLayout?
            if (buttonCrop != null) {
                id = R.id.button_settings
                val buttonSettings = ViewBindings.findChildViewById<View>(view, R.id.button_settings) as LinearLayout?
                if (buttonSettings != null) {
                    id = R.id.button_soak_test
                    val buttonSoakTest =
                        ViewBindings.findChildViewById<View>(view, R.id.button_soak_test) as LinearLayout?
                    if (buttonSoakTest != null) {
                        id = R.id.panelMain
                        // panelMain and scroll are only checked for presence and are not stored in
                        // the binding.
                        if (ViewBindings.findChildViewById<View>(view, R.id.panelMain) as LinearLayout? != null) {
                            id = R.id.previewSurfacePlaceHolder
                            val placeHolder = ViewBindings.findChildViewById<View>(view, R.id.previewSurfacePlaceHolder)
                            if (placeHolder != null) {
                                val frame = placeHolder as FrameLayout
                                // The same frame serves as both the root and the inner view, which
                                // is why createPreviewContainer reads previewSurfacePlaceHolder
                                // twice.
                                val placeHolderBinding = FrameStackBinding(frame, frame)
                                // A root that is not a LinearLayout fails here with
                                // ClassCastException rather than the missing-view exception.
                                val root = view as LinearLayout
                                id = R.id.scroll
                                if (ViewBindings.findChildViewById<View>(view, R.id.scroll) as HorizontalScrollView? != null) {
                                    return FragmentModulePencilsketchPreviewBinding(
                                        root, buttonBgChooser, buttonCrop, buttonSettings, buttonSoakTest,
                                        placeHolderBinding,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
