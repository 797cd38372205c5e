/*
 * Posterizes a single input through a shader whose levels uniform is refreshed from the public
 * field each time bindInputs runs. Alpha passes through, and the aspect ratio is that of input 0.
 */
package com.brirato.evvania.gl.shaders.common;

import java.util.ArrayList;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import util.ExtensionsKt;

/** Flattens the colours: each channel is rounded to one of `levels` evenly spaced values. Alpha is kept. */
public final class GLShaderColourQuantize extends MultiInputProgram {
    /**
     * With 8, steps is 7 and a channel of 0.5 gives floor(3.5 + 0.5) / 7 ≈ 0.571. Values of 2 or
     * less all clamp to steps 1, leaving only 0 and 1.
     */
    public int levels = 8;
    private int levelsLocation = -1;

    public GLShaderColourQuantize() {
        super(1, "#version 100\n" +
                "precision mediump float;\n" +
                "varying vec2 texCoord0;\n" +
                "uniform sampler2D tex0;\n" +
                "uniform float levels;\n" +
                "void main(){\n" +
                "    vec4 c = texture2D(tex0, texCoord0);\n" +
                "    float steps = max(levels - 1.0, 1.0);\n" +
                "    gl_FragColor = vec4(floor(c.rgb * steps + 0.5) / steps, c.a);\n" +
                "}\n");
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        levelsLocation = uniformLocation("levels", true);
    }

    @Override
    public void bindInputs() {
        super.bindInputs();
        setFloatUniform(levelsLocation, levels);
    }

    @Override
    public Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
        return ExtensionsKt.ar(textures.get(0).size);
    }
}
