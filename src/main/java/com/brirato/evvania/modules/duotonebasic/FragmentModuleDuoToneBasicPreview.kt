/*
 * Hosts the duotone preview screen. It inflates DuoToneBasicPreviewBinding, hands the base GL
 * fragment a placeholder FrameLayout to draw into, and wires six panel buttons to click listeners
 * that each receive this fragment and an integer. initContent attaches those listeners and hides
 * the soak-test button, and releaseResources detaches the same six so the views stop referencing
 * the fragment. Selfie files come lazily from the navigation arguments, and saving logs the
 * current background type before the base save runs. Every cast of binding assumes inflateBinding
 * has already produced the preview binding.
 */
package com.brirato.evvania.modules.duotonebasic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBinding
import app.click.Crop169Click
import app.click.Crop916Click
import app.handlers.SquareCropClick
import app.databinding.DuoToneBasicPreviewBinding
import app.duotone.DuoToneBasicModule
import app.duotone.DuoToneBasicPreviewArgs
import app.duotone.DuoToneBasicParamStore as ParamStoreDuoToneBasic
import app.listeners.BaseGlPreviewFragment
import app.listeners.PreviewClickListener3
import app.evvania.moduleui.ModuleClickListener
import app.evvania.moduleui.ModulePreviewClickListener
import com.brirato.evvania.lorvirex.SelfieFileSet

/**
 * A new DuoToneBasicModule is constructed for each fragment instance and passed to the base class.
 */
class FragmentModuleDuoToneBasicPreview : BaseGlPreviewFragment<ViewBinding>(DuoToneBasicModule()) {

    private val fragmentName = "FragmentModuleDuoToneBasicPreview"

    /**
     * The arguments are parsed on the first access of value, not at construction; if arguments are
     * null at that point, it throws IllegalStateException naming this fragment.
     */
    private val paramStore : NavArgsLazy<DuoToneBasicPreviewArgs>
            = NavArgsLazy(DuoToneBasicPreviewArgs::class)  {  this.arguments ?: throw IllegalStateException("Fragment $this has null arguments")  }

    companion object {
        const val DEFAULT_POSITION : Int = 0
    }

    /** @inheritDoc */
    override fun createPreviewContainer() : FrameLayout {
        // The non-null assertion throws if binding is not yet set; the outer field is an included
        // layout, and its inner field of the same name is the FrameLayout.
        return (this.binding!! as DuoToneBasicPreviewBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    /** @inheritDoc */
    override fun releaseResources()  {
        val panelControls : DuoToneBasicPreviewBinding = this.binding!! as DuoToneBasicPreviewBinding
        // This clears the same six buttons that initContent sets, so a button added there needs a
        // matching line here; the cast to a nullable listener selects the View.OnClickListener
        // overload.
        panelControls.buttonColourChooserLight.setOnClickListener(null as View.OnClickListener?)
        panelControls.buttonColourChooserDark.setOnClickListener(null as View.OnClickListener?)
        panelControls.buttonBgChooser.setOnClickListener(null as View.OnClickListener?)
        panelControls.buttonSettings.setOnClickListener(null as View.OnClickListener?)
        panelControls.buttonRecommended.setOnClickListener(null as View.OnClickListener?)
        panelControls.buttonCrop.setOnClickListener(null as View.OnClickListener?)
    }

    /** @inheritDoc */
    override fun initContent()  {
        val panelControls : DuoToneBasicPreviewBinding = this.binding!! as DuoToneBasicPreviewBinding
        // Each listener gets this fragment plus an integer, and the same integers recur across
        // listener classes, so changing either the class or the number changes that button's
        // behaviour.
        panelControls.buttonColourChooserLight.setOnClickListener(SquareCropClick( 2, this ))
        panelControls.buttonColourChooserDark.setOnClickListener(Crop169Click( 3, this ))
        panelControls.buttonBgChooser.setOnClickListener(PreviewClickListener3( this, 2 ))
        panelControls.buttonSettings.setOnClickListener(ModulePreviewClickListener( this, 3 ))
        panelControls.buttonRecommended.setOnClickListener(Crop916Click( 4, this ))
        panelControls.buttonCrop.setOnClickListener(ModuleClickListener( this, 3 ))

        // The soak-test button is hidden here, and no listener is set on it or cleared from it in
        // this fragment.
        panelControls.buttonSoakTest.visibility = View.GONE
    }

    /**
     * The background type from the current store is logged before the base class saves; the cast
     * throws ClassCastException if the store is not a DuoToneBasicParamStore.
     */
    override fun saveImage() {
        (this.getAssetStore() as ParamStoreDuoToneBasic).also { dtbt ->
            analytics.logEvent("save_duotonebasic_fx", Pair("duotonebasic_fx", dtbt.getBgType().toString()))
        }
        super.saveImage()
    }

    /** @inheritDoc */
    override fun getSelfieFileSet() : SelfieFileSet {
        // This reads the lazy navigation args, so a call made while arguments are null throws.
        return this.paramStore.value.selfieFileSet
    }

    /** @inheritDoc */
    override val logTag : String get() {
        return this.fragmentName
    }


    /** @inheritDoc */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Passing false leaves the inflated root unattached, and container only supplies layout
        // params.
        return DuoToneBasicPreviewBinding.inflate(inflater, container, false)
    }

}
