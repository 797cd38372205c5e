/*
 * Wraps a content lambda in the pelvilia colors and SelfieTypography inside a restartable
 * composition group. ThemeContent folds the changed and flags masks into a dirty mask, skips its
 * body when that mask shows no work and the composer allows it, and otherwise hands the dark or
 * light colors, the typography and the content to k0_2.a. It then registers a Restart object that
 * calls ThemeContent again with the resolved theme and the same content.
 */
package app.pelvilia.theme;

import app.resolve.binding.h_2;

import fi.p_2;

import gi.j_2;
import gi.l_2;

import app.ui.elevation.k0_2;
import app.ui.elevation.w_2;
import app.ui.elevation.x_2;

import i0.a_2;

import j0.i2_2;
import j0.i_2;
import j0.o3_2;

import th.m_2;

public final class PelviLiaTheme {
    public static final w_2 darkColors;
    public static final w_2 lightColors;

    public static final void ThemeContent(boolean darkTheme, p_2<? super i_2, ? super Integer, m_2> content, i_2 composer, int flags, int changed) {
        j_2.f("content", content);
        j0.j_2 startRestartGroup = composer.m(2000785412);
        // Bit 0 of changed marks darkTheme as defaulted, which sets dirty bits 2 and 4 and later
        // forces the value to false; bit 1 of changed sets 48 for content without asking the
        // composer.
        int darkThemeDefault = changed & 1;
        int dirty;
        if (darkThemeDefault != 0) {
            dirty = flags | 6;
        } else if ((flags & 14) == 0) {
            dirty = (startRestartGroup.d(darkTheme) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((changed & 2) != 0) {
            dirty |= 48;
        } else if ((flags & 112) == 0) {
            dirty |= startRestartGroup.M(content) ? 32 : 16;
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((dirty & 91) == 18 && startRestartGroup.p()) {
            // Example: with flags 0 and changed 0, false answers from d and M give dirty 2 | 16 =
            // 18, which stays 18 under mask 91, so the body is skipped whenever p also returns
            // true.
            startRestartGroup.u();
        } else {
            if (darkThemeDefault != 0) {
                darkTheme = false;
            }
            // Content's dirty bits 16, 32 and 64 move left by 6 into 1024, 2048 and 4096 (mask
            // 7168), so 32 becomes 2048, and are then combined with 384.
            k0_2.a(darkTheme ? darkColors : lightColors, null, SelfieTypography.typography, content, startRestartGroup, 384 | ((dirty << 6) & 7168), 2);
        }
        i2_2 endRestartGroup = startRestartGroup.Z();
        if (endRestartGroup != null) {
            boolean finalDarkTheme = darkTheme;
            // Re-invokes this function when its scope is recomposed.
            final class Restart extends l_2 implements p_2 {
                public Restart() {
                    super(2);
                }

                @Override
                public final Object c0(Object composerArg, Object changedArg) {
                    i_2 restartComposer = (i_2) composerArg;
                    ((Number) changedArg).intValue();
                    int updatedFlags = h_2.M(flags | 1);
                    PelviLiaTheme.ThemeContent(finalDarkTheme, content, restartComposer, updatedFlags, changed);
                    return m_2.a;
                }
            }
            endRestartGroup.c(new Restart());
        }
    }

    static {
        // darkColors puts the first palette color in both its first and twentieth slots and the
        // second and third in the sixth and tenth, with a_2 values elsewhere.
        long accent = SelfieColors.paletteColor1;
        long secondaryAccent = SelfieColors.paletteColor2;
        long tertiaryAccent = SelfieColors.paletteColor3;
        o3_2 schemeLocal = x_2.a_5;
        // Dark scheme: palette accents combined with the dark default colors.
        darkColors = new w_2(accent, a_2.j, a_2.t, a_2.k, a_2.e, secondaryAccent, a_2.l, a_2.v, a_2.m, tertiaryAccent, a_2.p, a_2.y, a_2.q, a_2.a, a_2.g, a_2.w, a_2.n, a_2.x, a_2.o, accent, a_2.f, a_2.d, a_2.b, a_2.h, a_2.c, a_2.i, a_2.r, a_2.s, a_2.u);
        lightColors = x_2.b(SelfieColors.paletteColor4, SelfieColors.paletteColor5, SelfieColors.paletteColor6, 536870366);
    }
}
