/*
 * Fills a picker grid with the alternate colour combos for the dark tone. Like the other duotone
 * pickers, it builds its adapter from copy() of the module's store and from the pipeline, each
 * cast to its duotone type.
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

/** Displays a recycler view of the dark colours; a pick sets only the dark profile. */
class FragmentModuleDuoToneBasicColourChooserDark : GridPickerFragment(DuoToneBasicModule()) {
    override val logTag = "FragmentModuleDuoToneBasicColourChooserDark"
    override fun getScrollKey() = "ColourDark"

    override fun createAdapter(): GlPickerAdapter {
        return DarkColourAdapter(requireContext(), (getAssetStore() as ParamStoreDuoToneBasic).copy(), glProcessor as GLRendererDuoTone)
    }

    class DarkColourAdapter(context: Context, paramStore: ParamStoreDuoToneBasic, renderer: GLRendererDuoTone) : GlPickerAdapter(context, paramStore, renderer) {
        override fun getPickerKey() = "RecyclerAdapterColourDark"
        override fun getItemTotal() = ColorCombos.altCombos.size
        /**
         * Unlike the background picker, which stores an index, this puts the combo
         * ColorCombos.altCombos[position] itself under dcpKey; getItemTotal uses altCombos.size,
         * so positions stay within altCombos.
         */
        override fun applyParams(position: Int, paramStore: ParameterStore) {
            (paramStore as ParamStoreDuoToneBasic).setParam(paramStore.dcpKey, ColorCombos.altCombos[position])
        }
    }
}
