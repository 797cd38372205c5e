package app.palette

import app.imageutil.Rgb

/** A duotone: the colour of the light tones and of the dark tones. */
data class DuoToneColour(val light: Rgb, val dark: Rgb)
