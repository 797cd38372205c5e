/*
 * Lets the user choose the c2 colour of the store's DuoToneCombo from ColorCombos.simpleCombos and
 * leaves c1 and c3 unchanged. The fragment hands the adapter the result of copy() on its store.
 * The adapter shows one cell per simple combo entry, numbered from 1. A pick replaces only the
 * middle slot of the combo.
 */
package com.brirato.evvania.modules.pelvilia

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.asset.ParameterStore
import app.pelvilia.ui.PelviLiaModule
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.palette.ColorCombos
import app.palette.DuoToneCombo

class FragmentModulePelviLiaC2Chooser : GridPickerFragment( PelviLiaModule() ) {
    private val tag = "FragmentModuleDuoToneShapesC2Chooser"
    private val key = "c2"
    private val size = 200

    override fun createAdapter(): GlPickerAdapter = C2ChooserAdapter( requireContext(), (assetStore as ParamStorePelviLia).copy(), glProcessor as GLRendererPelviLia )
    override fun getScrollKey(): String = key
    override fun getColumnWidthDp(): Int = size
    override val logTag: String get() = tag

    class C2ChooserAdapter( context: Context, assetStore: ParamStorePelviLia, glProcessor: GLRendererPelviLia) :
        GlPickerAdapter(context, assetStore, glProcessor ) {
        private val tag = "RecyclerAdapterC2Chooser"

        override fun getPickerKey(): String {
            return tag
        }

        override fun getItemTotal(): Int {
            return ColorCombos.simpleCombos.size
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // The !! throws if the item layout has no description view.
            val desc = holder.descriptionView!!
            desc.visibility = View.VISIBLE
            desc.text = "${position + 1}"
        }

        override fun applyParams(position: Int, store: ParameterStore) {
            // Reading the combo before building the new one keeps c1 and c3. Position 0 puts
            // simpleCombos[0] into c2, and its cell is labelled "1".
            val combo = (store as ParamStorePelviLia).getCombo()
            store.setCombo( DuoToneCombo( combo.c1, ColorCombos.simpleCombos[position], combo.c3 ) )
        }
    }
}
