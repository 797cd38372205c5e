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
}
