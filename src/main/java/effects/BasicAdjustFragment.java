/*
 * Two-input shader that keeps the first texture's colour and takes alpha from the second texture's
 * red channel. The class adds no methods, so everything besides the shader comes from CropFilter.
 */
package effects;

public final class BasicAdjustFragment extends CropFilter {

    public BasicAdjustFragment() {
        // Same shader body as AlphaMaskedFilter: a mask red value of 0.8 gives alpha 0.8.
        super(2, "\n" +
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
                "    void main(){\n" +
                "        gl_FragColor = vec4( pxTex0.rgb, pxTex1.r );\n" +
                "    }\n");
    }

}
