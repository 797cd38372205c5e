/*
 * Quantises each pixel's polar coordinates around the image centre, so the image breaks into rings
 * and wedges that each show one sample. Coordinates move into aspect-corrected space and become
 * radius and angle. Both are snapped down to a grid set by uniformParam1, turned back into a
 * point, and uncorrected before sampling.
 */
package app.effect;

/**
 * Pixelates into radial rings and angular segments.
 */
public final class PolarPixelateEffect extends ShaderEffect {
    public PolarPixelateEffect() { super(Shader.fragment_shader); }

    public static final class Shader {
        /**
         * blockSize runs from 0.01 to 0.1 in width units. Radius snaps to multiples of blockSize
         * and angle to multiples of twice blockSize, in radians; with blockSize 0.055, r = 0.13
         * becomes 0.11, and the 0.11 rad angle step gives about 57 wedges per turn. atan returns
         * -PI..PI, and GLSL mod follows the sign of the divisor, so negative angles also snap
         * downward: phi = -0.05 becomes -0.11.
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
                "    \n" +
                "    #define correctAR(pt,aR) vec2( (pt).x, (pt).y*(1.0/aR) ) // so y is relative to W rather than H.\n" +
                "    #define uncorrectAR(pt,aR) vec2( (pt).x, (pt).y*(aR) ) // so y is relative to H again \n" +
                "               \n" +
                "    void main(){\n" +
                "\n" +
                "        // Pixel/Block sizes\n" +
                "        float minBlockSize =  0.01; // 1% of output \n" +
                "        float maxBlockSize = 0.1; // 10% of output \n" +
                "        float blockSize = (maxBlockSize-minBlockSize)*uniformParam1 + minBlockSize; \n" +
                "    \n" +
                "        // To Polar Coords \n" +
                "        vec2 pt = correctAR(texCoord0,texAR0);\n" +
                "        vec2 mid = correctAR(vec2(0.5),texAR0);\n" +
                "        vec2 uv = (pt-mid);\n" +
                "        float r = length(uv); \n" +
                "        float phi =  atan(uv.y, uv.x); // 0..2PI\n" +
                "    \n" +
                "        // Pixelate\n" +
                "        r = r - mod(r, blockSize) ; \n" +
                "        phi = phi - mod(phi, (blockSize*2.0));\n" +
                "        vec2 newPt = vec2(r * cos(phi),r * sin(phi)) + mid;\n" +
                "        \n" +
                "        gl_FragColor = vec4(texture2D(tex0, uncorrectAR(newPt,texAR0)).rgb ,1.0);\n" +
                "    }\n";
    }

}
