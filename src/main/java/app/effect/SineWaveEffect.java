/*
 * Bends the image with a sine ripple along each axis; uniformParam1 sets the ripple frequency. The
 * offset is added in aspect-corrected space and then uncorrected, so the push has the same pixel
 * size in x and y.
 */
package app.effect;

/**
 * Applies sine wave distortion to image using shader.
 */
public final class SineWaveEffect extends ShaderEffect {
    public SineWaveEffect() { super(Shader.fragment_shader); }

    public static final class Shader {
        /**
         * Frequency is 70*(param1 + 0.5), from 35 to 105 radians per width unit, and amplitude is
         * fixed at 0.02. dx depends only on x and dy only on y, so columns and rows are stretched
         * and squeezed without shearing. On a texAR0 = 2 input, the y push of 0.02 becomes 0.04 in
         * texture units after uncorrection.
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
            "    vec2 SineWave( vec2 p ){\n" +
            "        float dx = sin(p.x*(70.0*(uniformParam1+0.5))) * 0.02;\n" +
            "        float dy = sin(p.y*(70.0*(uniformParam1+0.5))) * 0.02;\n" +
            "        return vec2(p.x+dx, p.y+dy);\n" +
            "    }   \n" +
            "    void main(){\n" +
            "        vec2 pt = SineWave(correctAR(texCoord0,texAR0));\n" +
            "        gl_FragColor = texture2D(tex0,uncorrectAR(pt,texAR0));\n" +
            "    }\n";
    }

}
