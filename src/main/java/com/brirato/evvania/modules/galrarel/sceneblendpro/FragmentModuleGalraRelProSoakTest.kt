/*
 * Provides a soak-test picker whose adapter reports Integer.MAX_VALUE items and, for each item,
 * randomly changes the selfie crop, the scene crop, the mask and the scene index. The adapter
 * works on a new ParamStoreGalraRelPro filled from the module's params rather than on assetStore
 * itself.
 */
package com.brirato.evvania.modules.galrarel.sceneblendpro

import android.content.Context
import app.selfie.pipeline.EvvaNiaGraph
import app.databinding.RecyclerBinding
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.asset.ParameterStore
import app.scenes.FaceMaskFx
import java.util.Random

class FragmentModuleGalraRelProSoakTest : GridPickerFragment(GalraRelProModule()) {

    override val logTag = "FragmentModuleGalraRelProSoakTest"

    private val soakKey = "Soak"

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        val source = assetStore as ParamStoreGalraRelPro
        val ps = ParamStoreGalraRelPro()
        ps.putAll(source.params)
        val grad = glProcessor as EvvaNiaGraph

        return SoakTestAdapter(context, ps, grad)
    }

    override fun getScrollKey(): String {
        return soakKey
    }

    /**
     * A positive index jumps back to the top; an index of zero or below jumps to the last
     * position, MAX_VALUE - 1.
     */
    override fun onItemSelected(selectedModuleIndex: Int) {
        if (selectedModuleIndex > 0)
            (binding!! as RecyclerBinding).list.scrollToPosition(0)
        else
            (binding!! as RecyclerBinding).list.scrollToPosition(Integer.MAX_VALUE - 1)
    }

    class SoakTestAdapter(
        context: Context,
        tabState: ParamStoreGalraRelPro,
        selfie: EvvaNiaGraph
    ) : GlPickerAdapter(context, tabState, selfie) {

        override fun getPickerKey() = "RecycleAdapterSoakTest"
        override fun getItemTotal(): Int = Integer.MAX_VALUE

        /**
         * Each of the four changes happens independently with even odds, so an item may change
         * nothing or everything. A fresh Random on every call means results cannot be repeated.
         * Mask and scene indices stay within the bounds of FaceMaskFx's lists.
         */
        override fun applyParams(index: Int, paramStore: ParameterStore) {
            (paramStore as ParamStoreGalraRelPro).apply {
                val random = Random()

                if (random.nextBoolean())
                    setParam(selfieCropKey, randomCrop(random))

                if (random.nextBoolean())
                    setParam(sceneCropKey, randomCrop(random))

                if (random.nextBoolean())
                    selectMask(random.nextInt(FaceMaskFx.masks.size))

                if (random.nextBoolean()) {
                    val sceneIndex = random.nextInt(FaceMaskFx.scenes.size)
                    setParam(sceneIndexKey, sceneIndex)
                }
            }
        }
    }

}
