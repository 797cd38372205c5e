/*
 * Creates an EGL window surface for a SurfaceTexture and registers it in the renderer's surfaces
 * map under a given index. invoke first clears whatever is stored at that index through
 * removeSurface. It then builds the surface on the EglCore display and config and stores it with
 * the texture and the constructor's size.
 */
package app.gl.graph;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.util.Size;
import android.view.Surface;

import kotlin.jvm.functions.Function0;
import gpu.egl.EglCore;
import kotlin.Unit;
import util.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class CreateSurfaceAction extends Lambda implements Function0 {
    public final GraphRenderer renderer;
    public final int index;
    public final SurfaceTexture texture;
    public final int width;
    public final int height;

    public CreateSurfaceAction(GraphRenderer graphRenderer, int i, SurfaceTexture st, int w, int h) {
        super(0);
        this.renderer = graphRenderer;
        this.index = i;
        this.texture = st;
        this.width = w;
        this.height = h;
    }

    @Override
    public final Object invoke() {
        GraphRenderer graphRenderer = this.renderer;
        // Runs before put, so an older entry at this index goes through removeSurface instead of
        // simply being overwritten in the map.
        graphRenderer.removeSurface(this.index);
        HashMap<Integer, GraphRenderer.SurfaceEntry> surfaces = graphRenderer.surfaces;
        Integer index = Integer.valueOf(this.index);
        EglCore eglCore = graphRenderer.getEglCore();
        SurfaceTexture surface = this.texture;
        KotlinIntrinsics.checkNotNullParameter("surface", surface);
        boolean useSurfaceTexture = (Object) surface instanceof Surface;

        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(eglCore.display, eglCore.config, surface, new int[]{12344}, 0);

        EglCore.checkEglError("eglCreateWindowSurface");
        // A null surface becomes an exception, so no entry is stored for this index.
        if (eglSurface == null) {
            throw new RuntimeException("eglSurface was null");
        }
        // The size comes from the constructor arguments and is not queried from the surface.
        Size size = new Size(this.width, this.height);
        surfaces.put(index, new GraphRenderer.SurfaceEntry(surface, eglSurface, size));
        return Unit.INSTANCE;
    }
}
