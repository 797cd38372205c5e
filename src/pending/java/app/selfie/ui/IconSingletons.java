package app.selfie.ui;

import fi.p_2;

import app.ui.elevation.g0_2;

// Holds the composable lambda singleton for the back-navigation icon.
public final class IconSingletons {

    /**
     * Two-argument lambda: super(2) must match the two parameters of c0.
     */
    public static final class LocalizedIconContent extends gi.l_2 implements p_2 {
        public static final LocalizedIconContent INSTANCE = new LocalizedIconContent();

        public LocalizedIconContent() {
            super(2);
        }

        @Override
        public final Object c0(Object defaultFlags, Object i) {
            j0.i_2 changed = (j0.i_2) defaultFlags;
            int $composer = ((Number) i).intValue();

            // Despite the names, changed holds the j0.i_2 and $composer the int flags. Drawing is
            // skipped only when the flags masked with 0xb equal 2 and changed.p() is true; u()
            // runs instead.
            if ((($composer & 0xb) != 2)
                || !changed.p()) {
                g0_2.b(f0.a_2.a(), "Localized description", null, 0L, changed, 48, 12);
            }
            else {
                changed.u();
            }

            return th.m_2.a;
        }
    }

    /**
     * Built once at class load and shared by every NavBarContent.
     */
    public static final q0.a_2 localizedIconLambda = q0.b_2.c(-1549065327, LocalizedIconContent.INSTANCE, false);
}
