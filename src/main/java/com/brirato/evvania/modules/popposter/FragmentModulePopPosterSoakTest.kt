/*
 * Drives the pop poster renderer with random parameters through a practically endless picker list.
 * createAdapter copies the current parameters into a new store for SoakTestAdapter. Its
 * applyParams randomly changes some of the crop, highlights, shadows and colour profile values on
 * each call. onItemSelected then scrolls the list to the far end or back to the start, so
 * selecting items keeps it moving.
 */
package com.brirato.evvania.modules.popposter

import app.effects.pencil.PencilSketchGraph as GLRendererPopPoster
import app.effects.pencil.PopPosterDestination
import app.effects.pencil.PopPosterParams as ParamStorePopPoster
import android.content.Context
import android.graphics.RectF
import app.databinding.RecyclerBinding
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import palettes.Palettes.PALETTES
import app.asset.ParameterStore
import java.util.Random
import kotlin.math.max
import kotlin.math.min

class FragmentModulePopPosterSoakTest : GridPickerFragment(PopPosterDestination()) {

    private val soakTestTag = "FragmentModulePopPosterSoakTest"
    private val soakTestLabel = "Soak"
    override val logTag: String
        get() = soakTestTag

    override fun getScrollKey(): String {
        return soakTestLabel
    }

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        val current: ParameterStore = paramStore as ParamStorePopPoster
        // The adapter gets its own copy of the current parameters.
        val args = ParamStorePopPoster()
        args.putAll(current.params)
        return SoakTestAdapter(
            context,
            args,
            glProcessor as GLRendererPopPoster
        )
    }

    /**
     * Selecting any item after the first scrolls back to position 0, and selecting item 0 scrolls
     * towards Int.MAX_VALUE, so the list travels between its two ends.
     */
    override fun onItemSelected(i: Int) {
        if (i > 0) {
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(0)
        } else {
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(Int.MAX_VALUE)
        }
    }

    class SoakTestAdapter(context: Context?, popPosterParams: ParamStorePopPoster, renderer: GLRendererPopPoster) :
        GlPickerAdapter(context, popPosterParams, renderer) {

        private val adapterName = "RecycleAdapterSoakTest"
        /**
         * Int.MAX_VALUE items make the list practically endless; applyParams never uses the
         * position as an index.
         */
        override fun getItemTotal(): Int = Int.MAX_VALUE

        override fun getPickerKey(): String {
            return adapterName
        }

        override fun applyParams(i: Int, paramStore: ParameterStore) {
            val params = paramStore as ParamStorePopPoster
            // A new Random is created on each call, so each item gets its own independent draw.
            val random = Random()
            // Each of the four parameters changes with probability one half, independently of the
            // others, so a call can change none of them or all four.
            if (random.nextBoolean()) {
                val x1 = random.nextFloat()
                val x2 = random.nextFloat()
                val y1 = random.nextFloat()
                val y2 = random.nextFloat()
                // Taking min and max keeps left at most right and top at most bottom, and the 0.05
                // margin keeps the rectangle from being empty. For example, x1 = 0.7 and x2 = 0.2
                // give left 0.2 and right 0.75, and right or bottom can reach up to 1.05.
                val rectF = RectF(min(x1, x2), min(y1, y2), max(x1, x2) + 0.05f, max(y1, y2) + 0.05f)
                params.setParam(params.cropSelfieKey, rectF)
            }
            if (random.nextBoolean()) {
                params.setParam(params.highlightsKey, random.nextFloat())
            }
            if (random.nextBoolean()) {
                params.setParam(params.shadowsKey, random.nextFloat())
            }
            if (random.nextBoolean()) {
                // nextInt(PALETTES.size) picks an index from 0 to size - 1; an empty PALETTES
                // would make nextInt throw IllegalArgumentException.
                params.setParam(params.colourProfileKey, PALETTES[random.nextInt(PALETTES.size)])
            }
        }
    }
}
