/*
 * Drives a soak test of the LanriRix renderer through a picker list that reports Integer.MAX_VALUE
 * items, where binding any item changes a random subset of settings in the params. createAdapter
 * gives SoakTestAdapter a copy of the store's params and the fragment's renderer cast to
 * GLRendererLanriRix. Selecting an item smoothly scrolls the list toward one end or the other, so
 * repeated selections sweep it back and forth.
 */
package com.brirato.evvania.modules.lanririx

import android.content.Context
import android.graphics.RectF
import app.asset.ParameterStore
import app.databinding.RecyclerBinding
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import lanririx.LanriRixNavDestination
import java.lang.Float.max
import java.lang.Float.min
import java.util.Random

class FragmentModuleLanriRixSoakTest: GridPickerFragment(LanriRixNavDestination())
{
	override val logTag = "FragmentModuleLanriRixSoakTest"
	val soakTestName = "SoakTest"
	override fun getScrollKey(): String = soakTestName

	override fun createAdapter(): GlPickerAdapter
	{
		val context = requireContext()
		val store = assetStore as ParamStoreLanriRix
		//the adapter works on its own copy of the parameters
		val params = ParamStoreLanriRix()
		params.putAll(store.params)
		return SoakTestAdapter(
			context,
			params,
			glProcessor as GLRendererLanriRix
		)
	}

	override fun onItemSelected(position: Int)
	{
		// Position 0 scrolls toward index Integer.MAX_VALUE, and any later position scrolls back
		// to 0.
		if (position > 0)
			(binding!! as RecyclerBinding).list.smoothScrollToPosition(0)
		else
			(binding!! as RecyclerBinding).list.smoothScrollToPosition(Integer.MAX_VALUE)
	}

	class SoakTestAdapter(
		context: Context,
		paramStore: ParamStoreLanriRix,
		renderer: GLRendererLanriRix
	): GlPickerAdapter(
		context,
		paramStore,
		renderer
	) {
		/**
		 * The list reports Integer.MAX_VALUE items, and applyParams randomises params for every
		 * position it binds.
		 */
		override fun getItemTotal(): Int = Integer.MAX_VALUE
		val tag = "RecycleAdapterSoakTest"
		override fun getPickerKey(): String = tag

		override fun applyParams(
			position: Int,
			params: ParameterStore
		) {
			params as ParamStoreLanriRix
			// A new unseeded Random on each call means the same position can get different params
			// each time it is bound, and each setting changes only on a coin flip, so settings
			// that are skipped keep their earlier values.
			val r = Random()

			//randomly apply any of the parameters
			if (r.nextBoolean())
				// nextInt(3) yields 0, 1 or 2, the only colour profiles
				// GLRendererLanriRix.rebuildColourMap handles without throwing.
				params.setParam(params.colourProfileKey, r.nextInt(3))
			if (r.nextBoolean())
				params.setParam(
					params.backgroundOptionKey,
					r.nextInt(ParamStoreLanriRix.BackgroundOption.values().size)
				)
			if (r.nextBoolean())
				params.setParam(
					params.filterStyleKey,
					r.nextInt(ParamStoreLanriRix.FilterStyle.values().size)
				)
			if (r.nextBoolean())
				params.setParam(params.shapeValueKey, r.nextFloat())
			if (r.nextBoolean())
				params.setParam(params.colourMapValueKey, r.nextFloat())
			if (r.nextBoolean())
			{
				val r1 = r.nextFloat() //gaurantees sane values
				val r2 = r.nextFloat()
				val r3 = r.nextFloat()
				val r4 = r.nextFloat()
				// Example: r1=0.7, r2=0.2, r3=0.4, r4=0.9 gives RectF(0.2, 0.4, 0.75, 0.95), so
				// the width and height are each at least 0.05, and right or bottom can reach 1.05.
				val cropRect = RectF(
					min(r1, r2),
					min(r3, r4),
					max(r1, r2) + 0.05f, //gaurantees non-zero value
					max(r3, r4) + 0.05f
				)
				params.setParam(params.cropRectKey, cropRect)
			}
		}
	}
}
