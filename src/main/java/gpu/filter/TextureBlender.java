/*
 * Two-input effect that first draws input 0 through a pass-through stage. It then draws a second
 * stage that samples both inputs with blending enabled, with input 0 bound on unit 0 and input 1
 * on unit 1. Both stages own GL programs, which release deletes.
 */
package gpu.filter;

import android.opengl.GLES20;
import android.util.Size;

import app.texture.TextureEffect;

import effects.PassThroughFilter;

import gpu.egl.GlTextures;

import util.KotlinIntrinsics;

import java.util.ArrayList;

import shaders.SketchOnPaperShader;

public final class TextureBlender extends TextureEffect {
    public final PassThroughFilter copyStage;
    public final SketchOnPaperShader blendStage;
    public final int textureUnit;

    public TextureBlender() {
        super(2);
        this.textureUnit = 1;
        this.copyStage = new PassThroughFilter();
        this.blendStage = new SketchOnPaperShader();
    }

    @Override
    public void release() {
        this.copyStage.deleteProgram();
        this.blendStage.deleteProgram();
    }

    @Override
    public Float getAspectRatio(ArrayList<GlTextures.Texture> inputTextures) {
        GlTextures.Texture texture = inputTextures.get(0);
        Size size = texture.size;
        KotlinIntrinsics.checkNotNullParameter("<this>", size);
        if (size.getWidth() <= 0 || size.getHeight() <= 0) {
            throw new IllegalStateException("Check failed.".toString());
        }
        return Float.valueOf((float) size.getWidth() / size.getHeight());
    }

    @Override
    public void configureOutputs(ArrayList<GlTextures.Texture> inputTextures, Size outputSizeWholeTextureOrViewPort, boolean drawToScreen) {
        KotlinIntrinsics.checkNotNullParameter("outputSizeWholeTextureOrViewPort", outputSizeWholeTextureOrViewPort);
        // The superclass setup runs first, before any textures are bound or drawn.
        super.configureOutputs(inputTextures, outputSizeWholeTextureOrViewPort, drawToScreen);
        Size size = GlTextures.UNSET_SIZE;
        GlTextures.Texture texture = inputTextures.get(0);
        KotlinIntrinsics.checkNotNullExpressionValue("get(...)", texture);
        GlTextures.bindTexture(0, texture);
        GlTextures.Texture texture2 = inputTextures.get(1);
        KotlinIntrinsics.checkNotNullExpressionValue("get(...)", texture2);
        GlTextures.Texture texture3 = texture2;
        // The blend stage samples unit 0 for input 0 and textureUnit for input 1, matching the
        // binds around it.
        int[] blendUnits = {0, this.textureUnit};
        GlTextures.bindTexture(this.textureUnit, texture3);
        this.copyStage.setTextureInputs(null, new int[]{0});
        this.copyStage.draw(true);
        this.blendStage.setTextureInputs(null, blendUnits);
        // Blending is on only for the blend-stage draw and switched off right after, so the copy
        // draw and any later draws are unaffected.
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 0);
        this.blendStage.draw(false);
        GLES20.glDisable(3042);
        GlTextures.Texture texture4 = inputTextures.get(0);
        KotlinIntrinsics.checkNotNullExpressionValue("get(...)", texture4);
        // Both units are unbound so the inputs are not left bound for the next effect.
        GlTextures.unbindTexture(0, texture4);
        GlTextures.Texture texture5 = inputTextures.get(1);
        KotlinIntrinsics.checkNotNullExpressionValue("get(...)", texture5);
        GlTextures.unbindTexture(this.textureUnit, texture5);
    }
}
