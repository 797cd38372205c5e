package frameworks

/**
 * The effect frameworks that the selfie chooser prepares a selfie for, in home card order: a card's position is
 * the framework id that the chooser is given.
 */
object SelfieFrameworks {

    enum class Framework {
        COLOUR_TINT, DUOTONE, TORMELIN, PENCIL_SKETCH, TORVIMEX, LANRIRIX, COLOUR_EXPOSURE, BACKGROUND_FX, TRITONE,
        DISPERSION, GLASS, CARTOON, PAINTING, NEON_LIGHT, POP_POSTER, PENCIL_SKETCH_PRO, BROKEN_MIRROR,
        DUOTONE_SHAPES, SCENE_BLEND, SCENE_BLEND_PRO, FACE_SWAP, EYE_COLOUR, DUOTONE_TEXTURE, NEW_FRAMEWORK
    }

    /** What the assembly runs: the segmentation mask first, then the face points. */
    class Settings(val primaryOption: Boolean, val secondaryOption: Boolean)

    fun fromId(id: Int): Framework = Framework.entries[id]

    /** Every framework uses the mask; only these read face points. */
    fun settingsFor(framework: Framework): Settings = Settings(
        primaryOption = true,
        secondaryOption = framework == Framework.FACE_SWAP || framework == Framework.EYE_COLOUR ||
            framework == Framework.SCENE_BLEND_PRO
    )
}
