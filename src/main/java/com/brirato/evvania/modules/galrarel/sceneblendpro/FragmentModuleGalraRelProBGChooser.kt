/*
 * Lists one grid item per entry in FaceMaskFx.backgrounds for a GalraRelProModule. The adapter
 * works on a fresh ParamStoreGalraRelPro filled from the current params. It labels each item with
 * its 1-based number and an effect name, and applying an item stores its position as the
 * background index.
 */
package com.brirato.evvania.modules.galrarel.sceneblendpro

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.asset.ParameterStore
import app.scenes.FaceMaskFx
import app.selfie.pipeline.EvvaNiaGraph as GLRendererGalraRelPro

class FragmentModuleGalraRelProBGChooser : GridPickerFragment(GalraRelProModule()) {

    private val tag = "FragmentModuleGalraRelProBGChooser"
    private val title = "BGChooser"
    override fun getScrollKey() = title
    private val maxItems = 150
    /**
     * The 150 stored in maxItems is what the grid receives as its column width in dp.
     */
    override fun getColumnWidthDp() = maxItems

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        // The adapter works on its own copy of the parameters.
        val paramStore = ParamStoreGalraRelPro()
        paramStore.putAll((assetStore as ParamStoreGalraRelPro).params)
        return BGAdapter(context, paramStore, glProcessor as GLRendererGalraRelPro)
    }

    override val logTag: String get() = tag

    class BGAdapter(context: Context, paramStore: ParamStoreGalraRelPro, graph: GLRendererGalraRelPro)
        : GlPickerAdapter(context, paramStore, graph) {

        private val adapterTag = "RecycleAdapterBGChooser"
        override fun getPickerKey() = adapterTag
        override fun getItemTotal() = FaceMaskFx.backgrounds.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int)
        {
            super.onBindViewHolder(holder, position)

            val descriptionView = holder.descriptionView!!
            descriptionView.visibility = View.VISIBLE

            var d = FaceMaskFx.scenes
            // The name comes from SelfieEffectType.values()[position], so that enum needs at least
            // as many constants as backgrounds has entries.
            val label = context.getString(FaceMaskFx.getStringRes(FaceMaskFx.SelfieEffectType.values()[position]))
            // Position 0 shows as "1. " followed by that name.
            descriptionView.text = "" + (position + 1) + ". " + label
        }

        override fun applyParams(position: Int, p: ParameterStore) {
            val params = p as ParamStoreGalraRelPro
            // The position is written as is, with no range check.
            params.setParam(params.backgroundKey, position)
        }
    }
}
