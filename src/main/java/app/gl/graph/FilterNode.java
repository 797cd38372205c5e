/*
 * A graph node that pairs a TextureEffect with the texture it renders into. NodeManager.deleteNode
 * frees both, and describeNode appends the effect's class name to the label.
 */
package app.gl.graph;

import app.texture.ShaderNodeFactory;
import app.texture.TextureEffect;
import gl.effects.ShaderProgram;
import gpu.egl.GlTextures;
import util.KotlinIntrinsics;

public final class FilterNode extends GraphNode {
    public final TextureEffect filter;
    public final GlTextures.Texture texture;

    public FilterNode(String str, TextureEffect textureEffect, GlTextures.Texture texture2) {
        super(str);
        KotlinIntrinsics.checkNotNullParameter("label", str);
        this.filter = textureEffect;
        this.texture = texture2;
    }

    /**
     * Only effects that are ShaderNodeFactory instances carry a ShaderProgram; any other effect
     * makes this throw IllegalStateException.
     */
    public final ShaderProgram getGlFilter() {
        TextureEffect effect = this.filter;
        if (!(effect instanceof ShaderNodeFactory)) {
            throw new IllegalStateException("Should only be used for NodeFilter with a GLFilterSimple".toString());
        }
        return ((ShaderNodeFactory) effect).program;
    }
}
