/*
 * Position panel for the neon light module. BasePositionFragment reads and writes x, y, scale and
 * rotation through these overrides, and each one maps to its own accessor or key in the
 * ParamStoreNeonLight cast from assetStore on every call.
 */
package com.brirato.evvania.modules.neonlight

import app.listeners.BasePositionFragment
import moduleconfig.FragmentConfig

class FragmentModuleNeonLightPosition : BasePositionFragment(FragmentConfig()) {

    private val tag = "FragmentModuleNeonLightPosition"

    override val logTag get() = tag
    override fun getX(): Float {
        val ps = assetStore as ParamStoreNeonLight
        return ps.x()
    }

    override fun getY(): Float {
        val ps = assetStore as ParamStoreNeonLight
        return ps.y()
    }

    override fun getScale(): Float {
        val ps = assetStore as ParamStoreNeonLight
        return ps.scale()
    }

    override fun getRotation(): Float {
        val ps = assetStore as ParamStoreNeonLight
        return ps.rotation()
    }

    /**
     * Each setter writes the raw Float with setParam under its matching key; a store of another
     * type makes the cast throw ClassCastException.
     */
    override fun setX(x:Float ) = (assetStore as ParamStoreNeonLight).let { it.setParam(it.xKey, x) }

    override fun setY(y:Float ) = (assetStore as ParamStoreNeonLight).let { it.setParam(it.yKey, y) }

    override fun setScale(scale:Float ) = (assetStore as ParamStoreNeonLight).let { it.setParam(it.scaleKey, scale) }

    override fun setRotation(rotation:Float ) = (assetStore as ParamStoreNeonLight).let { it.setParam(it.rotationKey, rotation) }

}
