/*
 * Click action holding an optional Activity: invoke finishes it when present and otherwise does
 * nothing, which covers SelfieChooserContent passing null when no Activity was found.
 */
package app.selfie.ui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit> {
    public final Activity activity;

    public FinishActivityAction(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        Activity it = this.activity;
        if (it != null) {
            it.finish();
        }
        return Unit.INSTANCE;
    }
}
