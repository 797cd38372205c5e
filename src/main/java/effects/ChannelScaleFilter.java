/*
 * Makes a grey image from the red channel of one input, multiplied by a factor, and keeps the
 * input's alpha. The factor is stored in the inherited param1Value and read by the shader as
 * param1. The output aspect ratio is the input's.
 */
package effects;

import android.util.Size;

import gl.effects.ParameterizedProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class ChannelScaleFilter extends ParameterizedProgram {


    public ChannelScaleFilter(float colR) {
        super("\n" +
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
                "    uniform float param1; \n" +
                "    void main(){\n" +
                "        vec4 pixel = pxTex0;\n" +
                "        float newGrey = pixel.r * param1;\n" +
                "        gl_FragColor = vec4(vec3(newGrey),pixel.a);\n" +
                "    }\n");
        // Rejects factors outside 0..1, and NaN too because both comparisons fail. With factor
        // 0.5, red 0.8 becomes grey 0.4.
        if (!(0 <= colR && colR <= 1)) {
            throw new IllegalStateException(String.valueOf(colR));
        }
        param1Value = colR;
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs){
        Size size = inputs.get(0).size;
        return (float)util.ExtensionsKt.ar(size);
    }

}
