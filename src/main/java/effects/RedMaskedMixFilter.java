/*
 * Chooses per pixel between two textures using the red channel of a third as the weight and writes
 * an opaque result; the aspect ratio is taken from the first input.
 */
package effects;

import android.util.Size;

import java.util.ArrayList;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import util.KotlinIntrinsics;

public final class RedMaskedMixFilter extends MultiInputProgram {

    /**
     * Only texture 0's size is read; a zero or negative width or height throws
     * IllegalStateException.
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

    public RedMaskedMixFilter() {
        // Differs from AlphaMaskedMixFilter only in reading the mask's red channel instead of its
        // alpha, so a mask that is opaque everywhere can still vary. Mask red 0.3 gives 30% of
        // tex0 and 70% of tex1.
        super(3, "\n" +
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
                "varying vec2 texCoord2;\n" + 
                "uniform sampler2D tex2; \n" + 
                "uniform float texAR2; \n" + 
                "#define pxTex2 texture2D(tex2,texCoord2)\n" + 
                "\n" +
                "    void main(){\n" +
                "        gl_FragColor = vec4(mix(pxTex1.rgb,pxTex0.rgb,pxTex2.r),1.0);\n" +
                "    }\n");
    }

}
