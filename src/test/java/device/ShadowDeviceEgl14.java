package device;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;

/**
 * Stand-in for the device's EGL driver where Robolectric's EGL answers stop (registered in robolectric.properties):
 * the one configuration that its display offers has 8-bit RGBA and a 16-bit depth buffer, and surfaces, contexts
 * and the display are released. Nothing is drawn: GLES calls return their defaults, so read pixels are black.
 */
@Implements(EGL14.class)
public class ShadowDeviceEgl14 extends ShadowEGL14 {

    @Implementation
    protected static boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value,
                                                int offset) {
        switch (attribute) {
            case EGL14.EGL_RED_SIZE:
            case EGL14.EGL_GREEN_SIZE:
            case EGL14.EGL_BLUE_SIZE:
            case EGL14.EGL_ALPHA_SIZE:
                value[offset] = 8;
                return true;
            case EGL14.EGL_DEPTH_SIZE:
                value[offset] = 16;
                return true;
            default:
                value[offset] = 0;
                return true;
        }
    }

    @Implementation
    protected static boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Implementation
    protected static boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return true;
    }

    @Implementation
    protected static boolean eglTerminate(EGLDisplay display) {
        return true;
    }
}
