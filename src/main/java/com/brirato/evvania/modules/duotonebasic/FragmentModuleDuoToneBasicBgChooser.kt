/*
 * Fills a picker grid with one cell per duotone background. createAdapter gives the adapter copy()
 * of the module's store and the pipeline, each cast to its duotone type, so any other type throws
 * ClassCastException; applyParams writes a cell's position into the store it receives.
 */
package com.brirato.evvania.modules.duotonebasic

import android.content.Context
import app.asset.ParameterStore
import app.duotone.BgType
import app.duotone.DuoToneBasicModule
import app.duotone.EvvaNiaPipeline as GLRendererDuoTone
import app.duotone.DuoToneBasicParamStore as ParamStoreDuoToneBasic
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment

/** Displays a recycler view of the backgrounds behind the duotone selfie, one per [BgType]. */
class FragmentModuleDuoToneBasicBgChooser : GridPickerFragment(DuoToneBasicModule()) {
    override val logTag = "FragmentModuleDuoToneBasicBgChooser"
    override fun getScrollKey() = "BGChooser"

    override fun createAdapter(): GlPickerAdapter {
        return BgChooserAdapter(requireContext(), (getAssetStore() as ParamStoreDuoToneBasic).copy(), glProcessor as GLRendererDuoTone)
    }

    class BgChooserAdapter(context: Context, paramStore: ParamStoreDuoToneBasic, renderer: GLRendererDuoTone) : GlPickerAdapter(context, paramStore, renderer) {
        override fun getPickerKey() = "RecyclerAdapterBgChooser"
        /**
         * The cell count equals BgType's entry total, so positions 0 to total minus one line up
         * with BgType's ordinals.
         */
        override fun getItemTotal() = BgType.values().size

        /** The store holds the background as an index into BgType.values(). */
        override fun applyParams(position: Int, paramStore: ParameterStore) {
            (paramStore as ParamStoreDuoToneBasic).setParam(paramStore.bgTypeKey, position)
        }
    }
}
