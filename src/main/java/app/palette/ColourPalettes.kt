package app.palette

import app.filters2.GlassColourFilter

/** The four-colour gradient palettes, the table that the glass module's colour value also indexes. */
object ColourPalettes {
    @JvmField
    val palettes: Array<FourColours> = GlassColourFilter.PALETTES

    val paletteCount: Int get() = palettes.size
}
