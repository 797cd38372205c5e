/*
 * Recolours one input texture with three colours. The constructor bakes the smoothness choice into
 * the fragment source. fetchLocations stores the three colour uniform locations, and bindInputs
 * relies on them when it uploads the current 0..255 arrays as 0..1 vectors. The colour arrays are
 * public and mutable, so an edit shows at the next bindInputs.
 */
package shaders;

import android.util.Size;

import java.util.ArrayList;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

/**
 * Tri-tone: the luma of the input (weights 0.299, 0.587, 0.114) is mapped onto the dark, mid and light colours.
 * Smoothness 0 blends dark to mid over the lower half and mid to light over the upper half; any other value
 * gives three hard bands split at thirds. The output is opaque.
 */
public final class GLShaderTriTone extends MultiInputProgram {
    /**
     * Each array is red, green, blue in 0..255. The defaults map dark to black, mid to grey and
     * light to white, which gives a plain grey tone map.
     */
    public int[] lightRgb = {255, 255, 255};
    public int[] midRgb = {127, 127, 127};
    public int[] darkRgb = {0, 0, 0};
    public int lightLocation;
    public int midLocation;
    public int darkLocation;

    public GLShaderTriTone(int smoothness) {
        // smoothness is read only here to pick the colour line of the shader, so changing it needs
        // a new instance. Smooth: grey 0.25 gives mix(dark, mid, 0.5) and grey 0.75 gives mix(mid,
        // light, 0.5). Hard bands: grey 0.5 gives mid.
        super(1, "\n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "varying vec2 texCoord0;\n" +
                "uniform sampler2D tex0;\n" +
                "uniform float texAR0;\n" +
                "uniform vec3 uniformColourLight;\n" +
                "uniform vec3 uniformColourMid;\n" +
                "uniform vec3 uniformColourDark;\n" +
                "void main(){\n" +
                "    float grey = clamp(dot(texture2D(tex0,texCoord0).rgb, vec3(0.299, 0.587, 0.114)), 0.0, 1.0);\n" +
                (smoothness == 0
                        ? "    vec3 colour = grey < 0.5 ? mix(uniformColourDark, uniformColourMid, grey * 2.0)\n" +
                          "        : mix(uniformColourMid, uniformColourLight, grey * 2.0 - 1.0);\n"
                        : "    vec3 colour = grey < 0.3333 ? uniformColourDark : (grey < 0.6666 ? uniformColourMid : uniformColourLight);\n") +
                "    gl_FragColor = vec4(colour, 1.0);\n" +
                "}\n");
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        lightLocation = uniformLocation("uniformColourLight", true);
        midLocation = uniformLocation("uniformColourMid", true);
        darkLocation = uniformLocation("uniformColourDark", true);
    }

    @Override
    public void bindInputs() {
        super.bindInputs();
        // For example 127 becomes about 0.498.
        setVec3Uniform(lightLocation, normalized(lightRgb));
        setVec3Uniform(midLocation, normalized(midRgb));
        setVec3Uniform(darkLocation, normalized(darkRgb));
    }

    /**
     * Nothing clamps here: values outside 0..255 give components outside 0..1.
     */
    private static float[] normalized(int[] rgb) {
        return new float[]{rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f};
    }

    @Override
    public Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs) {
        Size size = inputs.get(0).size;
        // A zero or negative side throws before the division; a zero height would otherwise give
        // infinity or NaN.
        if (size.getWidth() <= 0 || size.getHeight() <= 0) {
            throw new IllegalStateException("Check failed.");
        }
        // For example 1080 by 1920 gives 0.5625.
        return size.getWidth() / (float) size.getHeight();
    }
}
