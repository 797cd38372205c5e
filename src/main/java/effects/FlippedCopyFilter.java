/*
 * Copies one input to the output flipped vertically, with alpha forced to 1. Texture coordinates
 * cover the unit rectangle, but positions come from a rectangle whose top and bottom are swapped,
 * so each row lands mirrored. The output aspect ratio equals the input's.
 */
package effects;

import android.graphics.RectF;
import android.opengl.GLES20;

import gl.GlUtils;
import gl.effects.TextureInputProgram;
import gpu.egl.GlTextures;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public final class FlippedCopyFilter extends TextureInputProgram {
    public final RectF flippedRect;

    public FlippedCopyFilter() {
        super(1, "\n" +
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
                "        //gl_FragColor = pxTex0;\n" +
                "        gl_FragColor = vec4(pxTex0.rgb,1.0);\n" +
                "    }\n");
        // Top 1 and bottom 0 invert the vertical extent; this is what mirrors the image.
        this.flippedRect = new RectF(0f,1f,1f,0f);
    }

    @Override
    public final void unbindInputs() {
        // Disables exactly the two arrays that bindInputs enables.
        GLES20.glDisableVertexAttribArray(getTextureCoordLoc(0));
        GLES20.glDisableVertexAttribArray(positionLoc);
    }

    @Override
    public final void bindInputs(){
        super.bindInputs();

        // Texture coordinates use the plain unit rectangle, so the whole input is sampled.
        FloatBuffer rect = GlUtils.INSTANCE.unitRectBuffer();
        GLES20.glVertexAttribPointer(getTextureCoordLoc(0), 2, GLES20.GL_FLOAT, false, 0, rect);
        GLES20.glEnableVertexAttribArray(getTextureCoordLoc(0));

        FloatBuffer vtx = GlUtils.INSTANCE.rectBuffer(flippedRect);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, vtx);
        GLES20.glEnableVertexAttribArray(positionLoc);
    }

    @Override
    public final void onDraw(){
        // Four strip vertices make the two triangles of the rectangle.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs){
        // Flipping keeps the size, so the input's ratio passes through.
        return (float)util.ExtensionsKt.ar(inputs.get(0).size);
    }
}
