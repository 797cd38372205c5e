/*
 * A no-argument task that builds the EglCore and then generates the renderer's two framebuffer
 * names, mainFbo and tempFbo. It must run on the thread that will do GL work, because the EglCore
 * constructor makes its context current on the calling thread.
 */
package gpu.egl;

import android.opengl.GLES20;
import android.util.Size;

import app.gl.graph.GraphRenderer;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class InitGlTask extends Lambda implements Function0 {
    public final GlThread glThread;

    public InitGlTask(GraphRenderer graphRenderer) {
        super(0);
        this.glThread = graphRenderer;
    }

    @Override
    public final Object invoke() {
        GlThread glThread = this.glThread;
        // Created first because glGenFramebuffers below needs the context that this constructor
        // makes current.
        glThread.eglCore = new EglCore();
        GraphRenderer graphRenderer = (GraphRenderer) glThread;
        Size size = GlTextures.UNSET_SIZE;
        int[] mainFboHolder = new int[1];
        GLES20.glGenFramebuffers(1, mainFboHolder, 0);
        graphRenderer.mainFbo = mainFboHolder[0];
        int[] tempFboHolder = new int[1];
        GLES20.glGenFramebuffers(1, tempFboHolder, 0);
        graphRenderer.tempFbo = tempFboHolder[0];
        return Unit.INSTANCE;
    }
}
