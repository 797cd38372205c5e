package effects

/**
 * The catalogue of effect modules: one home card per kind, in this order. A card's position is its kind's
 * ordinal, which is also the framework id that the selfie chooser is given: the chooser's framework of the same
 * ordinal (face swap at 20 and eye colour at 21, as its example lists show).
 */
object EffectType {

    enum class Kind {
        ObsaRo, Duotone, Tormelin, PencilSketch, TorviMex, LanriRix, PrilaRa, BackgroundFx, Tritone, Dispersion,
        Glass, Cartoon, Painting, NeonLight, PopPoster, PencilSketchPro, BravoTec, PelviLia, GalraRel, GalraRelPro,
        Galberio, CydaBex, DuotoneTexture, NewFramework
    }

    /** locked: only the Pro plan opens it freely; opensDirectly: it has its own screen and no selfie chooser. */
    class Info(val locked: Boolean, val opensDirectly: Boolean)

    val kinds: List<Kind> = Kind.entries

    fun kindAt(position: Int): Kind = kinds[position]

    fun infoOf(kind: Kind): Info = Info(
        locked = kind == Kind.PencilSketchPro || kind == Kind.GalraRelPro,
        opensDirectly = kind == Kind.NewFramework
    )

    /** The effect modules that a selfie opens, each with the card that leads to it. */
    enum class ModuleKind(val kind: Kind) {
        COLOUR_TINT(Kind.ObsaRo), DUOTONE(Kind.Duotone), TORMELIN(Kind.Tormelin), PENCIL_SKETCH(Kind.PencilSketch),
        PIXEL_STRETCH(Kind.LanriRix), COLOUR_EXPOSURE(Kind.PrilaRa), BACKGROUND_FX(Kind.BackgroundFx),
        TRITONE(Kind.Tritone), DISPERSION(Kind.Dispersion), GLASS(Kind.Glass), CARTOON(Kind.Cartoon),
        PAINTING(Kind.Painting), NEON_LIGHT(Kind.NeonLight), POP_POSTER(Kind.PopPoster),
        PENCIL_SKETCH_PRO(Kind.PencilSketchPro), BROKEN_MIRROR(Kind.BravoTec), DUOTONE_SHAPES(Kind.PelviLia),
        SCENE_BLEND(Kind.GalraRel), SCENE_BLEND_PRO(Kind.GalraRelPro), FACE_SWAP(Kind.Galberio),
        EYE_COLOUR(Kind.CydaBex), DUOTONE_TEXTURE(Kind.DuotoneTexture)
    }

    @JvmField
    val all: List<ModuleKind> = ModuleKind.entries

    /**
     * locked as its card; what it reads of the selfie set, as the chooser makes it: every module the mask, face
     * swap, eye colour and scene blend pro also the face points.
     */
    class Module(val locked: Boolean, val needsSegmentation: Boolean, val needsFacePoints: Boolean)

    fun of(module: ModuleKind): Module = Module(
        locked = infoOf(module.kind).locked,
        needsSegmentation = true,
        needsFacePoints = module == ModuleKind.FACE_SWAP || module == ModuleKind.EYE_COLOUR ||
            module == ModuleKind.SCENE_BLEND_PRO
    )

    /** secure: the module's window may not be captured; none is. */
    object ModuleConfigs {
        class Config(@JvmField val secure: Boolean)

        @JvmStatic
        fun forModule(module: ModuleKind): Config = Config(secure = false)
    }
}
