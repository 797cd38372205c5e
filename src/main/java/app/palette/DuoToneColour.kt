package app.palette

import app.imageutil.Rgb

/** A pair of colours for a duotone: light tones take [light], dark tones [dark]. */
data class DuoToneColour(@JvmField val light: Rgb, @JvmField val dark: Rgb)
