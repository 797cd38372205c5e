package app.scenes

import com.brirato.galberio.R

/**
 * The scene blend effects: each layer's effect type (with its label), the foreground and background lists that the
 * choosers show and whose positions the parameter stores keep, the preset pairs of the combined chooser, the face
 * layer's effects and the kinds of face mask.
 */
object FaceMaskFx {

    /** One layer's effect: on the selfie, on the scene, or on both blended; the solid colours use neither. */
    enum class SelfieEffectType(val labelRes: Int) {
        ORIGINAL(R.string.fx_original), ORIGINAL1(R.string.fx_original1), GREYSCALE(R.string.fx_greyscale),
        GREYSCALE1(R.string.fx_greyscale1), BLUR(R.string.fx_blur), BLUR_IMG(R.string.fx_blur_img),
        GREY_MIX25(R.string.fx_grey_mix25), GREY_MIX50(R.string.fx_grey_mix50), BLACK_MIX50(R.string.fx_black_mix50),
        BLACK_MIX25(R.string.fx_black_mix25), GREY_MIX25_1(R.string.fx_grey_mix25_1),
        GREY_MIX50_1(R.string.fx_grey_mix50_1), BLACK_MIX50_1(R.string.fx_black_mix50_1),
        BLACK_MIX25_1(R.string.fx_black_mix25_1), WARM25(R.string.fx_warm25), WARM15(R.string.fx_warm15),
        COOL15(R.string.fx_cool15), COOL25(R.string.fx_cool25), BRIGHTEN10(R.string.fx_brighten10),
        BRIGHTEN30(R.string.fx_brighten30), BRIGHTEN50(R.string.fx_brighten50), BRIGHTEN70(R.string.fx_brighten70),
        DARKEN10(R.string.fx_darken10), DARKEN30(R.string.fx_darken30), DARKEN50(R.string.fx_darken50),
        DARKEN70(R.string.fx_darken70), COLOR30(R.string.fx_color30), COLOR_MIX(R.string.fx_color_mix),
        COLOR_MORPH(R.string.fx_color_morph), UV_MIX(R.string.fx_uv_mix), UV_MIX_IMG(R.string.fx_uv_mix_img),
        UV_MIX_BOTH(R.string.fx_uv_mix_both), D_MULTIPLY(R.string.fx_multiply), D_DARKEN(R.string.fx_darken),
        D_LIGHTEN(R.string.fx_lighten), D_COLOR_DODGE(R.string.fx_color_dodge), D_REV_COLOR(R.string.fx_rev_color),
        COL_BLACK(R.string.fx_col_black), COL_WHITE(R.string.fx_col_white), COL_GREY15(R.string.fx_col_grey15),
        COL_GREY30(R.string.fx_col_grey30), COL_GREY50(R.string.fx_col_grey50), COL_GREEN(R.string.fx_col_green),
        COL_BLUE(R.string.fx_col_blue), COL_RED(R.string.fx_col_red)
    }

    /** The shape that keeps the face out of the foreground effect. */
    enum class FaceMaskType { CIRCLE_MASK }

    /** A preset of the combined chooser: one foreground and one background effect. */
    class Effect(val foreground: SelfieEffectType, val background: SelfieEffectType)

    /** The foreground effects, over the selfie's cut-out: the selfie alone or blended with the scene. */
    val foregrounds: List<SelfieEffectType> = listOf(
        SelfieEffectType.ORIGINAL, SelfieEffectType.GREYSCALE, SelfieEffectType.BRIGHTEN30,
        SelfieEffectType.BRIGHTEN50, SelfieEffectType.BRIGHTEN70, SelfieEffectType.DARKEN30,
        SelfieEffectType.DARKEN50, SelfieEffectType.DARKEN70, SelfieEffectType.COLOR30,
        SelfieEffectType.COLOR_MIX, SelfieEffectType.COLOR_MORPH, SelfieEffectType.UV_MIX,
        SelfieEffectType.UV_MIX_IMG, SelfieEffectType.D_MULTIPLY, SelfieEffectType.D_DARKEN,
        SelfieEffectType.D_LIGHTEN, SelfieEffectType.D_COLOR_DODGE, SelfieEffectType.D_REV_COLOR
    )

