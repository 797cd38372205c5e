/*
 * Grid picker with one cell per SketchMode value, each labelled with a 1-based number and a
 * localized pen name. createAdapter copies the fragment's current parameters into a new store and
 * passes it, with the fragment's renderer, to PenAdapter. When a cell's params are applied,
 * applyParams writes the cell index to PEN in the store it is given. Cells are 200 dp wide, and
 * "pen" is the scroll key.
 */
package com.brirato.evvania.modules.pencilsketchpro

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.pencilsketch.DefaultParamsFactory
import com.brirato.galberio.R

class FragmentModulePencilSketchProPenChooser :
    GridPickerFragment(DefaultParamsFactory()) {
    override val logTag = "FragmentModulePencilSketchProPenChooser"

    override fun getScrollKey() = "pen"
    override fun getColumnWidthDp() = 200

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        val sourceParamStore = paramStore as ParamStorePencilSketchPro
        // The adapter renders previews with its own copy of the parameters.
        val privateParamStore =
            ParamStorePencilSketchPro()
                .apply {
                    // The new instance receives the current entries, so PEN writes made through it
                    // go to this store and not to sourceParamStore.
                    putAll(sourceParamStore.params)
                }
        // The cast requires the fragment's glProcessor to be a GLRendererPencilSketchPro; anything
        // else throws ClassCastException.
        val renderer = glProcessor as GLRendererPencilSketchPro
        return PenAdapter(
            context,
            privateParamStore,
            renderer,
        )
    }

    class PenAdapter(
        context: Context,
        paramStore: ParamStorePencilSketchPro,
        renderer: GLRendererPencilSketchPro,
    ) : GlPickerAdapter(context, paramStore, renderer) {
        override fun getPickerKey() = "RecyclerAdapterBgChooser"
        /**
         * The count follows the enum, so adding a mode adds a cell, and the exhaustive when below
         * then needs a matching branch.
         */
        override fun getItemTotal(): Int = ParamStorePencilSketchPro.SketchMode.values().size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(
            holder: GlPickerAdapter.ItemHolder,
            index: Int,
        ) {
            super.onBindViewHolder(holder, index)
            val descriptionView = holder.descriptionView!!
            descriptionView.visibility = View.VISIBLE
            // The label is the index plus one, a dot, and the pen name; for example, index 0
            // (BLACK) gives "1. " followed by the black pen string.
            descriptionView.text =
                "${index + 1}. ${
                    context.getString(
                        when (ParamStorePencilSketchPro.SketchMode.values()[index]) {
                            ParamStorePencilSketchPro.SketchMode.BLACK -> R.string.pencilsketchpro_pen_black
                            ParamStorePencilSketchPro.SketchMode.RED -> R.string.pencilsketchpro_pen_red
                            ParamStorePencilSketchPro.SketchMode.BLUE -> R.string.pencilsketchpro_pen_blue
                            ParamStorePencilSketchPro.SketchMode.COLOUR -> R.string.pencilsketchpro_pen_colour
                        },
                    )
                }"
        }

        override fun applyParams(
            index: Int,
            p: ParameterStore,
        ) {
            val store = p as ParamStorePencilSketchPro
            // The raw index is stored, so PEN values line up with positions in
            // SketchMode.values().
            store[store.PEN] = index
        }
    }
}
