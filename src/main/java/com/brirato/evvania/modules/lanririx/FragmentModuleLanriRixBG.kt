/*
 * Shows a grid picker of LanriRix background options, with one cell for each BackgroundOption
 * value and each cell labelled with its one-based position. The fragment gives the picker base
 * class a BgAdapter. The adapter is built on copy() of the fragment's parameter store and on its
 * renderer. Its applyParams writes a cell's position as the background option.
 */
package com.brirato.evvania.modules.lanririx

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import lanririx.LanriRixNavDestination

class FragmentModuleLanriRixBG :
    GridPickerFragment(
        LanriRixNavDestination(),
    ) {
    private val chooserName = "BGChooser"
    private val fragmentName = "FragmentModuleLanriRixBG"

    override fun getScrollKey(): String = chooserName
    override fun getColumnWidthDp(): Int = 150

    class BgAdapter(
        context: Context,
        storeData: ParamStoreLanriRix,
        renderer: GLRendererLanriRix,
    ) : GlPickerAdapter(context, storeData, renderer) {
        private val adapterName = "RecycleAdapter"
        override fun getPickerKey(): String = adapterName

        /**
         * The cell count follows the BackgroundOption constants, so adding a constant adds a cell.
         */
        override fun getItemTotal(): Int =
            ParamStoreLanriRix.BackgroundOption.values().size

        /**
         * Stores the raw position as the background option, so the third cell sets
         * backgroundOptionKey to 2. The cast throws ClassCastException for any other store type.
         */
        override fun applyParams(position: Int, params: ParameterStore) {
            (params as ParamStoreLanriRix).apply {
                setParam(backgroundOptionKey, position)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            holder.descriptionView!!.apply {
                visibility = View.VISIBLE
                // The label is one-based, so position 0 shows "1". The !! throws if the holder has
                // no description view.
                text = (position + 1).toString()
            }
        }
    }

    /**
     * Both casts require a ParamStoreLanriRix store and a GLRendererLanriRix renderer; any other
     * type throws here.
     */
    override fun createAdapter(): GlPickerAdapter {
        return BgAdapter(
            requireContext(),
            (assetStore as ParamStoreLanriRix).copy(),
            glProcessor as GLRendererLanriRix,
        )
    }

    override val logTag: String
        get() = fragmentName
}
