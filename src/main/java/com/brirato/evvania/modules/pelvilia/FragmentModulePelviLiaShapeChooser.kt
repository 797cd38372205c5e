/*
 * Shows a grid picker of shapes, with columns 200 dp wide under the scroll key "shapes".
 * createAdapter builds ShapeChooserAdapter around a copy of the asset store and the renderer cast
 * to GLRendererPelviLia. The adapter offers one item per ShapeType value, and applyParams writes
 * the chosen index into the store under shapeKey.
 */
package com.brirato.evvania.modules.pelvilia

import android.content.Context
import app.asset.ParameterStore
import app.pelvilia.ui.PelviLiaModule
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment

class FragmentModulePelviLiaShapeChooser :
    GridPickerFragment(PelviLiaModule()) {
    private val tag = "FragmentModulePelviLiaShapeChooser"
    val category = "shapes"
    val thumbnailSize = 200

    override val logTag: String
        get() = tag

    override fun getColumnWidthDp(): Int {
        return thumbnailSize
    }

    public override fun getScrollKey(): String {
        return category
    }

    override fun createAdapter(): GlPickerAdapter {
        // The store is copied, so the adapter writes selections into its own copy and not into the
        // store that getAssetStore returned. Both casts throw if the store or processor is of
        // another type.
        return ShapeChooserAdapter(
            requireContext(),
            (getAssetStore() as ParamStorePelviLia).copy(),
            glProcessor as GLRendererPelviLia
        )
    }

    class ShapeChooserAdapter(
        context: Context?,
        shapeStore: ParamStorePelviLia?,
        glRenderer: GLRendererPelviLia?
    ) :
        GlPickerAdapter(
            context,
            shapeStore,
            glRenderer
        ) {
        private val tag = "RecyclerAdapterShapeChooser"

        override fun getPickerKey(): String {
            return tag
        }

        override fun applyParams(selectedValue: Int, params: ParameterStore) {
            val shapeStore = params as ParamStorePelviLia
            shapeStore.setParam(shapeStore.shapeKey, selectedValue)
        }

        override fun getItemTotal(): Int {
            return ParamStorePelviLia.ShapeType.values().size
        }
    }

}
