/*
 * Base class for single-input fragment-shader effects with up to two float controls.
 * fetchLocations looks up uniformParam1 and uniformParam2, and bindInputs uploads their current
 * values on each bind. A uniform the shader lacks keeps handle -1 and is skipped.
 */
package app.effect;

import android.graphics.RectF;
import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import gl.GlUtils;

import java.util.ArrayList;

public abstract class ShaderEffect extends MultiInputProgram {

    /**
     * Stays -1 until fetchLocations runs, which also keeps bindInputs from uploading before that.
     */
    public int param1Handle = -1;
    public int param2Handle = -1;
    /**
     * Read on every bind, so a change takes effect on the next draw.
     */
    public float param1Value = 0.5F;
    public float param2Value = 0.5F;

    public ShaderEffect(String fragmentShader){
        // Every subclass takes exactly one input texture.
        super(1,fragmentShader);
    }

    @Override
    public void bindInputs(){
        super.bindInputs();
        RectF unitRect = GlUtils.unitRect;
        // uniforms are optional: a shader may not declare them
        if (param1Handle>=0) setFloatUniform(param1Handle,param1Value);
        if (param2Handle>=0) setFloatUniform(param2Handle,param2Value);
    }

    @Override
    public void fetchLocations(){
        super.fetchLocations();
        param1Handle = uniformLocation("uniformParam1",false);
        param2Handle = uniformLocation("uniformParam2",false);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs) {
        Size size = inputs.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        return (float)size.getWidth() / (float)size.getHeight();
    }

}
