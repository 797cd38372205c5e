/*
 * The settings screen for the dispersion effect. Once assets load, it sets a size seek bar and a
 * direction spinner from the parameter store, then attaches listeners that receive this fragment.
 * The seek bar position is the size parameter scaled by the bar's max. The spinner lists the
 * dispersion_directions string array with the stored direction index selected. releaseResources
 * detaches both listeners.
 */
package com.brirato.evvania.modules.dispersion

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.brirato.galberio.R
import databinding.FragmentModuleDispersionSettingsBinding as SettingsBinding
import evvania.dispersion.DispersionModuleSpec
import evvania.dispersion.DispersionSeekBarListener
import evvania.dispersion.DispersionSpinnerListener
import app.listeners.BaseAssetFragment

class FragmentModuleDispersionSettings : BaseAssetFragment<SettingsBinding>(DispersionModuleSpec()) {
	private val tag = "FragmentModuleDispersionSettings"
	override val logTag get() = tag

	override fun releaseResources() {
		(binding as SettingsBinding).seekBarSize.setOnSeekBarChangeListener(null)
		(binding as SettingsBinding).spinnerDirections.onItemSelectedListener = null
	}

	override fun onAssetsLoaded() {
		val kgbSeekBarSize = (binding as SettingsBinding).seekBarSize
		// Size is treated as a fraction of the bar's range: size 0.25 with max 100 gives progress
		// 25, and toInt truncates, so 0.257 also gives 25.
		kgbSeekBarSize.setProgress((paramStore.size * kgbSeekBarSize.max).toInt(), false)
		// The listener is attached only after the initial progress is set, so restoring the stored
		// value does not reach it.
		kgbSeekBarSize.setOnSeekBarChangeListener(DispersionSeekBarListener(this))

		val spinner = (binding as SettingsBinding).spinnerDirections
		val items = resources.getStringArray(R.array.dispersion_directions)
		val spinnerArrayAdapter = ArrayAdapter(requireContext(), R.layout.dispersion_spinner_item, items)
		spinner.adapter = spinnerArrayAdapter
		// The stored direction index is used directly as the spinner position, so the string array
		// order must match the direction indices.
		spinner.setSelection(paramStore.directionIndex, false)
		// As with the seek bar, the listener is attached only after the initial selection is set.
		spinner.onItemSelectedListener = DispersionSpinnerListener(this)
	}

	/**
	 * Recasts assetStore on every read, and throws ClassCastException if the store is not a
	 * ParamStoreDispersion.
	 */
	val paramStore: ParamStoreDispersion
		get() { return assetStore as ParamStoreDispersion }

	override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): SettingsBinding {
		return SettingsBinding.inflate(inflater, group, false)
	}

	override fun createPreviewContainer(): FrameLayout? {
		return (binding as SettingsBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
	}

	companion object {
		const val defaultValue = 0
	}
}
