/*
 * Defers a call to the renderer's removeSurface for one stored index, wrapped as a no-argument
 * Kotlin function whose invoke performs the removal and returns Unit.
 */
package app.gl.graph;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ClearEntryAction extends Lambda implements Function0 {
    public final GraphRenderer renderer;
    public final int index;

    public ClearEntryAction(final GraphRenderer graphRenderer, final int index) {
        super(0);
        this.renderer = graphRenderer;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.renderer.removeSurface(this.index);
        return Unit.INSTANCE;
    }
}
