/*
 * Gives an endless list where each item receives its own randomly altered copy of the module's
 * parameters, rendered through the module's GL renderer, so many parameter combinations can be
 * viewed one after another. createAdapter copies the asset store's parameters into a new
 * ParamStoreObsaRo and hands it, with the renderer, to SoakTestAdapter. applyParams then
 * randomises the store for each item. Selecting an item scrolls the list to one of its two ends.
 */
package com.brirato.evvania.modules.obsaro

import android.content.Context
import android.graphics.RectF
import app.asset.ParameterStore
import app.databinding.RecyclerBinding
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import obsaro.ObsaRoModuleDestination
import app.palette.ColourPalettes
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class FragmentModuleObsaRoSoakTest : GridPickerFragment(ObsaRoModuleDestination()) {

    override val logTag = "FragmentModuleObsaRoSoakTest"
    override fun getScrollKey() = "Soak"

    override fun createAdapter(): GlPickerAdapter {
        // The parameters are copied into a fresh store, so setParam calls made while randomising
        // replace entries in that copy and not in the asset store's own store; both casts throw if
        // the asset store or renderer is of another type.
        return SoakTestAdapter(requireContext(), ParamStoreObsaRo().also { it.putAll((getAssetStore() as ParamStoreObsaRo).params) }, glProcessor as GLRendererObsaRo)
    }

    class SoakTestAdapter(
        context: Context,
        paramStore: ParamStoreObsaRo,
        glProcessor: GLRendererObsaRo
    ) : GlPickerAdapter(context, paramStore, glProcessor) {

        override fun getPickerKey() = "RecycleAdapterSoakTest"

        /**
         * Int.MAX_VALUE items make the list practically endless, and each position gets a fresh
         * random draw.
         */
        override fun getItemTotal() = Int.MAX_VALUE
        override fun applyParams(index:Int,paramStore: ParameterStore) {
            val paramStore = paramStore as ParamStoreObsaRo
            // Each parameter is randomised independently with a coin flip
            if (Random.nextBoolean()) {
                // nextInt(size) gives 0 up to size minus one, so any Mode can be drawn.
                paramStore.setParam(paramStore.bgKey, Random.nextInt(ParamStoreObsaRo.Mode.values().size))
            }
            if (Random.nextBoolean()) {
                paramStore.setParam(paramStore.colourKey, Random.nextInt(ColourPalettes.paletteCount))
            }
            if (Random.nextBoolean()) {
                // nextFloat returns a value in [0, 1), which is the range the renderer maps onto
                // contrast, brightness and blend.
                paramStore.setParam(paramStore.contrastKey, Random.nextFloat())
            }
            if (Random.nextBoolean()) {
                paramStore.setParam(paramStore.brightnessKey, Random.nextFloat())
            }
            if (Random.nextBoolean()) {
                paramStore.setParam(paramStore.blendKey, Random.nextFloat())
            }
            if (Random.nextBoolean()) {
                // min and max order each pair so left is at most right and top at most bottom; for
                // example, v1 = 0.7 and v2 = 0.2 give left 0.2 and right 0.75, and right or bottom
                // can go up to 1.05.
                val v1 = Random.nextFloat()
                val v2 = Random.nextFloat()
                val v3 = Random.nextFloat()
                val v4 = Random.nextFloat()
                // Padding keeps the crop rectangle from collapsing to zero size
                paramStore.setParam(paramStore.cropKey, RectF(min(v1, v2), min(v3, v4), max(v1, v2) + 0.05f, max(v3, v4) + 0.05f))
            }
        }
    }

    /**
     * binding!! throws if it is called while the binding is null.
     */
    override fun onItemSelected(selectedItem: Int) {
        // Jump to either the start or the far end of the endless list
        if (selectedItem > 0) {
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(0)
        } else {
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(Int.MAX_VALUE)
        }
    }
}
