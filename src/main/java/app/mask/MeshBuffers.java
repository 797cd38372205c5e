/*
 * Pairs a list of entries with a float buffer, storing both references exactly as passed, so the
 * holder and caller share the same objects.
 */
package app.mask;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public final class MeshBuffers {

    public final List entries;
    public final FloatBuffer buffer;

    public MeshBuffers(ArrayList entries, FloatBuffer buffer) {
        this.entries = entries;
        this.buffer = buffer;
    }
}
