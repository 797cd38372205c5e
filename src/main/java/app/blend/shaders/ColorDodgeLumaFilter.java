/*
 * Runs a two-input shader that uses only the red channel of each texture as a single value and
 * applies a dodge. The result is squared, written to all three colour channels, and keeps input
 * 0's alpha. The output aspect ratio follows input 0.
 */
package app.blend.shaders;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class ColorDodgeLumaFilter extends MultiInputProgram {
    public ColorDodgeLumaFilter() {
        // Where top equals 1.0 the ternary returns 1 and skips a division by zero. Otherwise
        // bottom/(1-top) is capped at 1. For example, bottom 0.3 and top 0.5 give 0.6, which
        // squares to 0.36.
        super(2, "\n    " +
                "\n#version 100\nprecision mediump float;\n\n    " +
                "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\n    " +
                        "void main(){   \n        vec4 px = pxTex0;\n        float bottom = px.r;\n        float top = pxTex1.r;\n        float blend = ((top == 1.0) ? top : min(bottom / (1.0 - top), 1.0));\n        gl_FragColor = vec4(vec3(blend*blend), px.a); \n    }\n");
    }

    /** Aspect ratio of the first input texture. */
    @Override
    public final Float computeAspectRatio(
            final ArrayList<GlTextures.Texture> inputTextures
    ) {
        Size size = inputTextures.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        return (float) size.getWidth() / size.getHeight();
    }
}
