/*
 * Grid picker for PrilaRa colour options. createAdapter fills a new PrilaRa parameter store with
 * the entries of the fragment's asset store. It pairs that store with the fragment's GL processor,
 * cast to the PrilaRa effect, in a ColourChooserAdapter. The adapter shows one cell per option of
 * the store's current effect type, and picking a cell passes its position to setOption.
 */
package com.brirato.evvania.modules.prilara

import android.content.Context
import app.asset.ParameterStore
import app.prilara.PrilaRaModule
import com.brirato.evvania.modules.prilara.PrilaRaEffect as GLRendererPrilaRa
import com.brirato.evvania.modules.prilara.PrilaRaParams as ParamStorePrilaRa
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment

class FragmentModulePrilaRaColourChooser : GridPickerFragment(PrilaRaModule()) {

    override val logTag = "FragmentModulePrilaRaColourChooser"

    class ColourChooserAdapter(
        context: Context,
        val paramStore2: ParamStorePrilaRa,
        effect: GLRendererPrilaRa
    ) : GlPickerAdapter(context, paramStore2, effect) {
        val name = "RecycleAdapter"
        override fun getPickerKey(): String = name
        /**
         * The count is read from paramStore2, the adapter's own store, so the grid length follows
         * that store's current effect type.
         */
        override fun getItemTotal(): Int = paramStore2.getOptions(paramStore2.effectType).size
        override fun applyParams(
            pos: Int,
            paramStore: ParameterStore
        ) = (paramStore as ParamStorePrilaRa).setOption(pos)
    }

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        val source = getAssetStore() as ParamStorePrilaRa
        // The adapter works on its own copy of the current parameters
        val params = ParamStorePrilaRa()
        params.putAll(source.params)
        return ColourChooserAdapter(
            context,
            params,
            glProcessor as GLRendererPrilaRa
        )
    }

    override fun getScrollKey(): String = title

    val title = "ColourChooser"
}
