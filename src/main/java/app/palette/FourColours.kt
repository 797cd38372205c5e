package app.palette

import app.imageutil.Rgb

/** The four colours of a gradient palette, in gradient order. */
data class FourColours(val first: Rgb, val second: Rgb, val third: Rgb, val fourth: Rgb)
