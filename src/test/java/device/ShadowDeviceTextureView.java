package device;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;

/**
 * Stand-in for the device's compositor, which Robolectric lacks (registered in robolectric.properties): a
 * TextureView that is given a size gets its SurfaceTexture and tells its listener, as on a device; a new size is
 * told too. Detaching it destroys the surface through TextureView's own code.
 */
@Implements(TextureView.class)
public class ShadowDeviceTextureView extends ShadowTextureView {
    @RealObject
    private TextureView view;

    @Implementation
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
        if (width <= 0 || height <= 0 || listener == null) {
            return;
        }
        SurfaceTexture surface = view.getSurfaceTexture();
        if (surface == null) {
            surface = new SurfaceTexture(false);
            view.setSurfaceTexture(surface);
            listener.onSurfaceTextureAvailable(surface, width, height);
        } else {
            listener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }
}
