/*
 * Shows a grid of painting background options in which each cell previews one option.
 * createAdapter builds the adapter around a new ParamStorePainting filled through putAll with the
 * fragment's store dump, and around the fragment's renderer cast to the painting type. The adapter
 * sizes the grid from the PaintingBgOption enum and labels each cell with its number and a string
 * resource. applyParams writes the cell's position as the background value into whatever store it
 * is handed.
 */
package com.brirato.evvania.modules.painting

import com.brirato.evvania.modules.painting.PaintingRenderer as GLRendererPainting
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.brirato.galberio.R
import com.brirato.evvania.modules.painting.ParamStorePainting.PaintingBgOption
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import paintingui.ModuleConfig
import app.asset.ParameterStore

// =========================================================================== //
// 					   Painting Module - BG Chooser Fragment
// =========================================================================== //

// ============================================================ //
// 					   Constructor / State
// ============================================================ //

class FragmentModulePaintingBgChooser : GridPickerFragment(ModuleConfig()) {
    private val tag = FragmentModulePaintingBgChooser::class.java.simpleName

    // ============================================================ //
    // 					   Grid Adapter Factory
    // ============================================================ //

    override fun createAdapter(): GlPickerAdapter {
        // Both casts in this method throw ClassCastException unless the base class holds
        // painting-specific instances.
        val masterParams = assetStore as ParamStorePainting
        return BgChooserAdapter(
            ctx = requireContext(),
            sharedParams = ParamStorePainting().apply { putAll(masterParams.dump()) },
            renderer = glProcessor as GLRendererPainting
        )
    }

    // ============================================================ //
    // 					   Override Functions
    // ============================================================ //

    private val scrollId = "bg"
    /**
     * The base class reads this value as the scroll key.
     */
    override fun getScrollKey(): String = scrollId

    /**
     * The base class reads this as the width of each grid column in dp.
     */
    override fun getColumnWidthDp(): Int = 200

    override val logTag get() = tag

    // ============================================================ //
    // 					   Adapter Implementation
    // ============================================================ //

    class BgChooserAdapter(
        ctx: Context,
        sharedParams: ParamStorePainting,
        renderer: GLRendererPainting
    ) : GlPickerAdapter(ctx, sharedParams, renderer) {

        private val thisKey = "RecyclerAdapterBgChooser"

        override fun getPickerKey(): String = thisKey

        /**
         * One cell per enum constant, so position n maps to the constant at ordinal n via
         * values()[position].
         */
        override fun getItemTotal(): Int = PaintingBgOption.values().size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: GlPickerAdapter.ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // The !! throws if the holder's layout has no description view, so the item layout
            // must supply one.
            val descriptionView = holder.descriptionView!!
            descriptionView.visibility = View.VISIBLE
            // The when is used as an expression, so it must be exhaustive, and a new
            // PaintingBgOption constant will not compile until it gets a label branch here.
            val label = when (PaintingBgOption.values()[position]) {
                PaintingBgOption.ORIGINAL -> R.string.painting_bg_original
                PaintingBgOption.LIGHT    -> R.string.painting_bg_light
                PaintingBgOption.LIGHTER  -> R.string.painting_bg_lighter
                PaintingBgOption.DARK     -> R.string.painting_bg_dark
                PaintingBgOption.DARKER   -> R.string.painting_bg_darker
                PaintingBgOption.GREY     -> R.string.painting_bg_grey
                PaintingBgOption.WHITE    -> R.string.painting_bg_white
                PaintingBgOption.BLACK    -> R.string.painting_bg_black
                PaintingBgOption.SELFIE   -> R.string.painting_bg_selfie
            }
            // Numbering is one-based, so position 0 shows "1. " followed by the ORIGINAL label.
            descriptionView.text = "${position + 1}. ${context.getString(label)}"
        }

        override fun applyParams(position: Int, p: ParameterStore) {
            val paintingParams = p as ParamStorePainting
            // The stored integer is the enum ordinal, so reordering PaintingBgOption changes which
            // background an existing stored index selects.
            paintingParams.setParam(paintingParams.bgKey, position)
        }
    }
}
