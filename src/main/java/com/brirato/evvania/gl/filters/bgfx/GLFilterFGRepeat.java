/*
 * Renders the repeat effect with one shader program that this effect owns. configureOutputs binds
 * input 0 to texture unit 0, copies repeatCount and the offset pair into the program, draws, then
 * unbinds. The public fields are read only during that call, so changes made afterwards wait for
 * the next one; release deletes the program.
 */
package com.brirato.evvania.gl.filters.bgfx;

import android.util.Size;

import java.util.ArrayList;

import app.texture.TextureEffect;
import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import util.ExtensionsKt;

/**
 * Repeats the cut-out foreground (its alpha is the mask) repeatCount times, each copy moved a further step along
 * (offsetX, offsetY), the first copy in front.
 */
public final class GLFilterFGRepeat extends TextureEffect {
    /**
     * The number of copies drawn per pixel. A value of 0 or less gives an opaque black result, and
     * above 200 only the shader's first 200 copies are drawn.
     */
    public int repeatCount = 5;
    public float offsetX;
    public float offsetY;
    private final RepeatProgram program = new RepeatProgram();

    public GLFilterFGRepeat() {
        super(1);
    }

    @Override
    public void release() {
        program.deleteProgram();
    }

    @Override
    public Float getAspectRatio(ArrayList<GlTextures.Texture> textures) {
        return program.computeAspectRatio(textures);
    }

    @Override
    public void configureOutputs(ArrayList<GlTextures.Texture> textures, Size outputSize, boolean clear) {
        GlTextures.bindTexture(0, textures.get(0));
        program.count = repeatCount;
        // A fresh two-element array on each call, sent as the shader's vec2 offset in bindInputs.
        program.offset = new float[]{offsetX, offsetY};
        program.setTextureInputs(null, new int[]{0});
        program.draw(clear);
        GlTextures.unbindTexture(0, textures.get(0));
    }

    private static final class RepeatProgram extends MultiInputProgram {
        int count;
        float[] offset;
        private int countLocation = -1;
        private int offsetLocation = -1;

        RepeatProgram() {
            // Copy i samples at texCoord - offset*i/repeatCount, so the copies spread over just
            // under one offset: with 5 and offset (0.1, 0) the shifts are 0, 0.02, 0.04, 0.06 and
            // 0.08. Copies are composited front to back as premultiplied alpha and the result is
            // made opaque, so uncovered areas come out black.
            super(1, "#version 100\n" +
                    "precision mediump float;\n" +
                    "varying vec2 texCoord0;\n" +
                    "uniform sampler2D tex0;\n" +
                    "uniform float repeatCount;\n" +
                    "uniform vec2 offset;\n" +
                    "void main(){\n" +
                    "    vec4 sum = vec4(0.0);\n" +
                    "    for (int i = 0; i < 200; i++) {\n" +
                    "        if (float(i) >= repeatCount) break;\n" +
                    "        vec4 c = texture2D(tex0, texCoord0 - offset * float(i) / repeatCount);\n" +
                    "        sum += (1.0 - sum.a) * vec4(c.rgb * c.a, c.a);\n" +
                    "    }\n" +
                    "    gl_FragColor = vec4(sum.rgb, 1.0);\n" +
                    "}\n");
        }

        @Override
        public void fetchLocations() {
            super.fetchLocations();
            countLocation = uniformLocation("repeatCount", true);
            offsetLocation = uniformLocation("offset", true);
        }

        @Override
        public void bindInputs() {
            super.bindInputs();
            setFloatUniform(countLocation, count);
            setVec2Uniform(offsetLocation, offset);
        }

        @Override
        public Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
            return ExtensionsKt.ar(textures.get(0).size);
        }
    }
}
