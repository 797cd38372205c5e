/*
 * Wraps a TextureView so that its surface callbacks are forwarded to a single SurfaceListener.
 * Each callback is tagged with the surfaceId given at construction, so one listener can tell
 * several views apart. The view registers itself as its own SurfaceTextureListener in the
 * constructor.
 */
package gpu.egl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import util.KotlinIntrinsics;

@SuppressLint({"ViewConstructor"})
public final class GlTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public final SurfaceListener listener;
    public final int surfaceId;

    public interface SurfaceListener {
        void onSurfaceAvailable(SurfaceTexture surfaceTexture, int width, int height, int surfaceId);

        /**
         * The returned value goes back to TextureView: true lets the view release the
         * SurfaceTexture, while false leaves releasing it to the listener.
         */
        boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture, int surfaceId);

        /**
         * Only the texture is forwarded on resize; the new width and height are not passed on.
         */
        void onSurfaceResized(SurfaceTexture surfaceTexture);
    }

    public GlTextureView(Context context, int surfaceId, SurfaceListener surfaceListener) {
        super(context);
        this.surfaceId = surfaceId;
        this.listener = surfaceListener;
        setSurfaceTextureListener(this);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        KotlinIntrinsics.checkNotNullParameter("surfaceTexture", surfaceTexture);
        this.listener.onSurfaceAvailable(surfaceTexture, width, height, this.surfaceId);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        KotlinIntrinsics.checkNotNullParameter("surfaceTexture", surfaceTexture);
        return this.listener.onSurfaceDestroyed(surfaceTexture, this.surfaceId);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        KotlinIntrinsics.checkNotNullParameter("surfaceTexture", surfaceTexture);
        this.listener.onSurfaceResized(surfaceTexture);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        KotlinIntrinsics.checkNotNullParameter("surfaceTexture", surfaceTexture);
    }
}
