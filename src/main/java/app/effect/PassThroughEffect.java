/*
 * Copies its single input texture into a sub-rectangle of the current target, blending it over
 * what is already there. bindInputs feeds the full unit quad as texture coordinates and the inset
 * rectangle as positions. onDraw draws one four-vertex strip with blending on, and unbindInputs
 * turns the two attribute arrays off again. The aspect ratio it reports comes from the input's
 * pixel size.
 */
package app.effect;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Size;

import gl.effects.TextureInputProgram;
import gpu.egl.GlTextures;
import gl.GlUtils;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Pass-through effect that draws its input into a sub-rectangle of the output with alpha blending.
 */
public final class PassThroughEffect extends TextureInputProgram {

    /**
     * Fed to the texture-coordinate attribute, so the whole input is sampled.
     */
    public final FloatBuffer quadVertices = GlUtils.unitRectBuffer();
    /**
     * Fed to the position attribute, so this 0.1..0.9 rectangle sets where the copy lands. It is
     * public and not final, so callers can swap it before bindInputs runs.
     */
    public FloatBuffer texCoordBuffer = GlUtils.rectBuffer(new RectF(0.1F,0.1F,0.9F,0.9F));

    /**
     * One input. The shader writes the sampled texel unchanged, alpha included, so the blend in
     * onDraw uses the input's own alpha.
     */
    public PassThroughEffect() {
        super(1,
            "\n" +
            "    \n" +
            "#version 100\n" +
            "precision mediump float;\n" +
            "\n" +
            "    \n" +
            "varying vec2 texCoord0;\n" +
            "uniform sampler2D tex0;\n" +
            "uniform float texAR0; \n" +
            "#define pxTex0 texture2D(tex0,texCoord0)\n" +
            "\n" +
            "    void main(){\n" +
            "        gl_FragColor = pxTex0;\n" +
            "    }\n");
    }

    @Override
    public final void onDraw() {
        // Blending is on only for this draw and is switched off afterwards, so programs drawn
        // later do not inherit it.
        GLES20.glEnable(GLES20.GL_BLEND);
        // Colour is mixed by source alpha, while destination alpha becomes srcA + dstA*(1 - srcA);
        // e.g. srcA 0.5 over dstA 1 keeps 1.
        GLES20.glBlendFuncSeparate(
                GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA,
                GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Four vertices make the quad as two triangles, read from the buffers bound in bindInputs,
        // so bindInputs must run first.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public final void bindInputs(){
        // The parent binding runs first, so the program's own input setup is done before the
        // attribute pointers below replace the quad data.
        super.bindInputs();
        //
        // quadVertices is used to read/sample full frame of input texture
        // texCoordBuffer is used to write/map as sub-quad into output texture
        //
        GLES20.glVertexAttribPointer(
                getTextureCoordLoc(0), 2, GLES20.GL_FLOAT, false, 0, quadVertices);
        GLES20.glEnableVertexAttribArray(getTextureCoordLoc(0));
        GLES20.glVertexAttribPointer(
                positionLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(positionLoc);
    }

    @Override
    public final void unbindInputs(){
        // Disables the two arrays enabled in bindInputs, in reverse order.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(getTextureCoordLoc(0));
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs) {
        // Width over height of the first input, e.g. 1920x1080 gives about 1.778. A zero or
        // negative size throws instead of dividing by zero, and an empty list throws from get(0).
        Size size = inputs.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        return (float)size.getWidth() / (float)size.getHeight();
    }

}
