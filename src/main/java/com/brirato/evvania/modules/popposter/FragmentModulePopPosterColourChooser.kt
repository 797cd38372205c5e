/*
 * Shows a grid of colour palettes for the pop poster effect and writes the chosen palette into a
 * parameter store. createAdapter builds a fresh parameter store filled from the fragment's current
 * values and hands it, with the renderer, to ColourChooserAdapter. That adapter has one item per
 * entry of PALETTES and, for position i, stores PALETTES[i] under the colour profile key.
 */
package com.brirato.evvania.modules.popposter

import app.effects.pencil.PencilSketchGraph as GLRendererPopPoster
import app.effects.pencil.PopPosterDestination
import app.effects.pencil.PopPosterParams as ParamStorePopPoster
import android.content.Context
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import palettes.Palettes.PALETTES
import app.asset.ParameterStore

class FragmentModulePopPosterColourChooser : GridPickerFragment(PopPosterDestination()) {
    private val colourChooserTag = "FragmentModulePopPosterColourChooser"
    private val colourChooserLabel = "Colour"
    override val logTag: String
        get() = colourChooserTag

    override fun getScrollKey(): String {
        return colourChooserLabel
    }

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        val current: ParameterStore = paramStore as ParamStorePopPoster
        // The adapter gets its own copy of the current parameters.
        val args = ParamStorePopPoster()
        args.putAll(current.params)
        return ColourChooserAdapter(
            context,
            args,
            glProcessor as GLRendererPopPoster
        )
    }

    class ColourChooserAdapter(
        context: Context,
        popPosterParams: ParamStorePopPoster,
        renderer: GLRendererPopPoster
    ) : GlPickerAdapter(context, popPosterParams, renderer) {

        private val adapterName = "RecycleAdapterColourChooser"
        /**
         * There is one item per palette, so positions run from 0 to PALETTES.size - 1 and each one
         * is a valid index in applyParams; an empty PALETTES gives no items.
         */
        override fun getItemTotal(): Int = PALETTES.size
        override fun getPickerKey(): String {
            return adapterName
        }

        /**
         * Only the colour profile key is written, so every other value in the given store stays as
         * it was; position 2, for example, stores PALETTES[2].
         */
        override fun applyParams(i: Int, paramStore: ParameterStore) {
            val profile = PALETTES[i]
            val params = paramStore as ParamStorePopPoster
            params.setParam(params.colourProfileKey, profile)
        }
    }
}
