/*
 * Shows a grid of background choices for the ObsaRo module, with one cell per
 * ParamStoreObsaRo.Mode constant. createAdapter builds a separate ParamStoreObsaRo, fills it with
 * the shared asset store's params, and passes it to the adapter along with the cast
 * GLRendererObsaRo. For the cell at a given position, applyParams writes that position under bgKey
 * in whichever store it is handed.
 */
package com.brirato.evvania.modules.obsaro

import android.content.Context
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import obsaro.ObsaRoModuleDestination

/**
 * A simple [Fragment] subclass.
 */
class FragmentModuleObsaRoBgChooser : GridPickerFragment(ObsaRoModuleDestination()) {
    private val tagName = "FragmentModuleObsaRoColourChooser"
    private val paramKey = "bg"
    private val limit = 200

    override val logTag: String
        get() = tagName

    override fun createAdapter(): GlPickerAdapter {
        val ctx = requireContext()
        // The casts here and on glProcessor throw ClassCastException if the base class supplies a
        // different store or renderer type.
        val mainStore = getAssetStore() as ParamStoreObsaRo
        val paramStore = ParamStoreObsaRo()
        paramStore.putAll(mainStore.params)
        val processor = glProcessor as GLRendererObsaRo
        return BgChooserAdapter(ctx, paramStore, processor)
    }

    /**
     * The base grid uses this value as the column width in dp.
     */
    override fun getColumnWidthDp(): Int {
        return limit
    }

    override fun getScrollKey(): String {
        return paramKey
    }

    class BgChooserAdapter(
        ctx: Context, store: ParamStoreObsaRo, processor: GLRendererObsaRo
    ) : GlPickerAdapter(ctx, store, processor) {

        private val adapterTag = "RecyclerAdapterBgChooser"

        override fun getPickerKey(): String {
            return adapterTag
        }

        override fun getItemTotal(): Int {
            // One grid item per Mode constant, so positions run from 0 up to the number of
            // constants.
            return ParamStoreObsaRo.Mode.values().size
        }

        override fun applyParams(position: Int, p: ParameterStore) {
            val paramStore = p as ParamStoreObsaRo
            // The grid position itself is stored as the bg value, so the values run from 0 to
            // Mode.values().size - 1, and position 2 stores 2.
            paramStore.setParam(paramStore.bgKey, position)
        }

    }

}
