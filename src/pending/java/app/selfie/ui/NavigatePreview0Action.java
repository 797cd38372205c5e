package app.selfie.ui;

import f4.o_2;

public final class NavigatePreview0Action extends gi.l_2 implements fi.a_2 {
    public final o_2 navController;

    public NavigatePreview0Action(o_2 navController) {
        super(0);
        this.navController = navController;
    }

    @Override
    public final Object s() {
        // The route ends in 0. The Btn0 button in SelfieChooserScreen triggers this on every
        // click.
        o_2.m(this.navController, "RENDER_PREVIEW/0");
        return th.m_2.a;
    }
}
