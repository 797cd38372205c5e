/*
 * Posterises one input texture into four flat colours by brightness on the GPU. The shader weights
 * each pixel's RGB into a grey value, then picks colour0 below the low threshold, colour1 below
 * the thresholds' midpoint, colour2 below the high threshold and colour3 otherwise. bindInputs
 * writes into the locations that fetchLocations stores.
 */
package filter;

import android.util.Size;

import gl.effects.MultiInputProgram;

import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class ColourThresholdFilter extends MultiInputProgram {

    /**
     * These are 0-255 RGB triples read on every bindInputs call, so replacing an array takes
     * effect the next time it runs.
     */
    public int[] colour0 = new int[]{0,0,0};
    public int[] colour1 = new int[]{50,50,50};
    public int[] colour2 = new int[]{200,200,200};
    public int[] colour3 = new int[]{255,255,255};
    /**
     * The thresholds are fixed, and their shader midpoint is 0.5. For example, a pixel (0.5, 0.5,
     * 0.5) has grey 0.299·0.5+0.587·0.5+0.114·0.5 = 0.5. That is not below 0.5 but is below 0.6,
     * so the pixel becomes colour2, about 0.784 grey.
     */
    public final float lowThreshold = 0.4f;
    public final float highThreshold = 0.6f;

    public int colour0Location;
    public int colour1Location;
    public int colour2Location;
    public int colour3Location;
    public int lowThresholdLocation;
    public int highThresholdLocation;

    public ColourThresholdFilter() {
        this(0);
    }

    /**
     * Declares one input texture; the int argument is not read, and the no-argument constructor
     * passes 0.
     */
    public ColourThresholdFilter(int ignored) {
        super(1, "#version 100\n" +
                "precision mediump float;\n" +
                "\n" +
                " varying vec2 texCoord0;\n" +
                " uniform sampler2D tex0;\n" +
                " uniform vec4 uniformColour0;\n" +
                " uniform vec4 uniformColour1;\n" +
                " uniform vec4 uniformColour2;\n" +
                " uniform vec4 uniformColour3;\n" +
                " uniform float uniformLowThreshold;\n" +
                " uniform float uniformHighThreshold;\n" +
                " void main(){\n" +
                "       vec4 baseRGB = texture2D(tex0, texCoord0);\n" +
                "       float midPoint = (uniformHighThreshold + uniformLowThreshold)*0.5;\n" +
                "       float grey = dot(baseRGB.rgb, vec3(0.299, 0.587, 0.114)) ;\n" +
                "        if (grey<uniformLowThreshold) gl_FragColor = uniformColour0; \n" +
                "       else if (grey<midPoint) gl_FragColor = uniformColour1; \n" +
                "       else if (grey<uniformHighThreshold) gl_FragColor = uniformColour2; \n" +
                "       else gl_FragColor = uniformColour3; \n" +
                " }");
    }

    /**
     * Runs the superclass binding first, then uploads the converted colours and both thresholds.
     */
    @Override
    public final void bindInputs() {
        super.bindInputs();
        setVec4Uniform(colour0Location, toColourVector(colour0));
        setVec4Uniform(colour1Location, toColourVector(colour1));
        setVec4Uniform(colour2Location, toColourVector(colour2));
        setVec4Uniform(colour3Location, toColourVector(colour3));
        setFloatUniform(lowThresholdLocation, lowThreshold);
        setFloatUniform(highThresholdLocation, highThreshold);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        colour0Location = uniformLocation("uniformColour0", true);
        colour1Location = uniformLocation("uniformColour1", true);
        colour2Location = uniformLocation("uniformColour2", true);
        colour3Location = uniformLocation("uniformColour3", true);
        lowThresholdLocation = uniformLocation("uniformLowThreshold", true);
        highThresholdLocation = uniformLocation("uniformHighThreshold", true);
    }

    /**
     * Example: a 1920x1080 first input gives about 1.778. An empty list throws
     * IndexOutOfBoundsException.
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

    // 0-255 RGB to an opaque normalised RGBA vector
    public final float[] toColourVector(int[] rgb) {
        // Example: {50, 50, 50} gives about {0.196, 0.196, 0.196, 1}. An array shorter than three
        // throws ArrayIndexOutOfBoundsException.
        return new float[]{rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f, 1f};
    }

}
