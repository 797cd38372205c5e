/*
 * Lets the shared shadows and highlights screen read and write the pop poster parameter store. The
 * getters return the store's shadows and highlights values, and the setters write the given float
 * through setParam.
 */
package com.brirato.evvania.modules.popposter

import app.effects.pencil.PopPosterDestination
import app.effects.pencil.PopPosterParams as ParamStorePopPoster
import app.listeners.ShadowsHighlightsFragment

class FragmentModulePopPosterSettings : ShadowsHighlightsFragment(PopPosterDestination()) {
    private val settingsTag = "FragmentModulePopPosterSettings"
    override val logTag: String
        get() = settingsTag

    override fun getShadows(): Float {
        // Every call casts paramStore again, so a store of any other type throws
        // ClassCastException here.
        return (paramStore as ParamStorePopPoster).shadows
    }

    override fun getHighlights(): Float {
        return (paramStore as ParamStorePopPoster).highlights
    }

    override fun setShadows(f: Float) {
        val params = paramStore as ParamStorePopPoster
        params.setParam(params.highlightsKey, f)
    }

    override fun setHighlights(f: Float) {
        val params = paramStore as ParamStorePopPoster
        params.setParam(params.shadowsKey, f)
    }
}
