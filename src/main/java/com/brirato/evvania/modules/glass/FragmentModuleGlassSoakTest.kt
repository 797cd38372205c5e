/*
 * Serves as a stress screen for the glass filter, with a picker that claims Int.MAX_VALUE items.
 * Each time the adapter applies an item, it randomly rewrites some of the glass parameters in its
 * own copy of the store. The fragment builds that adapter over a copy of the current parameters
 * and the glass renderer. When an item is selected, it scrolls the list to one end or the other.
 */
package com.brirato.evvania.modules.glass

import android.content.Context
import android.graphics.RectF
import app.databinding.RecyclerBinding
import app.filters2.EvvaNiaFilter as GLRendererGlass
import app.filters2.GlassModule
import app.filters2.GlassColourFilter as ParamStoreGlass
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.asset.ParameterStore
import java.util.Random

class FragmentModuleGlassSoakTest : GridPickerFragment(GlassModule()) {
    override val logTag = "FragmentModuleGlassSoakTest"
    private val scrollTag = "Soak"

    override fun getScrollKey(): String {
        return scrollTag
    }

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        // The adapter works on its own copy of the current parameters
        val store = assetStore as ParamStoreGlass
        val storeCopy = ParamStoreGlass()
        storeCopy.putAll(store.params)
        return SoakTestAdapter(context, storeCopy, glProcessor as GLRendererGlass)
    }

    /**
     * A positive id scrolls back to the top, while zero or a negative id scrolls toward position
     * Int.MAX_VALUE, the far end of the list.
     */
    override fun onItemSelected(viewID: Int) {
        if (viewID > 0) {
            (binding as RecyclerBinding).list.smoothScrollToPosition(0)
        } else {
            (binding as RecyclerBinding).list.smoothScrollToPosition(Int.MAX_VALUE)
        }
    }

    class SoakTestAdapter(context: Context, store: ParamStoreGlass, glProcessor: GLRendererGlass) : GlPickerAdapter(context, store, glProcessor) {
        private val adapterTag: String = "RecycleAdapterSoakTest"

        override fun getPickerKey(): String {
            return adapterTag
        }

        override fun getItemTotal(): Int {
            return Int.MAX_VALUE
        }

        override fun applyParams(value: Int, store: ParameterStore) {
            val localStore = store as ParamStoreGlass

            // A new Random is created on each call, and each of the eight parameters below changes
            // independently with probability one half, so on average four change and a call can
            // change none.
            val random = Random()

            if (random.nextBoolean()) {
                // Picks an effect index from 0 through 7, the same range as the eight items of the
                // effect chooser.
                localStore.setParam(localStore.glassKey, random.nextInt(8))
            }
            if (random.nextBoolean()) {
                localStore.setParam(localStore.offsetKey, random.nextFloat()
                )
            }
            if (random.nextBoolean()) {
                localStore.setParam(localStore.positionKey, random.nextFloat()
                )
            }
            if (random.nextBoolean()) {
                localStore.setParam(localStore.colourKey, random.nextInt(ParamStoreGlass.PALETTE_COUNT)
                )
            }
            if (random.nextBoolean()) {
                localStore.setParam(localStore.brightnessKey, random.nextFloat()
                )
            }
            if (random.nextBoolean()) {
                localStore.setParam(localStore.blendKey, random.nextFloat()
                )
            }
            if (random.nextBoolean()) {
                localStore.setParam(localStore.contrastKey, random.nextFloat()
                )
            }
            if (random.nextBoolean()) {
                val l: Float = random.nextFloat()
                val r: Float = random.nextFloat()
                val t: Float = random.nextFloat()
                val b: Float = random.nextFloat()
                // Sorting each pair gives left ≤ right and top ≤ bottom, and the 0.05 added to the
                // far edges keeps the rectangle from being empty; for l = 0.7 and r = 0.2 the
                // horizontal span runs from 0.2 to 0.75.
                localStore.setParam(
                    localStore.cropKey,
                    RectF(minOf(l, r), minOf(t, b), maxOf(l, r) + 0.05f, maxOf(t, b) + 0.05f)
                )
            }
        }
    }
}
