package app.palette

/** The duotones of a combo, one per shape region; a two-region combo has no third. */
data class DuoToneCombo(val c1: DuoToneColour, val c2: DuoToneColour, val c3: DuoToneColour?)
