package dispersion.navigation;

import androidx.compose.ui.Modifier;

import composelambda.ComposableLambdas;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.resolve.binding.Utils;

import navcompose.NavGraphComposables;
import navcompose.NavHostComposables;

import navigation.NamedNavArgument;
import navigation.NavArgument;
import navigation.NavArgumentBuilder;
import navigation.NavGraphBuilder;
import navigation.NavHostController;
import navigation.NavType;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RestartScope;

import util.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;

public final class DispersionNavigationKt {
    /**
     * Hosts the dispersion flow with two routes. Bit 1 of defaults means no modifier was given.
     * Bit 4 means no start route was given, which selects SELFIE_CHOOSER.
     */
    public static final void DispersionNavHost(Modifier modifier, NavHostController navController, String startRoute, Composer composer, int changed, int defaults) {
        KotlinIntrinsics.checkNotNullParameter("navController", navController);
        ComposerImpl restartComposer = composer.startRestartGroup(-233950519);
        Modifier resolvedModifier;
        if ((defaults & 1) != 0) {
            resolvedModifier = Modifier.Companion.$$INSTANCE;
        } else {
            resolvedModifier = modifier;
        }
        int flags;
        String route;
        if ((defaults & 4) != 0) {
            // The mask -897 is ~0x380, so this clears those change bits once the start route is
            // defaulted.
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
                // This route string must match the default start route set above.
                NavGraphComposables.composable(graphBuilder, "SELFIE_CHOOSER", null, ComposableLambdas.composableLambdaInstance(1247052327, new DispersionChooserRoute(controller), true), 126);
                // fxType is declared as IntType, so the path segment arrives as an int.
                // DispersionPreviewRoute reads it with getInt.
                NavArgumentBuilder argumentBuilder = new NavArgumentBuilder();
                NavType.IntegerType intType = NavType.IntType;
                NavArgument.Builder argument = argumentBuilder.builder;
                argument.type = (NavType<Object>) (NavType) intType;
                Unit unit = Unit.INSTANCE;
                NavArgument fxTypeArgument = argument.build();
                // The path placeholder name must match both the argument and the key read in
                // DispersionPreviewRoute.
                NavGraphComposables.composable(graphBuilder, "RENDER_PREVIEW/{fxType}", Utils.singletonListOf(new NamedNavArgument(fxTypeArgument)), ComposableLambdas.composableLambdaInstance(261116368, new DispersionPreviewRoute(controller), true), 124);
                return Unit.INSTANCE;
            }
        }
        NavHostComposables.NavHost(navController, route, resolvedModifier, null, null, null, null, null, null, new NavGraphContent(), restartComposer, flags >> 3 & 0x70 | 8 | flags << 6 & 0x380, 504);
        // A restart lambda is registered only when a restart scope is returned.
        RestartScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Restarts reuse the modifier and route resolved here, together with the original
            // defaults mask.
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
                    DispersionNavigationKt.DispersionNavHost(capturedModifier, navController, capturedRoute, recomposer, Utils.interleaveBits(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RecomposeLambda());
        }
    }
}
