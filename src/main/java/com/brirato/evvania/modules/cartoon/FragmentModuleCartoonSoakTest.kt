/*
 * Runs an endless grid for the cartoon effect in which each item renders a randomly altered copy
 * of the current cartoon parameters. createAdapter copies the fragment's values into a fresh store
 * for CartoonSoakTestAdapter. On each bind, applyParams flips a coin for each of five settings:
 * edge, level, style, grey and crop rectangle. Selecting an item scrolls to the top, or, from the
 * first item, toward the far end.
 */
package com.brirato.evvania.modules.cartoon

import android.content.Context
import android.graphics.RectF
import app.asset.ParameterStore
import dalvalix.DalvaLix
import app.databinding.RecyclerBinding
import app.imageutil.NamedColors
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import com.brirato.evvania.modules.cartoon.CartoonEffect as GLRendererCartoon
import com.brirato.evvania.modules.cartoon.CartoonParams as ParamStoreCartoon
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class FragmentModuleCartoonSoakTest: GridPickerFragment(DalvaLix())
{
    private val fragmentName = "FragmentModuleCartoonSoakTest"
    private val soakKey = "Soak"

    override fun createAdapter(): GlPickerAdapter
    {
        val context = requireContext()
        val source = assetStore as ParamStoreCartoon
        val params = ParamStoreCartoon()
        params.copyValues(source.values)
        return CartoonSoakTestAdapter(context, params, glProcessor as GLRendererCartoon)
    }

    override fun getScrollKey() = soakKey

    override fun onItemSelected(pos: Int)
    {
        when
        {
            pos > 0 -> (binding!! as RecyclerBinding).list.smoothScrollToPosition(0)
            else -> (binding!! as RecyclerBinding).list.smoothScrollToPosition(Int.MAX_VALUE)
        }
    }

    override val logTag get() = fragmentName

    class CartoonSoakTestAdapter(context: Context, params: ParamStoreCartoon, renderer: GLRendererCartoon):
        GlPickerAdapter(context, params, renderer)
    {
        private val adapterName = "RecycleAdapterSoakTest"

        override fun getPickerKey() = adapterName

        /**
         * Int.MAX_VALUE items, so the grid never runs out; pos is unused, and each bind draws new
         * values.
         */
        override fun getItemTotal() = Int.MAX_VALUE

        override fun applyParams(pos: Int, params: ParameterStore)
        {
            // Get a param block and change each option based on some probability.
            val cartoonParams = params as ParamStoreCartoon
            // The shared default instance of kotlin.random.Random, not seeded here, so values
            // differ between runs.
            val rng = Random
            if (rng.nextBoolean())
            {
                val newEdge = rng.nextFloat()
                cartoonParams.setParam(cartoonParams.edgeKey, newEdge)
            }
            if (rng.nextBoolean())
            {
                val newLevel = rng.nextFloat()
                cartoonParams.setParam(cartoonParams.levelKey, newLevel)
            }
            if (rng.nextBoolean())
            {
                // The style range equals the background picker's item total, so every value picks
                // either a BackgroundOption or a named color.
                val style = rng.nextInt(ParamStoreCartoon.BackgroundOption.values().size + NamedColors.colorsByName.size)
                cartoonParams.setParam(cartoonParams.styleKey, style)
            }
            if (rng.nextBoolean())
            {
                val grey = rng.nextBoolean()
                cartoonParams.setParam(cartoonParams.greyKey, grey)
            }
            if (rng.nextBoolean())
            {
                val r1 = rng.nextFloat()
                val r2 = rng.nextFloat()
                val r3 = rng.nextFloat()
                val r4 = rng.nextFloat()
                // min/max sort each pair, so left ≤ right and top ≤ bottom, and the +0.05 gives a
                // width and height of at least 0.05 but can push right or bottom up to 1.05. For
                // example, r1 = 0.7 and r2 = 0.2 give left 0.2 and right 0.75.
                val newCropRect = RectF(min(r1, r2), min(r3, r4), max(r1, r2) + .05f, max(r3, r4) + .05f)
                cartoonParams.setParam(cartoonParams.cropRectKey, newCropRect)
            }
        }
    }
}
