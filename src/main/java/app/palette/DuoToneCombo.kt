package app.palette

/** Two or three duotone colour pairs used together; [c3] is null in a two-pair combo. */
data class DuoToneCombo(@JvmField val c1: DuoToneColour, @JvmField val c2: DuoToneColour, @JvmField val c3: DuoToneColour?)
