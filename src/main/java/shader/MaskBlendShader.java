/*
 * Supplies MultiInputProgram with a fragment shader that mixes three input textures per pixel,
 * using the RGB weights of a fourth mask texture, and reports the aspect ratio of the first input.
 * The constructor fixes the GLSL source once, and computeAspectRatio reads only textures.get(0).
 */
package shader;

import gl.effects.MultiInputProgram;

import gpu.egl.GlTextures;

import java.util.ArrayList;

/**
 * Applies the mask in the fourth texture to determine which layer to show for each pixel (R=tex0 G=tex1 B=tex2),
 * weighting the layers by the mask channels.
 */
public final class MaskBlendShader extends MultiInputProgram {

    public MaskBlendShader(){
        // The 4 matches the four samplers, tex0 to tex3, that the source declares. The mix is
        // divided by the channel sum, so a mask of (0.5,0.5,0.5) gives totalW 1.5 and a weight of
        // a third for each layer. An all-zero mask yields opaque white instead of a division by
        // zero.
        super(4, "\n        " +
                        "\n#version 100\nprecision mediump float;\n\n        " +
                        "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n" +
                        "\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n" +
                        "\nvarying vec2 texCoord2;\nuniform sampler2D tex2; \nuniform float texAR2; \n#define pxTex2 texture2D(tex2,texCoord2)\n" +
                        "\nvarying vec2 texCoord3;\nuniform sampler2D tex3;\nuniform float texAR3; \n#define pxTex3 texture2D(tex3,texCoord3)\n" +
                        "\n        void main(){"+
                        "\n            vec4 mask = pxTex3;     "+
                        "\n            float totalW = dot(mask.rgb,vec3(1.0)); // sum the 3 elements of mask.rgb. Should be 1.0, since only one channel (r,g,b) should be set for each pixel."+
                        "\n            if (totalW>0.0) gl_FragColor = ((pxTex0*mask.r) + (pxTex1*mask.g) + (pxTex2*mask.b) )/totalW;"+
                        "\n            else gl_FragColor = vec4(1.0); // should never happen if we created a valid mask"+
                        "\n        }\n"
        );
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
        // assume that the first texture (tex0) is the main one
        final var size = textures.get(0).size;
        // A zero or negative dimension would give a zero, infinite or NaN ratio, so the method
        // fails early. An empty list throws from get(0) before this check is reached.
        boolean isOk = size.getWidth() > 0 && size.getHeight() > 0;
        if (!isOk) throw new IllegalStateException("Check failed.");
        // Both sides are cast to float so that 1920 by 1080 gives about 1.778 rather than the
        // integer quotient 1.
        return (float) size.getWidth() / (float) size.getHeight();
    }

}
