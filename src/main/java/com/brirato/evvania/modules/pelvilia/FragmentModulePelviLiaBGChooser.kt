/*
 * Offers each background type as a grid cell and saves the chosen one's position in the module's
 * parameter store. The fragment supplies the adapter and the grid settings. The adapter counts and
 * labels its cells from BackgroundType's constants and writes the picked position under bgKey.
 */
package com.brirato.evvania.modules.pelvilia

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.asset.ParameterStore
import app.pelvilia.ui.PelviLiaModule
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment

class FragmentModulePelviLiaBGChooser : GridPickerFragment( PelviLiaModule() ) {
    private val tag = "FragmentModulePelviLiaBGChooser"
    private val key = "bg"
    private val size = 200

    /**
     * Both casts throw ClassCastException unless the module provides these store and renderer
     * types.
     */
    override fun createAdapter(): GlPickerAdapter = BgChooserAdapter( requireContext(), (assetStore as ParamStorePelviLia).copy(), glProcessor as GLRendererPelviLia )
    override fun getScrollKey(): String = key
    override fun getColumnWidthDp(): Int = size
    override val logTag: String get() = tag

    class BgChooserAdapter( context: Context, assetStore: ParamStorePelviLia, glProcessor: GLRendererPelviLia) :
        GlPickerAdapter(context, assetStore, glProcessor ) {
        private val tag = "RecyclerAdapterBgChooser"

        override fun getPickerKey(): String {
            return tag
        }

        override fun getItemTotal(): Int {
            return ParamStorePelviLia.BackgroundType.values().size
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val desc = holder.descriptionView!!
            desc.visibility = View.VISIBLE
            // Position 0 shows "1. " followed by the label of the first BackgroundType constant.
            desc.text = "${position + 1}. ${context.getString(ParamStorePelviLia.BackgroundType.values()[position].labelRes)}"
        }

        /**
         * Saves the raw position rather than the constant, so stored values follow
         * BackgroundType's declaration order.
         */
        override fun applyParams(position: Int, store: ParameterStore) {
            (store as ParamStorePelviLia).setParam( store.bgKey, position )
        }
    }
}
