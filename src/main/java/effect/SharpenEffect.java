package effect;

import android.util.Size;

import gpu.egl.GlTextures;

import gl.effects.MultiInputProgram;

import java.util.ArrayList;

/**
 * Single-input sharpening pass. The shader blurs a 3x3 neighbourhood around the centre sample M,
 * then adds the difference between M and the blur back onto M, scaled by SHARPEN_FACTOR.
 */
public final class SharpenEffect extends MultiInputProgram {

    public SharpenEffect() {
        // The blur weights are 1/16 for corners, 2/16 for edges and 4/16 for the centre, and they
        // sum to 1. A flat area therefore has blur equal to M and comes out unchanged. Alpha
        // always comes from the centre pixel.
        super(1,
        "\n" +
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
                "    \n" +
                "    #define SHARPEN_FACTOR 0.9\n" +
                "    \n" +
                "    void main(){\n" +
                "        float dx = 0.01; // This is just wrong. it should be one pixel i.e. 1.0/imW\n" +
                "        float dy = 0.01; // This is just wrong. it should be one pixel i.e. 1.0/imH\n" +
                "        \n" +
                "        // Should/Could be using more samples than just 3x3 to do the blur. \n" +
                "        vec3 TL = texture2D(tex0,texCoord0+vec2(-dx,-dy)).rgb;\n" +
                "        vec3 TM = texture2D(tex0,texCoord0+vec2(0,-dy)).rgb;\n" +
                "        vec3 TR = texture2D(tex0,texCoord0+vec2(dx,-dy)).rgb;\n" +
                "        \n" +
                "        vec3 L = texture2D(tex0,texCoord0+vec2(-dx,0)).rgb;\n" +
                "        vec3 M = texture2D(tex0,texCoord0+vec2(0,0)).rgb;\n" +
                "        vec3 R = texture2D(tex0,texCoord0+vec2(dx,0)).rgb;\n" +
                "        \n" +
                "        vec3 BL = texture2D(tex0,texCoord0+vec2(-dx,dy)).rgb;\n" +
                "        vec3 BM = texture2D(tex0,texCoord0+vec2(0,dy)).rgb;\n" +
                "        vec3 BR = texture2D(tex0,texCoord0+vec2(dx,dy)).rgb;\n" +
                "    \n" +
                "        vec3 blur = 0.0625*TL + 0.125*TM + 0.0625*TR + 0.125*L + 0.25*M + 0.125*R + 0.0625*BL + 0.125*BM + 0.0625*BR;\n" +
                "    \n" +
                "        vec3 result = M + (M - blur) * SHARPEN_FACTOR;\n" +
                "    \n" +
                "        gl_FragColor = vec4(result,pxTex0.a);\n" +
                "    }\n");
    }

    /**
     * The output uses the first input's aspect ratio. Both sides must be positive, otherwise this
     * throws. For example, 1920x1080 gives about 1.778.
     */
    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> bindings) {
        // Aspect ratio of the first input texture
        Size size = bindings.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        return (float) size.getWidth() / size.getHeight();
    }
}
