/*
 * Builds the selfie chooser screen from two nested contents that SelfieChooserContent wraps
 * through q0.b_2.b and passes to m0_2.a. TopBarContent gets the Activity, if any, and passes
 * ButtonSingletons.chooseSelfieLabel plus a FinishButtonContent to h0.j_2.b. BodyContent gets the
 * navController and lays out the SelfieChooser title and two buttons that navigate to
 * RENDER_PREVIEW/0 and RENDER_PREVIEW/1. RecomposeBlock keeps the original arguments so
 * SelfieChooserContent can be called again with them.
 */
package app.selfie.ui;

import android.app.Activity;

import androidx.compose.ui.node.e_2$a;

import app.consent.i0_2;

import f4.o_2;

import fi.p_2;
import fi.q_2;

import app.ui.elevation.b1_2;
import app.ui.elevation.c1_2;
import app.ui.elevation.m0_2;
import app.ui.elevation.v_2;
import app.ui.elevation.w_2;
import app.ui.elevation.x_2;

import j0.b2_2;
import j0.i2_2;
import j0.o3_2;
import j0.x2_2;

import l1.y_2;

import n1.e_2$a_2$a;

import o1.o0_2;

import z.b_2$h;
import z.t_2;

public final class SelfieChooserScreen {
    public static final void SelfieChooserContent(final o_2 navController, androidx.compose.ui.e_2 modifier, j0.i_2 composer, int changed, int defaultFlags) {
        gi.j_2.f("navController", navController);
        j0.j_2 $composer = composer.m(1730232563);
        // Bit 2 of defaultFlags selects androidx.compose.ui.e_2.a_2.c instead of modifier:
        // defaultFlags 2 or 3 picks it, and 0 or 1 keeps the passed modifier.
        androidx.compose.ui.e_2 resolvedModifier = (defaultFlags & 2) != 0 ? androidx.compose.ui.e_2.a_2.c : modifier;

        Object activityObj = $composer.s(o0_2.b_4);
        // Any value that is not an Activity, including null, becomes null here; the finish button
        // still appears, but its click does nothing.
        final Activity activity = activityObj instanceof Activity ? (Activity) activityObj : null;

        final q0.a_2 topBarLambda = q0.b_2.b($composer, -1358562633, new TopBarContent(activity));
        final q0.a_2 bodyLambda = q0.b_2.b($composer, 1332202306, new BodyContent(navController));

        final androidx.compose.ui.e_2 resolved = resolvedModifier;
        // topBarLambda goes in the second slot and bodyLambda in the tenth; all other slots are
        // null, 0 or 0L.
        m0_2.a(null, topBarLambda, null, null, null, 0, 0L, 0L, null, bodyLambda, $composer, 805306416, 509);

        // Re-invoke this composable when its restart scope is recomposed.
        i2_2 scopeUpdate = $composer.Z();
        if (scopeUpdate != null) {
            scopeUpdate.c(new RecomposeBlock(navController, resolved, changed, defaultFlags));
        }
    }

    private static final class TopBarContent extends gi.l_2 implements p_2 {
        private final Activity activity;

        TopBarContent(Activity activity) {
            super(2);
            this.activity = activity;
        }

        @Override
        public final Object c0(Object $composer_raw, Object changed_raw) {
            j0.i_2 $composer = (j0.i_2) $composer_raw;
            int changed = ((Number) changed_raw).intValue();
            // The same test as the ButtonSingletons contents, with p() as the skipping check: only
            // flags that mask to 2 while p() is true take the u() branch.
            if ((changed & 0xb) != 2 || !$composer.p()) {
                o3_2 behavior = x_2.a_5;
                c1_2 it = dl.i_2.s(((w_2) $composer.s(behavior)).r(), ((w_2) $composer.s(behavior)).q(), $composer, 0x16);
                h0.j_2.b(ButtonSingletons.chooseSelfieLabel, null, q0.b_2.b($composer, 1163120561, new FinishButtonContent(activity)), null, null, it, $composer, 0x186, 90);
            } else {
                $composer.u();
            }

            return th.m_2.a;
        }
    }

    private static final class BodyContent extends gi.l_2 implements q_2 {
        private final o_2 navController;

        BodyContent(o_2 navController) {
            super(3);
            this.navController = navController;
        }

