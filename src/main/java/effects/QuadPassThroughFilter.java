package effects;

import android.opengl.GLES20;
import android.util.Size;

import app.imageutil.Quad;
import gl.GlUtils;
import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Draws the single input onto a quad. Positions and texture coordinates start as the same
 * unit-rect buffer; setRelPositionQuad and setRelTexQuad set each to a quad.
 */
public final class QuadPassThroughFilter extends MultiInputProgram {

    public FloatBuffer texCoordBuffer2;
    public FloatBuffer positionBuffer;

    public QuadPassThroughFilter() {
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
                "        gl_FragColor = pxTex0;\n" +
                "    }\n");
        positionBuffer = GlUtils.INSTANCE.unitRectBuffer();
        // Both attributes share one buffer, so the texture maps one-to-one onto the quad until a
        // setter gives one of them its own.
        texCoordBuffer2 = positionBuffer;
    }

    @Override
    public final void unbindInputs() {
        GLES20.glDisableVertexAttribArray(positionLoc);
        // Disables a coordinate attribute for every input up to inputCount, even though only input
        // 0 is bound.
        for (int n = 0; n<inputCount;n++) GLES20.glDisableVertexAttribArray(getTextureCoordLoc(n));
    }

    @Override
    public final void bindInputs(){
        super.bindInputs();

        GLES20.glVertexAttribPointer(getTextureCoordLoc(0), 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer2);
        GLES20.glEnableVertexAttribArray(getTextureCoordLoc(0));

        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, positionBuffer);
        GLES20.glEnableVertexAttribArray(positionLoc);

    }

    /** Draws at the quad, in 0..1 coordinates of the output. */
    public final void setRelPositionQuad(Quad quad) {
        positionBuffer = GlUtils.cropBuffer(quad);
    }

    /** Samples the input at the quad, in 0..1 coordinates of the input. */
    public final void setRelTexQuad(Quad quad) {
        texCoordBuffer2 = GlUtils.cropBuffer(quad);
    }

    @Override
    public final void onDraw(){
        // Four triangle-strip vertices form the quad as two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs){
        Size size = inputs.get(0).size;
        return (float)util.ExtensionsKt.ar(size);
    }
}
