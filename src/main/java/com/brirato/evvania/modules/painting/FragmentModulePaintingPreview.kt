/*
 * Preview screen for the painting module, built on the GL preview base fragment. The selfie file
 * set comes from navigation arguments. inflateBinding creates a PaintingPreviewBinding, and each
 * later cast of binding relies on that type. initContent attaches click listeners to the settings,
 * background and crop buttons and hides the soak-test button. releaseResources detaches those
 * three listeners. The GL surface is placed in the placeholder FrameLayout returned by
 * createPreviewContainer.
 */
package com.brirato.evvania.modules.painting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import bravotec.BravoTecNavListener
import com.brirato.evvania.lorvirex.SelfieFileSet
import databinding.PaintingPreviewBinding
import app.listeners.BaseGlPreviewFragment
import app.listeners.ViewClickListener
import app.evvania.moduleui.ModuleClickListener
import paintingui.ModuleConfig
import paintingui.PaintingPreviewArgs

// =========================================================================== //
// 					   Painting Module - Preview Fragment
// =========================================================================== //

// ============================================================ //
// 					   Constructor / State
// ============================================================ //

class FragmentModulePaintingPreview : BaseGlPreviewFragment<ViewBinding>(ModuleConfig()) {
    private val tag = FragmentModulePaintingPreview::class.java.simpleName
    /**
     * Resolved lazily from the fragment's arguments on first access, so getSelfieFileSet must not
     * run before the arguments are set.
     */
    private val viewArgs: PaintingPreviewArgs by navArgs()

    // ============================================================ //
    // 					   Override Functions
    // ============================================================ //

    override fun getSelfieFileSet(): SelfieFileSet = viewArgs.selfieFileSet

    override val logTag get() = tag

    /**
     * All three buttons are cleared here, so taps do nothing until initContent attaches the
     * listeners.
     */
    override fun releaseResources() {
        val bindingView = binding as PaintingPreviewBinding
        bindingView.buttonSettings.setOnClickListener(null)
        bindingView.buttonBgChooser.setOnClickListener(null)
        bindingView.buttonCrop.setOnClickListener(null)
    }

    override fun initContent() {
        val bindingView = binding as PaintingPreviewBinding
        // The integer codes passed to these listeners are handed over as they are. Settings and
        // crop both pass 6, but to different listener classes.
        bindingView.buttonSettings.setOnClickListener(ModuleClickListener(this, 6))
        bindingView.buttonBgChooser.setOnClickListener(ViewClickListener(this, 7))
        bindingView.buttonCrop.setOnClickListener(BravoTecNavListener(this, 6))
        // GONE also removes the button from layout, so it takes up no space.
        bindingView.buttonSoakTest.visibility = View.GONE
    }

    override fun createPreviewContainer(): FrameLayout =
        (binding as PaintingPreviewBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder

    // ============================================================ //
    // 					   Binding Inflation
    // ============================================================ //

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    /**
     * attachToParent is false, so the inflated view is not added to container here.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        PaintingPreviewBinding.inflate(inflater, container, false)
}
