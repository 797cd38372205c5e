/*
 * Blends two input textures with a mix factor fixed at construction. The GLSL code writes
 * mix(tex1, tex0, alpha), so an alpha of 1.0 shows only the first input and 0.0 shows only the
 * second. The greyscale flag picks a variant that first turns each input into one weighted grey
 * value. fetchLocations has to run before bindInputs so that alphaLocation holds the uniform's
 * location when the value is uploaded. Output alpha is always opaque.
 */
package app.blend.shaders;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class AlphaMixFilter extends MultiInputProgram {
    /**
     * Weight of input 0 in the blend, sent to the shader unchanged on every bind.
     */
    public final float alpha;
    /**
     * Set by fetchLocations and read by bindInputs, so it is only valid after the lookup has run.
     */
    public int alphaLocation;

    public AlphaMixFilter(final float alpha, final boolean greyscale) {
        // Both variants declare the same two samplers and texture-coordinate varyings, and only
        // main differs. In the grey variant, the rgb (1,0,0) becomes 0.299 before mixing.
        super(2, greyscale
                ? "\n    " +
                "\n#version 100\nprecision mediump float;\n\n    " +
                "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\n    " +
                "uniform float alpha;\n    void main(){\n        float grey0 = dot(pxTex0.rgb, vec3(0.299, 0.587, 0.114));\n        float grey1 = dot(pxTex1.rgb, vec3(0.299, 0.587, 0.114));\n         gl_FragColor = vec4(vec3(mix(grey1,grey0,alpha)),1.0);\n    }\n" : "\n    " +
                "\n#version 100\nprecision mediump float;\n\n    " +
                "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\n    uniform float alpha;\n    void main(){\n        gl_FragColor = vec4(mix(pxTex1.rgb,pxTex0.rgb,alpha),1.0);\n    }\n");
        this.alpha = alpha;
    }

    /**
     * Uploads the mix factor to the "alpha" uniform.
     */
    @Override
    public final void bindInputs() {
        super.bindInputs();
        setFloatUniform(this.alphaLocation, this.alpha);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // The name must match the "uniform float alpha" declared in both shader variants.
        this.alphaLocation = uniformLocation("alpha", true);
    }

    /** Aspect ratio of the first input texture. */
    @Override
    public final Float computeAspectRatio(
            final ArrayList<GlTextures.Texture> inputTextures
    ) {
        Size size = inputTextures.get(0).size;
        // Only input 0's size counts, and a zero dimension throws instead of dividing by zero;
        // 1920x1080 gives about 1.778.
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        return (float) size.getWidth() / size.getHeight();
    }
}
