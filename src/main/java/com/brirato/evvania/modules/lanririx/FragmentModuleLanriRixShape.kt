/*
 * Shows a grid picker of LanriRix filter styles, with one cell for each FilterStyle value and each
 * cell labelled with its one-based position. The fragment builds a ShapeAdapter on copy() of its
 * parameter store and on its renderer cast to GLRendererLanriRix. applyParams writes a cell's
 * position as the filter style on the store it is given.
 */
package com.brirato.evvania.modules.lanririx

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import lanririx.LanriRixNavDestination

class FragmentModuleLanriRixShape :
    GridPickerFragment(
        LanriRixNavDestination(),
    ) {
    private val fragmentName = "FragmentModuleLanriRixShape"

    /**
     * Both casts require a ParamStoreLanriRix store and a GLRendererLanriRix renderer; any other
     * type throws here.
     */
    override fun createAdapter(): GlPickerAdapter {
        return ShapeAdapter(
            requireContext(),
            (assetStore as ParamStoreLanriRix).copy(),
            glProcessor as GLRendererLanriRix,
        )
    }

    private val chooserName = "ShapeChooser"
    override fun getScrollKey(): String = chooserName
    override fun getColumnWidthDp(): Int = 150

    class ShapeAdapter(
        context: Context,
        storeData: ParamStoreLanriRix,
        renderer: GLRendererLanriRix,
    ) : GlPickerAdapter(context, storeData, renderer) {
        private val adapterName = "RecycleAdapter"
        override fun getPickerKey(): String = adapterName

        /**
         * The cell count follows the FilterStyle constants, so the grid grows with the enum.
         */
        override fun getItemTotal(): Int =
            ParamStoreLanriRix.FilterStyle.values().size

        override fun applyParams(position: Int, params: ParameterStore) {
            (params as ParamStoreLanriRix).apply {
                // Writes the store's current shapeValue back under shapeValueKey, then the
                // position as the filter style, so the second cell sets filterStyleKey to 1.
                setParam(shapeValueKey, shapeValue)
                setParam(filterStyleKey, position)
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

    override val logTag: String
        get() = fragmentName
}
