package app.blend.shaders;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

/**
 * Colours a grey drawing with the second input: dark strokes take its colour, white stays white. Keeps the
 * drawing's alpha.
 */
public final class ColouriseFilter extends MultiInputProgram {
    public ColouriseFilter() {
        super(2, "\n#version 100\nprecision mediump float;\n" +
                "\nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n" +
                "\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n" +
                "void main(){\n    vec4 px = pxTex0;\n    gl_FragColor = vec4(mix(pxTex1.rgb, vec3(1.0), px.r), px.a);\n}\n");
    }

    /** Aspect ratio of the drawing. */
    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputTextures) {
        return util.ExtensionsKt.ar(inputTextures.get(0).size);
    }
}
