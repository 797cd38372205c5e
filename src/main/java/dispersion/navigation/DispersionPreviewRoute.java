/*
 * Supplies the body of the render-preview destination. On each invocation it checks the scope and
 * back-stack entry for null, reads the integer fxType argument from the entry's arguments bundle,
 * and renders RenderPreviewContent with the captured navigation controller and that value.
 */
package dispersion.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import androidx.compose.runtime.Composer;

import screens.RenderPreviewScreen;

import util.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;

public final class DispersionPreviewRoute extends Lambda implements Function4 {
    public final NavHostController $navController;

    public DispersionPreviewRoute(NavHostController navController) {
        super(4);
        this.$navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope scope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        KotlinIntrinsics.checkNotNullParameter("$this$composable", scope);
        KotlinIntrinsics.checkNotNullParameter("backStackEntry", backStackEntry);
        BaseBundle arguments = backStackEntry.getArguments();
        // A missing bundle yields null, which the next check rejects with an exception. A bundle
        // that lacks the key gives getInt's default of 0 instead.
        Integer fxType = arguments != null ? Integer.valueOf(arguments.getInt("fxType")) : null;
        KotlinIntrinsics.checkNotNull(fxType);
        RenderPreviewScreen.RenderPreviewContent(this.$navController, null, fxType.intValue(), composer, 8, 2);
        return Unit.INSTANCE;
    }
}