    /** The background effects, behind the cut-out: the scene first, then blends, the selfie and plain colours. */
    val backgrounds: List<SelfieEffectType> = listOf(
        SelfieEffectType.ORIGINAL1, SelfieEffectType.GREYSCALE1, SelfieEffectType.BLUR_IMG,
        SelfieEffectType.GREY_MIX25_1, SelfieEffectType.GREY_MIX50_1, SelfieEffectType.BLACK_MIX50_1,
        SelfieEffectType.BLACK_MIX25_1, SelfieEffectType.WARM25, SelfieEffectType.WARM15,
        SelfieEffectType.COOL15, SelfieEffectType.COOL25, SelfieEffectType.BRIGHTEN10,
        SelfieEffectType.BRIGHTEN30, SelfieEffectType.BRIGHTEN50, SelfieEffectType.BRIGHTEN70,
        SelfieEffectType.DARKEN10, SelfieEffectType.DARKEN30, SelfieEffectType.DARKEN50,
        SelfieEffectType.DARKEN70, SelfieEffectType.COLOR_MIX, SelfieEffectType.COLOR_MORPH,
        SelfieEffectType.UV_MIX, SelfieEffectType.UV_MIX_IMG, SelfieEffectType.D_MULTIPLY,
        SelfieEffectType.D_DARKEN, SelfieEffectType.D_LIGHTEN, SelfieEffectType.D_COLOR_DODGE,
        SelfieEffectType.D_REV_COLOR, SelfieEffectType.ORIGINAL, SelfieEffectType.GREYSCALE,
        SelfieEffectType.BLUR, SelfieEffectType.GREY_MIX25, SelfieEffectType.GREY_MIX50,
        SelfieEffectType.BLACK_MIX50, SelfieEffectType.BLACK_MIX25, SelfieEffectType.COL_BLACK,
        SelfieEffectType.COL_WHITE, SelfieEffectType.COL_GREY15, SelfieEffectType.COL_GREY30,
        SelfieEffectType.COL_GREY50, SelfieEffectType.COL_GREEN, SelfieEffectType.COL_BLUE,
        SelfieEffectType.COL_RED
    )

    /** The combined chooser's presets. */
    val effects: List<Effect> = listOf(
        Effect(SelfieEffectType.ORIGINAL, SelfieEffectType.BLUR_IMG),
        Effect(SelfieEffectType.GREYSCALE, SelfieEffectType.GREYSCALE1),
        Effect(SelfieEffectType.COLOR_MIX, SelfieEffectType.ORIGINAL1),
        Effect(SelfieEffectType.BRIGHTEN50, SelfieEffectType.GREY_MIX50_1),
        Effect(SelfieEffectType.DARKEN50, SelfieEffectType.BLACK_MIX50_1),
        Effect(SelfieEffectType.COLOR_MORPH, SelfieEffectType.WARM25),
        Effect(SelfieEffectType.D_MULTIPLY, SelfieEffectType.COL_WHITE),
        Effect(SelfieEffectType.D_LIGHTEN, SelfieEffectType.COL_BLACK),
        Effect(SelfieEffectType.UV_MIX, SelfieEffectType.COOL25),
        Effect(SelfieEffectType.UV_MIX_IMG, SelfieEffectType.D_COLOR_DODGE),
        Effect(SelfieEffectType.COLOR30, SelfieEffectType.BLUR),
        Effect(SelfieEffectType.D_DARKEN, SelfieEffectType.COL_GREY30)
    )

    /** The presets under the name the soak tests draw from. */
    val scenes: List<Effect> get() = effects

    /** The face layer's effects, over the face's circle. */
    val masks: List<SelfieEffectType> = listOf(
        SelfieEffectType.ORIGINAL, SelfieEffectType.GREYSCALE, SelfieEffectType.GREY_MIX25,
        SelfieEffectType.BLACK_MIX25, SelfieEffectType.COLOR_MIX, SelfieEffectType.UV_MIX
    )

    fun getStringRes(type: SelfieEffectType): Int = type.labelRes
}
