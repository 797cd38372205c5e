/*
 * Shifts sample points by a sine wave in one of three forms: horizontal lines waving up and down,
 * vertical lines waving sideways, or both. waveType fixes the form for each instance and is sent
 * as an int uniform on each bind, after ShaderEffect's two float params. uniformParam1 sets the
 * frequency and uniformParam2 the amplitude.
 */
package app.effect;

/**
 * Wave shader effect.
 */
public final class WaveEffect extends ShaderEffect {

    /**
     * The shader compares this with 1 and 2, so any other value, 0 included, gives the horizontal
     * form.
     */
    public final int waveType;
    /**
     * Filled by fetchLocations and used in bindInputs.
     */
    public int waveTypeHandle;

    public WaveEffect(int waveType) { 
        super(Shader.fragment_shader); 
        this.waveType = waveType;
    }

    public static final class Shader {
        /**
         * Amplitude is 0.02 + 0.07*param2 and frequency is 30*(param1 + 0.5), so with both at 0.5
         * the offset peaks at 0.055 at 30 radians per unit. wave0 is always computed first from
         * the corrected point and is replaced when the type is 1 or 2; those two read the raw
         * texCoord0. The final point is uncorrected, so a y offset is multiplied by texAR0 before
         * sampling.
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
            "    uniform int uniformLocationWaveType;\n" +
            "        \n" +
            "    const float tx=0.03477;\n" +
            "    const float ty=0.07812;\n" +
            "        \n" +
            "    // Horizontal\n" +
            "    vec2 wave0(vec2 p){\n" +
            "        float dy = sin( (30.0*p.x)*(uniformParam1+0.5)) * ((0.07*uniformParam2)+0.02);\n" +
            "        return vec2(0.0,dy);\n" +
            "    }\n" +
            "    \n" +
            "    // Vertical\n" +
            "    vec2 wave1(vec2 p){\n" +
            "        float dx = sin( (30.0*p.y)*(uniformParam1+0.5)) * ((0.07*uniformParam2)+0.02);\n" +
            "        return vec2(dx,0.0);\n" +
            "    }\n" +
            "    \n" +
            "    // Both\n" +
            "    vec2 wave2(vec2 p){\n" +
            "        float dx = sin( (30.0*p.y)*(uniformParam1+0.5)) * ((0.07*uniformParam2)+0.02);\n" +
            "        float dy = sin( (30.0*p.x)*(uniformParam1+0.5)) * ((0.07*uniformParam2)+0.02);\n" +
            "        return vec2(dx,dy);\n" +
            "    }\n" +
            "        \n" +
            "    void main(){\n" +
            "        vec2 pt = correctAR(texCoord0,texAR0);\n" +
            "        vec2 dp = wave0(pt) ;\n" +
            "        if (uniformLocationWaveType==1)  dp = wave1(texCoord0);\n" +
            "        else if (uniformLocationWaveType==2) dp = wave2(texCoord0);\n" +
            "        pt += dp;\n" +
            "        gl_FragColor = texture2D(tex0, uncorrectAR(pt,texAR0));\n" +
            "    }\n";
    }

    @Override
    public final void fetchLocations(){
        super.fetchLocations();
        // Looked up with the flag set to true, whereas ShaderEffect looks up the param uniforms
        // with false.
        waveTypeHandle = uniformLocation("uniformLocationWaveType",true);
    }

    @Override
    public final void bindInputs(){
        super.bindInputs();
        // Sent on every bind after the parent's param upload; since waveType is final, the form
        // never changes for this instance.
        setIntUniform(waveTypeHandle, waveType);
    }


}