        @Override
        public final Object F(Object p1, Object p2, Object p3) {
            t_2 padding = (t_2) p1;
            j0.i_2 composer = (j0.i_2) p2;
            int changed = ((Number) p3).intValue();
            gi.j_2.f("innerPadding", padding);

            // When bits 0xE of changed are clear, 0x4 or 0x2 is ORed in from composer.G(padding)
            // before masking with 0x5B. Changed 0 with G false gives 0x2, not 0x12, so the column
            // is built; changed 0x12 keeps its bits and is skipped when p() is true.
            if ((((changed & 0xE) == 0 ? changed | (composer.G(padding) ? 0x4 : 0x2) : changed) & 0x5B) == 0x12 && composer.p()) {
                composer.u();
            } else {
                // Column layout holding the title and the two preview buttons.
                androidx.compose.ui.e_2 innerModifier = androidx.compose.foundation.layout.a_2.a(androidx.compose.ui.e_2.a_2.c, padding);
                composer.f(-483455358);
                b_2$h verticalArrangement = z.b_2.a;
                y_2 verticalStack = z.f_2.a(composer);
                composer.f(-1323940314);
                int localValue = composer.A();
                b2_2 layoutState = composer.x();
                e_2$a layoutContent = n1.e_2.a_2.b_4;
                q0.a_2 layoutContentLambda = l1.q_2.b(innerModifier);

                // If composer.r() is not a j0.d_2, i0_2.C() runs, and throw null then raises a
                // NullPointerException if C() returns, so nothing below runs.
                if (!(composer.r() instanceof j0.d_2)) {
                    i0_2.C();
                    throw null;
                }

                composer.o();
                if (composer.j()) {
                    composer.t(layoutContent);
                } else {
                    composer.y();
                }

                androidx.appcompat.widget.p_2.U(composer, verticalStack, n1.e_2.a_2.f_4);
                androidx.appcompat.widget.p_2.U(composer, layoutState, n1.e_2.a_2.e_4);
                e_2$a_2$a k = n1.e_2.a_2.i;
                // z and F run with localValue when j() is true or g() differs from the boxed
                // localValue; an equal value with j() false skips both.
                if (composer.j() || !gi.j_2.a(composer.g(), (Object) localValue)) {
                    composer.z(localValue);
                    composer.F(localValue, k);
                }

                layoutContentLambda.F(new x2_2(composer), composer, 0);
                composer.f(2058660585);
                b1_2.b("SelfieChooser", null, (0L), (0L), null, null, null, (0L), null, null, (0L), 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                o_2 navController2 = navController;
                // Each button gets a fresh navigation action over the same navController, with its
                // content taken from ButtonSingletons; both calls pass the same trailing ints.
                v_2.a(new NavigatePreview0Action(navController2), null, false, null, null, null, null, null, ButtonSingletons.firstButton, composer, 805306368, 510);
                v_2.a(new NavigatePreview1Action(navController2), null, false, null, null, null, null, null, ButtonSingletons.secondButton, composer, 805306368, 510);
                composer.D();
                composer.E();
                composer.D();
                composer.D();
            }

            return th.m_2.a;
        }
    }

    /**
     * Holds the four arguments of one SelfieChooserContent call so that c0 can repeat it; c0 reads
     * its own int argument and discards it.
     */
    private static final class RecomposeBlock extends gi.l_2 implements p_2 {
        private final o_2 navController;
        private final androidx.compose.ui.e_2 resolved;
        private final int changed;
        private final int defaultFlags;

        RecomposeBlock(o_2 navController, androidx.compose.ui.e_2 resolved, int changed, int defaultFlags) {
            super(2);
            this.navController = navController;
            this.resolved = resolved;
            this.changed = changed;
            this.defaultFlags = defaultFlags;
        }

        @Override
        public final Object c0(Object p1, Object p2) {
            j0.i_2 composer = (j0.i_2) p1;
            ((Number) p2).intValue();
            // ORs bit 1 into the stored changed before bj.h_2.M, so changed 0 becomes 1 and
            // changed 6 becomes 7; defaultFlags is passed through unchanged.
            int updated = bj.h_2.M(this.changed | 0x1);
            SelfieChooserContent(navController, resolved, composer, updated, defaultFlags);
            return th.m_2.a;
        }
    }
}
