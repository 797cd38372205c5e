/*
 * Runs a two-input overlay blend in which input 1 is brightened before blending. The overlay
 * result is then mixed 75/25 with input 0's original pixel. The output aspect ratio follows input
 * 0.
 */
package app.blend.shaders;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class HighlightOverlayFilter extends MultiInputProgram {
    public HighlightOverlayFilter() {
        // Each channel uses input 0 as the base: below 0.5 it multiplies, otherwise it screens.
        // Adding 0.25 can push overlay values past 1.0. For example, base r 0.4 and scene r 0.4
        // give an overlay of 0.65 and a result of 0.52, and the mix gives 0.49. Output alpha is
        // 0.25*base.a+0.75, not forced to 1.
        super(2, "\n    " +
                "\n#version 100\nprecision mediump float;\n\n    " +
                "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\n    " +
                        "void main(){\n        vec4 base = pxTex0; // selfie\n        vec4 overlay = pxTex1 + vec4(0.25, 0.25, 0.25, 1.0);  // scene - brightened\n        float outG = (base.g<0.5) ? 2.0*base.g*overlay.g : (1.0-2.0*(1.0-base.g)*(1.0-overlay.g));\n        float outB = (base.b<0.5) ? 2.0*base.b*overlay.b : (1.0-2.0*(1.0-base.b)*(1.0-overlay.b));\n        float outR = (base.r<0.5) ? 2.0*base.r*overlay.r : (1.0-2.0*(1.0-base.r)*(1.0-overlay.r));\n        vec4 tmp = vec4(outR,outG,outB,1.0); // overlay result\n        gl_FragColor = mix(base,tmp,0.75);  // 75% overlay + 25% original selfie\n    }\n");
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
