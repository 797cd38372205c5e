package app.selfie.ui;

import f4.o_2;

import fi.p_2;

import app.ui.elevation.f0_2;

public final class NavBarContent extends gi.l_2 implements p_2 {
    public final o_2 navController;

    public NavBarContent(o_2 navController) {
        super(2);
        this.navController = navController;
    }

    @Override
    public final Object c0(Object a, Object b) {
        j0.i_2 $composer = (j0.i_2) a;
        int $changed = ((Number) b).intValue();
        if ((($changed & 0xb) != 2) || !$composer.p()) {
            // Each drawing pass creates a new NavBackAction around the same navController. The
            // icon is the shared IconSingletons lambda.
            f0_2.a(new NavBackAction(navController), null, false, null, null, IconSingletons.localizedIconLambda, $composer, 196608, 30);
        } else {
            $composer.u();
        }
        return th.m_2.a;
    }
}
