/*
 * Installs the watermark that CaptureFrameAction draws. invoke sets filterParams to a pass-through
 * shader effect and uploads the bitmap into outputTexture as a texture labelled "Watermark". A
 * capture with addDebugInfo set null-checks both fields, so this must run first.
 */
package app.gl.graph;

import android.graphics.Bitmap;
import android.util.Size;

import app.texture.ShaderNodeFactory;
import effects.PassThroughFilter;
import kotlin.jvm.functions.Function0;
import gpu.egl.GlTextures;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SetWatermarkAction extends Lambda implements Function0 {
    public final GraphRenderer renderer;
    public final Bitmap bitmap;

    public SetWatermarkAction(final GraphRenderer graphRenderer, final Bitmap bitmap) {
        super(0);
        this.renderer = graphRenderer;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke() {
        this.renderer.filterParams = new ShaderNodeFactory(new PassThroughFilter());
        GraphRenderer graphRenderer = this.renderer;
        Size UNSET_SIZE = GlTextures.UNSET_SIZE;
        graphRenderer.outputTexture = GlTextures.createTextureFromBitmap(this.bitmap, "Watermark");
        return Unit.INSTANCE;
    }
}
