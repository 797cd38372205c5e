/*
 * Preview screen for the BravoTec module. initContent wires four buttons to listener objects, each
 * built with this fragment and the value 2, and hides the soak-test button. The GL preview surface
 * is placed in the layout's placeholder. The selfie file set comes from the navigation arguments
 * this fragment was opened with.
 */
package com.brirato.evvania.modules.bravotec

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.bravotec.BravoTecModule
import app.bravotec.BravoTecPreviewArgs
import com.google.android.material.datepicker.r_2
import com.brirato.evvania.lorvirex.SelfieFileSet
import databinding.FragmentModuleBravotecPreviewBinding as PreviewBinding
import app.listeners.BaseGlPreviewFragment
import app.listeners.ModuleClickListener
import app.listeners.PreviewClickListener
import app.listeners.PreviewNavClickListener

class FragmentModuleBravoTecPreview: BaseGlPreviewFragment<ViewBinding>( BravoTecModule()) {

    private val tagName = "FragmentModuleBravoTecPreview"
    override val logTag: String
        get() = tagName

    /**
     * Clears the listeners on all five buttons. initContent sets four of them again and hides
     * the soak-test button instead.
     */
    override fun releaseResources() {

        (binding as PreviewBinding).buttonMirror.setOnClickListener(null)
        (binding as PreviewBinding).buttonCrop.setOnClickListener(null)
        (binding as PreviewBinding).buttonColours.setOnClickListener(null)

        (binding as PreviewBinding).buttonSettings.setOnClickListener(null)
        (binding as PreviewBinding).buttonSoakTest.setOnClickListener(null)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return PreviewBinding.inflate(inflater, container as ViewGroup?, false )
    }

    /**
     * The listener types take their two arguments in different orders: some take the fragment
     * first and others take 2 first.
     */
    override fun initContent() {

        (binding as PreviewBinding).buttonMirror.setOnClickListener( r_2(2, this) )
        (binding as PreviewBinding).buttonCrop.setOnClickListener( PreviewNavClickListener(this, 2))
        (binding as PreviewBinding).buttonSettings.setOnClickListener( ModuleClickListener(
            2, this) )

        (binding as PreviewBinding).buttonColours.setOnClickListener( PreviewClickListener(
            2, this))
        (binding as PreviewBinding).buttonSoakTest.visibility = View.GONE
    }

    override fun createPreviewContainer(): FrameLayout {
        return (binding as PreviewBinding).layoutPreview.previewSurfacePlaceHolder
    }

    /**
     * navArgs reads the fragment's arguments lazily on first access. It throws
     * IllegalStateException if the fragment was opened without arguments.
     */
    private val viewModel: BravoTecPreviewArgs by navArgs()
    override fun getSelfieFileSet(): SelfieFileSet {
        return viewModel.selfieFileSet
    }

    companion object {

        @JvmField val DEFAULT_FLAGS = 0
    }
}
