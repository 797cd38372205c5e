/*
 * Offers a grid of preset light/dark colour pairs for the duotone effect. createAdapter builds a
 * RecommendedAdapter around a copy of the current parameter store and the fragment's renderer. The
 * adapter reports one item per entry in ColorCombos.accentCombos. For a position, applyParams
 * writes only the light and dark colour profile parameters from that entry onto the store it is
 * given and leaves every other parameter unchanged.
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

/** Displays a recycler view of recommended light/dark colour combinations. */
class FragmentModuleDuoToneBasicRecommended : GridPickerFragment(DuoToneBasicModule()) {

    /** Tag to identify this fragment. */
    private val fragmentName = "FragmentModuleDuoToneBasicRecommended"

    /** Section title. */
    private val sectionName : String = "RecommendedColour"

    /** @inheritDoc */
    override fun getScrollKey() : String {
        return this.sectionName
    }

    /** @inheritDoc */
    override fun createAdapter() : GlPickerAdapter {
        // The casts assume the module supplies a DuoToneBasicParamStore and an EvvaNiaPipeline
        // renderer; any other type throws ClassCastException here.
        return RecommendedAdapter(this.requireContext(), (this.getAssetStore() as ParamStoreDuoToneBasic).copy(), (this.glProcessor as GLRendererDuoTone))
    }

    /** @inheritDoc */
    override val logTag : String get() {
        return this.fragmentName
    }

    /**
     * @inheritDoc
     *
     * @param    ctx           Context of the hosting fragment.
     * @param    paramStore    Copy of the fragment's parameter store.
     * @param    glProcessor   Renderer for this fragment.
     */
    private class RecommendedAdapter(ctx: Context, paramStore : ParamStoreDuoToneBasic?, glProcessor : GLRendererDuoTone?) : GlPickerAdapter(ctx, paramStore, glProcessor) {
        private val adapterName : String = "RecyclerAdapterRecommended"

        /** @inheritDoc */
        override fun getPickerKey(): String {
            return this.adapterName
        }

        /** @inheritDoc */
        override fun getItemTotal(): Int {
            // The item count follows accentCombos, so adding an entry there adds a grid cell
            // without any change here.
            return ColorCombos.accentCombos.size
        }

        /** @inheritDoc */
        override fun applyParams(position: Int, p: ParameterStore) {
            // The position must lie in 0 until accentCombos.size. For example, position 2 sets
            // lcpKey to accentCombos[2].lightProfile and dcpKey to accentCombos[2].darkProfile.
            ColorCombos.accentCombos[position].also { combo ->
                (p as ParamStoreDuoToneBasic).apply {
                    this.lcpKey.also { x ->
                        this.setParam(x, combo.lightProfile)
                    }
                    this.dcpKey.also { y ->
                        this.setParam(y, combo.darkProfile)
                    }
                }
            }
        }
    }

}
