/*
 * Builds a GPU program that splits its output into two flat colour regions instead of a blend, and
 * like the smooth gradient it samples no texture. The constructor chooses the shader source by
 * type, and fetchLocations stores the two colour uniform locations. bindInputs then uploads the
 * colours to those locations on each bind.
 */
package app.filters;

import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class SteppedGradientShader extends gl.effects.SingleInputProgram {
    public int rgb1Location;
    public int rgb2Location;
    public final int[] color1;
    public final int[] color2;

    public SteppedGradientShader(int[] color1, int[] color2, int gradientType) {
        super(shaderSource(gradientType));
        this.color1 = color1;
        this.color2 = color2;
    }

    // Two-colour split along x (default), y or one of the diagonals.
    private static String shaderSource(int type) {
        String output;
        if (type == 0) {
            output = "" + "#version 100\n" + "precision mediump float;\n" + "\n" + " uniform vec4 uniRGB1;\n" + " uniform vec4 uniRGB2;\n" + " varying vec2 glOutputCoord; \n" + " void main(){ \n" + "     float pos = glOutputCoord.x;\n" + "      if (pos<0.5) pos=0.0; else pos=1.0;\n" + "       gl_FragColor = mix( uniRGB1, uniRGB2,  pos) ;\n" + " }";
        } else if (type == 1) {
            output = "" + "#version 100\n" + "precision mediump float;\n" + "\n" + " uniform vec4 uniRGB1;\n" + " uniform vec4 uniRGB2;\n" + " varying vec2 glOutputCoord; \n" + " void main(){\n" + "     float pos = glOutputCoord.y;\n" + "      if (pos<0.5) pos=0.0; else pos=1.0;\n" + "       gl_FragColor = mix( uniRGB1, uniRGB2,  pos) ;\n" + " }";
        } else if (type == 2) {
            output = "" + "#version 100\n" + "precision mediump float;\n" + "\n" + " uniform vec4 uniRGB1;\n" + " uniform vec4 uniRGB2;\n" + " varying vec2 glOutputCoord; \n" + " void main(){\n" + "     float dy = glOutputCoord.y; float dx = glOutputCoord.x;\n" + "      float pos = (dx + (1.0-dy))/2.0;\n" + "     if (pos<0.5) pos=0.0; else pos=1.0;\n" + "       gl_FragColor = mix( uniRGB1, uniRGB2,  pos) ;\n" + " }";
        } else if (type == 3) {
            output = "" + "#version 100\n" + "precision mediump float;\n" + "\n" + " uniform vec4 uniRGB1;\n" + " uniform vec4 uniRGB2;\n" + " varying vec2 glOutputCoord; \n" + " void main(){\n" + "     float dy = glOutputCoord.y; float dx = glOutputCoord.x;\n" + "      float pos = (dx + dy)/2.0;\n" + "     if (pos<0.5) pos=0.0; else pos=1.0;\n" + "       gl_FragColor = mix( uniRGB1, uniRGB2,  pos) ;\n" + " }";
        } else {
            output = "" + "#version 100\n" + "precision mediump float;\n" + "\n" + " uniform vec4 uniRGB1;\n" + " uniform vec4 uniRGB2;\n" + " varying vec2 glOutputCoord; \n" + " void main(){ \n" + "     float pos = glOutputCoord.x;\n" + "      if (pos<0.5) pos=0.0; else pos=1.0;\n" + "       gl_FragColor = mix( uniRGB1, uniRGB2,  pos) ;\n" + " }";
        }
        return output;
    }

    @Override
    public final void bindInputs() {
        super.bindInputs();
        // The colours are converted again on every bind, so the shader sees the arrays' contents
        // at draw time.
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
        // Returns null only when no textures are supplied; any input texture makes it throw
        // IllegalStateException.
        if (!(!(arrayList.size() == 0))) {
            return null;
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    /**
     * Channels are 0 to 255 integers scaled to 0 to 1, so 51 becomes 0.2. Alpha is always 1, so
     * both colours are drawn opaque.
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
