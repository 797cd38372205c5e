/*
 * Inverts the red, green and blue of one input, keeps its alpha, and reports the input's aspect
 * ratio.
 */
package effects;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class InvertFilter extends MultiInputProgram {

    public InvertFilter() {
        // Each channel becomes 1 minus its value: (0.2, 0.7, 1.0) turns into (0.8, 0.3, 0.0).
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
                "    void main(){   \n" +
                "        vec4 inPixel = pxTex0;\n" +
                "        gl_FragColor = vec4(vec3(1.0)-inPixel.rgb,inPixel.a);\n" +
                "    }\n");
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs){
        // Inversion keeps the size, so the first input's ratio is returned.
        Size size = inputs.get(0).size;
        return (float)util.ExtensionsKt.ar(size);
    }


}
