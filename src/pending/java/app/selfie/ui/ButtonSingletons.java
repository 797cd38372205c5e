package app.selfie.ui;

import fi.p_2;
import fi.q_2;

import app.ui.elevation.b1_2;
import app.ui.elevation.g0_2;

import j0.e0_2;
import j0.t1_2;

import z.c0_2;

// Holds the composable lambda singletons used by the selfie chooser screen.
public final class ButtonSingletons {

    /**
     * Supplies the top bar title; SelfieChooserScreen.TopBarContent passes it through
     * chooseSelfieLabel.
     */
    public static final class ChooseSelfieContent extends gi.l_2 implements p_2 {
        public static final ChooseSelfieContent INSTANCE = new ChooseSelfieContent();

        public ChooseSelfieContent() {
            super(2);
        }

        @Override
        public final Object c0(Object defaultFlags, Object i) {
            j0.i_2 changed = (j0.i_2) defaultFlags;
            int $composer = ((Number) i).intValue();

            // Here changed is the j0.i_2 and $composer the int flags. Output is skipped only when
            // the flags masked with 0xb equal 2 and changed.p() is true.
            if ((($composer & 0xb) != 2)
                || !changed.p()) {
                t1_2 style = e0_2.a;
                b1_2.b("Choose Selfie", null, (0L), (0L), null, null, null, (0L), null, null, (0L), 0, false, 0, 0, null, null, changed, 6, 0, 131070);
            }
            else {
                changed.u();
            }

            return th.m_2.a;
        }
    }

    /**
     * Same content as IconSingletons.LocalizedIconContent, but a separate instance.
     * FinishButtonContent uses this one through localizedIconButton.
     */
    public static final class LocalizedIconButtonContent extends gi.l_2 implements p_2 {
        public static final LocalizedIconButtonContent INSTANCE = new LocalizedIconButtonContent();

        public LocalizedIconButtonContent() {
            super(2);
        }

        @Override
        public final Object c0(Object defaultFlags, Object i) {
            j0.i_2 changed = (j0.i_2) defaultFlags;
            int $composer = ((Number) i).intValue();

            if ((($composer & 0xb) != 2)
                || !changed.p()) {
                g0_2.b(f0.a_2.a(), "Localized description", null, 0L, changed, 48, 12);
            }
            else {
                changed.u();
            }

            return th.m_2.a;
        }
    }

    /**
     * Three-argument lambda, so super(3). The first argument is cast to c0_2 and passed to
     * gi.j_2.f under the name $this$Button before anything is drawn.
     */
    public static final class FirstButtonContent extends gi.l_2 implements q_2 {
        public static final FirstButtonContent INSTANCE = new FirstButtonContent();

        public FirstButtonContent() {
            super(3);
        }

        @Override
        public final Object F(Object defaultFlags, Object i, Object i_2) {
            c0_2 $this$Button = (c0_2) defaultFlags;
            j0.i_2 changed = (j0.i_2) i;
            int $composer = ((Number) i_2).intValue();
            gi.j_2.f("$this$Button", $this$Button);

            // With three parameters the skip test uses mask 0x51 and value 16, not the 0xb and 2
            // pair of the two-argument lambdas.
            if ((($composer & 0x51) != 16)
                || !changed.p()) {
                t1_2 style = e0_2.a;
                // "Btn0" labels the button that SelfieChooserScreen wires to navigate to
                // RENDER_PREVIEW/0.
                b1_2.b("Btn0", null, (0L), (0L), null, null, null, (0L), null, null, (0L), 0, false, 0, 0, null, null, changed, 6, 0, 131070);
            }
            else {
                changed.u();
            }

            return th.m_2.a;
        }
    }

    public static final class SecondButtonContent extends gi.l_2 implements q_2 {
        public static final SecondButtonContent INSTANCE = new SecondButtonContent();

        public SecondButtonContent() {
            super(3);
        }

        @Override
        public final Object F(Object defaultFlags, Object i, Object i_2) {
            c0_2 $this$Button = (c0_2) defaultFlags;
            j0.i_2 changed = (j0.i_2) i;
            int $composer = ((Number) i_2).intValue();
            gi.j_2.f("$this$Button", $this$Button);

            if ((($composer & 0x51) != 16)
                || !changed.p()) {
                t1_2 style = e0_2.a;
                // "Btn1" labels the button wired to navigate to RENDER_PREVIEW/1.
                b1_2.b("Btn1", null, (0L), (0L), null, null, null, (0L), null, null, (0L), 0, false, 0, 0, null, null, changed, 6, 0, 131070);
            }
            else {
                changed.u();
            }

            return th.m_2.a;
        }
    }

    /**
     * These fields are built once at class load, and each wraps its INSTANCE, so every caller
     * shares the same lambda object.
     */
    public static final q0.a_2 chooseSelfieLabel = q0.b_2.c(-1165859981, ChooseSelfieContent.INSTANCE, false);

    public static final q0.a_2 localizedIconButton = q0.b_2.c(-1708793036, LocalizedIconButtonContent.INSTANCE, false);

    public static final q0.a_2 firstButton = q0.b_2.c(1054539164, FirstButtonContent.INSTANCE, false);

    public static final q0.a_2 secondButton = q0.b_2.c(1639675589, SecondButtonContent.INSTANCE, false);
}
