/*
 * Blends two textures in a fragment shader passed to the two-input program base, and takes the
 * output aspect ratio from the first input alone. Where both inputs are opaque the result is the
 * product of their colours. Where only one is opaque, that one's colour shows through unchanged.
 * The output alpha is always the larger of the two input alphas.
 */
package app.alphablend;

import android.util.Size;

import gpu.egl.GlTextures;

import gl.effects.MultiInputProgram;

import util.KotlinIntrinsics;

import java.util.ArrayList;

// Two-input filter: multiplies the colours where both inputs are opaque and mixes them by alpha elsewhere.
public final class AlphaBlendShaderFilter extends MultiInputProgram{
    public AlphaBlendShaderFilter(){
        // The first argument is the input count. The product term gets weight alpha1*alpha2, and
        // the rest (1 - product) is split between the two colours in proportion to each alpha, so
        // the three weights sum to 1. Example: alpha1 = 1 and alpha2 = 0.5 give product 0.5, beta
        // 0.5*(1/1.5) ≈ 0.333, gamma 0.5*(0.5/1.5) ≈ 0.167, and output alpha 1. When the alpha sum
        // is below 0.00001 the pixel becomes transparent black instead of dividing by zero.
        super(2,"\n" +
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
                        "            vec4 px0 = pxTex0; \n" +
                        "            vec4 px1 = pxTex1; \n" +
                        "            vec3 rgb1 = px0.rgb;\n" +
                        "            vec3 rgb2 = pxTex1.rgb;\n" +
                        "            float alpha1 = px0.a; \n" +
                        "            float alpha2 = pxTex1.a; \n" +
                        "            float alpha = alpha1*alpha2;\n" +
                        "            float alphaSum = alpha1+alpha2;\n" +
                        "            //float alphaSum = max(alpha1+alpha2,0.0001); //  not sure correct if alpha1 or alpha2 is very small?! \n" +
                        "            if (alphaSum<0.00001) gl_FragColor = vec4(0.0); // prevent div by zero\n" +
                        "            else{\n" +
                        "                float beta = (1.0-alpha) * (alpha1/alphaSum);\n" +
                        "                float gamma = (1.0-alpha) * (alpha2/alphaSum);\n" +
                        "                vec3 rgbOut = ((rgb1*rgb2)*alpha) + (rgb1*beta) + (rgb2*gamma);\n" +
                        "                gl_FragColor = vec4(rgbOut,max(alpha1,alpha2));\n" +
                        "            }\n" +
                        "        }\n" +
                        "\n");
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> list){
        // Only the first texture's size counts, so a 1920x1080 first input gives about 1.778
        // whatever the second input is. An empty list fails at get(0).
        Size sz0 = list.get(0).size;
        KotlinIntrinsics.checkNotNullParameter("<this>", sz0);
        // A zero or negative width or height throws IllegalStateException before the division can
        // produce zero, infinity or NaN.
        if (!(sz0.getWidth()>0 && sz0.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        return (float) sz0.getWidth()/sz0.getHeight();
    }
}
