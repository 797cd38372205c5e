/*
 * Repeats the input as an N by N grid of greyscale copies, where N shrinks as uniformParam1 grows.
 * ShaderEffect does the compiling and uploading; this file only supplies the shader string.
 */
package app.effect;

/**
 * Divides image into numBlocks x numBlocks of greyscale
 */
public final class GreyscaleTileEffect extends ShaderEffect {
    public GreyscaleTileEffect() { super(Shader.fragment_shader); }

    public static final class Shader {
        /**
         * N = round(2 + 10*(1 - param1)), so param1 = 0 gives 12, 0.5 gives 7 and 1 gives 2.
         * mod(texCoord*N, 1) restarts the coordinate in each cell, so every cell holds the whole
         * image. Grey is a luma-weighted dot product of the sampled RGB, and alpha is forced to 1.
         */
        private static final String fragment_shader =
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
            "    \n" +
            "uniform float uniformParam1;\n" +
            "\n" +
            "    const float minBlocks = 2.0;\n" +
            "    const float maxBlocks = 12.0; \n" +
            "    void main(){\n" +
            "        float numBlock = minBlocks + ((maxBlocks-minBlocks)*(1.0-uniformParam1));\n" +
            "        numBlock = floor(numBlock+0.5); // round to int\n" +
            "        vec2 newPt = mod(texCoord0*numBlock,1.0);\n" +
            "        vec3 rgb = texture2D(tex0, newPt).rgb;\n" +
            "        float grey = dot(rgb, vec3(0.299, 0.587, 0.114));\n" +
            "        gl_FragColor = vec4(vec3(grey), 1.0);\n" +
            "    }\n";
    }

}
