package com.brirato.evvania.modules.prilara

import app.asset.ParameterStore
import app.palette.ColorCombos
import app.palette.DuoToneFX

/**
 * PrilaRa's parameters: the style and its colour option as indexes, contrast, brightness (exposure) and the
 * offset of the shifted layers (saturation) as fractions 0..1, what the sliders show.
 */
class PrilaRaParams : ParameterStore() {

    /** The ten styles, in the order of the style chooser and of the renderer's graphs, with their colour pairs. */
    enum class EffectType(val colourCount: Int) {
        BASIC_EXPOSURE(2), ALPHA_DUOTONE(2), DUOTONE(2), DUOTONE_BLEND(2), DUAL_DUOTONE(2),
        TRIPLE_DUOTONE(3), DUOTONE_BLEND_2(3), SPLIT_DUOTONE(2), PRILARA_BLEND(3), PRILARA_GRAPH(3)
    }

    val effectTypeKey = "EffectType"
    val optionKey = "Option"
    val contrastKey = "Contrast"
    val brightnessKey = "Brightness"
    val offsetKey = "Offset"

    val defaultContrast = 0.6f
    val defaultBrightness = 0.4f
    val defaultOffset = 0.75f

    private val defaults = hashMapOf<String, Any>(
        effectTypeKey to 0, optionKey to 0,
        contrastKey to defaultContrast, brightnessKey to defaultBrightness, offsetKey to defaultOffset
    )

    override fun getDefaults(): HashMap<String, Any> = defaults

    override fun getName(): String = "ParamStorePrilaRa"

    override fun copy(): ParameterStore = PrilaRaParams().also { it.putAll(params) }

    val effectType: EffectType get() = EffectType.values()[getParam(effectTypeKey) as Int]

    fun setEffectType(key: String, index: Int) = setParam(key, index)

    /** The colour options of a style: each a list of its duotones, two or three. */
    fun getOptions(type: EffectType): List<List<DuoToneFX>> = if (type.colourCount == 3) tripleOptions else pairOptions

    fun setOption(index: Int) = setParam(optionKey, index)

    /** The duotones of the chosen option of the chosen style. */
    val duoTones: List<DuoToneFX> get() = getOptions(effectType)[getParam(optionKey) as Int]

    val contrast: Float get() = getParam(contrastKey) as Float
    val brightness: Float get() = getParam(brightnessKey) as Float
    val offset: Float get() = getParam(offsetKey) as Float

    fun setContrast(value: Float) = setParam(contrastKey, value)
    fun setBrightness(value: Float) = setParam(brightnessKey, value)
    fun setOffset(value: Float) = setParam(offsetKey, value)

    companion object {
        private val pairOptions by lazy { ColorCombos.pairCombos.map { listOf(it.c1, it.c2).map { c -> ColorCombos.wrapPair(c.light, c.dark) } } }
        private val tripleOptions by lazy { ColorCombos.tripleCombos.map { listOf(it.c1, it.c2, it.c3!!).map { c -> ColorCombos.wrapPair(c.light, c.dark) } } }
    }
}
