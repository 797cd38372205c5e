/*
 * A graph node wrapping an existing texture. It is pinned from construction, while FilterNode
 * leaves pinned at its default of false.
 */
package app.gl.graph;

import gpu.egl.GlTextures;

public final class TextureNode extends GraphNode {
    public final GlTextures.Texture texture;

    public TextureNode(String str, GlTextures.Texture texture2) {
        super(str);
        this.texture = texture2;
        this.pinned = true;
    }
}
