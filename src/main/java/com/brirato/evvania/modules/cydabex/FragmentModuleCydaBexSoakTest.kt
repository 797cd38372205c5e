/*
 * Builds a soak-test picker for the CydaBex effect: a grid whose adapter reports Integer.MAX_VALUE
 * items. Each item is rendered by the shared CydaBexEffect with random eyes, translate, rotate and
 * filter type values. The adapter works on a separate ParamStoreCydaBex filled from the fragment's
 * store, so setParam calls replace entries there and not in the original store.
 */
package com.brirato.evvania.modules.cydabex

import android.content.Context
import android.graphics.RectF
import app.asset.ParameterStore
import app.databinding.RecyclerBinding
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment

class FragmentModuleCydaBexSoakTest: GridPickerFragment(CydaBexModule()){

    companion object {
        private const val TAG = "FragmentModuleCydaBexSoakTest"
        const val LABEL = "Soak"
    }

    override val logTag: String get() = FragmentModuleCydaBexSoakTest.TAG

    override fun getScrollKey()= FragmentModuleCydaBexSoakTest.LABEL

    override fun createAdapter(): GlPickerAdapter {
        val c = requireContext()
        // The adapter works on a copy of the current parameters
        val orgStore = assetStore as ParamStoreCydaBex
        val previewStore = ParamStoreCydaBex()
        previewStore.putAll(orgStore.params)
        // The cast needs the base fragment's processor to be a CydaBexEffect, or it throws
        // ClassCastException.
        val effect = glProcessor as CydaBexEffect
        return RecycleAdapterSoakTest(c, previewStore, effect)
    }

    override fun onItemSelected(position: Int) {
        // Jump to the start or to the far end of the endless list
        if (position > 0){
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(0)
        } else {
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(Integer.MAX_VALUE)
        }
    }

    class RecycleAdapterSoakTest(c: Context, paramStore: ParamStoreCydaBex, effect: CydaBexEffect) :
        GlPickerAdapter(c, paramStore, effect){

        companion object {
            private const val ADAPTER_TAG = "RecycleAdapterSoakTest"
        }

        override fun getPickerKey(): String{ return ADAPTER_TAG }

        override fun getItemTotal(): Int{ return Integer.MAX_VALUE }

        // Randomly changes some of the parameters for each item
        override fun applyParams(position: Int, p: ParameterStore){
            // This throws ClassCastException unless the store is a ParamStoreCydaBex. Position is
            // not used, so the same position can render differently each time it is bound.
            p as ParamStoreCydaBex
            val r = Random.Default

            // Each of the four groups changes on its own coin flip, so on average two change per
            // item and one item in sixteen keeps all its current values.
            if (r.nextBoolean()){
                val x0 = r.nextFloat()
                val x1 = r.nextFloat()
                val y0 = r.nextFloat()
                val y1 = r.nextFloat()

                // Sorting the corners keeps left at or below right and top at or below bottom. The
                // 0.05 padding makes the box at least 0.05 wide and high, so its edges can reach
                // 1.05. For example, x0 0.7 and x1 0.2 give left 0.2 and right 0.75.
                val eyes = RectF(min(x0, x1), min(y0, y1),
                    max(x0, x1) + 0.05f, max(y0, y1) + 0.05f)
                p.setParam(p.eyesParam, eyes)
            }

            if (r.nextBoolean()){
                val translate = r.nextFloat()
                p.setParam(p.translateParam, translate)
            }
            if (r.nextBoolean()){
                val rotate = r.nextFloat()
                p.setParam(p.rotateParam, rotate)
            }
            if (r.nextBoolean()){
                // nextInt(size) returns 0 up to size minus one, so the stored index stays within
                // the FilterType entries.
                val filterType = r.nextInt(ParamStoreCydaBex.FilterType.values().size)
                p.setParam(p.filterTypeKey, filterType)
            }
        }

    }

}
