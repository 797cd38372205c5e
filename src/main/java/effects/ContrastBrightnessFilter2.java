/*
 * Converts the first input to luma-weighted grey, scales it by contrast, adds brightness, clamps
 * to 0..1, and takes the output alpha from the second input's red channel. It builds on CropFilter
 * with two inputs, so both textures are sampled through the same crop rectangle.
 */
package effects;

public final class ContrastBrightnessFilter2 extends CropFilter {

    public ContrastBrightnessFilter2() {
        super(2,      "\n" +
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
                "varying vec2 texCoord1;\n" +
                "uniform sampler2D tex1;\n" +
                "uniform float texAR1; \n" +
                "#define pxTex1 texture2D(tex1,texCoord1)\n" +
                "\n" +
                "    uniform float uniformContrast;\n" +
                "    uniform float uniformBrightness;\n" +
                "    void main(){\n" +
                "        float grey = (dot(pxTex0.rgb, vec3(0.299, 0.587, 0.114)) * uniformContrast)+uniformBrightness;\n" +
                "        gl_FragColor = vec4(  vec3(max(min(grey,1.0),0.0)), pxTex1.r );\n" +
                "    }\n");
    }

    /**
     * Contrast 1 and brightness 0 leave the grey unchanged. Grey 0.6 with contrast 1.5 and
     * brightness -0.1 gives 0.8; a result of 1.2 would clamp to 1.
     */
    public float contrast = 1f;
    public float brightness = 0f;
    public int contrastHandle;
    public int brightnessHandle;


    @Override
    public final void bindInputs(){
        super.bindInputs();
        // Both values are read again on each bind, so changes made between draws apply to the next
        // draw.
        setFloatUniform(contrastHandle, contrast);
        setFloatUniform(brightnessHandle, brightness);
    }

    @Override
    public final void fetchLocations(){
        super.fetchLocations();
        // Must run before bindInputs, which sends the values to these locations.
        contrastHandle = uniformLocation("uniformContrast",true);
        brightnessHandle = uniformLocation("uniformBrightness",true);
    }

}
