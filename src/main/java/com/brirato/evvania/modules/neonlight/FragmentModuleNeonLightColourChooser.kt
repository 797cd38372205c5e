/*
 * Grid picker for the neon light colour palette. The fragment gives a 150 dp column width, the
 * scroll key "colour" and an adapter over a copy of the parameter store and the neon light
 * renderer. The adapter shows paletteCount cells and writes the chosen value under colourKey.
 */
package com.brirato.evvania.modules.neonlight

import android.content.Context
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import moduleconfig.FragmentConfig

class FragmentModuleNeonLightColourChooser : GridPickerFragment(FragmentConfig()) {

    private val tag = "FragmentModuleNeonLightColourChooser"

    override fun getScrollKey() = "colour"
    override fun getColumnWidthDp() = 150

    override val logTag get() = tag

    /**
     * As in the other pickers, the adapter gets assetStore.copy(), so applyParams writes into that
     * object and not into the fragment's store.
     */
    override fun createAdapter(): GlPickerAdapter = ColourChooserAdapter(
        requireContext(),
        (assetStore as ParamStoreNeonLight).copy(),
        glProcessor as GLRendererNeonLight
    )

    class ColourChooserAdapter(
        context: Context,
        paramStore: ParamStoreNeonLight,
        glRenderer: GLRendererNeonLight
    ) : GlPickerAdapter(context, paramStore, glRenderer) {

        private val adapterName = "RecyclerAdapterColourChooser"

        // Unlike the other pickers, the count comes from the paletteCount constant rather than an
        // enum, and no label is bound, so cells show only what the base adapter draws.
        override fun getItemTotal(): Int {
            return ParamStoreNeonLight.paletteCount
        }

        override fun getPickerKey(): String {
            return adapterName
        }

        override fun applyParams(value: Int, p: ParameterStore) {
            val ps = p as ParamStoreNeonLight
            ps.setParam(ps.colourKey, value)
        }

    }

}
