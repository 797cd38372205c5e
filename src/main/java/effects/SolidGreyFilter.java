/*
 * Fills the drawn area with a constant dark grey of 0.1 at alpha 0.5 and no texture input, and
 * setRelPositionQuad limits that area to a quad.
 */
package effects;

import app.imageutil.Quad;
import gl.GlUtils;
import gl.effects.SingleInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

/**
 * 0.1 Grey overlay
 */
public final class SolidGreyFilter extends SingleInputProgram {

     public SolidGreyFilter() {
        // The colour is fixed in the shader, so nothing is bound per draw.
        super("\n    \n#version 100\nprecision mediump float;\n\n    void main(){\n        gl_FragColor = vec4(vec3(0.1),0.5);\n    }\n");
    }

    /** Draws at the quad, in 0..1 coordinates of the output. */
    public final void setRelPositionQuad(Quad quad) {
        // The quad becomes a vertex buffer through GlUtils.cropBuffer, replacing the inherited
        // quadBuffer for later draws.
        quadBuffer = GlUtils.cropBuffer(quad);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs) {
         // No inputs are sampled, so null gives no ratio of its own.
         return null;
    }

}
