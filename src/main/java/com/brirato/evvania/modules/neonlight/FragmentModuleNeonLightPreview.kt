/*
 * Main preview screen for the neon light module. inflateBinding builds the view binding by hand,
 * checking every required child view, and createPreviewContainer hands the base GL preview
 * fragment the frame that hosts the preview surface. initContent attaches a click listener to each
 * tool button and hides the soak test button, and releaseResources detaches those listeners again.
 * The selfie files come from the navigation arguments through viewModel.
 */
package com.brirato.evvania.modules.neonlight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import app.handlers.SquareCropClick
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.click.Crop169Click
import app.click.Crop916Click
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import databinding.FragmentModuleNeonLightPreviewBinding
import app.databinding.FrameStackBinding
import app.listeners.BaseGlPreviewFragment
import app.listeners.ModuleActionClickListener
import app.listeners.PreviewClickListener3
import moduleconfig.FragmentConfig
import moduleconfig.NeonLightViewModel
import app.evvania.moduleui.ModulePreviewClickListener

class FragmentModuleNeonLightPreview : BaseGlPreviewFragment<ViewBinding>(FragmentConfig()) {

    companion object {

        const val DEFAULT_VALUE = 0

    }

    private val tag = "FragmentModuleNeonLightPreview"

    /**
     * Filled from the navigation arguments by navArgs; reading it before the fragment has
     * arguments throws.
     */
    private val viewModel: NeonLightViewModel by navArgs()

    override val logTag get() = tag

    override fun createPreviewContainer(): FrameLayout {
        // Reaches through the frame stack binding to the FrameLayout that inflateBinding took from
        // the previewSurfacePlaceHolder view; binding must already exist or the !! throws.
        return (binding!! as FragmentModuleNeonLightPreviewBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    override fun releaseResources() {
        // Clears every listener set in initContent so the buttons no longer hold references to
        // this fragment; buttonSoakTest is cleared too, although initContent never sets a listener
        // on it.
        binding.let {
            with(it!! as FragmentModuleNeonLightPreviewBinding) {
                buttonBc.setOnClickListener(null)
                buttonBgChooser.setOnClickListener(null)
                buttonColourChooser.setOnClickListener(null)
                buttonCrop.setOnClickListener(null)
                buttonPosition.setOnClickListener(null)
                buttonShapeChooser.setOnClickListener(null)
                buttonSoakTest.setOnClickListener(null)
            }
        }
    }

    override fun initContent() {
        with(binding!! as FragmentModuleNeonLightPreviewBinding) {
            // Every listener is given this fragment as its host, so each stays attached until
            // releaseResources clears it.
            buttonBc.setOnClickListener(PreviewClickListener3(this@FragmentModuleNeonLightPreview, 6))
            buttonBgChooser.setOnClickListener(Crop916Click( 8, this@FragmentModuleNeonLightPreview))
            buttonColourChooser.setOnClickListener(SquareCropClick( 6, this@FragmentModuleNeonLightPreview))
            buttonCrop.setOnClickListener(ModuleActionClickListener(this@FragmentModuleNeonLightPreview, 7))
            buttonPosition.setOnClickListener(ModulePreviewClickListener(this@FragmentModuleNeonLightPreview, 7))
            buttonShapeChooser.setOnClickListener(Crop169Click( 7, this@FragmentModuleNeonLightPreview))
            // The soak test button is hidden rather than removed, so it still exists in the
            // binding and is still cleared in releaseResources.
            buttonSoakTest.visibility = View.GONE
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated with attachToRoot false, so the view is returned unattached and the fragment
        // machinery adds it to container.
        val view = inflater.inflate(R.layout.fragment_module_neonlight_preview, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.button_bc
        // Views are looked up in a fixed order, and each step nests inside the previous null
        // check, so the first missing view ends the chain with id still naming it.
        val buttonBc = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (buttonBc != null) {
            id = R.id.button_bg_chooser
            val buttonBgChooser = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (buttonBgChooser != null) {
                id = R.id.button_colour_chooser
                val buttonColourChooser = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (buttonColourChooser != null) {
                    id = R.id.button_crop
                    val buttonCrop = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (buttonCrop != null) {
                        id = R.id.button_position
                        val buttonPosition = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (buttonPosition != null) {
                            id = R.id.button_shape_chooser
                            val buttonShapeChooser = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (buttonShapeChooser != null) {
                                id = R.id.button_soak_test
                                val buttonSoakTest = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                if (buttonSoakTest != null) {
                                    id = R.id.panelMain
                                    // panelMain and scroll are only checked for presence; the
                                    // binding does not keep either of them.
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                        id = R.id.previewSurfacePlaceHolder
                                        val placeHolderView = ViewBindings.findChildViewById<View>(view, id)
                                        if (placeHolderView != null) {
                                            // The placeholder is cast to FrameLayout and serves as
                                            // both the root and the inner frame of
                                            // FrameStackBinding.
                                            val placeHolder = placeHolderView as FrameLayout
                                            val frameStack = FrameStackBinding(placeHolder, placeHolder)
                                            // The layout's root must be a LinearLayout or this
                                            // cast throws ClassCastException.
                                            val root = view as LinearLayout
                                            id = R.id.scroll
                                            if (ViewBindings.findChildViewById<HorizontalScrollView>(view, id) != null) {
                                                return FragmentModuleNeonLightPreviewBinding(
                                                    root,
                                                    buttonBc,
                                                    buttonBgChooser,
                                                    buttonColourChooser,
                                                    buttonCrop,
                                                    buttonPosition,
                                                    buttonShapeChooser,
                                                    buttonSoakTest,
                                                    frameStack
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id left from the
        // last attempt into its full resource name for the message; for example, a missing
        // button_crop is reported by that name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Delegates to the navigation-argument viewModel, so it works only once arguments are present.
     */
    override fun getSelfieFileSet(): SelfieFileSet = viewModel.selfieFileSet

}
