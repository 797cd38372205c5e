package shaders;

/**
 * The colours of the selfie on a circle of the given radius around its centre: a value v takes the colour at the
 * angle v of a turn, so the pattern repeats the colours found around the person's middle.
 */
public final class RadialColourMapFilter extends GLShaderColourMap {
    public final float radius;
    public int radiusLocation = -1;

    public RadialColourMapFilter(float radius) {
        super("#version 100\n"
                + "precision mediump float;\n"
                + "varying vec2 texCoord0;\n"
                + "uniform sampler2D tex0;\n"
                + "varying vec2 texCoord1;\n"
                + "uniform sampler2D tex1;\n"
                + "uniform float texAR1;\n"
                + "uniform float colourMapValue;\n"
                + "uniform float radius;\n"
                + "void main(){\n"
                + "    float angle = 6.2831853 * texture2D(tex0, texCoord0).r;\n"
                + "    vec2 at = vec2(0.5) + radius * vec2(cos(angle) / texAR1, sin(angle));\n"
                + "    gl_FragColor = vec4(texture2D(tex1, at).rgb, colourMapValue);\n"
                + "}\n");
        this.radius = radius;
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        radiusLocation = uniformLocation("radius", true);
    }

    @Override
    public void bindInputs() {
        super.bindInputs();
        setFloatUniform(radiusLocation, radius);
    }
}
