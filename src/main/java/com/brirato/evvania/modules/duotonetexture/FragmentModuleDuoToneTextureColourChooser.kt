/*
 * Builds a grid picker for the duo-tone texture module whose items are the accent colour
 * combinations. Choosing item i writes that combination's light and dark profiles into a parameter
 * store. The adapter works on a new params object filled from the fragment's current store,
 * together with the fragment's GL graph.
 */
package com.brirato.evvania.modules.duotonetexture

import android.content.Context
import app.asset.ParameterStore
import app.duotone2.DuoToneTextureGraph
import app.duotone2.DuoToneTextureModule
import app.duotone2.DuoToneTextureParams
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.palette.ColorCombos

class FragmentModuleDuoToneTextureColourChooser : GridPickerFragment(DuoToneTextureModule()) {
    override val logTag = "FragmentModuleDuoToneTextureColourChooser"
    override fun getScrollKey() = "Colour"

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        // The adapter works on its own copy of the current parameters
        val params = DuoToneTextureParams()
        // The casts assume the fragment's store and GL processor are the duo-tone texture types;
        // any other type throws ClassCastException here.
        params.putAll((getAssetStore() as DuoToneTextureParams).params)
        return ColourChooserAdapter(context, params, glProcessor as DuoToneTextureGraph)
    }

    class ColourChooserAdapter(context: Context, params: DuoToneTextureParams, graph: DuoToneTextureGraph) : GlPickerAdapter(context, params, graph) {
        override fun getPickerKey() = "RecyclerAdapterColourChooser"
        override fun getItemTotal(): Int = ColorCombos.accentCombos.size

        /**
         * Index i runs from 0 to getItemTotal() minus one, so it indexes accentCombos directly;
         * for example, i = 2 takes the third combination's light and dark profiles.
         */
        override fun applyParams(i: Int, p: ParameterStore) {
            val params = p as DuoToneTextureParams
            val combos = ColorCombos.accentCombos
            params.setParam(params.lcpKey, combos[i].lightProfile)
            params.setParam(params.dcpKey, combos[i].darkProfile)
        }

    }
}
