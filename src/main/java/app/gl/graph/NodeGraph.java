/*
 * Stores graph edges as a map from each node to an array of the nodes it points to, and answers
 * membership, neighbour and reference queries over that map. Removing a node drops its own entry
 * and then nulls every slot that pointed at it. Arrays keep their length, so callers must expect
 * null neighbours. getNeighbors returns the stored array itself, so later changes by removeNode
 * are visible to anyone holding it.
 */
package app.gl.graph;

import java.util.HashMap;
import java.util.Set;

import app.util.iter.ArrayUtils;
import util.KotlinIntrinsics;

public final class NodeGraph {
    public final HashMap<GraphNode, GraphNode[]> nodeNeighbors = new HashMap<>();

    /**
     * Throws when the node is absent, and also when it is present but mapped to a null array.
     */
    public final void requireNode(GraphNode graphNode) {
        if (!this.containsNode(graphNode)) {
            throw new RuntimeException(androidx.datastore.preferences.protobuf.e_2.e("Node is not in graph: ", NodeNamesKt.describeNode(graphNode), " "));
        } else if (nodeNeighbors.get(graphNode) == null) {
            throw new RuntimeException(androidx.datastore.preferences.protobuf.e_2.e("Node in graph, but something went wrong!: ", NodeNamesKt.describeNode(graphNode), " "));
        }
    }

    /**
     * Only FilterNode keys are accepted; any other node type throws, even if it has an entry.
     */
    public final GraphNode[] getNeighbors(GraphNode graphNode) {
        if (!(graphNode instanceof FilterNode)) {
            throw new IllegalStateException("Check failed.".toString());
        } else {
            Object value = this.nodeNeighbors.get(graphNode);
            KotlinIntrinsics.checkNotNull(value);
            return (GraphNode[]) value;
        }
    }

    /**
     * Scans every neighbour array, so the cost grows with the total number of edges. A node that
     * is referenced anywhere returns false, whether or not it has an entry of its own.
     */
    public final boolean isUnreferenced(GraphNode graphNode) {
        HashMap<GraphNode, GraphNode[]> nodeNeighbors = this.nodeNeighbors;
        Set<GraphNode> keys = nodeNeighbors.keySet();
        for (GraphNode node : keys) {
            Object value = nodeNeighbors.get(node);
            KotlinIntrinsics.checkNotNull(value);
            if (ArrayUtils.contains(graphNode, (Object[]) value)) {
                return false;
            }
        }
        return true;
    }

    public final boolean containsNode(GraphNode node) {
        KotlinIntrinsics.checkNotNullParameter("node", node);
        return this.nodeNeighbors.containsKey(node);
    }

    public final void removeNode(GraphNode node, boolean raiseErrors) {
        if (this.containsNode(node)) {
            // containsNode has already passed, so null here means the key was mapped to a null
            // array.
            if (this.nodeNeighbors.remove(node) == null) {
                throw new RuntimeException("Node didn't exist");
            }
            HashMap<GraphNode, GraphNode[]> nodeNeighbors = this.nodeNeighbors;

            // The node's own entry was removed first, so only other nodes' arrays are scrubbed.
            // Each slot equal to the node is set to null in place.
            for (GraphNode graphNode : nodeNeighbors.keySet()) {
                var value = nodeNeighbors.get(graphNode);
                KotlinIntrinsics.checkNotNull(value);
                GraphNode[] neighbours = (GraphNode[]) value;
                int i = 0;

                for (int i2 = neighbours.length; i < i2; ++i) {
                    if (KotlinIntrinsics.areEqual(neighbours[i], node)) {
                        neighbours[i] = (GraphNode) null;
                    }
                }
            }
        } else if (raiseErrors) {
            throw new RuntimeException(androidx.datastore.preferences.protobuf.e_2.e("Node is not in graph: ", NodeNamesKt.describeNode(node), " "));
        }

    }
}
