/*
 * Tones one input to sepia and dims it like SepiaAlphaFilter, but writes alpha 1, so the result is
 * always opaque.
 */
package effects;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class SepiaFilter extends MultiInputProgram {

    public SepiaFilter() {
        // Each group of three matrix values gives one output channel. Mid grey 0.5 gives R about
        // 0.675 before the 0.8 factor and 0.54 after it.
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
                "        vec3 rgbOut = pxTex0.rgb * mat3(0.393, 0.769, 0.189, 0.349, 0.686, 0.168, 0.272, 0.534, 0.131);\n" +
                "        rgbOut *= 0.8; // dim a little bit\n" +
                "        gl_FragColor = vec4(rgbOut,1.0);\n" +
                "    }\n");
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs){
        // Output ratio equals the first input's width over height.
        Size size = inputs.get(0).size;
        return (float)util.ExtensionsKt.ar(size);
    }

}
