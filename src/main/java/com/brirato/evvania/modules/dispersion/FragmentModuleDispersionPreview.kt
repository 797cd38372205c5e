/*
 * Shows the GL preview of the dispersion effect for the selfie files passed as navigation
 * arguments. initContent wires the crop, background-chooser and settings buttons to click
 * listeners built with numeric codes and this fragment, and it hides the soak-test button.
 * releaseResources clears all four listeners, including the soak-test one, which never gets a
 * listener here. The preview surface goes into the FrameLayout inside the included placeholder
 * layout.
 */
package com.brirato.evvania.modules.dispersion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.NavArgsLazy
import app.click.ClickDispatcher
import com.brirato.evvania.lorvirex.SelfieFileSet
import databinding.FragmentModuleDispersionPreviewBinding as PreviewBinding
import evvania.dispersion.DispersionModuleSpec
import evvania.dispersion.DispersionPreviewArgs
import app.listeners.BaseGlPreviewFragment
import app.listeners.ModuleActionClickListener
import app.listeners.PreviewClickListener2

class FragmentModuleDispersionPreview : BaseGlPreviewFragment<PreviewBinding>(DispersionModuleSpec()) {
	private val tag = "FragmentModuleDispersionPreview"
	override val logTag get() = tag
	/**
	 * The arguments are parsed only on the first read of value, so getSelfieFileSet must not run
	 * before arguments are set, and a null bundle throws IllegalStateException.
	 */
	private val paramsLazy: NavArgsLazy<DispersionPreviewArgs> = NavArgsLazy(DispersionPreviewArgs::class) {
		this.arguments ?: throw IllegalStateException("Fragment $this has null arguments")
	}

	override fun getSelfieFileSet(): SelfieFileSet = paramsLazy.value.selfieFileSet

	override fun createPreviewContainer(): FrameLayout? {
		// The included placeholder layout has its own binding, and the FrameLayout sits under the
		// same id inside it, hence the doubled name.
		return (binding as PreviewBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
	}

	override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): PreviewBinding {
		// attachToParent is false because the fragment framework adds the returned root view to
		// the container itself.
		return PreviewBinding.inflate(inflater, group, false)
	}

	override fun releaseResources() {
		(binding as PreviewBinding).buttonSettings.setOnClickListener(null)
		(binding as PreviewBinding).buttonBgChooser.setOnClickListener(null)
		(binding as PreviewBinding).buttonCrop.setOnClickListener(null)
		(binding as PreviewBinding).buttonSoakTest.setOnClickListener(null)
	}

	override fun initContent() {
		(binding as PreviewBinding).buttonCrop.setOnClickListener(ClickDispatcher(3, this))
		(binding as PreviewBinding).buttonBgChooser.setOnClickListener(PreviewClickListener2(2, this));
		(binding as PreviewBinding).buttonSettings.setOnClickListener(ModuleActionClickListener(this, 3))
		(binding as PreviewBinding).buttonSoakTest.visibility = View.GONE
	}

	companion object {
		const val defaultValue = 0
	}
}
