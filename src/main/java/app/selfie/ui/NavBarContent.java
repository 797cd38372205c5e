/*
 * Navigation-icon content that, unless skipped, builds an IconButton showing
 * IconSingletons.localizedIconLambda, whose click pops the stored NavController's back stack
 * through a fresh NavBackAction.
 */
package app.selfie.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NavBarContent extends Lambda implements Function2 {
    public final NavController navController;

    public NavBarContent(NavController navController) {
        super(2);
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer $composer = (Composer) a;
        int $changed = ((Number) b).intValue();
        // $changed of 2 with a skipping composer goes to skipToGroupEnd(), while $changed of 3
        // gives 3 & 0xb = 3, so the button is built whatever getSkipping() returns.
        if ((($changed & 0xb) != 2) || !$composer.getSkipping()) {
            IconButtonKt.IconButton(new NavBackAction(navController), null, false, null, null, (Function2) IconSingletons.localizedIconLambda, $composer, 196608, 30);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
