package com.brirato.evvania.modules.pelvilia

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.asset.ParameterStore
import app.pelvilia.ui.PelviLiaModule
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.palette.ColorCombos

/**
 * Picks a whole combo at once. No list backs it: each cell is generated from its position and the
 * store's number of shape regions.
 */
class FragmentModulePelviLiaColourChooser : GridPickerFragment( PelviLiaModule() ) {
    private val tag = "FragmentModulePelviLiaColourChooser"
    private val key = "colours"
    private val size = 120

    override fun createAdapter(): GlPickerAdapter = ColourChooserAdapter( requireContext(), (assetStore as ParamStorePelviLia).copy(), glProcessor as GLRendererPelviLia )
    override fun getScrollKey(): String = key
    override fun getColumnWidthDp(): Int = size
    override val logTag: String get() = tag

    class ColourChooserAdapter( context: Context, assetStore: ParamStorePelviLia, glProcessor: GLRendererPelviLia) :
        GlPickerAdapter(context, assetStore, glProcessor ) {
        private val tag = "RecyclerAdapterColourChooser"

        override fun getPickerKey(): String {
            return tag
        }

        override fun getItemTotal(): Int {
            // A fixed count of 10000 cells, not tied to any table. Every position from 0 to 9999
            // is passed to randomCombo as the index.
            return 10000
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val desc = holder.descriptionView!!
            desc.visibility = View.VISIBLE
            // Labels are 1-based, so position 0 shows "Combo 1".
            desc.text = "Combo ${position + 1}"
        }

        /**
         * Replaces all the colours together, one duotone per region of the current shape layout.
         */
        override fun applyParams(position: Int, store: ParameterStore) {
            (store as ParamStorePelviLia).setCombo( ColorCombos.randomCombo( position, store.getShapeParams().shapeCount ) )
        }
    }
}
