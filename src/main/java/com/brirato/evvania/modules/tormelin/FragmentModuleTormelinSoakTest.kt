/*
 * Drives a stress test of the polaroid renderer. The fragment builds an adapter over the renderer
 * and the result of copy() on its parameter store. The adapter reports Int.MAX_VALUE items and
 * fills each item by randomly altering the parameters it is handed. Selecting an item scrolls the
 * list toward one end or the other, so repeated selections keep the list travelling between the
 * top and the far end.
 */
package com.brirato.evvania.modules.tormelin

import android.content.Context

import app.databinding.RecyclerBinding
import app.tormelin.ui.TormelinModule
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import kotlin.random.Random

class FragmentModuleTormelinSoakTest : GridPickerFragment(TormelinModule()) {

    override val logTag = "FragmentModuleTormelinSoakTest"
    override fun getScrollKey() = "Soak"

    /**
     * Index 0 sends the list toward the far end, and any index of 1 or more sends it back to the
     * top. Int.MAX_VALUE is the same count that getItemTotal reports.
     */
    override fun onItemSelected(itemIndex: Int) {
        if (itemIndex > 0) {
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(0)
        } else {
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(Int.MAX_VALUE)
        }
    }

    override fun createAdapter(): GlPickerAdapter =
        RecycleAdapterSoakTest(
            requireContext(),
            (assetStore as ParamStoreTormelin).copy(),
            glProcessor as GLRendererTormelin
        )

    class RecycleAdapterSoakTest(
        context: Context,
        paramStore: ParamStoreTormelin,
        glProcessor: GLRendererTormelin
    ) : GlPickerAdapter(context, paramStore, glProcessor) {
        override fun getPickerKey() = "RecycleAdapterSoakTest"
        override fun getItemTotal(): Int = Int.MAX_VALUE

        // Randomly changes a random subset of the polaroid parameters.
        override fun applyParams(itemIndex: Int, paramStore: ParameterStore) {
            // itemIndex is ignored, so the same index gets different values on every call. Each of
            // the six parameters below changes independently with probability one half. On average
            // three change, and in 1 call out of 64 none change at all.
            val polaroidParams = paramStore as ParamStoreTormelin
            val rng = Random
            if (rng.nextBoolean()) {
                // The layout seed falls in 0..999.
                val seed = rng.nextInt(1000)
                polaroidParams.setParam(polaroidParams.layoutKey, seed)
            }
            if (rng.nextBoolean()) {
                // nextInt(size) returns 0 to size-1, which is always a valid ordinal of the enum.
                // The ordinal is stored as an Int, not as the enum value.
                val backgroundType = rng.nextInt(ParamStoreTormelin.BackgroundType.values().size)
                polaroidParams.setParam(polaroidParams.backgroundTypeKey, backgroundType)
            }
            if (rng.nextBoolean()) {
                val noiseType = rng.nextInt(ParamStoreTormelin.BorderStyle.values().size)
                polaroidParams.setParam(polaroidParams.borderStyleKey, noiseType)
            }
            if (rng.nextBoolean()) {
                val shadowSpotScale = rng.nextFloat()
                polaroidParams.setParam(polaroidParams.spotScaleKey, shadowSpotScale)
            }
            if (rng.nextBoolean()) {
                val shadowSpread = rng.nextFloat()
                polaroidParams.setParam(polaroidParams.spreadKey, shadowSpread)
            }
            if (rng.nextBoolean()) {
                val shadowOffset = rng.nextFloat()
                polaroidParams.setParam(polaroidParams.offsetScaleKey, shadowOffset)
            }
        }
    }
}
