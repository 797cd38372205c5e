/*
 * Base node holding a label, a valid flag that starts true and is cleared by
 * NodeManager.deleteNode, and a pinned flag that TextureNode sets.
 */
package app.gl.graph;

import util.KotlinIntrinsics;

public class GraphNode {
    public boolean pinned;
    public final String label;
    public boolean valid;

    public GraphNode(String str) {
        KotlinIntrinsics.checkNotNullParameter("label", str);
        this.label = str;
        this.valid = true;
    }
}
