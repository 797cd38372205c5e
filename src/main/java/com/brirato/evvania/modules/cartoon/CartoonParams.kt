package com.brirato.evvania.modules.cartoon

import android.graphics.RectF
import app.asset.ParameterStore
import com.brirato.galberio.R

/**
 * The cartoon parameters, which the screens call ParamStoreCartoon: the background as an index (the
 * BackgroundOption values first, then the named colours), the outline's line weight and the colour levels as
 * fractions 0..1 (what the settings' bars show), whether the person turns grey, and the crop as fractions of the
 * selfie.
 */
class CartoonParams : ParameterStore() {

    /** The chooser's first backgrounds; 0 keeps the whole picture cartooned. */
    enum class BackgroundOption(val labelRes: Int) {
        CARTOON(R.string.cartoon_bg_cartoon), ORIGINAL(R.string.cartoon_bg_original), BLUR(R.string.cartoon_bg_blur),
        GREY(R.string.cartoon_bg_grey), GREY_BLUR(R.string.cartoon_bg_grey_blur), YELLOW(R.string.cartoon_bg_yellow),
        MAGENTA(R.string.cartoon_bg_magenta), CYAN(R.string.cartoon_bg_cyan), WHITE(R.string.cartoon_bg_white),
        BLACK(R.string.cartoon_bg_black), MID_GREY(R.string.cartoon_bg_mid_grey)
    }

    /** A parameter's name with the type of its value, read as params[key]. */
    class Key<T>(val name: String)

    @JvmField val styleKey = "bg"
    @JvmField val edgeKey = "edges"
    @JvmField val levelKey = "levels"
    @JvmField val greyKey = "grey"
    @JvmField val cropRectKey = "crop"

    /** The names that the settings' listeners write under: the edges bar, the levels bar and the grey box. */
    @JvmField val lineStrength = edgeKey
    @JvmField val edgeSize = levelKey
    @JvmField val enabled = greyKey

    val backgroundKey = Key<Int>(styleKey)
    val cropKey = Key<RectF>(cropRectKey)

    private val defaults = hashMapOf<String, Any>(
        styleKey to 0, edgeKey to 0.5f, levelKey to 0.5f, greyKey to false, cropRectKey to RectF(0f, 0f, 1f, 1f)
    )

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: Key<T>): T = getParam(key.name) as T

    val lineWeight: Float get() = getParam(edgeKey) as Float
    val blurAmount: Float get() = lineWeight
    val numLevels: Float get() = getParam(levelKey) as Float
    val quantizeLevel: Float get() = numLevels
    val grey: Boolean get() = getParam(greyKey) as Boolean
    val foreground: Boolean get() = grey
    val values: HashMap<String, Any> get() = params

    fun copyValues(values: HashMap<String, Any>) = putAll(values)

    override fun copy(): ParameterStore = CartoonParams().also { it.putAll(params) }

    override fun getDefaults(): HashMap<String, Any> = defaults

    override fun getName() = "CartoonParams"
}
