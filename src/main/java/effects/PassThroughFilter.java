/*
 * Copies one input's pixels to the output unchanged, alpha included, and reports the input's
 * aspect ratio.
 */
package effects;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class PassThroughFilter extends MultiInputProgram {

    public PassThroughFilter() {
        // The shader only samples tex0 at texCoord0 and writes the sample as it is.
        super(1, "\n" +
                "    \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "\n" +
                "    \n" +
                "varying vec2 texCoord0;\n" +
                "uniform sampler2D tex0;\n" +
                "uniform float texAR0; \n" +
                "#define pxTex0 texture2D(tex0,texCoord0)\n" +
                "\n" +
                "    void main(){\n" +
                "        gl_FragColor = pxTex0;\n" +
                "    }\n");
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs){
        // With no resizing, the output ratio is the first input's width over height.
        Size size = inputs.get(0).size;
        return (float)util.ExtensionsKt.ar(size);
    }

}
