/*
 * Hosts the pop poster preview surface and a row of buttons, each of which navigates to another
 * screen by an action id. inflateBinding inflates the layout and builds
 * FragmentModulePopPosterPreviewBinding by hand. initContent then attaches the click listeners and
 * releaseResources detaches two of them. Each of these methods casts the stored binding with !!,
 * so they throw if it is null. The selfie files come from the navigation arguments.
 */
package com.brirato.evvania.modules.popposter

import androidx.navigation.ActionOnlyNavDirections
import app.effects.pencil.PopPosterDestination
import app.effects.pencil.PopPosterPreviewArgs
import app.imageutil.NavigationHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import app.databinding.FragmentModulePopPosterPreviewBinding
import app.databinding.FrameStackBinding
import app.listeners.BaseGlPreviewFragment

class FragmentModulePopPosterPreview : BaseGlPreviewFragment<ViewBinding>(PopPosterDestination()) {

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }

    private val previewTag = "FragmentModulePopPosterPreview"
    /**
     * This is filled lazily from the fragment's navigation arguments on first access.
     */
    private val viewModel: PopPosterPreviewArgs by navArgs()
    override val logTag: String
        get() = previewTag

    override fun getSelfieFileSet(): SelfieFileSet {
        return viewModel.selfieFileSet
    }

    override fun releaseResources() {
        val b = binding!! as FragmentModulePopPosterPreviewBinding
        b.buttonSettings.setOnClickListener(null)
        b.buttonColourChooser.setOnClickListener(null)
    }

    override fun createPreviewContainer(): FrameLayout {
        // The preview is placed in the placeholder's contentFrame, which inflateBinding sets to
        // the placeholder FrameLayout itself.
        return (binding!! as FragmentModulePopPosterPreviewBinding).previewSurfacePlaceHolder.contentFrame
    }

    override fun initContent() {
        val b = binding!! as FragmentModulePopPosterPreviewBinding
        b.buttonCrop.setOnClickListener { launchCrop() }
        b.buttonSettings.setOnClickListener { launchSettings() }
        b.buttonColourChooser.setOnClickListener { launchColourChooser() }
        // The soak-test button is still required by inflateBinding. It is only hidden here.
        b.buttonSoakTest.visibility = View.GONE
    }

    private fun launchCrop() = navigate(R.id.action_PreviewFragment_to_CropFragment)

    private fun launchSettings() = navigate(R.id.action_PreviewFragment_to_SettingsFragment)

    private fun launchColourChooser() = navigate(R.id.action_PreviewFragment_to_ColourChooserFragment)

    /**
     * Each launcher wraps its action id in ActionOnlyNavDirections, which carries no arguments,
     * and passes it to NavigationHelper together with this fragment.
     */
    private fun navigate(actionId: Int) = NavigationHelper.navigate(this, ActionOnlyNavDirections(actionId))

    // Binds the layout by hand; fails with the id of the first required view that is missing.
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_module_popposter_preview, group, false)
        // id is reassigned just before each lookup, so when the chain stops, it still holds the id
        // of the view that was not found.
        var id = R.id.button_colour_chooser
        val buttonColourChooser = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (buttonColourChooser != null) {
            id = R.id.button_crop
            val buttonCrop = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (buttonCrop != null) {
                id = R.id.button_settings
                val buttonSettings = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (buttonSettings != null) {
                    id = R.id.button_soak_test
                    val buttonSoakTest = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (buttonSoakTest != null) {
                        id = R.id.panelMain
                        // panelMain and scroll are only checked for presence; the binding built
                        // below does not keep them.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                            id = R.id.previewSurfacePlaceHolder
                            val placeHolder = ViewBindings.findChildViewById<View>(view, id)
                            if (placeHolder != null) {
                                val frame = placeHolder as FrameLayout
                                // The same FrameLayout is passed as both root and content frame of
                                // FrameStackBinding.
                                val previewSurface = FrameStackBinding(frame, frame)
                                // The cast assumes the inflated layout's root is a LinearLayout;
                                // if it is not, it throws ClassCastException.
                                val root = view as LinearLayout
                                id = R.id.scroll
                                if (ViewBindings.findChildViewById<HorizontalScrollView>(view, id) != null) {
                                    return FragmentModulePopPosterPreviewBinding(
                                        root,
                                        buttonColourChooser,
                                        buttonCrop,
                                        buttonSettings,
                                        buttonSoakTest,
                                        previewSurface
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, a layout without
        // button_crop passes the first check and arrives here with id set to R.id.button_crop.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
