/*
 * Sharpens one input texture with an unsharp mask in a GLSL ES fragment shader: each pixel's 3x3
 * neighbourhood is blurred with weights 1/16 at the corners, 1/8 at the edges and 1/4 in the
 * centre, which sum to 1, and the difference between the pixel and that blur is added back scaled
 * by 0.9. computeAspectRatio records the input's size, fetchLocations looks up the tex0Size
 * uniform, and bindInputs uploads the recorded size so the shader can turn it into one-pixel
 * texture offsets.
 */
package effect;

import android.util.Size;

import gpu.egl.GlTextures;

import gl.effects.MultiInputProgram;

import java.util.ArrayList;

public final class SharpenEffect extends MultiInputProgram {
    /**
     * Location of the tex0Size uniform; stays -1 until fetchLocations has run.
     */
    public int tex0SizeHandle = -1;
    /** The input's size, from the last computeAspectRatio, so that the neighbours are one pixel away. */
    public Size inputSize = new Size(1, 1);

    public SharpenEffect() {
        // Passes 1 and the shader source; alpha is copied unchanged from the centre sample.
        // Example: a centre of 0.5 with a blur of 0.4 gives 0.5 + 0.1 * 0.9 = 0.59, so edges gain
        // contrast while flat areas, where blur equals centre, stay as they are.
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
                "uniform vec2 tex0Size; \n" +
                "#define pxTex0 texture2D(tex0,texCoord0)\n" +
                "\n" +
                "    uniform float param1; \n" +
                "    \n" +
                "    #define SHARPEN_FACTOR 0.9\n" +
                "    \n" +
                "    void main(){\n" +
                "        float dx = 1.0/tex0Size.x; // one pixel\n" +
                "        float dy = 1.0/tex0Size.y;\n" +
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

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        tex0SizeHandle = uniformLocation("tex0Size", true);
    }

    @Override
    public final void bindInputs() {
        super.bindInputs();
        // Sends the size from the last computeAspectRatio; before any call it is 1x1, which makes
        // each offset a whole texture width or height.
        setVec2Uniform(tex0SizeHandle, new float[]{(float) inputSize.getWidth(), (float) inputSize.getHeight()});
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> bindings) {
        // Aspect ratio of the first input texture
        Size size = bindings.get(0).size;
        // Rejects zero or negative sides so the ratio never divides by zero; for example 1920x1080
        // is stored as inputSize and the method returns about 1.78.
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        inputSize = size;
        return (float) size.getWidth() / size.getHeight();
    }
}
