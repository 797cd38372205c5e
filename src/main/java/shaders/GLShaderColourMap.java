package shaders;

import android.util.Size;

import java.util.ArrayList;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

/**
 * Turns a shape's values (input 0) into colours of the cropped selfie (input 1). colourMapValue (0 to 1) is the
 * alpha of the result: how much of the pattern covers the background it is merged over.
 */
public abstract class GLShaderColourMap extends MultiInputProgram {
    public float colourMapValue = 0.5f;
    public int colourMapValueLocation = -1;

    public GLShaderColourMap(String fragmentSource) {
        super(2, fragmentSource);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        colourMapValueLocation = uniformLocation("colourMapValue", true);
    }

    @Override
    public void bindInputs() {
        super.bindInputs();
        setFloatUniform(colourMapValueLocation, colourMapValue);
    }

    /** The ratio of the selfie. */
    @Override
    public Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
        Size size = textures.get(1).size;
        return size.getWidth() / (float) size.getHeight();
    }
}
