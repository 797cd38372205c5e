/*
 * Backs the shared brightness and contrast controls with tri-tone parameters. Reads use the
 * store's brightness() and contrast(), and writes call setParam with its brightnessKey or
 * contrastKey. Every call casts assetStore, so it must be a ParamStoreTriTone.
 */
package com.brirato.evvania.modules.tritone

import app.listeners.GLBrightnessContrastFragment
import app.module.ModuleInterface

class FragmentModuleTriToneSettings : GLBrightnessContrastFragment(ModuleInterface()) {
    val TAG: String = "FragmentModuleTriToneSettings"

    override fun getBrightness(): Float {
        return (assetStore as ParamStoreTriTone).brightness()
    }

    override fun getContrast(): Float {
        return (assetStore as ParamStoreTriTone).contrast()
    }

    override fun setBrightness(value: Float) {
        assetStore.setParam((assetStore as ParamStoreTriTone).brightnessKey, value)
    }

    override fun setContrast(value: Float) {
        assetStore.setParam((assetStore as ParamStoreTriTone).contrastKey, value)
    }

    override fun refreshValues() {}

    override val logTag: String
        get() = TAG
}
