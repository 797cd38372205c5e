/*
 * Runs a two-input screen blend, which inverts both textures, multiplies them and inverts the
 * result per channel to give an opaque pixel. The output aspect ratio follows input 0.
 */
package app.blend.shaders;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class ScreenFilter extends MultiInputProgram {
    public ScreenFilter() {
        // The result is never darker than either input, and the inputs are interchangeable. For
        // example, 0.5 and 0.5 give 1-0.25 = 0.75, and black (0) leaves the other input unchanged.
        super(2, "\n    " +
                "\n#version 100\nprecision mediump float;\n\n    " +
                "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\n    " +
                        "void main(){   \n        vec3 rgb1 = pxTex0.rgb;\n        vec3 rgb2 = pxTex1.rgb;\n        vec3 screen = vec3(1.0) - ((vec3(1.0)-rgb1)*(vec3(1.0)-rgb2));\n        gl_FragColor = vec4(screen,1.0);\n    }\n");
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
