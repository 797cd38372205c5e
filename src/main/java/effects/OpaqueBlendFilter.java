/*
 * Blends the first texture over the second by the first's alpha and writes a fully opaque result,
 * unlike AlphaOverlayFilter, which keeps that alpha.
 */
package effects;

import android.util.Size;

import java.util.ArrayList;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import util.KotlinIntrinsics;

public final class OpaqueBlendFilter extends MultiInputProgram {

    /**
     * Uses texture 0's size; 1280 by 720 returns about 1.778, while a 0 height throws rather than
     * dividing by zero.
     */
    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> arrayList) {
        Size size = arrayList.get(0).size;
        KotlinIntrinsics.checkNotNullParameter("<this>", size);
        boolean isValid = size.getWidth() > 0 && size.getHeight() > 0; 
        if (isValid) {
            return size.getWidth() / ((float) size.getHeight()); 
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    public OpaqueBlendFilter() {
        // Where tex0.a is 0 the pixel is tex1's colour; at 0.5 it is the average of both, still at
        // alpha 1.
        super(2, "\n" +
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
                "varying vec2 texCoord1;\n" + 
                "uniform sampler2D tex1;\n" + 
                "uniform float texAR1; \n" + 
                "#define pxTex1 texture2D(tex1,texCoord1)\n" +
                "\n" +
                "    void main(){\n" +
                "        gl_FragColor = vec4(mix(pxTex1.rgb,pxTex0.rgb,pxTex0.a),1.0);\n" +
                "    }\n");
    }

}
