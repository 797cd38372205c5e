/*
 * Grid picker over the neon light shape kinds, one cell per ShapeKind value. The fragment builds
 * its adapter on a copy of the parameter store and on the neon light renderer. The adapter numbers
 * and labels each cell and writes the chosen value under shapeKey.
 */
package com.brirato.evvania.modules.neonlight

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.asset.ParameterStore
import com.brirato.galberio.R
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import moduleconfig.FragmentConfig

class FragmentModuleNeonLightShapeChooser : GridPickerFragment(FragmentConfig()) {

    private val tag = "FragmentModuleNeonLightShapeChooser"

    override fun getScrollKey() = "shape"
    override fun getColumnWidthDp() = 200

    override val logTag get() = tag

    /**
     * The adapter receives assetStore.copy(), so the shape written in applyParams lands in that
     * object rather than in the fragment's store.
     */
    override fun createAdapter(): GlPickerAdapter = ShapeChooserAdapter(
        requireContext(),
        (assetStore as ParamStoreNeonLight).copy(),
        glProcessor as GLRendererNeonLight
    )

    class ShapeChooserAdapter(
        context: Context,
        paramStore: ParamStoreNeonLight,
        glRenderer: GLRendererNeonLight
    ) : GlPickerAdapter(context, paramStore, glRenderer) {

        private val adapterName = "RecyclerAdapterShapeChooser"

        override fun getItemTotal(): Int {
            // The cell count tracks the enum size, and positions index values() directly, so cell
            // order is the enum's declaration order.
            return ParamStoreNeonLight.ShapeKind.values().size
        }

        override fun getPickerKey(): String {
            return adapterName
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: GlPickerAdapter.ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Labels are numbered from one: position 2 shows "3. " before its text.
            val l = position+1
            // The when is exhaustive over ShapeKind, so a new kind fails to compile until it is
            // listed here. Labels depend only on the 100, 50 or 25 suffix: the triangle, ring and
            // quad with the same suffix share one string, so those cells differ in label only by
            // their number.
            val descr = when (ParamStoreNeonLight.ShapeKind.values()[position]) {
                ParamStoreNeonLight.ShapeKind.TRIANGLE_100 -> context.getString(R.string.neonlight_shape_over)
                ParamStoreNeonLight.ShapeKind.TRIANGLE_50 -> context.getString(R.string.neonlight_shape_behind)
                ParamStoreNeonLight.ShapeKind.TRIANGLE_25 -> context.getString(R.string.neonlight_shape_infront)
                ParamStoreNeonLight.ShapeKind.RING_100 -> context.getString(R.string.neonlight_shape_over)
                ParamStoreNeonLight.ShapeKind.RING_50 -> context.getString(R.string.neonlight_shape_behind)
                ParamStoreNeonLight.ShapeKind.RING_25 -> context.getString(R.string.neonlight_shape_infront)
                ParamStoreNeonLight.ShapeKind.QUAD_100 -> context.getString(R.string.neonlight_shape_over)
                ParamStoreNeonLight.ShapeKind.QUAD_50 -> context.getString(R.string.neonlight_shape_behind)
                ParamStoreNeonLight.ShapeKind.QUAD_25 -> context.getString(R.string.neonlight_shape_infront)
            }
            // descriptionView is asserted non-null; an item layout lacking it throws
            // NullPointerException here.
            holder.descriptionView!!.apply {
                visibility = View.VISIBLE
                text = "$l. $descr"
            }
        }

        // p is cast to ParamStoreNeonLight, and value is stored unchanged as the shape under
        // shapeKey.
        override fun applyParams(value: Int, p: ParameterStore) {
            val ps = p as ParamStoreNeonLight
            ps.setParam(ps.shapeKey, value)
        }

    }

}
