package app.overlay;

import gpu.egl.GlTextures;

import gl.effects.SingleInputProgram;

import java.util.ArrayList;

/**
 * Base class for single-input overlays. Its shaders write grey to .r, the behind flag to .g and
 * alpha to .b, in the layout SelfieNeonEffect reads.
 */
public abstract class BaseOverlayEffect extends SingleInputProgram {
    
    // Overlay placement parameters, which subclasses map to
    // positions, sizes and angles in bindInputs(). 
    
    public float centerX = 0.5f,
                 centerY = 0.5f,
                 sizeValue = 0.5f,
                 angleValue = 0.5f;

    public BaseOverlayEffect(String frag){
        super(frag);
    }

    // No aspect ratio of its own
    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputBuffers) {
        // This always returns null, in every subclass, because the method is final.
        return null;
    }
}
