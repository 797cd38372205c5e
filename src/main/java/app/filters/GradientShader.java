/*
 * Builds a GPU program that fills its output with a two-colour linear gradient. No texture is
 * sampled: each pixel depends only on its output coordinate and two colour uniforms. The
 * constructor picks the fragment shader source by gradient type, fetchLocations records the
 * uniform locations, and bindInputs later uploads the colours to them. Locations must therefore be
 * fetched before inputs are bound.
 */
package app.filters;

import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class GradientShader extends gl.effects.SingleInputProgram {
    public int rgb1Location;
    public int rgb2Location;
    public final int[] color1;
    public final int[] color2;

    public GradientShader(int[] color1, int[] color2, int gradientType) {
        super(shaderSource(gradientType));
        this.color1 = color1;
        this.color2 = color2;
    }

    // Smooth blend along x (default), y or one of the diagonals.
    private static String shaderSource(int type) {
        String output;
        if (type == 0) {
            output = "" + "#version 100\n" + "precision mediump float;\n" + "\n" + " varying vec2 glOutputCoord; \n" + " uniform vec4 uniRGB1;\n" + " uniform vec4 uniRGB2;\n" + " void main(){ \n" + "     float pos = glOutputCoord.x;\n" + "      gl_FragColor = mix( uniRGB1, uniRGB2,  pos) ;\n" + " }";
        } else if (type == 1) {
            output = "" + "#version 100\n" + "precision mediump float;\n" + "\n" + " varying vec2 glOutputCoord; \n" + " uniform vec4 uniRGB1;\n" + " uniform vec4 uniRGB2;\n" + " void main(){\n" + "     float pos = glOutputCoord.y;\n" + "      gl_FragColor = mix( uniRGB1, uniRGB2,  pos) ;\n" + " }";
        } else if (type == 2) {
            output = "" + "#version 100\n" + "precision mediump float;\n" + "\n" + " varying vec2 glOutputCoord; \n" + " uniform vec4 uniRGB1;\n" + " uniform vec4 uniRGB2;\n" + " void main(){\n" + "     float dy = (glOutputCoord.y); float dx = (glOutputCoord.x);\n" + "      float pos = (dx + (1.0-dy))/2.0;\n" + "     gl_FragColor = mix( uniRGB1, uniRGB2,  pos) ;\n" + " }";
        } else if (type == 3) {
            output = "" + "#version 100\n" + "precision mediump float;\n" + "\n" + " varying vec2 glOutputCoord; \n" + " uniform vec4 uniRGB1;\n" + " uniform vec4 uniRGB2;\n" + " void main(){\n" + "     float dy = (glOutputCoord.y); float dx = (glOutputCoord.x);\n" + "      float pos = (dx + dy)/2.0;\n" + "     gl_FragColor = mix( uniRGB1, uniRGB2,  pos) ;\n" + " }";
        } else {
            output = "" + "#version 100\n" + "precision mediump float;\n" + "\n" + " varying vec2 glOutputCoord; \n" + " uniform vec4 uniRGB1;\n" + " uniform vec4 uniRGB2;\n" + " void main(){ \n" + "     float pos = glOutputCoord.x;\n" + "      gl_FragColor = mix( uniRGB1, uniRGB2,  pos) ;\n" + " }";
        }
        return output;
    }

    @Override
    public final void bindInputs() {
        super.bindInputs();
        // The colours are converted on every bind, so the shader sees whatever the arrays hold at
        // draw time.
        setVec4Uniform(rgb1Location, toColorVec4(color1));
        setVec4Uniform(rgb2Location, toColorVec4(color2));
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        rgb1Location = uniformLocation("uniRGB1", true);
        rgb2Location = uniformLocation("uniRGB2", true);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> arrayList) {
        // With no input textures it returns null; passing any texture throws
        // IllegalStateException.
        if (!(!(arrayList.size() == 0))) {
            return null;
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    /**
     * Reads only the first three entries as 0 to 255 channel values and forces alpha to 1, so
     * {255, 128, 0} becomes about (1.0, 0.502, 0.0, 1.0). An array shorter than three throws.
     */
    public final float[] toColorVec4(int[] colors) {
        float[] output = new float[4];
        output[0] = colors[0] / 255f;
        output[1] = colors[1] / 255f;
        output[2] = colors[2] / 255f;
        output[3] = 1.0f;
        return output;
    }
}
