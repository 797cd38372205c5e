/*
 * Offers a grid of preset combinations from FaceMaskFx.effects. Choosing one does not store the
 * effect itself. Instead, applyParams finds the effect's foreground and background in their own
 * lists and writes both indices, filling the same two keys the foreground and background choosers
 * set one at a time.
 */
package com.brirato.evvania.modules.galrarel.sceneblendbasic

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.brirato.galberio.R
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.scenes.FaceMaskFx
import app.galrarel.GalraRelModule
import app.galrarel.GalraRelParamStore
import app.galrarel.SelfieEffectGraph

class FragmentModuleGalraRelFXChooser :
    GridPickerFragment(GalraRelModule()) {

    private val moduleName = "FragmentModuleGalraRelFXChooser"
    private val chooserName = "FXChooser"
    override fun getColumnWidthDp() = 150

    override fun getScrollKey(): String = chooserName
    override val logTag: String get() = moduleName

    override fun createAdapter(): GlPickerAdapter {
        // Both casts throw ClassCastException unless assetStore is a GalraRelParamStore and
        // glProcessor is a SelfieEffectGraph.
        return FxAdapter(
            requireContext(),
            (assetStore as GalraRelParamStore).copy(),
            glProcessor as SelfieEffectGraph
        )

    }

    // ----------------------------------------------------------------
    // Adapter
    // ----------------------------------------------------------------

    class FxAdapter(
        context: Context,
        params: GalraRelParamStore,
        processor: SelfieEffectGraph
    ) : GlPickerAdapter(context, params, processor) {

        private val adapterName = "RecycleAdapterFXChooser"
        override fun getPickerKey(): String = adapterName

        override fun getItemTotal(): Int = FaceMaskFx.effects.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val descriptionView: TextView = holder.descriptionView!!
            descriptionView.visibility = View.VISIBLE
            // Cells carry only a number, e.g. position 2 shows the fx string followed by 3.
            descriptionView.text = "${context.getString(
                R.string.fx
            )} ${position + 1}"
        }

        override fun applyParams(position: Int, p: ParameterStore) {
            p as GalraRelParamStore
            // indexOf maps the effect back to list positions. An effect whose foreground is
            // foregrounds[2] stores 2. With duplicates, the first match wins. An entry that is
            // absent yields -1, which is stored unchanged.
            val imageSelection = FaceMaskFx.effects[position]

            // Set FX parameters
            val fgIndex = FaceMaskFx.foregrounds.indexOf(imageSelection.foreground)
            val bgIndex = FaceMaskFx.backgrounds.indexOf(imageSelection.background)
            p.setParam(p.foregroundFxKey, fgIndex)
            p.setParam(p.backgroundFxKey, bgIndex)

        }
    }
}
