/*
 * Lets the user pick a background effect from a grid. The fragment builds a BgAdapter over the
 * module's parameter store and effect graph. The adapter lists FaceMaskFx.backgrounds, labels each
 * cell and writes the chosen index into the store.
 */
package com.brirato.evvania.modules.galrarel.sceneblendbasic

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.scenes.FaceMaskFx
import app.galrarel.GalraRelModule
import app.galrarel.GalraRelParamStore
import app.galrarel.SelfieEffectGraph

class FragmentModuleGalraRelBGChooser :
    GridPickerFragment(GalraRelModule()) {

    private val moduleName = "FragmentModuleGalraRelBGChooser"
    private val chooserName = "BGChooser"
    override fun getColumnWidthDp() = 150

    override fun getScrollKey(): String = chooserName
    override val logTag: String get() = moduleName

    /**
     * Both casts throw ClassCastException unless assetStore is a GalraRelParamStore and
     * glProcessor is a SelfieEffectGraph; the adapter receives the result of copy(), not the store
     * itself.
     */
    override fun createAdapter(): GlPickerAdapter {
        return BgAdapter(
            requireContext(),
            (assetStore as GalraRelParamStore).copy(),
            glProcessor as SelfieEffectGraph
        )
    }

    // ----------------------------------------------------------------
    // Adapter
    // ----------------------------------------------------------------

    class BgAdapter(
        context: Context,
        params: GalraRelParamStore,
        processor: SelfieEffectGraph
    ) : GlPickerAdapter(context, params, processor) {

        private val adapterName = "RecycleAdapterFXChooser"
        override fun getPickerKey(): String = adapterName

        /**
         * The count follows FaceMaskFx.backgrounds, so every position passed to the bind and apply
         * methods indexes that list.
         */
        override fun getItemTotal(): Int = FaceMaskFx.backgrounds.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val descriptionView: TextView = holder.descriptionView!!
            descriptionView.visibility = View.VISIBLE
            // Labels are one-based, e.g. position 0 reads "1. " followed by the localized name of
            // backgrounds[0].
            descriptionView.text = "${position + 1}. ${context.getString(FaceMaskFx.getStringRes(FaceMaskFx.backgrounds[position]))}"
        }

        override fun applyParams(position: Int, p: ParameterStore) {
            p as GalraRelParamStore
            // The grid position itself is stored under backgroundFxKey, not the background entry.
            p.setParam(p.backgroundFxKey, position)
        }
    }
}
