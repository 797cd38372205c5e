/*
 * Repeats the whole input as an N by N grid whose count falls as uniformParam1 rises, like the
 * greyscale tile effect but keeping colour.
 */
package app.effect;

/**
 * Breaks image into numBlocks x numBlocks
 */
public final class TileEffect extends ShaderEffect {
    public TileEffect() { super(Shader.fragment_shader); }

    public static final class Shader {
        /**
         * N = round(2 + 10*(1 - param1)); param1 = 0.33 gives 8.7, which floor(8.7 + 0.5) turns
         * into 9. mod(texCoord*N, 1) restarts coordinates in each cell, so every sample stays
         * within 0..1.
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
            "        gl_FragColor = vec4(rgb, 1.0);\n" +
            "    }\n";
    }

}
