/*
 * Builds one static typography value from a single body style: font family h_2.B, weight r_2.D, 16
 * and 24 passed through f_2.B for size and line height, and letter spacing 0.5 through f_2.A.
 */
package app.pelvilia.theme;

import a0.f_2;

import app.ui.elevation.d1_2;

import u1.z_2;

import z1.e_2;
import z1.h_2;
import z1.r_2;

public final class SelfieTypography {
    public static final d1_2 typography;

    static {
        e_2 fontFamily = h_2.B;
        r_2 fontWeight = r_2.D;
        long fontSize = f_2.B(16);
        long lineHeight = f_2.B(24);
        long letterSpacing = f_2.A(0.5);
        z_2 bodyStyle = new z_2(fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, 16645977);
        typography = new d1_2(bodyStyle, 32255);
    }
}
