/*
 * Shows the input inside a centred circle and a solid background colour outside it, with a soft
 * ring between the two. The radius comes from uniformParam1, and the colour comes from
 * uniformParam2, chosen as in the border effect. Distances are measured after y is scaled by
 * 1/texAR0, so the circle stays round on non-square inputs.
 */
package app.effect;

/**
 * Circular lens shader effect: image inside the radius, background colour outside.
 */
public final class LensEffect extends ShaderEffect {
    /**
     * Only the shader differs from the other ShaderEffect subclasses; parameters are set on the
     * instance.
     */
    public LensEffect() { super(Shader.fragment_shader); }

    public static final class Shader {
        /**
         * Inner radius is 0.2 + 0.4*param1 and the outer radius is 0.1 larger, both in units of
         * texture width; param1 = 0.5 gives 0.4 and 0.5. smoothstep takes the outer radius first,
         * so the image weight is 1 within innerR, 0 beyond outerR, and eases in between. For
         * texAR0 = 2 the corrected centre is (0.5, 0.25), so a pixel at texCoord (0.5, 1.0) lies
         * 0.25 away and shows the image. Param2 = 0.5 gives white and param2 = 1.0 gives hue 0 at
         * full saturation.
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
            "vec3 HSVToRGB(vec3 c){\n" +
            "    vec4 K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);\n" +
            "    vec3 p = abs(fract(c.xxx + K.xyz) * 6.0 - K.www);\n" +
            "    return c.z * mix(K.xxx, clamp(p - K.xxx, 0.0, 1.0), c.y);\n" +
            "}\n" +
            "\n" +
            "    \n" +
            "    #define correctAR(pt,aR) vec2( (pt).x, (pt).y*(1.0/aR) ) // so y is relative to W rather than H.\n" +
            "    #define uncorrectAR(pt,aR) vec2( (pt).x, (pt).y*(aR) ) // so y is relative to H again \n" +
            "    \n" +
            "    void main(){\n" +
            "\n" +
            "        // Background Colour (Param2 is 0..1):  0.0->black ... 0.5->white, Colours between 0.5 and 1.0\n" +
            "        float grey = uniformParam2*2.0;\n" +
            "        vec3 bgRGB = vec3(grey);\n" +
            "        if (grey>1.0){\n" +
            "            grey = abs(grey-2.0); // 0..1\n" +
            "            bgRGB = HSVToRGB(vec3(grey,1.0,1.0));\n" +
            "        }\n" +
            "    \n" +
            "        // Radius\n" +
            "        float size = 1.0; //  a bit smelly: crop should be AR corrected?\n" +
            "        float minR = 0.2;\n" +
            "        float maxR = 0.6;\n" +
            "        float innerR = ((maxR-minR)*uniformParam1)+minR;\n" +
            "        float outerR = innerR + (0.1)*size;\n" +
            "        vec2 lensRadius= vec2(outerR, innerR); // blend zone\n" +
            "    \n" +
            "        //\n" +
            "        vec2 pt = correctAR(texCoord0,texAR0);\n" +
            "        vec2 mid = correctAR(vec2(0.5),texAR0);\n" +
            "        float dist = length(pt-mid);\n" +
            "        vec3 imageRGB = texture2D(tex0, texCoord0).rgb;\n" +
            "        vec3 outRGB = mix(bgRGB, imageRGB, smoothstep(lensRadius.x, lensRadius.y, dist));\n" +
            "        gl_FragColor = vec4(outRGB,1.0) ;\n" +
            "    }\n";
    }

}
