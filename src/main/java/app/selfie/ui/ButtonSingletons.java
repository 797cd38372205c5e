/*
 * Defines four stateless content lambdas, each with a shared INSTANCE, and wraps each INSTANCE
 * once in a static ComposableLambda through ComposableLambdaKt.composableLambdaInstance. Two take
 * a Composer and an int of flags, and the two button ones also take a RowScope first. Every invoke
 * tests those flags and the composer's getSkipping(), then either calls b1_2.b or g0_2.b with a
 * fixed string or calls skipToGroupEnd(). FinishButtonContent uses localizedIconButton, and
 * SelfieChooserScreen uses chooseSelfieLabel, firstButton and secondButton.
 */
package app.selfie.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import app.ui.elevation.b1_2;
import app.ui.elevation.g0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

// Holds the composable lambda singletons used by the selfie chooser screen.
public final class ButtonSingletons {

    /**
     * Holds no state, so one INSTANCE serves every composition; SelfieChooserScreen's top bar
     * receives it through chooseSelfieLabel.
     */
    public static final class ChooseSelfieContent extends Lambda implements Function2 {
        public static final ChooseSelfieContent INSTANCE = new ChooseSelfieContent();

        public ChooseSelfieContent() {
            super(2);
        }

        @Override
        public final Object invoke(Object defaultFlags, Object i) {
            Composer changed = (Composer) defaultFlags;
            int $composer = ((Number) i).intValue();

            // Here changed is the Composer and $composer the int flags. Output is skipped only when
            // the flags masked with 0xb equal 2 and changed.getSkipping() is true.
            if ((($composer & 0xb) != 2)
                || !changed.getSkipping()) {
                ProvidableCompositionLocal<TextStyle> style = TextKt.getLocalTextStyle();
                // Passes the literal label and changed to b1_2.b; every other optional slot is
                // null, 0L, 0 or false, and the trailing ints are 6, 0 and 131070.
                b1_2.b("Choose Selfie", null, (0L), (0L), null, null, null, (0L), null, null, (0L), 0, false, 0, 0, null, null, changed, 6, 0, 131070);
            }
            else {
                // Reached only when the flags mask to 2 and the composer reports skipping: flags 2
                // with getSkipping() true lands here, while flags 3 gives 3 & 0xb = 3 and makes
                // the call above.
                changed.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Same shape as ChooseSelfieContent, but it passes the Close icon from Icons.Filled and a
     * description string to g0_2.b; FinishButtonContent uses it through localizedIconButton.
     */
    public static final class LocalizedIconButtonContent extends Lambda implements Function2 {
        public static final LocalizedIconButtonContent INSTANCE = new LocalizedIconButtonContent();

        public LocalizedIconButtonContent() {
            super(2);
        }

        @Override
        public final Object invoke(Object defaultFlags, Object i) {
            Composer changed = (Composer) defaultFlags;
            int $composer = ((Number) i).intValue();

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
     * Three-argument lambda, so super(3). The first argument is cast to RowScope and passed to
     * gi.j_2.f under the name $this$Button before anything is drawn.
     */
    public static final class FirstButtonContent extends Lambda implements Function3 {
        public static final FirstButtonContent INSTANCE = new FirstButtonContent();

        public FirstButtonContent() {
            super(3);
        }

        /**
         * Arguments arrive as scope, composer, flags; the RowScope cast runs before the skip test,
         * so a first argument of another type throws ClassCastException even on a skipping pass.
         */
        @Override
        public final Object invoke(Object defaultFlags, Object i, Object i_2) {
            RowScope $this$Button = (RowScope) defaultFlags;
            Composer changed = (Composer) i;
            int $composer = ((Number) i_2).intValue();
            gi.j_2.f("$this$Button", $this$Button);

            // The three-argument form masks with 0x51 and compares to 16: flags 16 with
            // getSkipping() true skip, while flags 17 gives 17 & 0x51 = 17 and calls b1_2.b with
            // Btn0.
            if ((($composer & 0x51) != 16)
                || !changed.getSkipping()) {
                ProvidableCompositionLocal<TextStyle> style = TextKt.getLocalTextStyle();
                b1_2.b("Btn0", null, (0L), (0L), null, null, null, (0L), null, null, (0L), 0, false, 0, 0, null, null, changed, 6, 0, 131070);
            }
            else {
                changed.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Identical to FirstButtonContent except that the label passed to b1_2.b is Btn1; BodyContent
     * pairs it with NavigatePreview1Action.
     */
    public static final class SecondButtonContent extends Lambda implements Function3 {
        public static final SecondButtonContent INSTANCE = new SecondButtonContent();

        public SecondButtonContent() {
            super(3);
        }

        @Override
        public final Object invoke(Object defaultFlags, Object i, Object i_2) {
            RowScope $this$Button = (RowScope) defaultFlags;
            Composer changed = (Composer) i;
            int $composer = ((Number) i_2).intValue();
            gi.j_2.f("$this$Button", $this$Button);

            if ((($composer & 0x51) != 16)
                || !changed.getSkipping()) {
                ProvidableCompositionLocal<TextStyle> style = TextKt.getLocalTextStyle();
                b1_2.b("Btn1", null, (0L), (0L), null, null, null, (0L), null, null, (0L), 0, false, 0, 0, null, null, changed, 6, 0, 131070);
            }
            else {
                changed.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Each wrapper is built once during class initialization from the matching INSTANCE, with
     * false as the second argument, and the static field is shared by every caller.
     */
    public static final ComposableLambda chooseSelfieLabel = ComposableLambdaKt.composableLambdaInstance(-1165859981, false, ChooseSelfieContent.INSTANCE);

    public static final ComposableLambda localizedIconButton = ComposableLambdaKt.composableLambdaInstance(-1708793036, false, LocalizedIconButtonContent.INSTANCE);

    public static final ComposableLambda firstButton = ComposableLambdaKt.composableLambdaInstance(1054539164, false, FirstButtonContent.INSTANCE);

    public static final ComposableLambda secondButton = ComposableLambdaKt.composableLambdaInstance(1639675589, false, SecondButtonContent.INSTANCE);
}
