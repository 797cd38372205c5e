/*
 * A grid picker fragment that soak-tests the pencil sketch renderer by giving it an endless list
 * of randomly varied parameter sets. createAdapter fills a new parameter store from the host's
 * current values and passes it, with the host's renderer, to a private adapter. For each position,
 * the adapter's applyParams randomly changes the store it is given. Selecting an item scrolls the
 * list to the start or to the far end.
 */
package com.brirato.evvania.modules.pencilsketch

import android.content.Context
import android.graphics.RectF
import app.asset.ParameterStore
import app.databinding.RecyclerBinding
import sketch.BindingFactory
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class FragmentModulePencilSketchSoakTest : GridPickerFragment(BindingFactory()) {
    override val logTag = "FragmentModulePencilSketchSoakTest"
    override fun getScrollKey() = "Soak"

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        // Work on a fresh store loaded from the current values
        val source = assetStore as ParamStorePencilSketch
        // The adapter gets its own store object, filled from the source's params, rather than
        // assetStore itself.
        val params = ParamStorePencilSketch()
        params.putAll(source.params)
        return RecyclerAdapterSoakTest(
                context,
                params,
                glProcessor as GLRendererPencilSketch)
    }

    private class RecyclerAdapterSoakTest(
            context: Context,
            params: ParamStorePencilSketch,
            renderer: GLRendererPencilSketch
    ):
             GlPickerAdapter(context, params, renderer) {
        override fun getPickerKey() = "RecycleAdapterSoakTest"
        /**
         * Crop, blur and background are each changed independently with probability one half, so
         * one call may change none, some or all of them; the position is not used.
         */
        override fun applyParams(position: Int, p: ParameterStore) {
            p as ParamStorePencilSketch
            val rng = Random.Default
            if(rng.nextBoolean()) {
                val left = rng.nextFloat()
                val right = rng.nextFloat()
                val top = rng.nextFloat()
                val bottom = rng.nextFloat()
                // min and max order each random pair, and 0.05 is added to the far edges so the
                // rect never has zero size; for example, left 0.7 and right 0.2 give 0.2 to 0.75,
                // and an edge can reach 1.05.
                p.setParam(p.paramCrop, RectF(
                        min(left, right), min(top, bottom),
                        max(left, right)+0.05f, max(top, bottom)+0.05f
                ))
            }
            if(rng.nextBoolean()) {
                p.setParam(p.paramBlur, rng.nextFloat())
            }
            if(rng.nextBoolean()) {
                // Stores a random ordinal as an Int, in the range from 0 to one less than the
                // number of background styles.
                p.setParam(p.paramBackground, rng.nextInt(ParamStorePencilSketch.BackgroundStyle.values().size))
            }
        }

        override fun getItemTotal(): Int = 0x7fffffff  //Integer.MAX_VALUE
    }

    // Hack to reset scroll to either begining or end
    override fun onItemSelected(position: Int) {
        // A positive position scrolls back to 0, and position 0 scrolls to the far end, so
        // repeated selections move the list back and forth.
        if(position > 0)
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(0)
        else
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(Int.MAX_VALUE)
    }
}
