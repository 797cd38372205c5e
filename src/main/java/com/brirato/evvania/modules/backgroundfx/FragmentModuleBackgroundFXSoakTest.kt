/*
 * Runs a soak test through an effectively endless picker list. The adapter works on a separate
 * store filled from the current params, and each applyParams call independently randomizes mode,
 * param1, param2 and crop rect, each with a one-in-two chance. Selecting an item jumps the list to
 * the far end so that scrolling can continue.
 */
package com.brirato.evvania.modules.backgroundfx

import android.content.Context
import android.graphics.RectF
import app.asset.ParameterStore
import app.databinding.RecyclerBinding
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.evvania.moduleui.BackgroundFXNavModule
import java.util.Random

class FragmentModuleBackgroundFXSoakTest : GridPickerFragment(BackgroundFXNavModule()) {

    private val fragmentTag = "FragmentModuleBackgroundFXSoakTest"
    private val soakTestKey = "SoakTest"
    override val logTag get() = fragmentTag

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        val params = assetStore as ParamStoreBackgroundFX
        // The adapter gets a new store filled from the current params rather than assetStore
        // itself.
        val newParams = ParamStoreBackgroundFX()
        newParams.putAll(params.params)
        val rr = glProcessor as GLRendererBackgroundFX

        return SoakTestAdapter(context, newParams, rr)
    }

    class SoakTestAdapter(context: Context, params: ParamStoreBackgroundFX, r: GLRendererBackgroundFX) :
        GlPickerAdapter(context, params, r) {

        private val adapterName = "RecycleAdapterSoakTest"
        override fun getPickerKey() = adapterName
        /**
         * Int.MAX_VALUE items lets the list scroll on practically without end.
         */
        override fun getItemTotal() = Integer.MAX_VALUE

        override fun applyParams(position: Int, newParams: ParameterStore) {
            val params = newParams as ParamStoreBackgroundFX
            // A new unseeded Random on each call means the sequence of changes cannot be replayed.
            val r = Random()
            if (r.nextBoolean()) {
                // nextInt(size) gives an index from 0 to size-1 over the Mode values, and it is
                // stored under modeKey as an Int.
                val newVal = r.nextInt(ParamStoreBackgroundFX.Mode.values().size)
                params.setParam(params.modeKey, newVal)
            }
            if (r.nextBoolean()) {
                // nextFloat returns a value in [0, 1).
                val newVal = r.nextFloat()
                params.setParam(params.param1Key, newVal)
            }
            if (r.nextBoolean()) {
                val newVal = r.nextFloat()
                params.setParam(params.param2Key, newVal)
            }
            if (r.nextBoolean()) {
                val left = r.nextFloat()
                val right = r.nextFloat()
                val top = r.nextFloat()
                val bottom = r.nextFloat()
                // min and max order the corners, and 0.05 is added to right and bottom, so the
                // width and height are always at least 0.05 and can reach up to 1.05. For example,
                // left 0.7 and right 0.2 give a left of 0.2 and a right of 0.75.
                val newVal = RectF(
                    minOf(left, right), minOf(top, bottom), 0.05f + maxOf(left, right),
                    0.05f + maxOf(top, bottom)
                )
                params.setParam(params.cropKey, newVal)
            }
        }
    }

    override fun getScrollKey(): String {
        return soakTestKey
    }

    override fun onItemSelected(position: Int) {
        // Any position above 0 jumps back to the start, and position 0 jumps to Int.MAX_VALUE - 1,
        // the last index.
        if (position > 0) (binding!! as RecyclerBinding).list.scrollToPosition(0)
        else (binding!! as RecyclerBinding).list.scrollToPosition(Int.MAX_VALUE - 1)
    }
}
