/*
 * Shows an endless picker list for the PelviLia module, where each cell gets randomly perturbed
 * parameters. createAdapter gives the adapter a copy of the fragment's parameter store and the
 * shared GLRendererPelviLia. The adapter's applyParams then mutates that copy for each cell, and
 * onItemSelected jumps the list between its two ends.
 */
package com.brirato.evvania.modules.pelvilia

import android.content.Context
import android.graphics.RectF
import app.asset.ParameterStore
import app.databinding.RecyclerBinding
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.palette.ColorCombos
import app.pelvilia.ui.PelviLiaModule
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class FragmentModulePelviLiaSoakTest() : GridPickerFragment(PelviLiaModule()) {
    override val logTag = "FragmentModulePelviLiaSoakTest"
    override fun getScrollKey() = "Soak"

    /**
     * Tapping any cell past the first scrolls back to the top, while tapping cell 0 scrolls toward
     * the last index, Int.MAX_VALUE.
     */
    override fun onItemSelected(position: Int) {
        if (position > 0)
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(0)
        else
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(Int.MAX_VALUE)
    }

    override fun createAdapter(): GlPickerAdapter {
        // Copying keeps the random per-cell edits out of the fragment's own store.
        return SoakRecycleAdapter(requireContext(),
            (assetStore as ParamStorePelviLia).copy(), glProcessor as GLRendererPelviLia)
    }

    class SoakRecycleAdapter(context: Context, assetStore: ParamStorePelviLia, glRenderer: GLRendererPelviLia)
        : GlPickerAdapter(context, assetStore, glRenderer) {
        override fun getPickerKey() = "RecycleAdapterSoakTest"
        /**
         * Int.MAX_VALUE items make the list practically endless.
         */
        override fun getItemTotal() = Int.MAX_VALUE

        // Randomly changes each parameter with a 50% chance
        override fun applyParams(index: Int, assetStore: ParameterStore) {
            // index is ignored, so the same index gets different values on each call.
            assetStore as ParamStorePelviLia
            val rand = Random

            if (rand.nextBoolean())
                assetStore.setParam(assetStore.brightnessKey, rand.nextFloat())

            if (rand.nextBoolean())
                assetStore.setParam(assetStore.contrastKey, rand.nextFloat())

            if (rand.nextBoolean())
                assetStore.setParam(assetStore.bgKey, rand.nextInt(ParamStorePelviLia.BackgroundType.values().size))

            if (rand.nextBoolean())
                assetStore.setParam(assetStore.shapeKey, rand.nextInt(ParamStorePelviLia.ShapeType.values().size))

            if (rand.nextBoolean())
                // nextInt(2,3) excludes 3, so it always yields 2.
                assetStore.combo = ColorCombos.randomCombo(rand.nextInt(0, Int.MAX_VALUE), rand.nextInt(2,3))

            if (rand.nextBoolean()) {
                val left = rand.nextFloat()
                val right = rand.nextFloat()
                val top = rand.nextFloat()
                val bottom = rand.nextFloat()
                // Ordering each pair and adding 0.05 keeps width and height at least 0.05, so
                // computeRatio never divides by zero; e.g. left 0.7 and right 0.2 give a span of
                // 0.2 to 0.75.
                val rect = RectF(
                    min(left, right),
                    min(top, bottom),
                    max(left, right) + 0.05f,
                    max(top, bottom) + 0.05f)
                assetStore.setParam(assetStore.cropRectKey, rect)
            }
        }
    }
}
