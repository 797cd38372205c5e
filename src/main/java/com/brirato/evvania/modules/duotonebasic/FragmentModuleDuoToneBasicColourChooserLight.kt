/*
 * Fills a picker grid with the preset colour combos for the light tone. The adapter is built from
 * copy() of the module's store and from the pipeline, each cast to its duotone type, and the cast
 * throws if either is another type.
 */
package com.brirato.evvania.modules.duotonebasic

import android.content.Context
import app.asset.ParameterStore
import app.duotone.DuoToneBasicModule
import app.duotone.EvvaNiaPipeline as GLRendererDuoTone
import app.duotone.DuoToneBasicParamStore as ParamStoreDuoToneBasic
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.palette.ColorCombos

/** Displays a recycler view of the light colours; a pick sets only the light profile. */
class FragmentModuleDuoToneBasicColourChooserLight : GridPickerFragment(DuoToneBasicModule()) {
    override val logTag = "FragmentModuleDuoToneBasicColourChooserLight"
    override fun getScrollKey() = "ColourLight"

    override fun createAdapter(): GlPickerAdapter {
        return LightColourAdapter(requireContext(), (getAssetStore() as ParamStoreDuoToneBasic).copy(), glProcessor as GLRendererDuoTone)
    }

    class LightColourAdapter(context: Context, paramStore: ParamStoreDuoToneBasic, renderer: GLRendererDuoTone) : GlPickerAdapter(context, paramStore, renderer) {
        override fun getPickerKey() = "RecyclerAdapterColourLight"
        override fun getItemTotal() = ColorCombos.presetCombos.size
        /**
         * Stores the combo ColorCombos.presetCombos[position] itself under lcpKey, not its index;
         * getItemTotal uses presetCombos.size, so positions stay within that collection.
         */
        override fun applyParams(position: Int, paramStore: ParameterStore) {
            (paramStore as ParamStoreDuoToneBasic).setParam(paramStore.lcpKey, ColorCombos.presetCombos[position])
        }
    }
}
