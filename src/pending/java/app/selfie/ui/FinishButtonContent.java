package app.selfie.ui;

import android.app.Activity;

import fi.p_2;

import app.ui.elevation.f0_2;

public final class FinishButtonContent extends gi.l_2 implements p_2 {
    public final Activity activity;

    public FinishButtonContent(Activity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object c0(Object a, Object b) {
        j0.i_2 $composer = (j0.i_2) a;
        int $changed = ((Number) b).intValue();
        if ((($changed & 0xb) != 2) || !$composer.p()) {
            // Passes activity through even when it is null, since FinishActivityAction handles
            // that case.
            f0_2.a(new FinishActivityAction(activity), null, false, null, null, ButtonSingletons.localizedIconButton, $composer, 196608, 30);
        } else {
            $composer.u();
        }
        return th.m_2.a;
    }

}
