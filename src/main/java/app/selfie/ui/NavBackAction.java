package app.selfie.ui;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavBackAction extends Lambda<Unit> implements Function0<Unit> {
    public final NavController navController;

    public NavBackAction(NavController navController) {
        super(0);
        this.navController = navController;
    }

    /**
     * Runs on each click from NavBarContent and pops the back stack of the stored navController.
     */
    @Override
    public final Unit invoke() {
        this.navController.popBackStack();
        return Unit.INSTANCE;
    }

}
