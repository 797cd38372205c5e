/*
 * Grid picker offering a fixed 500 numbered layouts, each previewed through the module's GL
 * renderer using the store's copy() result. Unlike the background and border pickers, positions
 * are not tied to an enum. The index is written as the layout value, and choosing a layout also
 * restores the column, row and margin values to their defaults.
 */
package com.brirato.evvania.modules.tormelin

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.tormelin.ui.TormelinModule

/**
 * 网格布局选择器
 * 展示所有可用的布局样式，支持 GL 实时预览
 */
class FragmentModuleTormelinLayout : GridPickerFragment(TormelinModule()) {

    override val logTag: String = "FragmentModuleTormelinLayout"
    override fun getScrollKey(): String = "layout"
    override fun getColumnWidthDp(): Int = 200

    /**
     * Throws ClassCastException if the module's store or renderer is not the Tormelin type.
     */
    override fun createAdapter(): GlPickerAdapter {
        val ctx = requireContext()
        val params = assetStore.let { it as ParamStoreTormelin }.copy()
        val rend = glProcessor.let { it as GLRendererTormelin }
        return LayoutChooserAdapter(ctx, params, rend)
    }

    class LayoutChooserAdapter(
        context: Context,
        params: ParamStoreTormelin,
        renderer: GLRendererTormelin
    ) : GlPickerAdapter(context, params, renderer) {

        private val adapterTag = "RecyclerAdapterLayoutChooser"
        override fun getPickerKey(): String = adapterTag
        /**
         * Fixed count, so any position from 0 to 499 is written to layoutKey unchanged.
         */
        override fun getItemTotal(): Int = 500

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Labels are one-based, so position 0 reads "Layout 1". The !! throws if the holder
            // has no description view.
            val descriptionView = holder.descriptionView!!
            descriptionView.visibility = View.VISIBLE

            // 布局名称标签（以"Layout + 序号"显示）
            descriptionView.text = "Layout ${(position + 1)}"
        }

        override fun applyParams(position: Int, params: ParameterStore) {
            val p = (params as ParamStoreTormelin)
            // The layout index is written first, then the three grid values are set back to the
            // store's defaults, so earlier column, row or margin values do not carry over to the
            // new layout.
            p.let {
                it.setParam(it.layoutKey, position)
                // 其余参数重置
                it.setParam(it.colsKey, it.colsDefault)
                it.setParam(it.rowsKey, it.rowsDefault)
                it.setParam(it.marginKey, it.marginDefault)
            }
        }
    }
}
