/*
 * Preview screen built on BaseGlPreviewFragment with a CydaBexModule. It supplies the frame layout
 * that hosts the preview surface and the selfie file set from the navigation arguments.
 * initContent attaches click listeners to the toolbar buttons and hides the soak-test button, and
 * releaseResources detaches all six listeners. onScreenStart clears the chooserActive parameter
 * before the base start runs.
 */
package com.brirato.evvania.modules.cydabex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.google.android.material.datepicker.r_2
import databinding.FragmentModuleEyecolourPreviewBinding
import app.bravotec.BravoTecClickListener
import app.listeners.PreviewNavClickListener
import nav.EyeColourPreviewArgs
import app.listeners.BaseGlPreviewFragment
import app.listeners.ModuleClickListener

class FragmentModuleCydaBexPreview : BaseGlPreviewFragment<ViewBinding>(CydaBexModule())
{
    override val logTag = "FragmentModuleCydaBexPreview"

    val previewViewModel by navArgs<EyeColourPreviewArgs>()

    /**
     * Returns the placeholder nested inside the binding's own placeholder view, not the outer one.
     */
    override fun createPreviewContainer(): FrameLayout
    {
        val b = binding!! as FragmentModuleEyecolourPreviewBinding
        return b.previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentModuleEyecolourPreviewBinding.inflate(inflater, container, false)

    override fun initContent()
    {
        val b = binding!! as FragmentModuleEyecolourPreviewBinding
        // Each listener gets this fragment and an integer code; what a code selects is decided
        // inside the listener class.
        b.buttonSettings.setOnClickListener(r_2(6, this))
        b.buttonEyes.setOnClickListener(r_2(3, this))
        b.buttonFilter.setOnClickListener(PreviewNavClickListener(this, 6))
        b.buttonPosition.setOnClickListener(BravoTecClickListener(this, 4))
        // Hidden and given no listener here, yet releaseResources still clears its listener, which
        // does nothing.
        b.buttonSoakTest.visibility = View.GONE
        b.buttonCrop.setOnClickListener(ModuleClickListener(6, this))
    }

    override fun releaseResources()
    {
        // Each listener is set to null so the views stop referring to the listeners, which hold
        // this fragment.
        val b = binding!! as FragmentModuleEyecolourPreviewBinding
        b.buttonSettings.setOnClickListener(null)
        b.buttonEyes.setOnClickListener(null)
        b.buttonFilter.setOnClickListener(null)
        b.buttonPosition.setOnClickListener(null)
        b.buttonSoakTest.setOnClickListener(null)
        b.buttonCrop.setOnClickListener(null)
    }

    /**
     * Read from the navigation arguments each time the base class asks.
     */
    override fun getSelfieFileSet() = previewViewModel.selfieFileSet

    override fun onScreenStart()
    {
        // chooserActive is cleared before super.onScreenStart(), so the base setup runs with it off. The cast
        // fails if assetStore is another store type.
        val module = assetStore as ParamStoreCydaBex
        // The parameter is set through the store with its own chooserActive key, rather than by
        // writing a field.
        module.setParam(module.chooserActive, false)
        super.onScreenStart()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
