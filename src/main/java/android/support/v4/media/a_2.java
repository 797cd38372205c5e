package android.support.v4.media;

import com.brirato.evvania.modules.prilara.PrilaRaEffect;
import com.brirato.evvania.modules.prilara.PrilaRaParams;

import app.gl.graph.TextureNode;

/**
 * The base of PrilaRa's styles (the shrinker placed it in this package). A style builds its part of the
 * renderer's graph on the selfie and mask inputs, applies the parameters to its nodes, and takes its nodes out
 * again when another style replaces it.
 */
public abstract class a_2 {

    /** Builds the style's nodes on the selfie and its mask. */
    public abstract void g(TextureNode selfie, TextureNode mask, PrilaRaEffect renderer);

    /** Applies the parameters to the style's nodes. */
    public abstract void k(PrilaRaParams params);

    /** Removes the style's nodes from the renderer; the inputs stay. */
    public abstract void o(PrilaRaEffect renderer);
}
