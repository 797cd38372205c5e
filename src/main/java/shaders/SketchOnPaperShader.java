package shaders;

import android.opengl.GLES20;

import gl.GlUtils;
import gl.effects.TextureInputProgram;
import gpu.egl.GlTextures;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Draws a sketch (input 1) onto a photographed paper (input 0) inside the paper's region of interest: the sketch
 * is stretched over the quad roiCoords (four corners in triangle-strip order, in the paper's 0..1 coordinates) and
 * multiplies the paper there, so the paper's grain and light show through the strokes.
 */
public final class SketchOnPaperShader extends TextureInputProgram {
    public FloatBuffer roiCoords = GlUtils.unitRectBuffer();
    public final FloatBuffer sketchCoords = GlUtils.unitRectBuffer();

    public SketchOnPaperShader() {
        super(2, "\n#version 100\nprecision mediump float;\n" +
                "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\n#define pxTex0 texture2D(tex0,texCoord0)\n" +
                "\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\n#define pxTex1 texture2D(tex1,texCoord1)\n" +
                "void main(){\n    vec4 sketch = pxTex1;\n    vec3 ink = mix(vec3(1.0), sketch.rgb, sketch.a);\n" +
                "    gl_FragColor = vec4(pxTex0.rgb * ink, 1.0);\n}\n");
    }

    @Override
    public void bindInputs() {
        super.bindInputs();
        // The paper is read where the quad lies on it; the whole sketch is spread over the quad.
        GLES20.glVertexAttribPointer(getTextureCoordLoc(0), 2, GLES20.GL_FLOAT, false, 0, roiCoords);
        GLES20.glEnableVertexAttribArray(getTextureCoordLoc(0));
        GLES20.glVertexAttribPointer(getTextureCoordLoc(1), 2, GLES20.GL_FLOAT, false, 0, sketchCoords);
        GLES20.glEnableVertexAttribArray(getTextureCoordLoc(1));
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, roiCoords);
        GLES20.glEnableVertexAttribArray(positionLoc);
    }

    @Override
    public void unbindInputs() {
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(getTextureCoordLoc(0));
        GLES20.glDisableVertexAttribArray(getTextureCoordLoc(1));
    }

    @Override
    public void onDraw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** Aspect ratio of the paper. */
    @Override
    public Float computeAspectRatio(ArrayList<GlTextures.Texture> inputTextures) {
        return util.ExtensionsKt.ar(inputTextures.get(0).size);
    }
}
