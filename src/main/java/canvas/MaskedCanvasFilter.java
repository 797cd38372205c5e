package canvas;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

/**
 * Draws the sketch (input 0) onto the page colour (input 1) only where the selfie (input 2) is opaque; elsewhere
 * the page stays plain.
 */
public final class MaskedCanvasFilter extends MultiInputProgram {
    public MaskedCanvasFilter() {
        super(3, "\n#version 100\nprecision mediump float;\n" +
                "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n" +
                "\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n" +
                "\nvarying vec2 texCoord2;\nuniform sampler2D tex2;\nuniform float texAR2; \n#define pxTex2 texture2D(tex2,texCoord2)\n" +
                "void main(){\n    vec3 page = pxTex1.rgb;\n    gl_FragColor = vec4(mix(page, pxTex0.rgb * page, pxTex2.a), 1.0);\n}\n");
    }

    /** Aspect ratio of the sketch. */
    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputTextures) {
        return util.ExtensionsKt.ar(inputTextures.get(0).size);
    }
}
