/*
 * Builds the module's Compose navigation host with two destinations: a selfie chooser route and a
 * render preview route that takes an integer fxType path argument. DispersionNavHost first
 * resolves defaulted parameters from the defaults bitmask. It then registers both destinations
 * through the local graph-builder lambda and hands the graph to NavHost inside a restart group.
 * When Compose returns a scope at the end of the group, a lambda that calls DispersionNavHost
 * again with the same captured arguments is registered, so the host can be recomposed on its own.
 */
package dispersion.navigation;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavArgument;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavType;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostKt;

import java.util.Collections;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import util.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;

public final class DispersionNavigationKt {
    public static final void DispersionNavHost(Modifier modifier, NavHostController navController, String startRoute, Composer composer, int changed, int defaults) {
        KotlinIntrinsics.checkNotNullParameter("navController", navController);
        Composer restartComposer = composer.startRestartGroup(-233950519);
        Modifier resolvedModifier;
        // Bit 0 of defaults means the caller omitted the modifier, so the empty Modifier.Companion
        // is used.
        if ((defaults & 1) != 0) {
            resolvedModifier = Modifier.Companion;
        } else {
            resolvedModifier = modifier;
        }
        int flags;
        String route;
        // Bit 2 means the start route was omitted, so the chooser route becomes the start. changed
        // & -897 clears bits 7 to 9 (mask 0x380), which are the change flags for that parameter,
        // because the caller's value no longer applies.
        if ((defaults & 4) != 0) {
            flags = changed & -897;
            route = "SELFIE_CHOOSER";
        } else {
            route = startRoute;
            flags = changed;
        }
        final class NavGraphContent extends Lambda implements Function1 {
            NavGraphContent() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                NavGraphBuilder graphBuilder = (NavGraphBuilder) obj;
                KotlinIntrinsics.checkNotNullParameter("$this$NavHost", graphBuilder);
                NavHostController controller = navController;
                // Registers the chooser route with no arguments or deep links. Its content is
                // wrapped as a composable lambda keyed by a fixed integer so that Compose can
                // track it across recompositions.
                NavGraphBuilderKt.composable(graphBuilder, "SELFIE_CHOOSER", Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(1247052327, true, new DispersionChooserRoute(controller)));
                // Declares fxType as an Int, so the preview route's path segment is parsed to an
                // integer before the destination reads it from the entry's arguments.
                NavArgumentBuilder argumentBuilder = new NavArgumentBuilder();
                NavType<Integer> intType = NavType.IntType;
                argumentBuilder.setType(intType);
                Unit unit = Unit.INSTANCE;
                NavArgument fxTypeArgument = argumentBuilder.build();
                // The {fxType} placeholder must match the NamedNavArgument name. For example,
                // navigating to RENDER_PREVIEW/3 hands fxType 3 to DispersionPreviewRoute.
                NavGraphBuilderKt.composable(graphBuilder, "RENDER_PREVIEW/{fxType}", Collections.singletonList(new NamedNavArgument("fxType", fxTypeArgument)), Collections.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(261116368, true, new DispersionPreviewRoute(controller)));
                return Unit.INSTANCE;
            }
        }
        // The packed flags move this function's change bits into NavHost's parameter slots. flags
        // >> 3 & 0x70 moves the start route bits 7 to 9 down to bits 4 to 6, and flags << 6 &
        // 0x380 moves the modifier bits 1 to 3 up to bits 7 to 9. The value 1016 sets default bits
        // 3 to 9, so the seven parameters passed as null take NavHost's defaults.
        NavHostKt.NavHost(navController, route, resolvedModifier, null, null, null, null, null, null, null, new NavGraphContent(), restartComposer, flags >> 3 & 0x70 | 8 | flags << 6 & 0x380, 0, 1016);
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        // A null scope means Compose will not restart this group on its own, so no restart lambda
        // is registered.
        if (scope != null) {
            Modifier capturedModifier = resolvedModifier;
            String capturedRoute = route;
            final class RecomposeLambda extends Lambda implements Function2 {
                RecomposeLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer recomposer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // changed | 1 sets the force bit for the restarted call. The resolved modifier
                    // and route are passed here, not the original arguments.
                    DispersionNavigationKt.DispersionNavHost(capturedModifier, navController, capturedRoute, recomposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RecomposeLambda());
        }
    }
}
