/*
 * Shows a grid of glass colour previews, one for each palette entry. The fragment builds an
 * adapter over a separate GlassColourFilter store, filled from the asset store's params, so
 * preview rendering does not change assetStore. For each cell, the adapter resets contrast,
 * brightness and blend to their defaults and then selects the palette colour matching the cell's
 * position.
 */
package com.brirato.evvania.modules.glass

import android.content.Context
import app.asset.ParameterStore
import app.filters2.GlassColourFilter
import app.filters2.GlassModule
import app.filters2.EvvaNiaFilter
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment

class FragmentModuleGlassColourChooser : GridPickerFragment(GlassModule()) {

    override val logTag = "FragmentModuleGlassColourChooser"

    private val subtitle = "Colour"
    /**
     * Passed to the grid as the column width in dp.
     */
    private val itemLimit = 200

    override fun createAdapter(): GlPickerAdapter {
        // The cast throws if assetStore is not a GlassColourFilter; the adapter then edits only
        // the new copy.
        return ColourChooserRecyclerAdapter(requireContext(), GlassColourFilter().apply { putAll((assetStore as GlassColourFilter).params) }, glProcessor as EvvaNiaFilter)
    }

    override fun getColumnWidthDp(): Int {
        return itemLimit
    }

    override fun getScrollKey(): String {
        return subtitle
    }

    class ColourChooserRecyclerAdapter(context: Context, paramStore: GlassColourFilter, renderer: EvvaNiaFilter) : GlPickerAdapter(context, paramStore, renderer) {

        private val adapterTag = "RecyclerAdapterColourChooser"

        override fun getPickerKey(): String {
            return adapterTag
        }

        override fun getItemTotal(): Int {
            // Positions therefore run from 0 to PALETTE_COUNT - 1, one per palette entry.
            return GlassColourFilter.PALETTE_COUNT
        }

        /**
         * The adjustments are reset before the colour is set, so every cell shows its colour under
         * the same default contrast, brightness and blend. For example, position 3 stores colour 3
         * with all three defaults.
         */
        override fun applyParams(position: Int, paramStore: ParameterStore) {
            val glassParamStore = paramStore as GlassColourFilter
            glassParamStore.setParam(glassParamStore.contrastKey, glassParamStore.defaultContrast)
            glassParamStore.setParam(glassParamStore.brightnessKey, glassParamStore.defaultBrightness)
            glassParamStore.setParam(glassParamStore.blendKey, glassParamStore.defaultBlend)
            glassParamStore.setParam(glassParamStore.colourKey, position)
        }
    }
}
