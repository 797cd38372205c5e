/*
 * Outputs the inverted input colour scaled by twice uniformParam1, so param1 = 0.5 is a plain
 * inversion, 0 gives black and values above 0.5 brighten it.
 */
package app.effect;

/**
 * Inverts image colours, scaled by param1.
 */
public final class InvertEffect extends ShaderEffect {
    public InvertEffect() { super(Shader.fragment_shader); }

    public static final class Shader {
        /**
         * uniformParam2 is not declared, so ShaderEffect finds no location for it and skips its
         * upload. Alpha is always written as 1.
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
            "    void main(){   \n" +
            "        vec3 invRGB = vec3(1.0) - texture2D(tex0, texCoord0).rgb;\n" +
            "        gl_FragColor = vec4( invRGB*vec3(uniformParam1*2.0) , 1.0);\n" +
            "    }\n";
    }

}
