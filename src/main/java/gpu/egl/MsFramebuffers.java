/*
 * Mirrors the GlTextures framebuffer helpers for MsTexture, a holder with a texture id, a size and
 * the fixed label TmpMSTexture. attachMsTexture first runs checkMsTexture, which rejects an id of
 * -1 or UNSET_SIZE. It then binds the framebuffer, attaches the texture at level 0, checks
 * completeness and sets the viewport to the texture size.
 */
package gpu.egl;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Size;

import com.google.android.gms.internal.mlkit_vision_mediapipe.c1_2;

import util.KotlinIntrinsics;

import java.util.Objects;

public final class MsFramebuffers {
    /**
     * Unlike attachToFramebuffer, the bind target is a parameter, and it is reused for the attach
     * and the status check so all three use the same binding point.
     */
    public static void attachMsTexture(int target, MsTexture msTexture, int framebufferId) {
        Objects.toString(msTexture);
        if (framebufferId == -1) {
            throw new RuntimeException("FBO not created");
        }
        checkMsTexture(msTexture);
        GLES20.glBindFramebuffer(target, framebufferId);
        GLES20.glFramebufferTexture2D(target, 36064, 37120, msTexture.textureId, 0);
        int status = GLES20.glCheckFramebufferStatus(target);
        if (status != 36053) {
            throw new RuntimeException("Framebuffer not complete, status=" + status);
        }
        Size size = GlTextures.UNSET_SIZE;
        GlTextures.setViewport(new Rect(0, 0, msTexture.size.getWidth(), msTexture.size.getHeight()));
    }

    public static final void checkMsTexture(MsTexture msTexture) {
        String label = msTexture.label;
        if (msTexture.textureId == -1) {
            throw new IllegalStateException(("GL Texture has no texture id: " + label + " ").toString());
        }
        if (KotlinIntrinsics.areEqual(msTexture.size, GlTextures.UNSET_SIZE)) {
            throw new IllegalStateException(("GL Texture has no size: " + label + " ").toString());
        }
    }

    public static final class MsTexture {
        public int textureId;
        public Size size;
        public final String label;

        /**
         * Every MsTexture carries the same label, so in practice equality and hashing depend on
         * the id and size.
         */
        public MsTexture(int textureId, Size size) {
            this.textureId = textureId;
            this.size = size;
            this.label = "TmpMSTexture";
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MsTexture)) {
                return false;
            }
            MsTexture msTexture = (MsTexture) obj;
            return this.textureId == msTexture.textureId && KotlinIntrinsics.areEqual(this.size, msTexture.size) && KotlinIntrinsics.areEqual(this.label, msTexture.label);
        }

        /**
         * Uses the same (id*31 + size hash)*31 + label hash scheme as Texture.
         */
        public final int hashCode() {
            return this.label.hashCode() + ((this.size.hashCode() + (Integer.hashCode(this.textureId) * 31)) * 31);
        }

        public final String toString() {
            int id = this.textureId;
            Size size = this.size;
            StringBuilder sb = new StringBuilder("GLMSTexture(id=");
            sb.append(id);
            sb.append(", size=");
            sb.append(size);
            sb.append(", label=");
            return c1_2.f(sb, this.label, ")");
        }
    }
}
