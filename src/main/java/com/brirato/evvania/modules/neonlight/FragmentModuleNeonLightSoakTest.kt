/*
 * Runs an endless soak test of the neon light module: a grid picker whose adapter claims
 * Int.MAX_VALUE items. Each item writes a random subset of parameters into its own
 * ParamStoreNeonLight and renders through the fragment's GLRendererNeonLight. Selecting an item
 * scrolls the list to the opposite end, so there is always another item to pick.
 */
package com.brirato.evvania.modules.neonlight

import android.content.Context
import android.graphics.RectF
import app.databinding.RecyclerBinding
import moduleconfig.FragmentConfig
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import java.util.Random

/** Soak test module: every picker item applies a random set of neon light parameters. */
class FragmentModuleNeonLightSoakTest : GridPickerFragment(FragmentConfig()) {

    class SoakTestRecycleAdapter(
        context: Context,
        paramStore: ParamStoreNeonLight,
        renderer: GLRendererNeonLight,
    ) : GlPickerAdapter(context, paramStore, renderer) {

        override fun getPickerKey() = "RecycleAdapterSoakTest"
        /**
         * Int.MAX_VALUE makes the list effectively endless, and onItemSelected relies on
         * Int.MAX_VALUE - 1 being the last valid position.
         */
        override fun getItemTotal() = Int.MAX_VALUE

        override fun applyParams(itemNum: Int, p: ParameterStore) {
            val store = p as ParamStoreNeonLight
            // A new unseeded Random on every call, with itemNum unused, means the same item gets
            // different parameters each time it is applied.
            val rand = Random()
            // Each parameter gets a random value with a 50% chance.
            if (rand.nextBoolean()) store.setParam(store.colourKey, rand.nextInt(ParamStoreNeonLight.paletteCount))
            if (rand.nextBoolean()) store.setParam(store.backgroundKey, rand.nextInt(ParamStoreNeonLight.BackgroundMode.values().size))
            if (rand.nextBoolean()) store.setParam(store.shapeKey, rand.nextInt(ParamStoreNeonLight.ShapeKind.values().size))
            if (rand.nextBoolean()) {
                val a = rand.nextFloat(); val b = rand.nextFloat()
                val c = rand.nextFloat(); val d = rand.nextFloat()
                // Sorting each pair keeps left <= right and top <= bottom, and the 0.05 pad keeps
                // width and height at least 0.05, so computeRatio never divides by a zero height;
                // for example a = 0.7 and b = 0.2 give left 0.2 and right 0.75.
                store.setParam(store.cropKey, RectF(Math.min(a, b), Math.min(c, d), Math.max(a, b) + 0.05f, Math.max(c, d) + 0.05f))
            }
            if (rand.nextBoolean()) store.setParam(store.brightnessKey, rand.nextFloat())
            if (rand.nextBoolean()) store.setParam(store.contrastKey, rand.nextFloat())
            if (rand.nextBoolean()) store.setParam(store.xKey, rand.nextFloat())
            if (rand.nextBoolean()) store.setParam(store.yKey, rand.nextFloat())
            if (rand.nextBoolean()) store.setParam(store.scaleKey, rand.nextFloat())
            if (rand.nextBoolean()) store.setParam(store.rotationKey, rand.nextFloat())
        }
    }

    /**
     * Item 0 jumps to the last position; any other item jumps back to position 0.
     */
    override fun onItemSelected(itemNum: Int) {
        // Jump to the opposite end of the list so there is always a next item to scroll to.
        if (itemNum > 0) (binding!! as RecyclerBinding).list.scrollToPosition(0)
        else (binding!! as RecyclerBinding).list.scrollToPosition(Int.MAX_VALUE - 1)
    }

    /**
     * The adapter gets the result of copy() rather than the fragment's own store, so its random
     * edits go to that object while the renderer is shared.
     */
    override fun createAdapter(): GlPickerAdapter = SoakTestRecycleAdapter(
        requireContext(),
        (assetStore as ParamStoreNeonLight).copy(),
        glProcessor as GLRendererNeonLight
    )
    override val logTag = "FragmentModuleNeonLightSoakTest"
    override fun getScrollKey() = "Soak"
}
