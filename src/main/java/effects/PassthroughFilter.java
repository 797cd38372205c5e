/*
 * Single-input shader that writes each texture sample unchanged, colour and alpha alike; all other
 * behaviour comes from CropFilter.
 */
package effects;

public final class PassthroughFilter extends CropFilter {

    public PassthroughFilter() {
        super(1, "\n" +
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
                "    void main(){\n" +
                "        gl_FragColor = pxTex0;\n" +
                "    }\n");
    }

}
