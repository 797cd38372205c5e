/*
 * Runs a two-input linear burn. Each channel of the two textures is added, 1 is subtracted, and
 * the result is floored at 0 to give an opaque pixel. The output aspect ratio follows input 0.
 */
package app.blend.shaders;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class LinearBurnFilter extends MultiInputProgram {
    public LinearBurnFilter() {
        // The scalar overload does the arithmetic, and the vec3 overload applies it to each
        // channel. For example, 0.7 and 0.6 give 0.3, while 0.3 and 0.4 give -0.3, which is
        // floored to 0. The inputs are swappable because the sum is symmetric.
        super(2, "\n    " +
                "\n#version 100\nprecision mediump float;\n\n    " +
                "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\n    " +
                        "\n    float linearBurn(float base, float top) {\n        return max(base+top-1.0,0.0);\n    }\n    vec3 linearBurn(vec3 base, vec3 top) {\n        return vec3(linearBurn(base.r,top.r),linearBurn(base.g,top.g),linearBurn(base.b,top.b));\n    }\n\n    void main(){\n        vec3 base = pxTex0.rgb;\n        vec3 top = pxTex1.rgb;\n        gl_FragColor = vec4(linearBurn(base,top),1.0);\n    }\n");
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
