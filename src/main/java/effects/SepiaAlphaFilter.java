/*
 * Tones one input to sepia, dims it, and keeps the input's alpha; the output aspect ratio is the
 * input's.
 */
package effects;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class SepiaAlphaFilter extends MultiInputProgram {

    public SepiaAlphaFilter() {
        // In GLSL a vector times mat3 takes the dot product with each matrix column. With
        // column-major filling, each group of three numbers is one output channel, so R = 0.393r +
        // 0.769g + 0.189b. White gives R 1.351, then 1.08 after the 0.8 dimming.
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
                "        vec4 rgbIn = pxTex0.rgba;\n" +
                "        vec3 rgbOut = rgbIn.rgb * mat3(0.393, 0.769, 0.189, 0.349, 0.686, 0.168, 0.272, 0.534, 0.131);\n" +
                "        rgbOut *= 0.8; // dim a little bit\n" +
                "        gl_FragColor = vec4(rgbOut,rgbIn.a);\n" +
                "    }\n");
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs){
        // The colour change keeps the size, so the first input's ratio is returned.
        Size size = inputs.get(0).size;
        return (float)util.ExtensionsKt.ar(size);
    }
}
