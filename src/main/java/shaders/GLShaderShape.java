package shaders;

import java.util.ArrayList;

import gl.effects.SingleInputProgram;
import gpu.egl.GlTextures;

/**
 * A pattern drawn without inputs: each pixel gets a value from 0 to 1 that repeats over the picture in the shape
 * of the subclass (rays, rings, stars or bands), which the colour map turns into the selfie's colours. shapeSize
 * (0 to 1) sets how large one repeat of the pattern is; shapeParam is the subclass's own constant.
 */
public abstract class GLShaderShape extends SingleInputProgram {
    public float shapeSize = 0.5f;
    public final float shapeParam;
    public int shapeSizeLocation = -1;
    public int shapeParamLocation = -1;

    /** shapeFunction is the GLSL body of float shape(vec2 p, float size), p being centred and square. */
    public GLShaderShape(String shapeFunction, float shapeParam) {
        super("#version 100\n"
                + "precision mediump float;\n"
                + "varying vec2 glOutputCoord;\n"
                + "uniform float outputAR;\n"
                + "uniform float shapeSize;\n"
                + "uniform float shapeParam;\n"
                + "const float PI2 = 6.2831853;\n"
                + "float shape(vec2 p, float size){\n" + shapeFunction + "\n}\n"
                + "void main(){\n"
                + "    vec2 p = (glOutputCoord - 0.5) * vec2(outputAR, 1.0);\n"
                + "    float v = fract(shape(p, 0.05 + 0.45 * shapeSize));\n"
                + "    gl_FragColor = vec4(v, v, v, 1.0);\n"
                + "}\n");
        this.shapeParam = shapeParam;
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        shapeSizeLocation = uniformLocation("shapeSize", true);
        shapeParamLocation = uniformLocation("shapeParam", false);
    }

    @Override
    public void bindInputs() {
        super.bindInputs();
        setFloatUniform(shapeSizeLocation, shapeSize);
        if (shapeParamLocation >= 0) {
            setFloatUniform(shapeParamLocation, shapeParam);
        }
    }

    /** Drawn at the size of the output, so it has no ratio of its own. */
    @Override
    public Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
        return null;
    }
}
