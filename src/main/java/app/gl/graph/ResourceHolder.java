/*
 * Holds one FlippedCopyFilter created along with the holder; its finalize does nothing.
 */
package app.gl.graph;

import effects.FlippedCopyFilter;

public final class ResourceHolder {
    public final FlippedCopyFilter resources = new FlippedCopyFilter();

    @Override
    public final void finalize() {
    }
}
