package bilateral;

import java.util.ArrayList;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import util.ExtensionsKt;

/**
 * Edge-preserving smoothing: each neighbour in a 7x7 window is weighted down with its distance and with how far its
 * colour is from the centre's, so flat areas blur and edges stay. Alpha is the centre's.
 */
public final class BilateralFilter extends MultiInputProgram {

    public BilateralFilter() {
        super(1, "#version 100\n" +
                "precision mediump float;\n" +
                "varying vec2 texCoord0;\n" +
                "uniform sampler2D tex0;\n" +
                "uniform float texAR0;\n" +
                "void main(){\n" +
                "    vec4 centre = texture2D(tex0, texCoord0);\n" +
                "    // about two pixels of a 1024 picture, the same in x and y\n" +
                "    vec2 step = vec2(0.002 / texAR0, 0.002);\n" +
                "    vec3 sum = vec3(0.0);\n" +
                "    float total = 0.0;\n" +
                "    for (int j = -3; j <= 3; j++) {\n" +
                "        for (int i = -3; i <= 3; i++) {\n" +
                "            vec3 c = texture2D(tex0, texCoord0 + vec2(float(i), float(j)) * step).rgb;\n" +
                "            vec3 d = c - centre.rgb;\n" +
                "            float w = exp(-float(i * i + j * j) / 8.0 - dot(d, d) / 0.02);\n" +
                "            sum += c * w;\n" +
                "            total += w;\n" +
                "        }\n" +
                "    }\n" +
                "    gl_FragColor = vec4(sum / total, centre.a);\n" +
                "}\n");
    }

    @Override
    public Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
        return ExtensionsKt.ar(textures.get(0).size);
    }
}
