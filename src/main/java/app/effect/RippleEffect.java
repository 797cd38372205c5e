/*
 * Pulls each sample point toward the image centre by an amount that rises and falls with distance,
 * which produces concentric ripples. uniformParam1 sets the strength and uniformParam2 the spacing
 * of the rings. The work is done in aspect-corrected space, so the rings stay circular.
 */
package app.effect;

/**
 * Ripple effect.
 */
public final class RippleEffect extends ShaderEffect {
    public RippleEffect() { super(Shader.fragment_shader); }

    public static final class Shader {
        /**
         * Strength is 0.025 + 0.3*param1, and the distance frequency is 90*(0.5 + 2*param2), which
         * runs from 45 to 225. Since 1 + sin(...) lies in 0..2, delta is -k*uv with k between 0
         * and the strength, so a sample never moves away from the centre. With param1 = 0.5, k
         * peaks at 0.175, so a point 0.2 from the centre samples as close as 0.165.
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
            "\n" +
            "    void main(){\n" +
            "        vec2 pt = correctAR(texCoord0,texAR0);\n" +
            "        vec2 mid = correctAR(vec2(0.5),texAR0);\n" +
            "        vec2 uv = (pt-mid);\n" +
            "        float dist = length(uv); \n" +
            "        vec2 delta = uv * -0.5 * (uniformParam1*0.3+0.025) * (1.0+sin(90.0*(dist)*(uniformParam2*2.0+0.5)-15.0));\n" +
            "        vec2 warpedPt = pt+delta;\n" +
            "        gl_FragColor = vec4(texture2D(tex0, uncorrectAR(warpedPt,texAR0)).rgb ,1.0);\n" +
            "    }\n";
    }

}
