/*
 * Applies an edge-preserving smoothing in a GLSL fragment shader that reads an input image, a mask
 * and a kernel texture. The mask decides which pixels are filtered. A filtered pixel blends four
 * rotated, kernel-weighted sectors of a circular neighbourhood and favours the sectors with the
 * least colour variance; a skipped pixel becomes opaque white. fetchLocations finds the two extra
 * uniforms, bindInputs fills them, onDraw binds the attribute buffers and draws, and unbindInputs
 * disables the three attributes that onDraw enables.
 */
package app.filter;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Size;

import gl.GlUtils;

import gl.effects.TextureInputProgram;

import gpu.egl.CropBuffer;
import gpu.egl.GlTextures;

import util.KotlinIntrinsics;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Objects;

public final class KuwaharaFilter extends TextureInputProgram {
    /**
     * When true, the shader filters where the mask alpha is below 1.0 instead of above 0.00001;
     * bindInputs sends it as 1 or 0.
     */
    public final boolean invertMask;
    /**
     * Both uniform handles stay -1 until fetchLocations looks them up, so bindInputs depends on
     * that call having run first.
     */
    public int invertMaskHandle;
    public int tex0SizeHandle;
    /**
     * Sent as tex0Size in place of a measured texture size, so the shader's radius works out as
     * (1024+1024)/2/1024*6 = 6 and each neighbour step is 1/1024 of the texture.
     */
    public final Size defaultSize;
    public final FloatBuffer texCoordBuffer;
    /**
     * The constructor fixes these at true and 3x3, so onDraw always takes the tiled path of nine
     * draws.
     */
    public final boolean tiled;
    public final int tileCountX;
    public final int tileCountY;

