/*
 * Click action for the first chooser button: invoke navigates the stored NavController to the
 * route string RENDER_PREVIEW/0, and BodyContent builds a new one on each non-skipped pass.
 */
package app.selfie.ui;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigatePreview0Action extends Lambda<Unit> implements Function0<Unit> {
    public final NavController navController;

    public NavigatePreview0Action(NavController navController) {
        super(0);
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        this.navController.navigate("RENDER_PREVIEW/0");
        return Unit.INSTANCE;
    }
}
