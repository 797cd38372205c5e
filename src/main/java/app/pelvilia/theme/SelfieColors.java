/*
 * Six color constants, each built once from a fixed ARGB long by Compose's Color factory;
 * PelviLiaTheme builds its dark scheme from the first three and its light scheme from the last
 * three.
 */
package app.pelvilia.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class SelfieColors {
    public static final long paletteColor1 = ColorKt.Color(4291869951L);
    public static final long paletteColor2 = ColorKt.Color(4291609308L);
    public static final long paletteColor3 = ColorKt.Color(4293900488L);
    public static final long paletteColor4 = ColorKt.Color(4284895396L);
    public static final long paletteColor5 = ColorKt.Color(4284636017L);
    public static final long paletteColor6 = ColorKt.Color(4286403168L);
}
