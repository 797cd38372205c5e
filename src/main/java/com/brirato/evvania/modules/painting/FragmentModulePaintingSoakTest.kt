/*
 * Soak-test grid for the painting module that renders an effectively endless list of randomized
 * previews. createAdapter, like the background chooser, gives the adapter a new ParamStorePainting
 * filled from the fragment store's dump, plus the renderer cast to the painting type. For each
 * cell, applyParams independently randomizes the background, highlights, shadows and crop
 * rectangle in the store it receives. onItemSelected scrolls to the opposite end of the list, so
 * repeated selections keep the list scrolling back and forth.
 */
package com.brirato.evvania.modules.painting

import com.brirato.evvania.modules.painting.PaintingRenderer as GLRendererPainting
import android.content.Context
import android.graphics.RectF
import com.brirato.evvania.modules.painting.ParamStorePainting.PaintingBgOption
import app.databinding.RecyclerBinding
import kotlin.random.Random
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import paintingui.ModuleConfig
import app.asset.ParameterStore

// =========================================================================== //
// 					   Painting Module - Soak Test Fragment
// =========================================================================== //

// ============================================================ //
// 					   Constructor / State
// ============================================================ //

class FragmentModulePaintingSoakTest : GridPickerFragment(ModuleConfig()) {
    private val tag = FragmentModulePaintingSoakTest::class.java.simpleName

    // ============================================================ //
    // 					   Grid Adapter Factory
    // ============================================================ //

    override fun createAdapter(): GlPickerAdapter {
        // Both casts in this method throw ClassCastException unless the base class holds
        // painting-specific instances.
        val masterParams = assetStore as ParamStorePainting
        return SoakTestAdapter(
            ctx = requireContext(),
            sharedParams = ParamStorePainting().apply { putAll(masterParams.dump()) },
            renderer = glProcessor as GLRendererPainting
        )
    }

    // ============================================================ //
    // 					   Override Functions
    // ============================================================ //

    override val logTag get() = tag

    private val scrollKey = "Soak"

    /**
     * The base class reads this value as the scroll key.
     */
    override fun getScrollKey(): String = scrollKey

    /**
     * Any selection past item 0 heads back to the start, and selecting item 0 heads toward the far
     * end.
     */
    override fun onItemSelected(selected: Int) {
        if (selected > 0)
            (binding as RecyclerBinding).list.smoothScrollToPosition(0)
        else
            (binding as RecyclerBinding).list.smoothScrollToPosition(Integer.MAX_VALUE)
    }

    // ============================================================ //
    // 					   Adapter Implementation
    // ============================================================ //

    class SoakTestAdapter(
        ctx: Context,
        sharedParams: ParamStorePainting,
        renderer: GLRendererPainting
    ) : GlPickerAdapter(ctx, sharedParams, renderer) {

        private val thisKey = "RecycleAdapterSoakTest"

        override fun getPickerKey(): String = thisKey

        /**
         * Integer.MAX_VALUE items make the list practically endless without any position-dependent
         * data.
         */
        override fun getItemTotal(): Int = Integer.MAX_VALUE

        override fun applyParams(position: Int, p: ParameterStore) {
            val paintingParams = p as ParamStorePainting
            // The default generator is unseeded, so the same position gets different parameters
            // across runs and rebinds.
            val rng = Random.Default
            // background
            if (rng.nextBoolean()) {
                // nextInt(size) returns 0 to size - 1, so the index is always a valid enum
                // ordinal.
                val index = rng.nextInt(PaintingBgOption.values().size)
                paintingParams.setParam(paintingParams.bgKey, index)
            }
            // highlights
            if (rng.nextBoolean()) {
                // nextFloat returns a value in [0, 1), the same fractional range the settings seek
                // bars use.
                val highlights = rng.nextFloat()
                paintingParams.setParam(paintingParams.highlightsKey, highlights)
            }
            // shadows
            if (rng.nextBoolean()) {
                val shadows = rng.nextFloat()
                paintingParams.setParam(paintingParams.shadowsKey, shadows)
            }
            // crop rect
            if (rng.nextBoolean()) {
                // Taking min and max keeps left at or below right and top at or below bottom.
                // Adding 0.05 guarantees a non-empty rectangle whose right and bottom can reach
                // just under 1.05. For example, r1 0.8 and r2 0.3 give left 0.3 and right 0.85.
                val r1 = rng.nextFloat()
                val r2 = rng.nextFloat()
                val r3 = rng.nextFloat()
                val r4 = rng.nextFloat()
                paintingParams.setParam(paintingParams.cropRectKey, RectF(
                    minOf(r1, r2), minOf(r3, r4),
                    maxOf(r1, r2) + 0.05f, maxOf(r3, r4) + 0.05f
                ))
            }
        }
    }
}
