package app.texture;

import android.util.Size;

import gpu.egl.GlTextures;

import java.util.ArrayList;

/**
 * The defaults below do nothing, and needsUpdate returns false unless a subclass overrides it.
 * Subclasses must implement release and getAspectRatio.
 */
public abstract class TextureEffect {

    public final int kind;


    public TextureEffect(int kind) {
        this.kind = kind;
    }


    public abstract void release();

    public void configureOutputs(ArrayList<GlTextures.Texture> textures, Size outputSizeWholeTextureOrViewPort,boolean isFullView) {
    }

    public abstract Float getAspectRatio(ArrayList<GlTextures.Texture> textures);

    public boolean needsUpdate() {
        return false;
    }

    public void reset() {
    }

    public void setParameter(float value) {
    }
}
