package app.selfie.ui;

import fi.p_2;

import app.ui.elevation.b1_2;

import j0.e0_2;
import j0.t1_2;

/**
 * Shows "Render Preview " followed by the index; for index 1 the text is "Render Preview 1".
 * previewIndex is fixed at construction.
 */
public final class RenderPreviewContent extends gi.l_2 implements p_2 {
    public final int previewIndex;

    public RenderPreviewContent(int index) {
        super(2);
        this.previewIndex = index;
    }

    @Override
    public final Object c0(Object a, Object b) {
        j0.i_2 $composer = (j0.i_2) a;
        int $changed = ((Number) b).intValue();
        // Skipped only when the flags masked with 0xb equal 2 and $composer.p() is true.
        if ((($changed & 0xb) != 2) || !$composer.p()) {
            t1_2 it = e0_2.a;
            b1_2.b("Render Preview " + previewIndex, null, (0L), (0L), null, null, null, (0L), null, null, (0L), 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        } else {
            $composer.u();
        }
        return th.m_2.a;
    }
}
