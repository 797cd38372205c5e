/*
 * Displaces one image by a per-pixel offset map held in a second texture. The red channel of tex1
 * marks where tex0 is kept as it is, and its green and blue channels hold an x and a y offset.
 * Where red exceeds 0.99 the output is tex0's colour at full opacity. Everywhere else tex0 is
 * sampled at its own coordinate plus the offset. The aspect ratio reported to the base program
 * comes from the first texture.
 */
package app.render;

import android.util.Size;

import gpu.egl.GlTextures;

import gl.effects.MultiInputProgram;

import util.KotlinIntrinsics;

import java.util.ArrayList;

public final class SpreadFilter extends MultiInputProgram {
    public SpreadFilter() {
        // Green and blue are stored in 0..1 and mapped to -1..1 by (v-0.5)*2, e.g. green 0.75
        // shifts the lookup by 0.5 in x, and 0.5 means no shift.
        super(2, "\n    \n#version 100\n" +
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
                "    \n" +
                "#define PI 3.141592653589793\n" +
                "#define TWOPI 6.283185307179586\n" +
                "\n" +
                "    \n" +
                "    void spread(){\n" +
                "        vec3 distanceMasks = pxTex1.rgb;\n" +
                "        float maskSelfie = distanceMasks.r;\n" +
                "        float maskDistanceX = (((distanceMasks.g-0.5)*2.0)) ;\n" +
                "        float maskDistanceY = (((distanceMasks.b-0.5)*2.0)) ;\n" +
                "        if (maskSelfie>0.99){ \n" +
                "            vec3 txSelfie = pxTex0.rgb;\n" +
                "            gl_FragColor = vec4(txSelfie,1.0); \n" +
                "        }else{\n" +
                "            vec2 offset = vec2(maskDistanceX,maskDistanceY); \n" +
                "            float dst = length(offset);\n" +
                "            float tmp = 1.0;\n" +
                "            //gl_FragColor = vec4(vec3(dst*tmp),1.0);\n" +
                "            gl_FragColor = texture2D(tex0,texCoord0+offset);\n" +
                "        }\n" +
                "    }\n" +
                "    \n" +
                "    void main(){\n" +
                "        spread();\n" +
                "   }\n" +
                "     \n");
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
        // Width over height of the first texture, e.g. 1280 by 720 gives about 1.78; a side that
        // is zero or negative throws IllegalStateException.
        Size textureSize = textures.get(0).size;
        Size ar = textureSize;
        KotlinIntrinsics.checkNotNull("<this>", ar);
        if (!(ar.getWidth() > 0 && ar.getHeight() > 0)) {
            String message = "Check failed.";
            throw new IllegalStateException(message.toString());
        } else {
            return (float)ar.getWidth() / (float)ar.getHeight();
        }
    }
}
