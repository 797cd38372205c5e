package effects

/**
 * The catalogue of effect modules: one home card per kind, in this order. A card's position is its kind's
 * ordinal, which is also the framework id that the selfie chooser is given.
 */
object EffectType {

    enum class Kind {
        ObsaRo, Duotone, Tormelin, PencilSketch, TorviMex, LanriRix, PrilaRa, BackgroundFx, Tritone, Dispersion,
        Galberio, Cartoon, Painting, NeonLight, CydaBex, PencilSketchPro, BravoTec, PelviLia, GalraRel, GalraRelPro,
        Glass, PopPoster, DuotoneTexture, NewFramework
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
