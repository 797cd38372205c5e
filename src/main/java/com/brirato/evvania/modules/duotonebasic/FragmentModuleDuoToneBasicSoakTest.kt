/*
 * Drives the duotone renderer with an effectively endless grid in which each cell applies randomly
 * chosen parameters. createAdapter wraps a copy of the parameter store and the renderer in
 * SoakTestAdapter, which reports Int.MAX_VALUE items. For each position, the adapter flips a coin
 * for each of six parameters and, on heads, sets that parameter to a random value. Selecting an
 * item scrolls the list toward one end: any positive position sends it back to 0, and position 0
 * sends it toward the last item. Values come from Random.Default, so the same position yields
 * different parameters each time.
 */
package com.brirato.evvania.modules.duotonebasic

import android.content.Context
import android.graphics.RectF
import app.asset.ParameterStore
import app.databinding.RecyclerBinding
import app.duotone.BgType
import app.duotone.DuoToneBasicModule
import app.duotone.EvvaNiaPipeline as GLRendererDuoTone
import app.duotone.DuoToneBasicParamStore as ParamStoreDuoToneBasic
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.palette.ColorCombos
import kotlin.random.Random

/** Displays an endless recycler view where every item applies randomly chosen parameters. */
class FragmentModuleDuoToneBasicSoakTest : GridPickerFragment(DuoToneBasicModule()) {

    /** Tag to identify this fragment. */
    private val fragmentName = "FragmentModuleDuoToneBasicSoakTest"

    /** Section title. */
    private val sectionName : String = "SoakTest"

    /** @inheritDoc */
    override fun getScrollKey() : String {
        return this.sectionName
    }

    /** @inheritDoc */
    override fun createAdapter() : GlPickerAdapter {
        return SoakTestAdapter(this.requireContext(), (this.getAssetStore() as ParamStoreDuoToneBasic).copy(), (this.glProcessor as GLRendererDuoTone))
    }

    /**
     * The binding must be a RecyclerBinding or the cast throws. Position 0, and any negative
     * value, takes the else branch and scrolls toward Int.MAX_VALUE.
     */
    override fun onItemSelected(selectedItemPosition: Int) {
        (this.binding!! as RecyclerBinding).also { rb ->
            if (selectedItemPosition > 0) {
                rb.list.smoothScrollToPosition(0)
            }
            else {
                rb.list.smoothScrollToPosition(0x7fffffff)
            }
        }
    }

    /** @inheritDoc */
    override val logTag : String get() {
        return this.fragmentName
    }

    /**
     * @inheritDoc
     *
     * @param    ctx           Context of the hosting fragment.
     * @param    paramStore    Copy of the fragment's parameter store.
     * @param    glProcessor   Renderer for this fragment.
     */
    private class SoakTestAdapter(ctx: Context, paramStore : ParamStoreDuoToneBasic?, glProcessor : GLRendererDuoTone?) : GlPickerAdapter(ctx, paramStore, glProcessor) {
        private val adapterName : String = "RecycleAdapterSoakTest"

        /** @inheritDoc */
        override fun getPickerKey(): String {
            return this.adapterName
        }

        /** @inheritDoc */
        override fun getItemTotal(): Int {
            // The count is Int.MAX_VALUE with no backing list, and applyParams never reads
            // position, so every index in range is accepted.
            return 0x7fffffff
        }

        /** @inheritDoc */
        override fun applyParams(position: Int, p: ParameterStore) {
            (p as ParamStoreDuoToneBasic).also { paramStore ->
                Random.Default.also { rng ->
                    if (rng.nextBoolean()) {
                        // Each of the six parameters changes independently with probability one
                        // half, so about three change per call, sometimes none; unchanged ones
                        // keep what the store holds. Contrast and brightness receive nextFloat
                        // values in [0, 1).
                        paramStore.setParam(paramStore.contrastKey, rng.nextFloat())
                    }

                    if (rng.nextBoolean()) {
                        paramStore.setParam(paramStore.brightnessKey, rng.nextFloat())
                    }

                    if (rng.nextBoolean()) {
                        // This stores an index in 0 until the number of BgType constants, not a
                        // BgType value.
                        paramStore.setParam(paramStore.bgTypeKey, rng.nextInt(BgType.values().size))
                    }

                    if (rng.nextBoolean()) {
                        // Light and dark profiles come from two different lists, presetCombos and
                        // altCombos, each picked by a uniform random index.
                        paramStore.setParam(paramStore.lcpKey, ColorCombos.presetCombos[rng.nextInt(ColorCombos.presetCombos.size)])
                    }

                    if (rng.nextBoolean()) {
                        paramStore.setParam(paramStore.dcpKey, ColorCombos.altCombos[rng.nextInt(ColorCombos.altCombos.size)])
                    }

                    if (rng.nextBoolean()) {
                        // Taking min and max of each pair keeps left ≤ right and top ≤ bottom.
                        // Adding 0.05 to the far edges makes the crop at least 0.05 wide and tall,
                        // and it can pass 1: x1 = 0.9 and x2 = 0.98 give left 0.9 and right 1.03.
                        val x1 : Float = rng.nextFloat()
                        val x2 : Float = rng.nextFloat()
                        val y1 : Float = rng.nextFloat()
                        val y2 : Float = rng.nextFloat()
                        val rc : RectF = RectF(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2) + 0.05f, Math.max(y1, y2) + 0.05f)
                        paramStore.setParam(paramStore.cropKey, rc)
                    }
                }
            }
        }
    }

}
