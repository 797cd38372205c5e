/*
 * Supplies the body of the chooser destination in the navigation graph: when the navigation host
 * invokes it with the animation scope, back-stack entry, composer and change flags, it checks the
 * first two for null and then renders SelfieChooserContent with the captured controller, so that
 * screen can navigate onward.
 */
package dispersion.navigation;

import androidx.compose.animation.AnimatedContentScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import androidx.compose.runtime.Composer;

import app.selfie.ui.SelfieChooserScreen;

import util.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;

public final class DispersionChooserRoute extends Lambda implements Function4 {
    /**
     * The controller is captured when the graph is built, and the same instance reaches the
     * chooser screen on each invocation.
     */
    public final NavHostController $navController;

    public DispersionChooserRoute(NavHostController navController) {
        super(4);
        this.$navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope scope = (AnimatedContentScope) obj;
        NavBackStackEntry entry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        KotlinIntrinsics.checkNotNullParameter("$this$composable", scope);
        KotlinIntrinsics.checkNotNullParameter("it", entry);
        SelfieChooserScreen.SelfieChooserContent(this.$navController, null, composer, 8, 2);
        return Unit.INSTANCE;
    }
}
