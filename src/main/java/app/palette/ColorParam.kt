package app.palette

import app.imageutil.Rgb

/** A solid colour profile: one colour, equal to any profile of the same colour. */
data class ColorParam(@JvmField val color: Rgb) : ParamValue()
