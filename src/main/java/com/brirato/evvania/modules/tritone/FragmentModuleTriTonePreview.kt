/*
 * Shows the tri-tone module's GL preview screen. inflateBinding creates a TriToneBinding, and
 * every other member casts binding back to that type, so the layout and the cast must stay in
 * step. initContent gives each of seven buttons a click listener built from this fragment and a
 * numeric code, and it hides the soak-test button. releaseResources clears those same seven
 * listeners. The selfie file set comes from the navigation arguments, and the preview surface is a
 * placeholder frame inside the layout.
 */
package com.brirato.evvania.modules.tritone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.click.ClickDispatcher
import com.google.android.material.datepicker.r_2
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import databinding.TriToneBinding
import app.listeners.BaseGlPreviewFragment
import app.listeners.ModuleActionClickListener
import app.listeners.ModuleClickListener
import app.listeners.PreviewClickListener
import app.listeners.PreviewClickListener2
import app.listeners.PreviewNavClickListener
import app.module.ModuleInterface
import moduleconfig.ModuleViewModel

class FragmentModuleTriTonePreview : BaseGlPreviewFragment<ViewBinding>(ModuleInterface()) {
    val TAG = "FragmentModuleTriTonePreview"

    /**
     * Resolved lazily from the navigation arguments, so it can only be read once the fragment has
     * its arguments.
     */
    private val viewModel: ModuleViewModel by navArgs()

    override fun createPreviewContainer(): FrameLayout {
        return (binding as TriToneBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    /**
     * Matches initContent button for button. buttonSoakTest is left out because initContent only
     * changed its visibility and never gave it a listener.
     */
    override fun releaseResources() {
        (binding as TriToneBinding).buttonBgChooser.setOnClickListener(null)
        (binding as TriToneBinding).buttonColourChooseCombo.setOnClickListener(null)
        (binding as TriToneBinding).buttonColourChooserDark.setOnClickListener(null)
        (binding as TriToneBinding).buttonColourChooserLight.setOnClickListener(null)
        (binding as TriToneBinding).buttonColourChooserMid.setOnClickListener(null)
        (binding as TriToneBinding).buttonCrop.setOnClickListener(null)
        (binding as TriToneBinding).buttonSettings.setOnClickListener(null)
    }

    /**
     * The argument order differs between listener types: some take the code first and others take
     * the fragment first, so follow each constructor when adding a button.
     */
    override fun initContent() {
        (binding as TriToneBinding).buttonBgChooser.setOnClickListener(ModuleClickListener(11, this))
        (binding as TriToneBinding).buttonColourChooseCombo.setOnClickListener(r_2(11, this))
        (binding as TriToneBinding).buttonColourChooserDark.setOnClickListener(ModuleActionClickListener(this, 10))
        (binding as TriToneBinding).buttonColourChooserLight.setOnClickListener(ClickDispatcher(10, this))
        (binding as TriToneBinding).buttonColourChooserMid.setOnClickListener(PreviewClickListener2(10, this))
        (binding as TriToneBinding).buttonCrop.setOnClickListener(PreviewClickListener(9, this))
        (binding as TriToneBinding).buttonSettings.setOnClickListener(PreviewNavClickListener(this, 11))
        (binding as TriToneBinding).buttonSoakTest.visibility = View.GONE
    }

    override val logTag: String
        get() = TAG

    override fun getSelfieFileSet(): SelfieFileSet {
        return viewModel.selfieFileSet
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToRoot is false, so the view is returned without being attached to container.
        return TriToneBinding.bind(inflater.inflate(R.layout.fragment_module_tritone_preview, container, false))
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