    public KuwaharaFilter(boolean invertMask) {
        // The radius is clamped to 3..8, and only offsets inside that circle are sampled, scaled
        // to at most 0.5 around the kernel centre. Each of the four sectors reads the kernel at
        // the offset rotated another 90 degrees. A sector's weight is 1/(1+(255*variance)^4), so a
        // summed variance of 0 gives weight 1 and 1/255 gives 0.5.
        super(3, "    \n#version 100\nprecision mediump float; /* may need to be highp for large radius?*/\n    \nvarying vec2 texCoord0;\nvarying vec2 texCoord1;\n \nuniform sampler2D tex0; // input image\nuniform sampler2D tex1; // mask\nuniform sampler2D tex2; // kernel\n\nuniform int invertMask;\n\nuniform vec2 tex0Size;\n\nconst float PI = 3.14159265;\n\nconst float piN = 2.0*PI/4.0; // because N=4\nconst mat2 X = mat2(cos(piN), sin(piN), -sin(piN), cos(piN));\nconst float q = 8.0;\n\nvoid main (void) {\n\n    float maskVal = texture2D(tex1,texCoord1).a;\n    bool process = maskVal > 0.00001;\n    if (invertMask>0) process = maskVal < 1.0;\n    \n    if (process){ \n    \n        float size = (float(tex0Size.x)+float(tex0Size.y))*0.5;\n        float radius0 = (float(size)/1024.0)*6.0; // so radius is 6 when image is 1024x1024, and 3 when 512x512 \n        int radius = int(max(min(radius0,8.0),3.0)); // keep between 3 and 8 \n    \n        vec2 src_size_inv = 1.0/tex0Size;\n        vec2 uv = texCoord0; \n    \n        vec4 m0 = vec4(0.0); vec4 m1 = vec4(0.0); vec4 m2 = vec4(0.0); vec4 m3 = vec4(0.0);\n        vec3 s0 = vec3(0.0); vec3 s1 = vec3(0.0); vec3 s2 = vec3(0.0); vec3 s3 = vec3(0.0);\n      \n        for ( int j = -radius; j <= radius; ++j ) {\n            for ( int i = -radius; i <= radius; ++i ) { // NOTE: could unroll if we fixed radius \n                vec2 v = 0.5 * vec2(i,j) / float(radius);\n                if (dot(v,v) <= 0.25) {\n                    vec4 c_fix = texture2D(tex0, uv + vec2(i,j) * src_size_inv);\n                    vec3 c = c_fix.rgb; \n                    float w = texture2D(tex2, vec2(0.5, 0.5) + v).x;\n                    m0 += vec4(c * w, w);\n                    s0 += c * c * w;\n                    v *= X;\n                    w = texture2D(tex2, vec2(0.5, 0.5) + v).x;\n                    m1 += vec4(c * w, w);\n                    s1 += c * c * w;\n                    v *= X;\n                    w = texture2D(tex2, vec2(0.5, 0.5) + v).x;\n                    m2 += vec4(c * w, w);\n                    s2 += c * c * w;\n                    v *= X;\n                    w = texture2D(tex2, vec2(0.5, 0.5) + v).x;\n                    m3 += vec4(c * w, w);\n                    s3 += c * c * w;\n                   \n                }\n            }\n        }\n    \n        vec4 o = vec4(0.0);\n    \n        m0.rgb /= m0.w;\n        s0 = abs(s0 / m0.w - m0.rgb * m0.rgb);\n        float sigma2 = s0.r + s0.g + s0.b;\n        float w = 1.0 / (1.0 + pow(255.0 * sigma2, 0.5 * q)); \n        o += vec4(m0.rgb * w, w);\n    \n        m1.rgb /= m1.w;\n        s1 = abs(s1 / m1.w - m1.rgb * m1.rgb);\n        sigma2 = s1.r + s1.g + s1.b;\n        w = 1.0 / (1.0 + pow(255.0 * sigma2, 0.5 * q)); \n        o += vec4(m1.rgb * w, w);\n    \n        m2.rgb /= m2.w;\n        s2 = abs(s2 / m2.w - m2.rgb * m2.rgb);\n        sigma2 = s2.r + s2.g + s2.b;\n        w = 1.0 / (1.0 + pow(255.0 * sigma2, 0.5 * q)); \n        o += vec4(m2.rgb * w, w);\n    \n        m3.rgb /= m3.w;\n        s3 = abs(s3 / m3.w - m3.rgb * m3.rgb);\n        sigma2 = s3.r + s3.g + s3.b;\n        w = 1.0 / (1.0 + pow(255.0 * sigma2, 0.5 * q)); \n        o += vec4(m3.rgb * w, w);\n    \n        gl_FragColor = vec4(o.rgb / o.w, 1.0);\n        return;\n    }else{\n        gl_FragColor = vec4(1.0, 1.0, 1.0, 1.0);\n        return;\n    }\n}\n\n ");
        this.invertMask = invertMask;
        invertMaskHandle = -1;
        tex0SizeHandle = -1;
        defaultSize = new Size(1024, 1024);

        texCoordBuffer = GlUtils.unitRectBuffer();

        tiled = true;
        tileCountX = 3;
        tileCountY = 3;
    }

    /**
     * Returns one cell of a tileCountX by tileCountY grid in unit coordinates, widened by 0.01 on
     * its right and bottom edges and clamped to 1, so neighbouring tiles overlap slightly. With 3
     * columns, tile 1 spans 0.3333 to 0.6767 and tile 2 spans 0.6667 to 1.0.
     */
    public static RectF computeTileRect(
            int tileX,
            int tileY,
            int tileCountX,
            int tileCountY
    ) {
        float tileWidth = 1f / tileCountX;
        float tileHeight = 1f / tileCountY;
        float overlapSafety = 0.01f;

        float left = tileX * tileWidth;
        float right = Math.min(left + tileWidth + overlapSafety, 1f);
        float top = tileY * tileHeight;
        float bottom = Math.min(top + tileHeight + overlapSafety, 1f);

        return new RectF(left, top, right, bottom);
    }

    @Override
    public final void unbindInputs() {
        // Disables the position attribute and both texture-coordinate attributes enabled in
        // onDraw, without calling the superclass.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(getTextureCoordLoc(0));
        GLES20.glDisableVertexAttribArray(getTextureCoordLoc(1));
    }

