/*
 * Rotates the input coordinates about the centre by an angle from uniformParam2, then tiles them
 * into an N by N grid set by uniformParam1, so each tile repeats the image along a tilted grid.
 * Rotation happens in aspect-corrected space so non-square inputs do not skew the angle. The point
 * is uncorrected before tiling and sampling.
 */
package app.effect;

/**
 * Tiles rotated image.
 */
public final class RotateTileEffect extends ShaderEffect {
    public RotateTileEffect() { super(Shader.fragment_shader); }

    public static final class Shader {
        /**
         * The angle is 2*(param2 - 0.65) radians: -1.3 at param2 = 0, 0.7 at param2 = 1, and no
         * turn at 0.65. The vector multiplies the matrix from the left, which applies its
         * transpose, so the point turns by minus that angle. N = round(2 + 10*(1 - param1)), as in
         * the tile effect. mod wraps the rotated coordinate into 0..1, so rotated points outside
         * the image still land inside a tile.
         */
        private static final String fragment_shader =
            "\n" +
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
            "\n" +
            "    const float minBlocks = 2.0;\n" +
            "    const float maxBlocks = 12.0; \n" +
            "    \n" +
            "    vec2 rotate(vec2 pt){\n" +
            "        \n" +
            "        float rad = (uniformParam2-0.65) * 2.0;\n" +
            "        float sin_factor = sin(rad);\n" +
            "        float cos_factor = cos(rad);\n" +
            "        //\n" +
            "        vec2 ptAr = correctAR(pt,texAR0);\n" +
            "        vec2 center = correctAR(vec2(0.5),texAR0);\n" +
            "        vec2 rotPt = ((ptAr-center) * mat2(cos_factor, sin_factor, -sin_factor, cos_factor)+center);\n" +
            "        return uncorrectAR(rotPt,texAR0);\n" +
            "    }\n" +
            "    \n" +
            "    void main(){\n" +
            "        float numBlock = minBlocks + ((maxBlocks-minBlocks)*(1.0-uniformParam1));\n" +
            "        numBlock = floor(numBlock+0.5); // round to int\n" +
            "        vec2 rotPt = rotate(texCoord0);\n" +
            "        vec2 newPt =  mod(rotPt*numBlock,1.0);\n" +
            "        vec3 rgb = texture2D(tex0, newPt).rgb;\n" +
            "        gl_FragColor = vec4(rgb, 1.0);\n" +
            "    }\n";
    }

}
