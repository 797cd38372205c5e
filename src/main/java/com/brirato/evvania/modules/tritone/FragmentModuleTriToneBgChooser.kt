/*
 * Shows each value of ParamStoreTriTone.BgStyle as a numbered, labelled grid item, and on a pick
 * writes that item's position into the tri-tone store's background style parameter. The adapter is
 * built from the result of copy() on the fragment's asset store and from its GL renderer, both
 * cast to the tri-tone types.
 */
package com.brirato.evvania.modules.tritone

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.module.ModuleInterface

class FragmentModuleTriToneBgChooser : GridPickerFragment(ModuleInterface()) {
    override val logTag = "FragmentModuleTriToneBgChooser"
    override fun getScrollKey() = "BGChooser"

    override fun createAdapter(): GlPickerAdapter {
        val paramStore = (assetStore as ParamStoreTriTone).copy()
        return BgChooserAdapter(requireContext(), paramStore, glProcessor as GLRendererTriTone)
    }

    class BgChooserAdapter(context: Context, paramStore: ParamStoreTriTone, renderer: GLRendererTriTone): GlPickerAdapter(context, paramStore, renderer) {
        override fun getPickerKey() = "RecycleAdapterBgChooser"
        override fun getItemTotal() = ParamStoreTriTone.BgStyle.values().size
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Positions are zero-based, so item 0 reads "1. " followed by the string for
            // BgStyle.values()[0].labelRes.
            with(holder.descriptionView!!) {
                visibility = View.VISIBLE
                // Label text comes from the adapter's context, not the view's
                text = "${position+1}. ${this@BgChooserAdapter.context.getString(ParamStoreTriTone.BgStyle.values()[position].labelRes)}"
            }
        }
        /**
         * The raw position is stored, so the declaration order of BgStyle is what ties a stored
         * number to a style.
         */
        override fun applyParams(position: Int, paramStore: ParameterStore) {
            (paramStore as ParamStoreTriTone).setParam(paramStore.bgStyleKey, position)
        }
    }
}
