/*
 * Tracks live graph nodes in an insertion-ordered set and frees their GPU resources on deletion.
 * addTexture checks the size cap before it creates and registers a TextureNode. deleteNode frees
 * the node's texture, also releases the effect of a FilterNode, then marks the node invalid and
 * drops it from the set. A second delete of the same node therefore finds nothing to free.
 */
package app.gl.graph;

import android.util.Size;

import androidx.appcompat.widget.o_2;

import gpu.egl.GlTextures;
import util.KotlinIntrinsics;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class NodeManager {
    public final LinkedHashSet<GraphNode> nodes = new LinkedHashSet<>();

    // Fails once more nodes are alive than expected, which points at nodes that were never deleted
    public final void checkLimit() {
        // The check runs before an insert. With 25 nodes present one more add still passes and the
        // set reaches 26; the next add throws.
        if (this.nodes.size() > 25) {
            // Every node is walked before the limit exception is raised. A node that is neither a
            // TextureNode nor a FilterNode throws a different exception first.
            for (GraphNode node : this.nodes) {
                KotlinIntrinsics.checkNotNullParameter("node", node);
                if (node instanceof TextureNode) {
                    Objects.toString(((TextureNode) node).texture);
                } else if (node instanceof FilterNode) {
                    FilterNode filterNode = (FilterNode) node;
                    NodeNamesKt.describeNode(node);
                    Objects.toString(filterNode.texture);
                } else {
                    throw new RuntimeException("Unexpected Node Type");
                }
            }
            throw new RuntimeException(androidx.datastore.preferences.protobuf.e_2.d("Maximum nodes in set reached. ", this.nodes.size(), ".  Leaking Nodes?"));
        }
    }

    public final TextureNode addTexture(String label, GlTextures.Texture texture) {
        this.checkLimit();
        TextureNode node = new TextureNode(label, texture);
        if (!this.nodes.add(node)) {
            throw new RuntimeException("Failed to add node!  Already in set?");
        }
        return node;
    }

    public final void deleteNode(GraphNode node, boolean raiseErrors) {
        KotlinIntrinsics.checkNotNullParameter("node", node);
        NodeNamesKt.describeNode(node);
        // Both membership and valid are required. An already deleted node is skipped, and
        // raiseErrors decides whether that skip throws.
        if (this.nodes.contains(node) && node.valid) {
            if (node instanceof FilterNode) {
                Size UNSET_SIZE = GlTextures.UNSET_SIZE;
                FilterNode filterNode = (FilterNode) node;
                GlTextures.deleteTexture(filterNode.texture);
                filterNode.filter.release();
            } else if (node instanceof TextureNode) {
                Size UNSET_SIZE = GlTextures.UNSET_SIZE;
                GlTextures.deleteTexture(((TextureNode) node).texture);
            } else {
                throw new RuntimeException("Unexpected node type");
            }
            // Cleared before removal, so other holders of this node can see that it has been
            // deleted.
            node.valid = false;
            if (!this.nodes.remove(node)) {
                throw new RuntimeException("Node is not in set");
            }
        } else if (raiseErrors) {
            throw new RuntimeException(o_2.b("Trying to delete invalid node ", NodeNamesKt.describeNode(node)));
        }
    }
}
