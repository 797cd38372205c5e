/*
 * Content that, unless skipped, passes a label built from a fixed prefix and the stored index to
 * b1_2.b; the index is any int, with no range check.
 */
package app.selfie.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;

import app.ui.elevation.b1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RenderPreviewContent extends Lambda implements Function2 {
    public final int previewIndex;

    public RenderPreviewContent(int index) {
        super(2);
        this.previewIndex = index;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer $composer = (Composer) a;
        int $changed = ((Number) b).intValue();
        // Skipped only when the flags masked with 0xb equal 2 and $composer.getSkipping() is true.
        if ((($changed & 0xb) != 2) || !$composer.getSkipping()) {
            ProvidableCompositionLocal<TextStyle> it = TextKt.getLocalTextStyle();
            // For previewIndex 1 the label is Render Preview 1; this call passes 0 where the
            // ButtonSingletons labels pass 6 as the first trailing int.
            b1_2.b("Render Preview " + previewIndex, null, (0L), (0L), null, null, null, (0L), null, null, (0L), 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
