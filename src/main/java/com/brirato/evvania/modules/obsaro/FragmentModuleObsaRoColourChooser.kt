/*
 * Shows a grid of colour palette choices for the ObsaRo module, with one cell per entry in
 * ColourPalettes.palettes. createAdapter copies the shared asset store's params into a new
 * ParamStoreObsaRo and passes it, with the cast GLRendererObsaRo, to the adapter. applyParams
 * writes a cell's position under colourKey in the store it is given.
 */
package com.brirato.evvania.modules.obsaro

import android.content.Context
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.palette.ColourPalettes
import obsaro.ObsaRoModuleDestination

/**
 * A simple [Fragment] subclass.
 */
class FragmentModuleObsaRoColourChooser : GridPickerFragment(ObsaRoModuleDestination()) {
    private val tagName = "FragmentModuleObsaRoColourChooser"
    private val paramKey = "Colour"
    private val limit = 200

    override val logTag: String
        get() = tagName

    override fun createAdapter(): GlPickerAdapter {
        val ctx = requireContext()
        val mainStore = getAssetStore() as ParamStoreObsaRo
        val paramStore = ParamStoreObsaRo()
        paramStore.putAll(mainStore.params)
        val processor = glProcessor as GLRendererObsaRo
        return ColourChooserAdapter(ctx, paramStore, processor)
    }

    override fun getColumnWidthDp(): Int {
        return limit
    }

    override fun getScrollKey(): String {
        return paramKey
    }

    class ColourChooserAdapter(
        ctx: Context, store: ParamStoreObsaRo, processor: GLRendererObsaRo
    ) : GlPickerAdapter(ctx, store, processor) {

        private val adapterTag = "RecyclerAdapterColourChooser"

        override fun getPickerKey(): String {
            return adapterTag
        }

        override fun getItemTotal(): Int {
            // The item count follows the palette list size, so an empty list gives an empty grid.
            return ColourPalettes.palettes.size
        }

        override fun applyParams(position: Int, p: ParameterStore) {
            val paramStore = p as ParamStoreObsaRo
            // Positions run from 0 to palettes.size - 1, so with 5 palettes the stored values are
            // 0 through 4.
            paramStore.setParam(paramStore.colourKey, position)
        }

    }

}
