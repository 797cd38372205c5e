package app.pelvilia.theme;

import z0.v_2;

public final class SelfieColors {
    /**
     * Entries 1 to 3 feed the dark scheme and entries 4 to 6 feed the light one.
     */
    public static final long paletteColor1 = v_2.b(4291869951L);
    public static final long paletteColor2 = v_2.b(4291609308L);
    public static final long paletteColor3 = v_2.b(4293900488L);
    public static final long paletteColor4 = v_2.b(4284895396L);
    public static final long paletteColor5 = v_2.b(4284636017L);
    public static final long paletteColor6 = v_2.b(4286403168L);
}
