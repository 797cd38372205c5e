/*
 * Provides a grid picker of the glass effects. The fragment builds an adapter over a copy of the
 * current glass parameters and the glass renderer. The adapter's applyParams writes the chosen
 * effect index into whichever store it is given. Each pick first resets position and offset to
 * that store's defaults.
 */
package com.brirato.evvania.modules.glass

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.filters2.EvvaNiaFilter as GLRendererGlass
import app.filters2.GlassModule
import app.filters2.GlassColourFilter as ParamStoreGlass
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.asset.ParameterStore

class FragmentModuleGlassFXChooser : GridPickerFragment(GlassModule())
{
    override val logTag: String = "FragmentModuleGlassFXChooser"
    private val scrollTag: String = "fx"
    private val columnWidth: Int = 200

    override fun getScrollKey(): String
    {
        return scrollTag
    }

    override fun createAdapter(): GlPickerAdapter
    {
        val context = requireContext()
        // The adapter works on its own copy of the current parameters
        val store = assetStore as ParamStoreGlass
        val storeCopy = ParamStoreGlass()
        storeCopy.putAll(store.params)
        return FxChooserAdapter(context, storeCopy, glProcessor as GLRendererGlass)
    }

    override fun getColumnWidthDp(): Int
    {
        return columnWidth
    }

    /**
     * Relies on GlPickerAdapter for the grid behaviour and only sets the item count, the labels
     * and how a pick maps to parameters.
     */
    class FxChooserAdapter(context: Context, store: ParamStoreGlass, glProcessor: GLRendererGlass): GlPickerAdapter(context, store, glProcessor)
    {
        private val adapterTag: String = "RecyclerAdapterFXChooser"

        override fun getPickerKey(): String
        {
            return adapterTag
        }

        // Number of glass effects
        override fun getItemTotal(): Int
        {
            return 8
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(itemHolder: GlPickerAdapter.ItemHolder, itemPosition: Int)
        {
            super.onBindViewHolder(itemHolder, itemPosition)
            val view = itemHolder.descriptionView!!
            view.visibility = View.VISIBLE
            // Labels are one-based, so the item at position 0 shows "1" and the last of the eight
            // shows "8".
            view.text = (itemPosition + 1).toString()
        }

        override fun applyParams(value: Int, store: ParameterStore)
        {
            val localStore: ParamStoreGlass = store as ParamStoreGlass

            // Position and offset go back to the store's defaults before the effect changes, so
            // values tuned under the previous effect are not kept for the new one.
            val defaultPosition: Float? = localStore.defaultPosition
            localStore.setParam(localStore.positionKey, defaultPosition)

            val defaultOffset: Float? = localStore.defaultOffset
            localStore.setParam(localStore.offsetKey, defaultOffset)

            localStore.setParam(localStore.glassKey, value)
        }
    }
}
