/*
 * Creates an offscreen EGL context in the constructor. It gets and initializes the display, asks
 * initContext for a version 3 context and falls back to version 2 on any RuntimeException. It then
 * creates a pbuffer surface and makes it current on the calling thread. The public fields hold the
 * live handles that makeCurrent and makeNoneCurrent use, and a release step may reset them to the
 * no-display and no-context markers.
 */
package gpu.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

public final class EglCore {
    public EGLContext context;
    public EGLDisplay display;
    public EGLConfig config = null;
    public EGLSurface surface = null;

    public EglCore() {
        EGLContext noContext = EGL14.EGL_NO_CONTEXT;
        this.context = noContext;
        EGLDisplay eglDisplay = EGL14.eglGetDisplay(0);
        this.display = eglDisplay;
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            // checkEglError runs first so that a pending EGL error code appears in its message; if
            // no error is pending, the generic exception below is thrown instead.
            checkEglError("eglGetDisplay");
            throw new RuntimeException("eglGetDisplay failed");
        }
        checkEglError("getEGLDisplay");
        int[] version = new int[2];
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            checkEglError("eglInitialize");
            throw new RuntimeException("eglInitialize failed");
        }
        // Fall back to a GLES 2 context when GLES 3 is not available
        try {
            initContext(3);
        } catch (RuntimeException e) {
            // A failed eglChooseConfig throws IllegalArgumentException, which is also a
            // RuntimeException, so it triggers this fallback too; the retry overwrites config and
            // context.
            initContext(2);
        }
        EGLDisplay currentDisplay = this.display;
        int[] surfaceAttribs = {12375, 1, 12374, 1, 12344};
        this.surface = EGL14.eglCreatePbufferSurface(currentDisplay, this.config, surfaceAttribs, 0);
        checkEglError("eglCreatePbufferSurface");
        makeCurrent();
    }

    /**
     * Throws when eglGetError reports any code other than the one accepted value, and puts the
     * code in the message as hex.
     */
    public static void checkEglError(String str) {
        int eglError = EGL14.eglGetError();
        if (eglError != 12288) {
            throw new RuntimeException(str + ": EGL error: 0x" + Integer.toHexString(eglError));
        }
    }

    public final void initContext(int version) {
        // Up to 100 configs are fetched, and a count of exactly 100 is rejected because the list
        // may have been cut short.
        EGLConfig[] configs = new EGLConfig[100];
        int[] configCount = new int[1];
        // The attribute list is the same for both versions except for one value, chosen by whether
        // version is 3.
        int[] configAttribs = {12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 16, 12352, version == 3 ? 64 : 4, 12339, 5, 12344};
        if (!EGL14.eglChooseConfig(this.display, configAttribs, 0, configs, 0, 100, configCount, 0)) {
            throw new IllegalArgumentException("eglChooseConfig#2 failed".toString());
        }
        int count = configCount[0];
        if (count == 0) {
            throw new RuntimeException("No Configurations found");
        }
        if (count == 100) {
            throw new RuntimeException("MAX_CONFIGS possibly not high enough");
        }
        EGLConfig[] foundConfigs = new EGLConfig[count];
        System.arraycopy(configs, 0, foundConfigs, 0, count);
        EGLConfig chosenConfig = null;
        int index = 0;
        while (true) {
            if (index >= count) {
                break;
            }
            EGLConfig candidate = foundConfigs[index];
            // Takes the first returned config whose four queried attributes each read back as 8; a
            // failed query reads as 0, so that config is skipped.
            if (getConfigValue(candidate, 12324) == 8 && getConfigValue(candidate, 12323) == 8 && getConfigValue(candidate, 12322) == 8 && getConfigValue(candidate, 12321) == 8) {
                chosenConfig = candidate;
                break;
            }
            index++;
        }
        if (chosenConfig == null) {
            throw new RuntimeException("No exact config found");
        }
        this.config = chosenConfig;
        int[] contextAttribs = {12440, version, 12344};
        EGLContext createdContext = EGL14.eglCreateContext(this.display, chosenConfig, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        this.context = createdContext;
        if (createdContext == null || createdContext == EGL14.EGL_NO_CONTEXT) {
            int eglError = EGL14.eglGetError();
            // One specific error code gets an extra hint appended to the message.
            throw new RuntimeException("Could not create GL context: EGL error: 0x" + Integer.toHexString(eglError) + (eglError == 12294 ? ": parent context uses a different version of OpenGL" : ""));
        }
    }

    /**
     * Returns the attribute value, or 0 when eglGetConfigAttrib fails, so callers cannot tell a
     * failed query from a real 0.
     */
    public final int getConfigValue(EGLConfig eglConfig, int attribute) {
        int[] value = new int[1];
        return EGL14.eglGetConfigAttrib(this.display, eglConfig, attribute, value, 0) ? value[0] : 0;
    }

    public final void makeNoneCurrent() {
        // Returns without doing anything once the display or context has been reset, for example
        // after release.
        if (this.display == EGL14.EGL_NO_DISPLAY || this.context == EGL14.EGL_NO_CONTEXT) {
            return;
        }
        if (!EGL14.eglMakeCurrent(this.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)) {
            checkEglError("eglMakeCurrent");
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    public final void makeCurrent() {
        if (this.surface == null) {
            throw new RuntimeException("surface was null");
        }
        if (!EGL14.eglMakeCurrent(this.display, this.surface, this.surface, this.context)) {
            checkEglError("eglMakeCurrent");
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    public final void finalize() throws Throwable {
        if (this.display == EGL14.EGL_NO_DISPLAY) {
            EGLContext noContext = EGL14.EGL_NO_CONTEXT;
        }
    }
}
