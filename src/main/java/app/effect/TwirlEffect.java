/*
 * Spins sample points about the centre by an angle that is largest at the centre and fades to zero
 * at a radius set by uniformParam1; uniformParam2 sets the peak spin. Each point keeps its
 * distance from the centre, so only its angle changes, measured in aspect-corrected space.
 */
package app.effect;

/**
 * Twirl Effect.
 * Rotates texture around the centre, with decay from center outwards.
 */
public final class TwirlEffect extends ShaderEffect {
    public TwirlEffect() { super(Shader.fragment_shader); }

    public static final class Shader {
        /**
         * Radius is param1 + 0.25, from 0.25 to 1.25 width units. The peak angle is 3 +
         * 10*PI*param2 radians, about 18.7 at param2 = 0.5. smoothstep with reversed edges gives 1
         * at the centre and 0 at the radius, so pixels at or beyond the radius are sampled in
         * place.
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
            "        float len = length(uv); \n" +
            "        float effectRadius = (uniformParam1 + 0.25);\n" +
            "        float effectAngle = (10.0*PI * uniformParam2) + 3.0;  \n" +
            "        float angle = atan(uv.y, uv.x) + effectAngle * smoothstep(effectRadius, 0.0, len);\n" +
            "        vec2 warpedPt = vec2(len*cos(angle), len*sin(angle)) + mid;\n" +
            "        gl_FragColor = vec4(texture2D(tex0, uncorrectAR(warpedPt,texAR0)).rgb, 1.0);\n" +
            "    }\n";
    }

}
