/*
 * Brightness and contrast panel for the neon light module. The base fragment reads and writes the
 * two values through these overrides, and each value goes to its own key in the shared parameter
 * store.
 */
package com.brirato.evvania.modules.neonlight

import app.listeners.GLBrightnessContrastFragment
import moduleconfig.FragmentConfig

/**
 * Every accessor casts assetStore to ParamStoreNeonLight, so a store of any other type makes each
 * call throw ClassCastException.
 */
class FragmentModuleNeonLightBCSettings : GLBrightnessContrastFragment(FragmentConfig()) {

    private val tag = "FragmentModuleNeonLightBCSettings"

    override fun getContrast(): Float {
        val ps = assetStore as ParamStoreNeonLight
        return ps.contrast()
    }

    /**
     * Setters write by key with setParam, while getters read through the store's own contrast()
     * and brightness() accessors.
     */
    override fun setContrast(value:Float) = (assetStore as ParamStoreNeonLight).let { it.setParam(it.contrastKey, value) }

    override fun getBrightness(): Float {
        val ps = assetStore as ParamStoreNeonLight
        return ps.brightness()
    }

    override fun setBrightness(value:Float) = (assetStore as ParamStoreNeonLight).let { it.setParam(it.brightnessKey, value) }

    override fun refreshValues() {}

    override val logTag get() = tag

}
