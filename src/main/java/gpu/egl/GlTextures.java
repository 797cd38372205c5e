/*
 * Helpers for GL 2D textures tracked by the Texture holder, which pairs a GL texture id with its
 * size and a label. A texture id of -1 and UNSET_SIZE mark a texture with no GL name or no
 * storage. createTexture yields an id with an unset size, allocateTexture or either of the two
 * upload helpers gives it a size, and deleteTexture returns both fields to the markers.
 * checkTexture rejects either marker, and both bindTexture and attachToFramebuffer call it, so a
 * texture must be sized before it is bound or attached. The GL calls need a current context on the
 * calling thread.
 */
package gpu.egl;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Size;

import com.google.android.gms.internal.mlkit_vision_mediapipe.c1_2;

import util.KotlinIntrinsics;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class GlTextures {
    public static final Size UNSET_SIZE = new Size(-1, -1);

    /**
     * Leaves framebufferId bound with level 0 of the texture attached and the viewport covering
     * the whole texture, so later draws land in the texture; for example, a 640x480 texture gives
     * a viewport of 0,0,640,480.
     */
    public static void attachToFramebuffer(int framebufferId, Texture texture) {
        texture.toString();
        if (framebufferId == -1) {
            throw new RuntimeException("FBO not created");
        }
        checkTexture(texture);
        GLES20.glBindFramebuffer(36160, framebufferId);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, texture.textureId, 0);
        int status = GLES20.glCheckFramebufferStatus(36160);
        // Any status other than the single complete value throws, with the raw status number in
        // the message.
        if (status != 36053) {
            throw new RuntimeException("Framebuffer not complete, status=" + status);
        }
        setViewport(new Rect(0, 0, texture.size.getWidth(), texture.size.getHeight()));
    }

    public static void logGlStep(String msg) {
        KotlinIntrinsics.checkNotNullParameter("msg", msg);
    }

    public static void logGlError(String msg) {
        logGlStep(msg);
    }

    /**
     * Gate used before binding or attaching: a texture that was never created, never sized or
     * already deleted fails here.
     */
    public static final void checkTexture(Texture texture) {
        KotlinIntrinsics.checkNotNullParameter("glTexture", texture);
        String label = texture.label;
        if (texture.textureId == -1) {
            throw new IllegalStateException(("GL Texture has no texture id: " + label + " ").toString());
        }
        if (KotlinIntrinsics.areEqual(texture.size, UNSET_SIZE)) {
            throw new IllegalStateException(("GL Texture has no size: " + label + " ").toString());
        }
    }

    /**
     * A second delete on the same Texture throws because the first delete resets textureId to -1;
     * the size is reset too, so checkTexture rejects the texture afterwards.
     */
    public static void deleteTexture(Texture texture) {
        Objects.toString(texture.size);
        int textureId = texture.textureId;
        if (textureId == -1) {
            throw new IllegalStateException(("Deleting empty texture. Already deleted? " + texture.label).toString());
        }
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        texture.textureId = -1;
        texture.size = UNSET_SIZE;
    }

    /**
     * Only reserves a GL name; the Texture keeps UNSET_SIZE until allocateTexture or an upload
     * sets a size.
     */
    public static Texture createTexture(String label) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        int textureId = ids[0];
        return new Texture(textureId, UNSET_SIZE, label);
    }

    public static void allocateTexture(Texture texture, Size size) {
        if (texture.textureId == -1) {
            throw new RuntimeException("Create texture before allocating");
        }
        // The size is set before binding because bindTexture runs checkTexture, which would reject
        // UNSET_SIZE.
        texture.size = size;
        bindTexture(0, texture);
        // Null pixel data reserves storage of the given size without uploading any contents.
        GLES20.glTexImage2D(3553, 0, 6408, size.getWidth(), size.getHeight(), 0, 6408, 5121, null);
        logGlStep("glTexImage2D");
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        unbindTexture(0, texture);
        logGlStep("texture setup");
    }

    public static Texture createTextureFromBitmap(Bitmap bitmap, String label) {
        Texture texture = createTexture(label);
        if (texture.textureId == -1) {
            throw new IllegalStateException("Texture not created".toString());
        }
        if (!KotlinIntrinsics.areEqual(texture.size, UNSET_SIZE)) {
            throw new IllegalStateException("Already has a Size.  Should we have deleted old texture first?".toString());
        }
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Bitmap has been recycled".toString());
        }
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalStateException(("Need ARGB8888.  Got " + bitmap.getConfig()).toString());
        }
        // Rows must be a multiple of 4 bytes to match the unpack alignment of 4 set before the
        // upload.
        if (bitmap.getRowBytes() % 4 != 0) {
            throw new IllegalStateException(("Not divisible by 4. " + bitmap.getRowBytes()).toString());
        }
        texture.size = new Size(bitmap.getWidth(), bitmap.getHeight());
        bindTexture(0, texture);
        // Unpack alignment is global GL state, so it is set here on every upload because
        // createGreyTexture leaves it at 1.
        GLES20.glPixelStorei(3317, 4);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLUtils.texImage2D(3553, 0, 6408, bitmap, 0);
        unbindTexture(0, texture);
        return texture;
    }

    /**
     * greyPixels should hold width*height bytes, one per pixel with rows packed tightly; for
     * example, a 4x3 texture needs 12 bytes.
     */
    public static Texture createGreyTexture(int width, int height, String label, byte[] greyPixels) {
        Texture texture = createTexture(label);
        int textureId = texture.textureId;
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException(("Invalid Size " + width + " " + height).toString());
        }
        if (textureId == -1) {
            throw new IllegalStateException("Texture is null".toString());
        }
        if (!KotlinIntrinsics.areEqual(texture.size, UNSET_SIZE)) {
            throw new IllegalStateException("Texture already has a size.  Is that expected?".toString());
        }
        texture.size = new Size(width, height);
        bindTexture(0, texture);
        // Single-byte rows need an unpack alignment of 1
        GLES20.glPixelStorei(3317, 1);
        GLES20.glTexImage2D(3553, 0, 6409, width, height, 0, 6409, 5121, ByteBuffer.wrap(greyPixels));
        logGlStep("glTexImage2D");
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        logGlStep("texture setup");
        unbindTexture(0, texture);
        return texture;
    }

    /**
     * unit is a zero-based index, and unbindTexture applies the same offset, so pair each bind
     * with an unbind on the same unit.
     */
    public static void bindTexture(int unit, Texture texture) {
        checkTexture(texture);
        GLES20.glActiveTexture(unit + 33984);
        GLES20.glBindTexture(3553, texture.textureId);
    }

    /**
     * Binds 0 on the unit without checking the texture, so it also works on a texture that would
     * fail checkTexture.
     */
    public static void unbindTexture(int unit, Texture texture) {
        GLES20.glActiveTexture(unit + 33984);
        GLES20.glBindTexture(3553, 0);
    }

    /**
     * Takes the origin from left and top and the extent from width() and height(); for example,
     * Rect(0,0,640,480) gives 0,0,640,480.
     */
    public static void setViewport(Rect rect) {
        GLES20.glViewport(rect.left, rect.top, rect.width(), rect.height());
    }

    /**
     * Mutable holder in which textureId and size change on allocation, upload and delete, while
     * label is fixed.
     */
    public static final class Texture {
        public int textureId;
        public Size size;
        public final String label;

        public Texture(int textureId, Size size, String label) {
            this.textureId = textureId;
            this.size = size;
            this.label = label;
        }

        /**
         * Equality covers all three fields, so a Texture's equality and hash change whenever its
         * id or size changes.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Texture)) {
                return false;
            }
            Texture texture = (Texture) obj;
            return this.textureId == texture.textureId && KotlinIntrinsics.areEqual(this.size, texture.size) && KotlinIntrinsics.areEqual(this.label, texture.label);
        }

        /**
         * Computes (id*31 + size hash)*31 + label hash, following the field order used in equals.
         */
        public final int hashCode() {
            return this.label.hashCode() + ((this.size.hashCode() + (Integer.hashCode(this.textureId) * 31)) * 31);
        }

        public final String toString() {
            int id = this.textureId;
            Size size = this.size;
            StringBuilder sb = new StringBuilder("GLTexture(id=");
            sb.append(id);
            sb.append(", size=");
            sb.append(size);
            sb.append(", label=");
            return c1_2.f(sb, this.label, ")");
        }
    }
}
