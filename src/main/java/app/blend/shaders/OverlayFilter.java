/*
 * Runs a two-input overlay blend. For each channel, input 0's value picks between a multiply and a
 * screen formula, and the pixel is written as opaque. The output aspect ratio follows input 0.
 */
package app.blend.shaders;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class OverlayFilter extends MultiInputProgram {
    public OverlayFilter() {
        // The inputs are not interchangeable because only base chooses the branch. For example,
        // base 0.25 and top 0.6 give 2*0.25*0.6 = 0.3, and base 0.75 and top 0.6 give 1-2*0.25*0.4
        // = 0.8.
        super(2, "\n    " +
                "\n#version 100\nprecision mediump float;\n\n    " +
                "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\n    " +
                        "void main(){\n        vec3 base = pxTex0.rgb;\n        vec3 top = pxTex1.rgb;\n        float outG = (base.g<0.5) ? 2.0*base.g*top.g : (1.0-2.0*(1.0-base.g)*(1.0-top.g));\n        float outB = (base.b<0.5) ? 2.0*base.b*top.b : (1.0-2.0*(1.0-base.b)*(1.0-top.b));\n        float outR = (base.r<0.5) ? 2.0*base.r*top.r : (1.0-2.0*(1.0-base.r)*(1.0-top.r));\n        gl_FragColor = vec4(outR,outG,outB,1.0);\n    }\n");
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
