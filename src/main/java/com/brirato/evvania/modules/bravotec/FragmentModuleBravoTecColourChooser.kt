/*
 * Shows a grid of colour choices for the BravoTec module: one entry that turns duotone off, then
 * one entry for each item in ColorCombos.plainCombos. createAdapter builds a ColourAdapter from a
 * copy of the fragment's parameter store and the fragment's graph. The adapter's applyParams then
 * turns a grid position into parameter writes on whatever store it is given.
 */
package com.brirato.evvania.modules.bravotec

import android.content.Context
import app.asset.ParameterStore
import app.bravotec.BravoTecGraph
import app.bravotec.BravoTecModule
import app.bravotec.BravoTecParamStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.palette.ColorCombos

class FragmentModuleBravoTecColourChooser: GridPickerFragment( BravoTecModule()) {
    private val tagName = "FragmentModuleBravoTecColourChooser"
    private val colourKey = "MirrorColour"

    override val logTag: String
        get() = tagName

    /**
     * Returns the fixed "MirrorColour" key rather than the log tag.
     */
    override fun getScrollKey(): String {
        return colourKey
    }

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        // The cast throws ClassCastException if the base class holds any other store type.
        val currentParams = assetStore as BravoTecParamStore
        // The adapter works on its own copy of the current parameters
        val adapterParams = BravoTecParamStore()
        adapterParams.putAll( currentParams.params )
        return ColourAdapter(
            context,
            adapterParams,
            glProcessor as BravoTecGraph)
    }

    private class ColourAdapter(context: Context, paramStore: BravoTecParamStore, graph: BravoTecGraph):
        GlPickerAdapter( context, paramStore, graph ) {

        private val adapterName = "RecycleAdapterColourChooser"
        override fun getPickerKey(): String {
            return adapterName
        }

        /**
         * The extra 1 is the duotone-off entry at position 0, so 4 combos give 5 grid items.
         */
        override fun getItemTotal(): Int {
            return ColorCombos.plainCombos.size + 1
        }

        override fun applyParams( position: Int, store: ParameterStore ) {

            // Position 0 only clears enableDuoTone and leaves both profiles as they were. Position
            // n reads combo n-1, so position 3 writes the light and dark profiles of
            // plainCombos[2].
            if( position < 1 ) {
                store as BravoTecParamStore
                store.setParam( store.enableDuoTone, false )
            }
            else {
                store as BravoTecParamStore
                store.setParam( store.enableDuoTone, true )
                store.setParam( store.lcpProfile, ColorCombos.plainCombos[position-1].lightProfile )
                store.setParam( store.dcpProfile, ColorCombos.plainCombos[position-1].darkProfile )
            }
        }
    }
}
