/*
 * Click action for the second chooser button: invoke navigates the stored NavController to the
 * route string RENDER_PREVIEW/1, and BodyContent builds a new one on each non-skipped pass.
 */
package app.selfie.ui;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigatePreview1Action extends Lambda<Unit> implements Function0<Unit> {
    public final NavController navController;

    public NavigatePreview1Action(NavController navController) {
        super(0);
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        this.navController.navigate("RENDER_PREVIEW/1");
        return Unit.INSTANCE;
    }
}
