/*
 * Top-bar content that, unless skipped, builds an IconButton whose click runs a
 * FinishActivityAction for the stored activity and whose content is
 * ButtonSingletons.localizedIconButton.
 */
package app.selfie.ui;

import android.app.Activity;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FinishButtonContent extends Lambda implements Function2 {
    public final Activity activity;

    public FinishButtonContent(Activity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer $composer = (Composer) a;
        int $changed = ((Number) b).intValue();
        if ((($changed & 0xb) != 2) || !$composer.getSkipping()) {
            // A new action is created on every non-skipped run; a null activity still yields a
            // button, whose click then does nothing.
            IconButtonKt.IconButton(new FinishActivityAction(activity), null, false, null, null, (Function2) ButtonSingletons.localizedIconButton, $composer, 196608, 30);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
