/*
 * Grid picker that lists every border style as a GL-previewed tile with a numbered name. The
 * adapter receives the store's copy() result and the module renderer. Its item count, labels and
 * stored value all follow BorderStyle's declaration order, so position i is the i-th constant.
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
 * 网格前景选择器
 * 展示所有可用的边框样式，支持 GL 实时预览
 */
class FragmentModuleTormelinFgChooser : GridPickerFragment(TormelinModule()) {

    override val logTag: String = "FragmentModuleTormelinFgChooser"
    override fun getScrollKey(): String = "fg"
    override fun getColumnWidthDp(): Int = 200

    /**
     * Each cast throws ClassCastException when the module provides another store or renderer
     * class.
     */
    override fun createAdapter(): GlPickerAdapter {
        val ctx = requireContext()
        val params = assetStore.let { it as ParamStoreTormelin }.copy()
        val rend = glProcessor.let { it as GLRendererTormelin }
        return FgChooserAdapter(ctx, params, rend)
    }


    class FgChooserAdapter(
        context: Context,
        params: ParamStoreTormelin,
        renderer: GLRendererTormelin
    ) : GlPickerAdapter(context, params, renderer) {

        private val adapterTag = "RecyclerAdapterFgChooser"
        override fun getPickerKey(): String = adapterTag
        /**
         * Tied to the enum size because onBindViewHolder looks labels up by position, and a larger
         * count would index past the array.
         */
        override fun getItemTotal(): Int = ParamStoreTormelin.BorderStyle.values().size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // The !! throws NullPointerException if the item view has no description view.
            val descriptionView = holder.descriptionView!!
            descriptionView.visibility = View.VISIBLE

            // 边框名称标签
            val available = ParamStoreTormelin.BorderStyle.values()
            val material = available[position]
            val desc = context.getString(material.labelResId)
            descriptionView.text = "${(position + 1)}. $desc"
        }

        override fun applyParams(position: Int, params: ParameterStore) {
            val p = (params as ParamStoreTormelin)
            // The raw position is stored, so the value depends on BorderStyle's order.
            p.setParam(p.borderStyleKey, position)
        }
    }
}
