package com.brirato.evvania.modules.tritone

import app.listeners.GLBrightnessContrastFragment
import moduleconfig.ModuleConfig

/**
 * Brightness and contrast are read from and written to ParamStoreTriTone keys; params must be a
 * ParamStoreTriTone or the casts throw.
 */
class FragmentModuleTriToneSettings : GLBrightnessContrastFragment(ModuleConfig()) {
    val TAG: String = "FragmentModuleTriToneSettings"

    override fun getBrightness(): Float {
        return (params as ParamStoreTriTone).readBrightness()
    }

    override fun getContrast(): Float {
        return (params as ParamStoreTriTone).readContrast()
    }

    override fun setBrightness(value: Float) {
        params.setParam((params as ParamStoreTriTone).brightnessKey, value)
    }

    override fun setContrast(value: Float) {
        params.setParam((params as ParamStoreTriTone).contrastKey, value)
    }

    /**
     * The getters read the store on every call, so no local copy needs refreshing.
     */
    override fun refreshValues() {}

    override fun getLogTag(): String {
        return TAG
    }
}
