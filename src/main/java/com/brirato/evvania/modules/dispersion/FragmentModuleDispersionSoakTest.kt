/*
 * A grid picker that exercises the dispersion renderer with a practically endless list of
 * previews, each drawn with randomly changed parameters. createAdapter gives
 * SoakTestRecycleAdapter a copy of the current parameters. For each item, applyParams decides by
 * separate coin flips whether to replace the direction, intensity, saturation and crop in that
 * copy, so changes build up from item to item. Selecting an item scrolls the list toward one end
 * or the other.
 */
package com.brirato.evvania.modules.dispersion

import android.content.Context
import android.graphics.RectF
import app.databinding.RecyclerBinding
import evvania.dispersion.DispersionModuleSpec
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.asset.ParameterStore
import com.brirato.evvania.modules.dispersion.DispersionRenderer as GLRendererDispersion

class FragmentModuleDispersionSoakTest : GridPickerFragment(DispersionModuleSpec()) {
	private val tag = "FragmentModuleDispersionSoakTest"
	override val logTag get() = tag
	private val title = "Soak"

	override fun getScrollKey(): String  {
		return title
	}

	internal class SoakTestRecycleAdapter(
			context: Context,
			assetStore: ParamStoreDispersion,
			glProcessor: GLRendererDispersion
	) :
			GlPickerAdapter(context, assetStore, glProcessor
			) {
		override fun getPickerKey(): String {
			return adapterName
		}

		/**
		 * Integer.MAX_VALUE items make the list effectively endless for scrolling.
		 */
		override fun getItemTotal() = Integer.MAX_VALUE

		override fun applyParams(index: Int, assetStore: ParameterStore) {
			val paramStore = assetStore as ParamStoreDispersion
			// Uses the default shared generator and ignores index, so the same item does not get
			// the same parameters twice.
			val randomGenerator = Random
			if(randomGenerator.nextBoolean()) {
				paramStore.setParam(paramStore.directionKey, randomGenerator.nextInt(ParamStoreDispersion.Direction.values().size))
			}
			if(randomGenerator.nextBoolean()) {
				// nextInt(5) gives an intensity from 0 to 4.
				paramStore.setParam(paramStore.intensityKey, randomGenerator.nextInt(5))
			}
			if(randomGenerator.nextBoolean()) {
				// nextFloat gives a saturation in [0, 1).
				paramStore.setParam(paramStore.saturationKey, randomGenerator.nextFloat())
			}
			if(randomGenerator.nextBoolean()) {
				val x1 = randomGenerator.nextFloat()
				val x2 = randomGenerator.nextFloat()
				val y1 = randomGenerator.nextFloat()
				val y2 = randomGenerator.nextFloat()
				// min and max order the corners so that left <= right and top <= bottom, and the
				// 0.05 margin keeps the rectangle from being empty. Edges can pass 1: with x1 =
				// 0.98 and x2 = 0.3, left is 0.3 and right is 1.03.
				paramStore.setParam(
						paramStore.cropKey,
						RectF(
								min(x1, x2),
								min(y1, y2),
								max(x1, x2) + 0.05f,
								max(y1, y2) + 0.05f
						)
				)
			}
		}

		private val adapterName = "RecycleAdapterSoakTest"
	}

	override fun createAdapter(): GlPickerAdapter {
		val context = requireContext()
		val currentStore = assetStore as ParamStoreDispersion
		// The adapter gets its own copy of the current parameters
		val previewStore = ParamStoreDispersion()
		previewStore.putAll(currentStore.params)
		return SoakTestRecycleAdapter(
				context,
				previewStore, glProcessor as GLRendererDispersion
		)
	}

	override fun onItemSelected(index: Int) {
		// Selecting any item past the first scrolls back to position 0, while selecting item 0
		// scrolls toward the far end, so the list keeps moving between the two ends.
		if(index > 0) {
			(binding as RecyclerBinding).list.smoothScrollToPosition(0)
		} else {
			(binding as RecyclerBinding).list.smoothScrollToPosition(Integer.MAX_VALUE)
		}
	}
}
