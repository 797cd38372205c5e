/*
 * Provides a soak-test grid whose item count is Int.MAX_VALUE. Each item's parameters are changed
 * at random before rendering. The adapter works on its own GalbeRioParamStore object, filled from
 * the asset store's params, so its changes land in that copy rather than in assetStore. Selecting
 * an item scrolls the list toward the far end, which keeps the list moving through new items.
 */
package com.brirato.evvania.modules.galberio

import android.content.Context
import app.asset.ParameterStore
import app.galberio.GalbeRioFilter
import app.galberio.GalbeRioModule
import app.galberio.GalbeRioParamStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.databinding.RecyclerBinding
import kotlin.random.Random

class FragmentModuleGalbeRioSoakTest : GridPickerFragment(GalbeRioModule()) {

    private val name = "FragmentModuleGalbeRioSoakTest"

    private val subtitle = "Soak"

    override fun createAdapter(): GlPickerAdapter {
        // A new store object is filled with putAll from the asset store's params and shares the
        // GalbeRioFilter renderer; the cast throws if assetStore is another store type.
        return SoakTestRecyclerAdapter(requireContext(), GalbeRioParamStore().apply { putAll((assetStore as GalbeRioParamStore).params) }, glProcessor as GalbeRioFilter)
    }

    override fun getScrollKey(): String {
        return subtitle
    }

    /**
     * Any position above 0 scrolls back to the top. Position 0 scrolls toward Int.MAX_VALUE, which
     * is the far end because getItemTotal reports that many items.
     */
    override fun onItemSelected(position: Int) {
        // jump to the opposite end of the list
        if (position > 0) {
            (binding as RecyclerBinding).list.smoothScrollToPosition(0)
        }else {
            (binding as RecyclerBinding).list.smoothScrollToPosition(Int.MAX_VALUE)
        }
    }

    override val logTag: String
        get() = name

    class SoakTestRecyclerAdapter(context: Context, paramStore: GalbeRioParamStore, renderer: GalbeRioFilter) : GlPickerAdapter(context, paramStore, renderer) {

        private val adapterTag = "RecycleAdapterSoakTest"

        override fun getPickerKey(): String {
            return adapterTag
        }

        override fun getItemTotal(): Int {
            return Int.MAX_VALUE
        }

        /**
         * The position is ignored. Each of hue, saturation and value is changed with probability
         * one half, for a face chosen uniformly from 0 to faceCount - 1, using a float in [0, 1).
         * All three are left unchanged one time in eight. faceCount must be positive, because
         * Random.nextInt throws for a bound of zero or less.
         */
        override fun applyParams(position: Int, paramStore: ParameterStore) {
            val galbeRioParamStore = paramStore as GalbeRioParamStore

            val appropriateFaceIndex = galbeRioParamStore.faceCount
            if(Random.Default.nextBoolean()) galbeRioParamStore.setHue(Random.Default.nextInt(appropriateFaceIndex), Random.Default.nextFloat())
            if(Random.Default.nextBoolean()) galbeRioParamStore.setSaturation(Random.Default.nextInt(appropriateFaceIndex), Random.Default.nextFloat())
            if(Random.Default.nextBoolean()) galbeRioParamStore.setValue(Random.Default.nextInt(appropriateFaceIndex), Random.Default.nextFloat())
        }
    }
}
