/*
 * Copies one input with its colour unchanged but alpha forced to 1, keeping the input's aspect
 * ratio.
 */
package effects;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class OpaqueFilter extends MultiInputProgram {

    public OpaqueFilter() {
        // Only alpha is replaced, so pixels that were transparent show their stored RGB.
        super(1, "\n    \n#version 100\nprecision mediump float;\n\n    \nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\n    void main(){\n        gl_FragColor = vec4(pxTex0.rgb,1.0);\n    }\n");
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs){
        Size size = inputs.get(0).size;
        return (float)util.ExtensionsKt.ar(size);
    }

}
