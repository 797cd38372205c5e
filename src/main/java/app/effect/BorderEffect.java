/*
 * Frames the input texture in a solid-colour border, with a soft edge where border and image meet.
 * uniformParam1 sets the border width and uniformParam2 its colour. The Java class only hands its
 * fragment shader to ShaderEffect, which compiles it and uploads both parameters on each bind. In
 * the shader each of the four sides yields a smoothstep ramp, and the product of the four ramps is
 * the image's weight against the background.
 */
package app.effect;

/**
 * Shader draws border around image.
 */
public final class BorderEffect extends ShaderEffect {
    /**
     * One input texture comes through ShaderEffect's constructor; border size and colour come only
     * from the two params set on the instance.
     */
    public BorderEffect() { super(Shader.fragment_shader); }

    public static final class Shader {
        /**
         * Border width is 0.02 + 0.23*param1 in texture units on every side, e.g. param1 = 0.5
         * gives 0.135, and the 0.05 blend band makes each ramp run from 0.085 to 0.185. Param2 up
         * to 0.5 gives grey from black to white. Above 0.5 the value is mapped back to hue 2 -
         * 2*param2 at full saturation, so param2 = 0.75 gives hue 0.5 and param2 = 1.0 gives hue
         * 0. pct is 1 well inside the frame and 0 in the border, and any side at 0 forces the
         * pixel to the background.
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
            "          \n" +
            "    void main(){\n" +
            "    \n" +
            "        // Background Colour (Param2 is 0..1):  0.0->black ... 0.5->white, Colours between 0.5 and 1.0\n" +
            "        float grey = uniformParam2*2.0;\n" +
            "        vec3 bgRGB = vec3(grey);\n" +
            "        if (grey>1.0){\n" +
            "            grey = abs(grey-2.0); // 0..1\n" +
            "            bgRGB = HSVToRGB(vec3(grey,1.0,1.0));\n" +
            "        }\n" +
            "                \n" +
            "        // Border Size\n" +
            "        float minBorderSize = 0.02; // a bit smelly.  should be AR corrected\n" +
            "        float maxBorderSize = 0.25;\n" +
            "        float border = ((maxBorderSize-minBorderSize)*uniformParam1)+minBorderSize;\n" +
            "        vec2 borderSize = vec2(border,border);\n" +
            "        \n" +
            "        // Blend Zone\n" +
            "        float size = 1.0; //  a bit smelly: crop should be AR corrected?\n" +
            "        float blend = 0.05*size;\n" +
            "        vec2 blendSize = vec2(blend,blend);\n" +
            "                \n" +
            "        // bottom-left\n" +
            "        vec2 bl = smoothstep( borderSize-blendSize, borderSize+blendSize, texCoord0); // a bit smelly.  should be AR corrected\n" +
            "    \n" +
            "        // top-right\n" +
            "        vec2 tr = smoothstep( borderSize-blendSize, borderSize+blendSize, vec2(1.0) - texCoord0); // a bit smelly.  should be AR corrected\n" +
            "  \n" +
            "        float pct = bl.x * bl.y * tr.x * tr.y ;\n" +
            "        \n" +
            "        //\n" +
            "        vec3 inRGB = texture2D(tex0, texCoord0).rgb;\n" +
            "        vec3 outRGB = mix(bgRGB, inRGB, pct);\n" +
            "        gl_FragColor = vec4(outRGB,1.0) ;\n" +
            "    }\n";
    }

}
