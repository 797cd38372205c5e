/*
 * Runs a two-input shader that keeps the larger value of each colour channel from the two textures
 * and writes an opaque pixel. The output aspect ratio follows input 0.
 */
package app.blend.shaders;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class LightenFilter extends MultiInputProgram {
    public LightenFilter() {
        // Each channel is compared on its own, so (0.2,0.8,0.5) and (0.6,0.3,0.5) give
        // (0.6,0.8,0.5).
        super(2, "\n    " +
                "\n#version 100\nprecision mediump float;\n\n    " +
                "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\n    " +
                        "void main(){   \n        gl_FragColor = vec4(max(pxTex0.rgb,pxTex1.rgb),1.0);\n    }\n");
    }

    /** Aspect ratio of the first input texture. */
    @Override
    public final Float computeAspectRatio(
            final ArrayList<GlTextures.Texture> inputTextures
    ) {
        // Input 0 must have positive dimensions, or the method throws.
        Size size = inputTextures.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        return (float) size.getWidth() / size.getHeight();
    }
}