    @Override
    public final void bindInputs() {
        super.bindInputs();
        // Superclass binding runs first, then the two extra uniforms are set through the handles
        // from fetchLocations.
        setIntUniform(invertMaskHandle, invertMask ? 1 : 0);
        setVec2Uniform(tex0SizeHandle,
                new float[]{(float) defaultSize.getWidth(), (float) defaultSize.getHeight()});
    }

    @Override
    public final void onDraw() {
        if (tiled) {
            for (int tileX = 0; tileX < tileCountX; tileX++) {
                for (int tileY = 0; tileY < tileCountY; tileY++) {
                    // Both texture-coordinate sets and the positions come from the same tile
                    // rectangle, so image and mask are sampled over exactly the area being drawn.
                    RectF[] textureRects = new RectF[2];
                    for (int textureIdx = 0; textureIdx < 2; textureIdx++) {
                        textureRects[textureIdx] = computeTileRect(
                                tileX,
                                tileY,
                                tileCountX,
                                tileCountY
                        );
                    }
                    RectF textureCoords =
                            computeTileRect(tileX,
                                    tileY,
                                    tileCountX,
                                    tileCountY
                            );
                    Objects.toString(textureRects[0]);
                    textureCoords.toString();
                    // Fresh buffers are built for every tile and handed to client-side attribute
                    // arrays, which GL reads at draw time.
                    FloatBuffer textureCoordBuffer0 =
                            CropBuffer.createCropBuffer(textureRects[0]);
                    GLES20.glVertexAttribPointer(getTextureCoordLoc(0), 2, GLES20.GL_FLOAT,
                            false, 0, textureCoordBuffer0);
                    GLES20.glEnableVertexAttribArray(getTextureCoordLoc(0));
                    FloatBuffer textureCoordBuffer1 =
                            CropBuffer.createCropBuffer(textureRects[1]);
                    GLES20.glVertexAttribPointer(getTextureCoordLoc(1), 2, GLES20.GL_FLOAT,
                            false, 0, textureCoordBuffer1);
                    GLES20.glEnableVertexAttribArray(getTextureCoordLoc(1));
                    FloatBuffer positionCoordBuffer =
                            CropBuffer.createCropBuffer(textureCoords);
                    GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT,
                            false, 0, positionCoordBuffer);
                    GLES20.glEnableVertexAttribArray(positionLoc);
                    // Draws four vertices as a triangle strip over the current tile.
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    GLES20.glFlush();
                    // Blocks until this tile has finished rendering before the next one is issued.
                    // This splits the per-pixel loop (13x13 neighbours at radius 6) into nine
                    // separately completed draws.
                    GLES20.glFinish();
                }
            }
            return;
        }
        // This untiled path draws once, using the single unit rectangle buffer for both texture
        // coordinates and the positions; it runs only when tiled is false.
        GLES20.glVertexAttribPointer(getTextureCoordLoc(0), 2, GLES20.GL_FLOAT, false, 0,
                texCoordBuffer);
        GLES20.glEnableVertexAttribArray(getTextureCoordLoc(0));
        GLES20.glVertexAttribPointer(getTextureCoordLoc(1), 2, GLES20.GL_FLOAT, false, 0,
                texCoordBuffer);
        GLES20.glEnableVertexAttribArray(getTextureCoordLoc(1));

        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0,
                texCoordBuffer);
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public final void fetchLocations() {
        // Superclass locations are fetched first, then the two uniforms this shader adds.
        super.fetchLocations();
        invertMaskHandle = uniformLocation("invertMask", true);
        tex0SizeHandle = uniformLocation("tex0Size", true);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
        // Only the first texture counts; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        Size size = textures.get(0).size;
        boolean hasPositiveSize = false;

        KotlinIntrinsics.checkNotNullParameter("<this>", size);
        int width = size.getWidth();
        if (width <= 0 || size.getHeight() <= 0) {
            hasPositiveSize = false;
        } else {
            hasPositiveSize = true;
        }
        // Returns width over height, e.g. 1920x1080 gives 1.7778; a zero or negative side throws
        // IllegalStateException with the message Check failed.
        if (hasPositiveSize) {
            return size.getWidth() / (float) size.getHeight();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Check failed.".toString());
        throw new IllegalStateException(sb.toString());
    }
}
