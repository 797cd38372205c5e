/*
 * Builds an image whose colour comes from the first texture and whose transparency comes from the
 * second texture's red channel, used as a mask; computeAspectRatio sizes the result from the first
 * input.
 */
package effects;

import android.util.Size;

import java.util.ArrayList;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import util.KotlinIntrinsics;

public final class AlphaMaskedFilter extends MultiInputProgram {

    /**
     * Returns texture 0's width over its height as a float; a zero or negative side throws
     * IllegalStateException instead.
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

    public AlphaMaskedFilter() {
        // A mask red value of 0.5 yields alpha 0.5, with tex0's colour unchanged.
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
                "        gl_FragColor = vec4( pxTex0.rgb, pxTex1.r );\n" +
                "    }\n");
    }

}
