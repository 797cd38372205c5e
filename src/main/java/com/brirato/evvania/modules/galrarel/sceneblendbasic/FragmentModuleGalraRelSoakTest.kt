/*
 * Drives a picker grid for a GalraRelModule. Its adapter claims Integer.MAX_VALUE items and, for
 * every bound position, randomly rewrites some crop and effect parameters on the store returned by
 * copy(). Selecting an item scrolls the list to its far start or far end.
 */
package com.brirato.evvania.modules.galrarel.sceneblendbasic

import android.content.Context
import app.databinding.RecyclerBinding
import app.galrarel.GalraRelModule
import app.galrarel.GalraRelParamStore as ParamStoreGalraRel
import app.galrarel.SelfieEffectGraph as GLRendererGalraRel
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.asset.ParameterStore
import app.scenes.FaceMaskFx
import java.util.Random

class FragmentModuleGalraRelSoakTest : GridPickerFragment(GalraRelModule()) {

    private val tag = "FragmentModuleGalraRelSoakTest"
    private val title = "Soak"

    override fun getScrollKey() = title

    override fun onItemSelected(position: Int) {

        // Tapping any item past 0 jumps back to 0; tapping item 0 jumps to MAX_VALUE - 1, the last
        // index.
        if (position > 0)
            (binding as RecyclerBinding).list.scrollToPosition(0)
        else
            (binding as RecyclerBinding).list.scrollToPosition(Integer.MAX_VALUE - 1)
    }

    override fun createAdapter(): GlPickerAdapter =
            SoakAdapter(
                    requireContext(),
                    (assetStore as ParamStoreGalraRel).copy(),
                    glProcessor as GLRendererGalraRel)

    override val logTag: String get() = tag

    class SoakAdapter(context: Context, paramStore: ParamStoreGalraRel, graph: GLRendererGalraRel)
        : GlPickerAdapter(context, paramStore, graph) {

        private val adapterTag = "RecycleAdapterSoakTest"
        override fun getPickerKey() = adapterTag

        override fun getItemTotal() = Integer.MAX_VALUE

        /**
         * The position is ignored and a new Random is made per call, so each of the four
         * parameters changes with probability one half, independently; in 1 of 16 calls none
         * changes.
         */
        override fun applyParams(position: Int, p: ParameterStore) {
            val params = p as ParamStoreGalraRel
            val rand = Random()

            if (rand.nextBoolean())
                params.setParam(params.cropModeKey, if (rand.nextBoolean()) 0 else 1)

            if (rand.nextBoolean())
                params.setParam(params.cropKey, rand.nextFloat())

            if (rand.nextBoolean()) {
                // nextInt needs a positive bound, so FaceMaskFx.scenes must not be empty; the same
                // holds for FaceMaskFx.backgrounds below.
                val i = rand.nextInt(FaceMaskFx.scenes.size)
                params.setParam(params.foregroundFxKey, i) }

            if (rand.nextBoolean()) {
                val i = rand.nextInt(FaceMaskFx.backgrounds.size)
                params.setParam(params.backgroundFxKey, i) }
        }
    }
}
