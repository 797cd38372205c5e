/*
 * Draws a mesh of quads as a brush stroke. uploadPoints turns each quad into two triangles in one
 * GL buffer and gives every quad the full unit square in a second buffer. bindInputs wires both
 * buffers to the shader attributes, and onDraw issues the triangles with blending on. The
 * positions double as tex0 coordinates, so tex0 shows through wherever a quad lies, with its alpha
 * cut by tex1 stretched over each quad. pointCount is the state shared between upload and draw,
 * and deleteProgram frees both buffers.
 */
package app.render;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Size;

import app.imageutil.Quad;

import gl.effects.TextureInputProgram;

import gpu.egl.GlTextures;

import util.KotlinIntrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public final class QuadDrawer extends TextureInputProgram {
    public final int vertexBuffer;
    public final int texCoordBuffer;
    /**
     * Number of points last uploaded, six per quad; onDraw draws nothing while it is below six.
     */
    public int pointCount;

    public QuadDrawer() {
        // tex0 is read where the quad lies on the output, tex1 (the brush) across each quad; the brush's alpha cuts
        // the stroke out of tex0.
        super(2, "#version 100\n" +
                "precision mediump float;\n" +
                "varying vec2 texCoord0;\n" +
                "varying vec2 texCoord1;\n" +
                "uniform sampler2D tex0;\n" +
                "uniform sampler2D tex1;\n" +
                "void main(){\n" +
                "    vec4 colour = texture2D(tex0, texCoord0);\n" +
                "    gl_FragColor = vec4(colour.rgb, colour.a * texture2D(tex1, texCoord1).a);\n" +
                "}\n");
        Size unsetSize = GlTextures.UNSET_SIZE;
        // Buffer names are generated once here and reused by every upload until deleteProgram
        // releases them.
        int[] vbuf = new int[1];
        GLES20.glGenBuffers(1, vbuf, 0);
        this.vertexBuffer = vbuf[0];
        int[] tbuf = new int[1];
        GLES20.glGenBuffers(1, tbuf, 0);
        this.texCoordBuffer = tbuf[0];
    }

    // Two triangles per quad: (A, B, C) and (B, C, D), two floats per point.
    public static float[] flattenQuads(Quad[] quads) {
        // Twelve floats per quad, e.g. three quads give 36 floats, which is 18 points.
        float[] data = new float[quads.length * 12];
        int idx = 0;
        for (Quad quad : quads) {
            data[idx++] = quad.pointA.x;
            data[idx++] = quad.pointA.y;
            data[idx++] = quad.pointB.x;
            data[idx++] = quad.pointB.y;
            data[idx++] = quad.pointC.x;
            data[idx++] = quad.pointC.y;
            data[idx++] = quad.pointB.x;
            data[idx++] = quad.pointB.y;
            data[idx++] = quad.pointC.x;
            data[idx++] = quad.pointC.y;
            data[idx++] = quad.pointD.x;
            data[idx++] = quad.pointD.y;
        }
        return data;
    }

    @Override
    public final void unbindInputs() {
        // Disables the three attribute arrays that bindInputs enables.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(getTextureCoordLoc(0));
        GLES20.glDisableVertexAttribArray(getTextureCoordLoc(1));
    }

    @Override
    public final void bindInputs() {
        super.bindInputs();

        // Each pointer call records the buffer bound at that moment, so each bind must come before
        // its pointer call.
        GLES20.glBindBuffer(34962, vertexBuffer);
        GLES20.glVertexAttribPointer(positionLoc, 2, 5126, false, 0, 0);
        GLES20.glEnableVertexAttribArray(positionLoc);

        // texCoord0 reads the same position data, so tex0 is sampled at the spot where each quad
        // lands on the output.
        GLES20.glBindBuffer(34962, vertexBuffer);
        GLES20.glVertexAttribPointer(getTextureCoordLoc(0), 2, 5126, false, 0, 0);
        GLES20.glEnableVertexAttribArray(getTextureCoordLoc(0));

        GLES20.glBindBuffer(34962, texCoordBuffer);
        GLES20.glVertexAttribPointer(getTextureCoordLoc(1), 2, 5126, false, 0, 0);
        GLES20.glEnableVertexAttribArray(getTextureCoordLoc(1));

        // Unbinding does not detach the attributes; they keep the buffers recorded above.
        GLES20.glBindBuffer(34962, 0);
    }

    @Override
    public final void deleteProgram() {
        Size unsetSize = GlTextures.UNSET_SIZE;
        // Both buffers are freed before the superclass deletes the program itself.
        GLES20.glDeleteBuffers(1, new int[]{this.vertexBuffer}, 0);
        GLES20.glDeleteBuffers(1, new int[]{this.texCoordBuffer}, 0);
        super.deleteProgram();
    }

    @Override
    public final void onDraw() {
        // Fewer than six points is less than one quad, which includes an upload of an empty array.
        if (this.pointCount < 6) {
            return;
        }
        // Blending is switched on only for this draw and switched off again below, so it does not
        // stay on afterwards.
        GLES20.glEnable(3042);
        GLES20.glBlendFuncSeparate(770, 771, 1, 771);
        int remaining = this.pointCount;
        if (remaining <= 10000) {
            GLES20.glDrawArrays(4, 0, remaining);
        } else {
            // Large meshes are drawn in chunks of at most 9999 vertices, whole triangles each.
            int first = 0;
            while (remaining > 0) {
                // 9999 is a multiple of three, so no triangle is split across chunks; e.g. 24000
                // points go out as 9999, 9999 and 4002.
                int count = Math.min(remaining, 9999);
                GLES20.glDrawArrays(4, first, count);
                first += count;
                remaining -= count;
                // Flush and finish make each chunk complete before the next one is issued.
                GLES20.glFlush();
                GLES20.glFinish();
            }
        }
        GLES20.glDisable(3042);
        GlTextures.logGlError("AfterDraw");
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
        // Width over height of the first texture, e.g. 1920 by 1080 gives about 1.78; a side that
        // is zero or negative throws IllegalStateException.
        Size size = textures.get(0).size;
        KotlinIntrinsics.checkNotNull("<this>", size);
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        return (float) size.getWidth() / size.getHeight();
    }

    public final void uploadPoints(Quad[] quads) {
        float[] vertices = flattenQuads(quads);
        // Two floats per point, so each quad adds six points.
        pointCount = vertices.length / 2;
        uploadVertexBuffer(vertices, vertexBuffer, true);

        // Maps A to (0,0), B to (0,1), C to (1,0) and D to (1,1), so tex1 spans each quad exactly
        // once.
        Quad fullTexQuad = new Quad(new PointF(0f, 0f), new PointF(0f, 1f), new PointF(1f, 0f), new PointF(1f, 1f));
        Quad[] texCoords = new Quad[quads.length];
        for (int i = 0; i < texCoords.length; i++) {
            texCoords[i] = fullTexQuad;
        }

        float[] texCoordVertices = flattenQuads(texCoords);
        uploadVertexBuffer(texCoordVertices, texCoordBuffer, true);
    }

    /** The upload that app.util.AppUtils (still pending) holds: the floats into the array buffer, for drawing. */
    private static void uploadVertexBuffer(float[] vertices, int bufferId, boolean dynamic) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);
        // glBufferData reads from a direct buffer in native byte order, four bytes per float;
        // setting position 0 makes it read from the start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(vertices).position(0);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertices.length * 4, buffer,
                dynamic ? GLES20.GL_DYNAMIC_DRAW : GLES20.GL_STATIC_DRAW);
        // Unbinding keeps later array-buffer calls from landing on this buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }
}
