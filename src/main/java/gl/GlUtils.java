/*
 * Builds direct, native-order float buffers holding four 2D corner coordinates, taken either from
 * a Quad's four points or from a rectangle's edges, for GL drawing calls. It also compiles GLSL
 * source into a shader handle and throws with the compiler log when compilation fails. Each buffer
 * is rewound to position 0 before it is returned, so a reader starts at the first coordinate.
 */
package gl;

import android.graphics.RectF;
import android.opengl.GLES20;

import app.imageutil.Quad;

import gpu.egl.GlTextures;

import util.KotlinIntrinsics;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlUtils {
    public static final GlUtils INSTANCE = new GlUtils();
    /**
     * A shared unit square; passing it to rectBuffer gives the corners (0,1), (1,1), (0,0), (1,0).
     */
    public static final RectF unitRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);

    public RectF getUnitRect() {
        return unitRect;
    }

    public static FloatBuffer unitRectBuffer() {
        return rectBuffer(unitRect);
    }

    public static FloatBuffer cropBuffer(Quad quad) {
        KotlinIntrinsics.checkNotNullParameter("crop", quad);
        // Points A through D are stored in order with x before y; eight floats at 4 bytes each
        // need the 32 bytes allocated below.
        float[] coords = {quad.pointA.x, quad.pointA.y, quad.pointB.x, quad.pointB.y, quad.pointC.x, quad.pointC.y, quad.pointD.x, quad.pointD.y};
        FloatBuffer buffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) buffer.put(coords)).position(0);
        return buffer;
    }

    public static FloatBuffer rectBuffer(RectF rectF) {
        KotlinIntrinsics.checkNotNullParameter("crop", rectF);
        // Corner order: left-bottom, right-bottom, left-top, right-top.
        float[] coords = {rectF.left, rectF.bottom, rectF.right, rectF.bottom, rectF.left, rectF.top, rectF.right, rectF.top};
        FloatBuffer buffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) buffer.put(coords)).position(0);
        return buffer;
    }

    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GlTextures.logGlError("glShaderSource");
        GLES20.glCompileShader(shader);
        GlTextures.logGlError("glCompileShader");
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, 35713, status, 0);
        // A zero value counts as failure; the info log is read before the shader is deleted,
        // because deleting the shader discards its log.
        if (status[0] == 0) {
            String infoLog = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("Could not compile shader " + type + ' ' + infoLog + " source=" + source);
        } else if (shader != 0) {
            return shader;
        } else {
            throw new IllegalStateException("Couldn't load Shader " + type + ' ' + source);
        }
    }
}
