/*
 * Runs the same clamped division as ColorDodgeFilter with the operands swapped. Input 0's colour
 * is divided by input 1's per channel, and the pixel is written as opaque. The output aspect ratio
 * follows input 0.
 */
package app.blend.shaders;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class ReverseColorDodgeFilter extends MultiInputProgram {
    public ReverseColorDodgeFilter() {
        // The 0.001 keeps the division finite where tex1 is 0. With a=0.25 and b=0.5 the result is
        // about 0.499, and any a above b clamps to 1.
        super(2, "\n    " +
                "\n#version 100\nprecision mediump float;\n\n    " +
                "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\n    " +
                        "void main(){   \n        vec3 a = pxTex0.rgb;\n        vec3 b = pxTex1.rgb;\n        vec3 rgbOut = max(min(a/(b+0.001),1.0),0.0);\n        gl_FragColor = vec4(rgbOut,1.0);\n    }\n");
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
