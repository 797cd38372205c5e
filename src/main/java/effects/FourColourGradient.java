/*
 * Renders a four-colour gradient with no texture inputs. The shader blends colour1 to colour2 and
 * colour3 to colour4 along x, then blends those two rows along y. Colours are held as 0–255
 * integers and normalized on each bind into locations stored by fetchLocations. At output (0,0)
 * the result is colour1, at (1,1) colour4, and at the centre the average of all four.
 */
package effects;

import gl.effects.SingleInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

/**
 * Blends four RGB colours across the output, left to right and top to bottom.
 */
public final class FourColourGradient extends SingleInputProgram {
    public int[] colour1;
    public int[] colour2;
    public int[] colour3;
    public int[] colour4;

    /**
     * Stays -1 until fetchLocations runs, so bindInputs must come after it.
     */
    public int rgb1Location = -1;
    public int rgb2Location = -1;
    public int rgb3Location = -1;
    public int rgb4Location = -1;


    public FourColourGradient() {
        super("\n" +
                "    \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "\n" +
                "    uniform vec3 rgb1;\n" +
                "    uniform vec3 rgb2;\n" +
                "    uniform vec3 rgb3;\n" +
                "    uniform vec3 rgb4;        \n" +
                "    varying vec2 glOutputCoord; \n" +
                "    void main(){\n" +
                "        vec3 x = mix(rgb1, rgb2, glOutputCoord.x);\n" +
                "        vec3 y = mix(rgb3, rgb4, glOutputCoord.x);\n" +
                "        vec3 rgbOut = mix(x, y, glOutputCoord.y);\n" +
                "        gl_FragColor = vec4(rgbOut,1.0); \n" +
                "    }\n");
        // Default corners are magenta, yellow, blue and cyan.
        this.colour1 = new int[]{255, 0, 255};
        this.colour2 = new int[]{255, 255, 0};
        this.colour3 = new int[]{0, 0, 255};
        this.colour4 = new int[]{0, 255, 255};
    }

    @Override
    public final void bindInputs(){
        super.bindInputs();
        // Each colour is normalized again on each bind, so setColours changes show at the next
        // draw.
        setVec3Uniform(rgb1Location,normalizeColour(colour1));
        setVec3Uniform(rgb2Location,normalizeColour(colour2));
        setVec3Uniform(rgb3Location,normalizeColour(colour3));
        setVec3Uniform(rgb4Location,normalizeColour(colour4));
    }

    @Override
    public final void fetchLocations(){
        super.fetchLocations();
        rgb1Location = uniformLocation("rgb1",true);
        rgb2Location = uniformLocation("rgb2",true);
        rgb3Location = uniformLocation("rgb3",true);
        rgb4Location = uniformLocation("rgb4",true);
    }


    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> textures){
        // The gradient takes no inputs, so any texture passed in fails the check. The null ratio
        // means no ratio is derived from inputs.
        if (!(textures.size()==0)) {
            throw new IllegalStateException("Check failed.");
        }
        return null;
    }

    public final void setColours(int[] c1, int[] c2, int[] c3, int[] c4){
        // Arrays are stored without copying, and each needs at least three entries for
        // normalizeColour.
        colour1 = c1;
        colour2 = c2;
        colour3 = c3;
        colour4 = c4;
    }

    /**
     * Divides each channel by 255: {255,128,0} becomes {1, about 0.502, 0}.
     */
    public final float[] normalizeColour(int[] rgb){
        return new float[]{
                ((float)rgb[0])/255f,
                ((float)rgb[1])/255f,
                ((float)rgb[2])/255f
        };
    }
}
