/*
 * Builds a readable name for a node. A TextureNode gets its label alone; a FilterNode gets the
 * label, a colon and the effect's short class name. Other node types throw.
 */
package app.gl.graph;

import strings.StringConcat;
import text.StringUtils;
import util.KotlinIntrinsics;

public final class NodeNamesKt {
    public static String describeNode(GraphNode node) {
        KotlinIntrinsics.checkNotNullParameter("node", node);
        String label = node.label;
        if (node instanceof FilterNode) {
            // Simple class name of the filter, without package and identity hash
            String filterName = ((FilterNode) node).filter.toString();
            int lastDot = StringUtils.lastIndexOf(filterName, ".", 6);
            // Without a dot the whole string is kept and only trimmed at the "@".
            if (lastDot != -1) {
                lastDot++;
                filterName = filterName.substring(lastDot, filterName.length());
            }
            label = StringConcat.concat(label, ":", StringUtils.substringBefore(filterName, "@"));
        } else if (!(node instanceof TextureNode)) {
            throw new RuntimeException("Unexpected type");
        }
        return label;
    }
}
