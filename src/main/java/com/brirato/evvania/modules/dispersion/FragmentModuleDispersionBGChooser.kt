/*
 * A grid picker in which each item stands for one ParamStoreDispersion.Direction value, and each
 * cell previews the dispersion effect with that direction. createAdapter copies the fragment's
 * current parameters into a new store and hands it, with the GL renderer, to
 * BGChooserRecycleAdapter. For each item index, that adapter writes the index into the direction
 * parameter of the copy.
 */
package com.brirato.evvania.modules.dispersion

import android.content.Context
import evvania.dispersion.DispersionModuleSpec
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.asset.ParameterStore
import com.brirato.evvania.modules.dispersion.DispersionRenderer as GLRendererDispersion

class FragmentModuleDispersionBGChooser : GridPickerFragment(DispersionModuleSpec()) {
	private val tag = "FragmentModuleDispersionBGChooser"
	override val logTag get() = tag
	private val title = "BGChooser"

	override fun getScrollKey(): String  {
		return title
	}

	internal class BGChooserRecycleAdapter(
		context: Context,
		assetStore: ParamStoreDispersion,
		glProcessor: GLRendererDispersion
	) :
		GlPickerAdapter(context, assetStore, glProcessor) {
		override fun getPickerKey(): String {
			return adapterName
		}

		/**
		 * There is one item per Direction constant, so the valid indices run from 0 to
		 * values().size - 1.
		 */
		override fun getItemTotal() = ParamStoreDispersion.Direction.values().size

		override fun applyParams(index: Int, assetStore: ParameterStore) {
			val paramStore = assetStore as ParamStoreDispersion
			// The item index itself becomes the stored direction, so item 2 sets directionKey to
			// 2.
			paramStore.setParam(paramStore.directionKey, index)
		}

		private val adapterName = "RecycleAdapter"
	}

	override fun createAdapter(): GlPickerAdapter {
		val context = requireContext()
		val currentStore = assetStore as ParamStoreDispersion
		// The adapter gets its own copy of the current parameters
		val previewStore = ParamStoreDispersion()
		previewStore.putAll(currentStore.params)
		return BGChooserRecycleAdapter(
			context,
			previewStore,
			glProcessor as GLRendererDispersion
		)
	}
}
