/*
 * Lists one grid item per entry in FaceMaskFx.foregrounds for a GalraRelProModule. The adapter
 * gets a fresh ParamStoreGalraRelPro filled from the current params. It labels each item with its
 * 1-based number and the fx string, and applying an item hands its position to selectForeground.
 */
package com.brirato.evvania.modules.galrarel.sceneblendpro

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.brirato.galberio.R
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.asset.ParameterStore
import app.scenes.FaceMaskFx
import app.selfie.pipeline.EvvaNiaGraph as GLRendererGalraRelPro

class FragmentModuleGalraRelProFGChooser : GridPickerFragment(GalraRelProModule()) {

    private val tag = "FragmentModuleGalraRelProFGChooser"
    private val title = "FGChooser"
    override fun getScrollKey() = title
    private val maxItems = 150
    /**
     * The grid's column width in dp comes from maxItems, 150.
     */
    override fun getColumnWidthDp() = maxItems

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        // The adapter works on its own copy of the parameters.
        val paramStore = ParamStoreGalraRelPro()
        paramStore.putAll((assetStore as ParamStoreGalraRelPro).params)
        return FGAdapter(context, paramStore, glProcessor as GLRendererGalraRelPro)
    }

    override val logTag: String get() = tag

    class FGAdapter(context: Context, paramStore: ParamStoreGalraRelPro, graph: GLRendererGalraRelPro)
        : GlPickerAdapter(context, paramStore, graph) {

        private val adapterTag = "RecycleAdapterFGChooser"
        override fun getPickerKey() = adapterTag
        override fun getItemTotal() = FaceMaskFx.foregrounds.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int)
        {
            // The base adapter binds the item first; only the caption is set here.
            super.onBindViewHolder(holder, position)

            // The !! assumes the item layout always has a description view.
            val descriptionView = holder.descriptionView!!
            descriptionView.visibility = View.VISIBLE

            var d = FaceMaskFx.scenes
            val label = context.getString(R.string.fx) + " " + ((position) + 1)
            // Position 2 reads "3. " followed by the fx string and " 3".
            descriptionView.text = "" + (position + 1) + ". " + label
        }

        override fun applyParams(position: Int, p: ParameterStore) {
            (p as ParamStoreGalraRelPro).selectForeground(position)
        }
    }
}
