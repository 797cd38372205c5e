package app.overlay;

import android.util.Size;

import gpu.egl.GlTextures;

import gl.effects.MultiInputProgram;

import java.util.ArrayList;

// Mixes the selfie (input 0) with a neon overlay (input 1).
//
//  The overlay holds grey value in .r, behind-selfie flag in .g and alpha in .b.
//
//  MIXING SELFIE WITH OVERLAY
//
//    * Mixing uses selfie A (alpha channel, fgMask)
// 

final public class SelfieNeonEffect extends MultiInputProgram {

    // Output aspect ratio is the selfie's width / height
    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputBuffers) {
        // Input 0 must be the selfie. Any non-positive width or height throws before the division
        // below.
        Size selfieSize = inputBuffers.get(0).size;
        if (!(selfieSize.getWidth() > 0 && selfieSize.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        // The cast comes before the division, so the result is not integer-truncated. For example,
        // 1080x1920 gives 0.5625, not 0.
        return (float) selfieSize.getWidth() / selfieSize.getHeight();
    }
    
    // Overlay mixing
    final static String neonEffect_frag = "\n" +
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
            "    void main(){   \n" +
            "        vec4 selfieRGBA = pxTex0;\n" +
            "        vec4 neonRGBA = pxTex1;\n" +
            "        \n" +
            "        float greyVal = neonRGBA.r;\n" +
            "        float zVal = neonRGBA.g;\n" +
            "        float alpha = neonRGBA.b;\n" +
            "        \n" +
            "        bool inSelfie = selfieRGBA.a>0.5; \n" +
            "        bool behindSelfie = zVal>0.5;\n" +
            "        if (inSelfie && behindSelfie) \n" +
            "            gl_FragColor = vec4(selfieRGBA.rgb,1.0);\n" +
            "        else \n" +
            "            gl_FragColor = vec4(mix(selfieRGBA.rgb,vec3(greyVal),alpha),1.0);\n" +
            "\n" +
            "    }\n";



    /**
     * There are two inputs: tex0 is the selfie and tex1 is the overlay. Where the selfie alpha is
     * above 0.5 and the overlay's .g is above 0.5, the selfie colour is kept. Elsewhere the selfie
     * is mixed toward grey by the overlay's .b. Output alpha is always 1.0.
     */
    public SelfieNeonEffect() {
        super(2,neonEffect_frag);
    }
}
