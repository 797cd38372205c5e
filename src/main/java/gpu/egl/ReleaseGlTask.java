/*
 * Tears down the renderer's GL state in an order that keeps a context current until the last GL
 * object is deleted. Framebuffers go first, then each window surface, the node graph, the filter,
 * the output texture and the program, and only then the pbuffer surface, the context and the
 * display. Afterwards the EglCore fields hold the no-display and no-context markers and the
 * thread's eglCore is null, so getEglCore fails until a new init.
 */
package gpu.egl;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Size;

import app.gl.graph.GraphNode;
import app.gl.graph.GraphRenderer;
import app.gl.graph.NodeManager;
import app.texture.TextureEffect;

import app.util.iter.ListsKt;

import kotlin.jvm.functions.Function0;

import java.util.HashMap;
import java.util.Set;

import kotlin.Unit;

import util.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleaseGlTask extends Lambda implements Function0 {
    public final GlThread glThread;

    public ReleaseGlTask(GraphRenderer graphRenderer) {
        super(0);
        this.glThread = graphRenderer;
    }

    @Override
    public final Object invoke() {
        GlThread glThread = this.glThread;
        GraphRenderer graphRenderer = (GraphRenderer) glThread;
        graphRenderer.getClass();
        Size size = GlTextures.UNSET_SIZE;
        GLES20.glDeleteFramebuffers(1, new int[]{graphRenderer.mainFbo}, 0);
        // Setting -1 makes attachToFramebuffer throw if the old name is used after release.
        graphRenderer.mainFbo = -1;
        GLES20.glDeleteFramebuffers(1, new int[]{graphRenderer.tempFbo}, 0);
        graphRenderer.tempFbo = -1;
        HashMap<Integer, GraphRenderer.SurfaceEntry> surfaces = graphRenderer.surfaces;
        for (GraphRenderer.SurfaceEntry entry : surfaces.values()) {
            // getEglCore also enforces that this loop runs on the GL thread.
            EglCore core = graphRenderer.getEglCore();
            EGLSurface entrySurface = entry.getEglSurface();
            if (core.display == EGL14.EGL_NO_DISPLAY) {
                continue;
            }
            // The current binding is dropped before destroying the window surface, and the pbuffer
            // is made current again afterwards so the deletions below still have a context.
            core.makeNoneCurrent();
            if (!EGL14.eglDestroySurface(core.display, entrySurface)) {
                EglCore.checkEglError("eglDestroySurface");
                throw new RuntimeException("eglDestroySurface failed");
            }
            core.makeCurrent();
        }
        surfaces.clear();
        graphRenderer.nodeGraph.nodeNeighbors.clear();
        NodeManager nodeManager = graphRenderer.nodeRegistry;
        Set nodes = nodeManager.nodes;
        nodes.size();
        // Always removes the first node, so the loop ends only if deleteNode takes that node out
        // of nodes.
        while (nodes.size() > 0) {
            nodeManager.deleteNode((GraphNode) ListsKt.first(nodes), true);
        }
        TextureEffect filterParams = graphRenderer.filterParams;
        if (filterParams != null) {
            filterParams.release();
        }
        graphRenderer.filterParams = null;
        GlTextures.Texture texture = graphRenderer.outputTexture;
        if (texture != null) {
            GlTextures.deleteTexture(texture);
        }
        graphRenderer.glHolder.resources.deleteProgram();
        EglCore eglCore = glThread.eglCore;
        KotlinIntrinsics.checkNotNull(eglCore);
        EGLDisplay eglDisplay = eglCore.display;
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGLContext noContext = EGL14.EGL_NO_CONTEXT;
        }
        // The context is detached before the pbuffer is destroyed; then the context is destroyed
        // and the display terminated.
        if (eglDisplay != EGL14.EGL_NO_DISPLAY && eglCore.context != EGL14.EGL_NO_CONTEXT) {
            eglCore.makeNoneCurrent();
            EGLSurface eglSurface = eglCore.surface;
            if (!EGL14.eglDestroySurface(eglCore.display, eglSurface)) {
                EglCore.checkEglError("eglDestroySurface");
                throw new RuntimeException("eglDestroySurface failed");
            }
            EGL14.eglDestroyContext(eglCore.display, eglCore.context);
            EGL14.eglTerminate(eglCore.display);
        }
        // Reset even when the display was already gone, so makeNoneCurrent returns early from now
        // on.
        eglCore.display = EGL14.EGL_NO_DISPLAY;
        eglCore.context = EGL14.EGL_NO_CONTEXT;
        eglCore.config = null;
        glThread.eglCore = null;
        return Unit.INSTANCE;
    }
}
