/*
 * Moves each output pixel's sample point by a pseudo-random offset, so the image looks grainier
 * and more broken as uniformParam1 grows. The shader builds two values per pixel from a sine-based
 * hash of its texture coordinate. There is no time input, so the same coordinate always gets the
 * same offset and the pattern does not change between frames.
 */
package app.effect;

/**
 * Applies random nudge to input texels
 */
public final class NoiseEffect extends ShaderEffect {
    /**
     * Only uniformParam1 is declared in the shader, so ShaderEffect skips uploading param2.
     */
    public NoiseEffect() { super(Shader.fragment_shader); }

    public static final class Shader {
        /**
         * The offset range is ±0.15*param1 on each axis, e.g. param1 = 0.5 moves samples by up to
         * 0.075 of the texture. rand1 seeds from texCoord0*512 with t = x, and rand2 from (1 -
         * texCoord0)*512 with t = 1 - y, so the two axes get different values. At texCoord0.x = 0,
         * t is 0, so r is 0, rand1 is 0 and dx is the full -weight. tex0Size is fixed at 512, so
         * the seed does not follow the real texture size.
         */
        private static final String fragment_shader =
            "\n" +
            "    \n" +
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
            "    \n" +
            "uniform float uniformParam1;\n" +
            "\n" +
            "   \n" +
            "    //uniform vec2 tex0Size; \n" +
            "    \n" +
            "    // does not work on medium precision fragment shader GPUs (e.g. RedMi phone) !!!! Only on highp GPUs? See comments in this link:\n" +
            "    // https://stackoverflow.com/questions/11293628/noise-algorithm-fails-in-samsung-galaxy-siii-gles/15846469#15846469\n" +
            "    //float rand(vec2 co){\n" +
            "    //    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);\n" +
            "    // }\n" +
            "    \n" +
            "    // From here: https://stackoverflow.com/questions/33360048/what-is-a-good-algo-for-glsl-lowp-random-number-generation-for-use-in-graphics\n" +
            "    // Good enough for what we are doing.  \n" +
            "    float rand(vec2 seed, float t){\n" +
            "        float r = t*7.924;\n" +
            "        return fract(sin(seed.y+seed.x)*r+sin(seed.y-seed.x)*r*.7);\n" +
            "    }\n" +
            "    \n" +
            "    void main(){\n" +
            "    \n" +
            "        vec2 tex0Size = vec2(512,512); // Not really sure if this can be anything. we used to pass in texture size\n" +
            "    \n" +
            "        float rand1 = rand(texCoord0*tex0Size.x,texCoord0.x); // 0..1 ?\n" +
            "        float rand2 = rand((1.0-texCoord0)*tex0Size,1.0-texCoord0.y); // 0..1 ?\n" +
            "        \n" +
            "        float weight = (uniformParam1*0.15); // 0..0.15\n" +
            "        \n" +
            "        float dx = ((rand1-0.5)*2.0) * weight; // -1..+1 * weight\n" +
            "        float dy = ((rand2-0.5)*2.0) * weight; // -1..+1 * weight\n" +
            "        \n" +
            "        gl_FragColor = texture2D(tex0, texCoord0 + vec2(dx,dy));\n" +
            "  \n" +
            "    }\n";
    }

}
