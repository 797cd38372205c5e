/*
 * Grid picker that lists one thumbnail for each pencil-sketch background style. createAdapter
 * copies every entry of the live store into a fresh store, and the adapter renders each thumbnail
 * by writing the item index into that copy as the background parameter. The number of items equals
 * the number of BackgroundStyle entries.
 */
package com.brirato.evvania.modules.pencilsketch

import android.content.Context
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import sketch.BindingFactory

/**
 * Grid picker that chooses a background for the pencil-sketch output.
 *
 * Adapter: BgChooserAdapter, working on its own copy of [ParamStorePencilSketch] so
 *          thumbnail renders never touch the live store.
 */
class FragmentModulePencilSketchBgChooser : GridPickerFragment(BindingFactory()) {

    private val tag           = "FragmentModulePencilSketchBgChooser"
    private val paramKey      = "bg"
    /**
     * Returned unchanged as the column width in dp.
     */
    private val thumbnailSize = 200

    // ── GridPickerFragment contract ───────────────────────────────────────────

    override fun createAdapter(): GlPickerAdapter {
        // requireContext throws if the fragment is not attached.
        val context      = requireContext()
        val store        = assetStore as ParamStorePencilSketch
        val adapterAsset = ParamStorePencilSketch().apply {
            putAll(store.params)
        }
        val renderer    = glProcessor as GLRendererPencilSketch
        return BgChooserAdapter(context, adapterAsset, renderer)
    }

    override val logTag get() = tag
    override fun getScrollKey() = paramKey
    override fun getColumnWidthDp() = thumbnailSize

    // ── Adapter ───────────────────────────────────────────────────────────────

    class BgChooserAdapter(
        context:      Context,
        adapterAsset: ParamStorePencilSketch,
        renderer:     GLRendererPencilSketch,
    ) : GlPickerAdapter(context, adapterAsset, renderer) {

        private val adapterTag = "RecyclerAdapterBgChooser"
        override fun getPickerKey()   = adapterTag
        /**
         * The indices run from 0 until the number of entries, so each index matches a style
         * ordinal.
         */
        override fun getItemTotal()   = ParamStorePencilSketch.BackgroundStyle.entries.size
        override fun applyParams(index: Int, params: ParameterStore) {
            val p = params as ParamStorePencilSketch
            // The index is stored as a plain Int under bgKey, not as the enum value.
            p.setParam(p.bgKey, index)
        }
    }
}
