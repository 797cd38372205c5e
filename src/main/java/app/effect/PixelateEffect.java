/*
 * Replaces each pixel with one sample taken per block, giving a mosaic whose block size follows
 * uniformParam1. ShaderEffect compiles the shader and uploads the parameter.
 */
package app.effect;

/**
 * Pixelation effect.
 */
public final class PixelateEffect extends ShaderEffect {
    public PixelateEffect() { super(Shader.fragment_shader); }

    public static final class Shader {
        /**
         * Block width runs from 0.01 to 0.1 of the texture width. blockHeight = blockWidth*texAR0
         * makes blocks square in pixels: width 0.055 on a 2:1 input gives height 0.11, both equal
         * to 0.055*W pixels. After the half-block shift, coordinates snap down to multiples of the
         * block size; x = 0.03 with width 0.055 becomes 0.0575, floor of the ratio gives 1, and
         * the sample is taken at 0.055.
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
            "uniform float uniformParam2;\n" +
            "\n" +
            "    \n" +
            "#define PI 3.141592653589793\n" +
            "#define TWOPI 6.283185307179586\n" +
            "\n" +
            "\n" +
            "    void main(){\n" +
            "        float minBlockWidth = 0.01;  // 1% of output\n" +
            "        float maxBlockWidth =  0.1; // 10% of output\n" +
            "        float blockWidth = (maxBlockWidth-minBlockWidth)*uniformParam1+ minBlockWidth; \n" +
            "        float blockHeight = blockWidth * texAR0;\n" +
            "        vec2 pt = texCoord0; \n" +
            "        float x = pt.x + (blockWidth/2.0); // centralise block. otherwise block colour is from top-left pixel instead of center. colour would \"drift\" down and right.\n" +
            "        float y = pt.y + (blockHeight/2.0);  \n" +
            "        vec2 coord = vec2(blockWidth*floor(x/blockWidth), blockHeight*floor(y/blockHeight));\n" +
            "        vec3 tc = texture2D(tex0, coord).rgb;\n" +
            "        gl_FragColor = vec4(tc, 1.0);\n" +
            "    }\n";
    }

}
