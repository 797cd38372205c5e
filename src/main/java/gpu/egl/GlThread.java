/*
 * Base for a renderer that confines GL work to one HandlerThread. runOnGlThread runs a task
 * immediately when called on the handler's looper and otherwise posts it, while getEglCore refuses
 * access from any other thread or while no core is set.
 */
package gpu.egl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.appcompat.widget.o1_2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import util.KotlinIntrinsics;

/**
 * All GL work runs on handler's looper thread. eglCore is set by InitGlTask and cleared by
 * ReleaseGlTask.
 */
public abstract class GlThread {
    public Handler handler;
    public HandlerThread handlerThread;
    public EglCore eglCore;
    public boolean running;

    public final void runOnGlThread(Function0<Unit> task) {
        if (!this.running) {
            throw new RuntimeException("runOnGLThread failed.  Thread not running");
        }
        // Compares loopers rather than threads. On the GL thread the task finishes before this
        // method returns; from any other thread it runs later, so callers cannot rely on its
        // effects after the call returns.
        boolean onGlThread = KotlinIntrinsics.areEqual(Looper.myLooper(), this.handler.getLooper());

        if (!onGlThread) {
            if (!this.handler.post(new o1_2(1, task))) {
                throw new RuntimeException("Post Failed.  Has GLThread exited?");
            }
        } else {
            task.invoke();
        }
    }

    public final EglCore getEglCore() {
        if (!KotlinIntrinsics.areEqual(Looper.myLooper(), this.handler.getLooper())) {
            throw new RuntimeException("EGLContext should only be accessed from the GL Thread");
        }
        EglCore eglCore = this.eglCore;
        KotlinIntrinsics.checkNotNull(eglCore);
        return eglCore;
    }
}
