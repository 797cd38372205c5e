/*
 * Runs an effectively endless grid picker in which each item renders a randomly altered copy of
 * the BravoTec parameters. createAdapter seeds a fresh parameter store from the fragment's store
 * and hands it, together with the fragment's renderer, to SoakTestAdapter. The adapter's
 * applyParams then rewrites a random subset of settings for every position. Selecting an item
 * scrolls the list to the top, or, from the first item, toward the far end, so repeated selections
 * keep the list moving.
 */
package com.brirato.evvania.modules.bravotec

import android.content.Context
import app.asset.ParameterStore
import app.bravotec.BravoTecModule
import app.bravotec.BravoTecGraph as GLRendererBravoTec
import app.bravotec.BravoTecParamStore as ParamStoreBravoTec
import app.databinding.RecyclerBinding
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.palette.ColorCombos
import java.util.Random

class FragmentModuleBravoTecSoakTest : GridPickerFragment(BravoTecModule())
{
    private val fragmentName = "FragmentModuleBravoTecSoakTest"
    private val soakTestKey = "SoakTest"

    override fun createAdapter(): GlPickerAdapter
    {
        val context = requireContext()
        val source = assetStore as ParamStoreBravoTec
        // A separate store filled from the fragment's store with putAll, so the adapter's setParam
        // calls land on its own instance rather than on assetStore.
        val params = ParamStoreBravoTec()
        params.putAll(source.params)
        return SoakTestAdapter(context, params, glProcessor as GLRendererBravoTec)
    }

    override fun getScrollKey() = soakTestKey

    override fun onItemSelected(pos: Int)
    {
        when
        {
            // Any position after the first scrolls back to 0, while position 0 scrolls toward
            // Int.MAX_VALUE, the far end of the list.
            pos > 0 -> (binding!! as RecyclerBinding).list.smoothScrollToPosition(0)
            else -> (binding!! as RecyclerBinding).list.smoothScrollToPosition(Int.MAX_VALUE)
        }
    }

    override val logTag = fragmentName

    class SoakTestAdapter(context: Context, params: ParamStoreBravoTec, renderer: GLRendererBravoTec) :
        GlPickerAdapter(context, params, renderer)
    {
        private val adapterName = "RecycleAdapterSoakTest"

        override fun getPickerKey() = adapterName

        /**
         * Int.MAX_VALUE items, so the grid never runs out; pos is ignored by applyParams, and
         * every bind draws fresh random values.
         */
        override fun getItemTotal() = Int.MAX_VALUE

        override fun applyParams(pos: Int, params: ParameterStore)
        {
            val bmParams = params as ParamStoreBravoTec
            // A new java.util.Random on each call, so the same position bound again later gets
            // different values.
            val rng = Random()
            // Each of the six blocks runs on its own coin flip, so a call changes three settings
            // on average and may change none.
            if (rng.nextBoolean())
            {
                // nextInt(3) yields 0, 1 or 2 as the crop mode index.
                val index = rng.nextInt(3)
                bmParams.setParam(bmParams.cropMode, index)
            }
            if (rng.nextBoolean())
            {
                // nextFloat returns a value in [0, 1), as do the mirror offset and blend draws
                // below.
                val newOffset = rng.nextFloat()
                bmParams.setParam(bmParams.cropOffset, newOffset)
            }
            if (rng.nextBoolean())
            {
                val newOffset = rng.nextFloat()
                bmParams.setParam(bmParams.mirrorOffset, newOffset)
            }
            if (rng.nextBoolean())
            {
                val newBlend = rng.nextFloat()
                bmParams.setParam(bmParams.blend, newBlend)
            }
            if (rng.nextBoolean())
            {
                val dt = rng.nextBoolean()
                bmParams.setParam(bmParams.enableDuoTone, dt)
            }
            if (rng.nextBoolean())
            {
                // The light and dark profiles are taken from the same combo, so they are always
                // set as a matched pair.
                val combos = ColorCombos.plainCombos
                val duoTone = combos[rng.nextInt(combos.size)]
                bmParams.setParam(bmParams.lcpProfile, duoTone.lightProfile)
                bmParams.setParam(bmParams.dcpProfile, duoTone.darkProfile)
            }
        }
    }
}
