/*
 * Grid picker for PrilaRa effect types, built the same way as the colour chooser. createAdapter
 * fills a new parameter store from the asset store's params and hands it, with the GL processor
 * cast to the PrilaRa effect, to an FXChooserAdapter. The grid has one cell per EffectType
 * constant, and picking a cell switches the effect type and resets the other tuning values.
 */
package com.brirato.evvania.modules.prilara

import android.content.Context
import app.asset.ParameterStore
import app.prilara.PrilaRaModule
import com.brirato.evvania.modules.prilara.PrilaRaEffect as GLRendererPrilaRa
import com.brirato.evvania.modules.prilara.PrilaRaParams as ParamStorePrilaRa
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment

class FragmentModulePrilaRaFXChooser : GridPickerFragment(PrilaRaModule()) {

    override val logTag = "FragmentModulePrilaRaFXChooser"

    class FXChooserAdapter(
        context: Context,
        paramStore: ParamStorePrilaRa,
        effect: GLRendererPrilaRa
    ) : GlPickerAdapter(context, paramStore, effect) {
        val name = "RecycleAdapter"
        override fun getPickerKey(): String = name
        /**
         * Cell positions therefore run from 0 to EffectType.values().size minus one, and that
         * position is what setEffectType receives below.
         */
        override fun getItemTotal(): Int = ParamStorePrilaRa.EffectType.values().size
        override fun applyParams(pos: Int, paramStore: ParameterStore) {
            (paramStore as ParamStorePrilaRa).apply {
                // Offset, brightness and contrast then go back to their defaults and the option to
                // index 0, so no value chosen under the previous effect type carries over.
                setEffectType(effectTypeKey, pos)
                setOffset(defaultOffset)
                setBrightness(defaultBrightness)
                setContrast(defaultContrast)
                setOption(0)
            }
        }
    }

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        val source = getAssetStore() as ParamStorePrilaRa
        // The adapter works on its own copy of the current parameters
        val params = ParamStorePrilaRa()
        params.putAll(source.params)
        return FXChooserAdapter(
            context,
            params,
            glProcessor as GLRendererPrilaRa
        )
    }

    override fun getScrollKey(): String = title

    val title = "FXChooser"
}
