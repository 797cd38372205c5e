package app.selfie.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.elevation.g0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Holds the composable lambda singleton for the back-navigation icon.
public final class IconSingletons {

    /**
     * Two-argument lambda: super(2) must match the two parameters of invoke.
     */
    public static final class LocalizedIconContent extends Lambda implements Function2 {
        public static final LocalizedIconContent INSTANCE = new LocalizedIconContent();

        public LocalizedIconContent() {
            super(2);
        }

        @Override
        public final Object invoke(Object defaultFlags, Object i) {
            Composer changed = (Composer) defaultFlags;
            int $composer = ((Number) i).intValue();

            // Despite the names, changed holds the Composer and $composer the int flags. Drawing is
            // skipped only when the flags masked with 0xb equal 2 and changed.getSkipping() is true;
            // skipToGroupEnd() runs instead.
            if ((($composer & 0xb) != 2)
                || !changed.getSkipping()) {
                g0_2.b(CloseKt.getClose(Icons.Filled.INSTANCE), "Localized description", null, 0L, changed, 48, 12);
            }
            else {
                changed.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Built once at class load and shared by every NavBarContent.
     */
    public static final ComposableLambda localizedIconLambda = ComposableLambdaKt.composableLambdaInstance(-1549065327, false, LocalizedIconContent.INSTANCE);
}
