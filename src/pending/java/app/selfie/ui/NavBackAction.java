package app.selfie.ui;

import f4.o_2;

public final class NavBackAction extends gi.l_2 implements fi.a_2 {
    public final o_2 navController;

    public NavBackAction(o_2 navController) {
        super(0);
        this.navController = navController;
    }

    /**
     * Runs on each click from NavBarContent and calls n() on the stored navController.
     */
    @Override
    public final Object s() {
        this.navController.n();
        return th.m_2.a;
    }

}
