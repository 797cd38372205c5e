/*
 * Sets up the preview screen for this module. inflateBinding builds a PreviewBinding by hand from
 * the layout. createPreviewContainer gives the base class the placeholder frame to hold the
 * preview. initContent chooses which option buttons are visible and gives each one a click
 * listener, and releaseResources removes those listeners again. The selfie file set comes in
 * through navigation arguments. Every override reads binding with !!, so each one must run while
 * the binding made by inflateBinding is still present.
 */
package com.brirato.evvania.modules.pelvilia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import app.click.ClickDispatcher
import app.click.Crop169Click
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import app.handlers.SquareCropClick
import app.databinding.FrameStackBinding
import databinding.PreviewBinding
import app.pelvilia.ui.PelviLiaModule
import app.pelvilia.ui.PelviLiaPreviewArgs
import app.listeners.BaseGlPreviewFragment
import app.listeners.ModuleActionClickListener
import app.listeners.ModuleClickListener
import app.listeners.PreviewClickListener
import app.listeners.PreviewClickListener2
import app.listeners.PreviewNavClickListener
import androidx.viewbinding.ViewBindings

class FragmentModulePelviLiaPreview :
    BaseGlPreviewFragment<PreviewBinding>(PelviLiaModule()) {
    private val tag = "FragmentModulePelviLiaPreview"

    /**
     * The navArgs delegate reads the fragment's arguments lazily on first access, so
     * getSelfieFileSet throws if the fragment was opened without arguments.
     */
    private val viewModel: PelviLiaPreviewArgs by navArgs()

    /**
     * Hands back the file set passed through navigation. It is made public here so code outside
     * the subclass hierarchy can read it.
     */
    public override fun getSelfieFileSet(): SelfieFileSet {
        return viewModel.selfieFileSet
    }

    override val logTag: String
        get() = tag

    /**
     * contentFrame is the previewSurfacePlaceHolder frame itself, because inflateBinding passes
     * that same frame as both FrameStackBinding arguments.
     */
    override fun createPreviewContainer(): FrameLayout {
        return binding!!.frameStack.contentFrame
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PreviewBinding {
        // attachToRoot is false, so the view is returned detached, and the caller decides where it
        // goes.
        val view: View = inflater.inflate(R.layout.fragment_module_pelvilia_preview, container, false)

        // Begin layout-generated binding code
        val buttonBgChooser = ViewBindings.findChildViewById<View>(view, R.id.button_bg_chooser) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_bg_chooser))
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // missing any required view fails at inflation and not later at first use.
        val buttonColour1Chooser = ViewBindings.findChildViewById<View>(view, R.id.button_colour1_chooser) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_colour1_chooser))
        val buttonColour2Chooser = ViewBindings.findChildViewById<View>(view, R.id.button_colour2_chooser) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_colour2_chooser))
        val buttonColour3Chooser = ViewBindings.findChildViewById<View>(view, R.id.button_colour3_chooser) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_colour3_chooser))
        val buttonColourChooser = ViewBindings.findChildViewById<View>(view, R.id.button_colour_chooser) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_colour_chooser))
        val buttonCrop = ViewBindings.findChildViewById<View>(view, R.id.button_crop) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_crop))
        val buttonSettings = ViewBindings.findChildViewById<View>(view, R.id.button_settings) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_settings))
        val buttonShapeChooser = ViewBindings.findChildViewById<View>(view, R.id.button_shape_chooser) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_shape_chooser))
        val buttonSoakTest = ViewBindings.findChildViewById<View>(view, R.id.button_soak_test) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_soak_test))
        // panelMain is looked up only to check that it exists. The result is discarded and is not
        // part of PreviewBinding.
        ViewBindings.findChildViewById<View>(view, R.id.panelMain) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.panelMain))
        // Here the cast comes after the null check, so a view of another type throws
        // ClassCastException instead of falling through to the elvis branch.
        val previewSurfacePlaceHolder = (ViewBindings.findChildViewById<View>(view, R.id.previewSurfacePlaceHolder)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.previewSurfacePlaceHolder))) as FrameLayout
        // The same frame serves as both the root and the content frame of the stack binding.
        val frameStack = FrameStackBinding(previewSurfacePlaceHolder, previewSurfacePlaceHolder)
        // The layout's root element must be a LinearLayout, or this cast throws.
        val root = view as LinearLayout
        // The scroll view is checked for presence only and is not kept.
        ViewBindings.findChildViewById<View>(view, R.id.scroll) as HorizontalScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scroll))
        // End layout-generated binding code

        return PreviewBinding(
            root,

            // Begin layout-generated binding args code
            buttonBgChooser,
            buttonColour1Chooser,
            buttonColour2Chooser,
            buttonColour3Chooser,
            buttonColourChooser,
            buttonCrop,
            buttonSettings,
            buttonShapeChooser,
            buttonSoakTest,
            frameStack
            // End layout-generated binding args code
        )
    }

    /**
     * Detaches the eight listeners that initContent attached, so the buttons stop holding
     * listeners built around this fragment. buttonSoakTest is left alone because initContent gives
     * it no listener and only hides it.
     */
    override fun releaseResources() {
        val binding = binding!!
        binding.buttonColourChooser.setOnClickListener(null)
        binding.buttonColour1Chooser.setOnClickListener(null)
        binding.buttonColour2Chooser.setOnClickListener(null)
        binding.buttonColour3Chooser.setOnClickListener(null)
        binding.buttonBgChooser.setOnClickListener(null)
        binding.buttonSettings.setOnClickListener(null)
        binding.buttonShapeChooser.setOnClickListener(null)
        binding.buttonCrop.setOnClickListener(null)
    }

    override fun initContent() {
        val binding = binding!!
        // The cast throws ClassCastException if the asset store is not a ParamStorePelviLia. The
        // third colour button is shown only when there are more than two shapes. For example, a
        // shapeCount of 3 makes it VISIBLE, and a shapeCount of 2 makes it GONE.
        if ((getAssetStore() as ParamStorePelviLia).getShapeParams().shapeCount > 2) {
            binding.buttonColour3Chooser.visibility = View.VISIBLE
        } else {
            binding.buttonColour3Chooser.visibility = View.GONE
        }

        // Each button gets a different listener class, built from this fragment and an integer.
        // The argument order differs between classes: some take (fragment, int) and others take
        // (int, fragment).
        binding.buttonShapeChooser.setOnClickListener(PreviewNavClickListener(this, 4))
        binding.buttonColourChooser.setOnClickListener(ModuleClickListener(4, this))
        binding.buttonColour1Chooser.setOnClickListener(PreviewClickListener(3, this))
        binding.buttonColour2Chooser.setOnClickListener(ClickDispatcher(4, this))
        binding.buttonColour3Chooser.setOnClickListener(PreviewClickListener2(3, this))
        binding.buttonBgChooser.setOnClickListener(ModuleActionClickListener(this, 4))
        binding.buttonSettings.setOnClickListener(SquareCropClick(3, this))
        binding.buttonCrop.setOnClickListener(Crop169Click(4, this))
        // The soak test button is hidden every time content is initialised, whatever state it was
        // in.
        binding.buttonSoakTest.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
