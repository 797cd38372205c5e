/*
 * Recolours the first of five input textures using the other four, chosen by brightness. The
 * shader weights tex0's RGB into a grey value, then copies tex4's colour below the low threshold,
 * tex3's below the midpoint, tex2's below the high threshold and tex1's otherwise, always with
 * alpha 1. bindInputs uploads the threshold fields into the locations that fetchLocations stores.
 */
package filter;

import android.util.Size;

import gl.effects.MultiInputProgram;

import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class GreyThresholdFilter extends MultiInputProgram {

    /**
     * These fields are not final, so the thresholds can change between bindInputs calls, and with
     * the defaults the midpoint is 0.5. For example, a tex0 grey of 0.1 takes tex4's colour, 0.3
     * takes tex3's, 0.6 takes tex2's and 0.8 takes tex1's.
     */
    public float lowThreshold = 0.25f;
    public float highThreshold = 0.75f;

    public int lowThresholdLocation;
    public int highThresholdLocation;

    public GreyThresholdFilter() {
        // Declares five inputs, which the shader samples as tex0 through tex4, each at its own
        // texture coordinate varying.
        super(5, "\n" +
                "    \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "\n" +
                "    \n" +
                "varying vec2 texCoord0;\n" +
                "uniform sampler2D tex0;\n" +
                "uniform float texAR0; \n" +
                "#define pxTex0 texture2D(tex0,texCoord0)\n" +
                "\n" +
                "varying vec2 texCoord1;\n" +
                "uniform sampler2D tex1;\n" +
                "uniform float texAR1; \n" +
                "#define pxTex1 texture2D(tex1,texCoord1)\n" +
                "\n" +
                "varying vec2 texCoord2;\n" +
                "uniform sampler2D tex2; \n" +
                "uniform float texAR2; \n" +
                "#define pxTex2 texture2D(tex2,texCoord2)\n" +
                "\n" +
                "varying vec2 texCoord3;\n" +
                "uniform sampler2D tex3;\n" +
                "uniform float texAR3; \n" +
                "#define pxTex3 texture2D(tex3,texCoord3)\n" +
                "\n" +
                "varying vec2 texCoord4;\n" +
                "uniform sampler2D tex4;\n" +
                "uniform float texAR4; \n" +
                "#define pxTex4 texture2D(tex4,texCoord4)\n" +
                "\n" +
                "    uniform float uniformLowThreshold;\n" +
                "    uniform float uniformHighThreshold;\n" +
                "    void main(){\n" +
                "        float midPoint = (uniformHighThreshold + uniformLowThreshold)*0.5;\n" +
                "        float grey = dot(pxTex0.rgb, vec3(0.299, 0.587, 0.114)) ;\n" +
                "        if (grey<uniformLowThreshold) gl_FragColor = vec4(pxTex4.rgb,1.0);\n" +
                "        else if (grey<midPoint) gl_FragColor = vec4(pxTex3.rgb,1.0);\n" +
                "        else if (grey<uniformHighThreshold) gl_FragColor = vec4(pxTex2.rgb,1.0);\n" +
                "        else gl_FragColor = vec4(pxTex1.rgb,1.0);\n" +
                "    }\n" +
                "");
    }

    /**
     * Sends the current threshold values after the superclass binding, so field changes take
     * effect each time this runs.
     */
    @Override
    public final void bindInputs() {
        super.bindInputs();
        setFloatUniform(lowThresholdLocation, lowThreshold);
        setFloatUniform(highThresholdLocation, highThreshold);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        lowThresholdLocation = uniformLocation("uniformLowThreshold", true);
        highThresholdLocation = uniformLocation("uniformHighThreshold", true);
    }

    /**
     * The output ratio comes from tex0 alone; for example, a 1080x1920 input gives 0.5625,
     * whatever the sizes of the other four inputs.
     */
    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs) {
        // Aspect ratio of the first input, which must have a positive size
        Size size = inputs.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        return (float) size.getWidth() / size.getHeight();
    }
}
