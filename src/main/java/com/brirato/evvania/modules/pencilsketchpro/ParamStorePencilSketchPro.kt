package com.brirato.evvania.modules.pencilsketchpro

import android.graphics.RectF
import app.asset.ParameterStore
import app.pencilsketch.PencilImageCatalog

/**
 * The pencil-sketch-pro parameters: the paper picture (IMAGE), the pen as a [SketchMode] index (PEN), the pen size
 * (the blur of the dodge layer) as a fraction 0..1, whether the background is removed, and the crop as fractions
 * of the selfie (CROP).
 */
class ParamStorePencilSketchPro : ParameterStore() {

    /** The pens, in the order of the pen chooser's grid. */
    enum class SketchMode { BLACK, RED, BLUE, COLOUR }

    val CROP = "crop_selfie"
    val IMAGE = "paper"
    val PEN = "pen"
    val cropParam = CROP
    val cropKey = CROP
    val modeParam = PEN
    val blurParam = "blur"
    val removeBgParam = "remove_bg"

    private val defaults = hashMapOf<String, Any>(
        CROP to RectF(0f, 0f, 1f, 1f),
        IMAGE to PencilImageCatalog.DEFAULT_PAPER,
        PEN to SketchMode.BLACK.ordinal,
        blurParam to 0.5f,
        removeBgParam to false,
    )

    override fun copy(): ParameterStore = ParamStorePencilSketchPro().also { it.putAll(params) }

    override fun getDefaults(): HashMap<String, Any> = defaults

    override fun getName() = "ParamStorePencilSketchPro"

    operator fun get(key: String): Any = getParam(key)

    operator fun set(key: String, value: Any) = setParam(key, value)

    var penSize: Float
        get() = this[blurParam] as Float
        set(value) = setParam(blurParam, value)

    var isRemoveBg: Boolean
        get() = this[removeBgParam] as Boolean
        set(value) = setParam(removeBgParam, value)

    fun sketchMode() = SketchMode.values()[this[PEN] as Int]

    fun removeBgEnabled() = isRemoveBg

    fun blurAmount() = penSize
}
