/*
 * Renders the graph for a parameter store at a requested size, can draw the watermark texture over
 * the result, then reads the pixels back into a Bitmap and hands it to the callback. invoke works
 * through the renderer's state: renderGraph yields the frame texture, and mainFbo serves as both
 * the target for the watermark draw and the source for the read-back. When addDebugInfo is true,
 * the renderer's filterParams and outputTexture must already be set, and SetWatermarkAction sets
 * both. invoke finishes with framebuffer 0 bound.
 */
package app.gl.graph;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Size;

import app.asset.ParameterStore;
import app.listeners.BaseGlPreviewFragment;
import app.texture.TextureEffect;
import app.resolve.binding.Utils;
import kotlin.jvm.functions.Function0;
import gpu.egl.GlTextures;
import kotlin.Unit;
import util.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;

import java.nio.ByteBuffer;

public final class CaptureFrameAction extends Lambda implements Function0 {
    public final GraphRenderer renderer;
    public final ParameterStore filterNode;
    public final Size size;
    /**
     * When true, the watermark is drawn into the frame texture before the read-back, so it appears
     * in the bitmap.
     */
    public final boolean addDebugInfo;
    public final GraphRenderer.FrameCallback callback;
    /**
     * Not used here except to be passed unchanged to onBitmap together with the new bitmap.
     */
    public final boolean recycle;

    public CaptureFrameAction(final GraphRenderer graphRenderer, final ParameterStore parameterStore, final Size size, final boolean addDebugInfo, final BaseGlPreviewFragment callback, final boolean recycle) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.renderer = graphRenderer;
        this.filterNode = parameterStore;
        this.size = size;
        this.addDebugInfo = addDebugInfo;
        this.callback = callback;
        this.recycle = recycle;
    }


    @Override
    public final Object invoke() {
        GraphRenderer graphRenderer = this.renderer;
        ParameterStore filterNode = this.filterNode;
        Size size = this.size;

        // The returned texture's own size, not the requested size, sets the watermark geometry and
        // the bitmap dimensions below.
        GlTextures.Texture binding = graphRenderer.renderGraph(filterNode, size);
        boolean addDebugInfo = this.addDebugInfo;
        if (addDebugInfo) {
            TextureEffect filter = graphRenderer.filterParams;

            KotlinIntrinsics.checkNotNull(filter);

            filter.reset();
            Size UNSET_SIZE = GlTextures.UNSET_SIZE;
            // Attaching the frame texture to mainFbo makes the watermark draw land in the frame
            // itself.
            GlTextures.attachToFramebuffer(graphRenderer.mainFbo, binding);
            Size frameSize = binding.size;
            GlTextures.Texture watermark = graphRenderer.outputTexture;
            KotlinIntrinsics.checkNotNull(watermark);
            Size watermarkSize = watermark.size;
            float watermarkAspect = (float) watermarkSize.getWidth() / watermarkSize.getHeight();
            // Watermark width as a share of the frame width, growing with taller frames, clamped to [0.1, 0.9]
            float widthShare = ((float) frameSize.getHeight() / frameSize.getWidth() - 0.3F) / 2.7F * 0.43F + 0.12F;
            // For a 1080x1920 frame the ratio is 1.778, so (1.778 - 0.3) / 2.7 * 0.43 + 0.12 ≈
            // 0.355. The 0.9 cap applies only above a ratio of about 5.2, and the 0.1 floor only
            // below about 0.17.
            if (widthShare > 0.9F) {
                widthShare = 0.9F;
            }
            float clampedShare = widthShare < 0.1 ? 0.1F : widthShare;
            float watermarkWidth = frameSize.getWidth() * clampedShare;
            // The height follows from the watermark's aspect ratio. With a 2:1 watermark on that
            // 1080x1920 frame, 1080 * 0.355 ≈ 383.7, which gives an area of 383x191 after
            // truncation.
            Size watermarkArea = new Size((int) watermarkWidth, (int) (watermarkWidth / watermarkAspect));
            // Five percent of the frame height, which is 96 px for a 1920-high frame. In the
            // example, the rectangle then spans y = 1633 to 1824.
            int bottomMargin = (int) (frameSize.getHeight() * 0.05F);
            // Bottom-left corner, lifted by the margin
            GlTextures.setViewport(new Rect(0, frameSize.getHeight() - watermarkArea.getHeight() - bottomMargin, watermarkArea.getWidth(), frameSize.getHeight() - bottomMargin));
            GLES20.glEnable(GLES20.GL_BLEND);
            // Colour blends by source alpha, while destination alpha becomes src + dst * (1 -
            // srcAlpha). The frame's alpha therefore stays unchanged under fully transparent
            // watermark pixels.
            GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            TextureEffect filterFinal = graphRenderer.filterParams;
            KotlinIntrinsics.checkNotNull(filterFinal);
            GlTextures.Texture[] inputs = new GlTextures.Texture[1];
            KotlinIntrinsics.checkNotNull(inputs[0] = graphRenderer.outputTexture);
            filterFinal.configureOutputs(Utils.newArrayList(inputs), binding.size, false);
            GLES20.glDisable(GLES20.GL_BLEND);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        Size UNSET_SIZE = GlTextures.UNSET_SIZE;
        // The framebuffer is attached again because the watermark block unbinds it. Without this,
        // glReadPixels would read from the default framebuffer instead of the frame texture.
        GlTextures.attachToFramebuffer(graphRenderer.mainFbo, binding);
        int width = binding.size.getWidth();
        int height = binding.size.getHeight();
        // RGBA with unsigned bytes takes four bytes per pixel, so a 1080x1920 frame needs
        // 8,294,400 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        KotlinIntrinsics.checkNotNullExpressionValue("createBitmap(...)", bitmap);
        bitmap.copyPixelsFromBuffer(buffer);
        // The bitmap is passed on together with the recycle flag, and this method keeps no
        // reference to it.
        this.callback.onBitmap(bitmap, this.recycle);
        return Unit.INSTANCE;
    }
}
