package app.texture;

import android.util.Size;

import gl.effects.ShaderProgram;
import gl.effects.SingleInputProgram;
import gl.effects.TextureInputProgram;
import gpu.egl.GlTextures;
import util.ExtensionsKt;

import java.util.ArrayList;

/**
 * A graph node's effect made of one shader program: one input slot per program input, the program's own aspect
 * ratio, a draw with the inputs bound to units 0..n-1, and the program deleted when the node is.
 */
public final class ShaderNodeFactory extends TextureEffect {
    public final ShaderProgram program;

    public ShaderNodeFactory(ShaderProgram program) {
        super(program instanceof TextureInputProgram ? ((TextureInputProgram) program).inputCount : 0);
        this.program = program;
    }

    @Override
    public void release() {
        program.deleteProgram();
    }

    @Override
    public Float getAspectRatio(ArrayList<GlTextures.Texture> textures) {
        return program.computeAspectRatio(textures);
    }

    /** The output's aspect ratio, for programs that draw without inputs. */
    @Override
    public void setParameter(float value) {
        if (program instanceof SingleInputProgram) {
            ((SingleInputProgram) program).outputAspectRatio = value;
        }
    }

    /** Draws into the bound framebuffer; clear first clears it to the program's clear colour. */
    @Override
    public void configureOutputs(ArrayList<GlTextures.Texture> textures, Size outputSize, boolean clear) {
        int count = textures.size();
        int[] units = new int[count];
        float[] ratios = new float[count];
        for (int i = 0; i < count; i++) {
            GlTextures.bindTexture(i, textures.get(i));
            units[i] = i;
            ratios[i] = ExtensionsKt.ar(textures.get(i).size);
        }
        if (program instanceof TextureInputProgram) {
            ((TextureInputProgram) program).setTextureInputs(ratios, units);
        }
        program.draw(clear);
        for (int i = 0; i < count; i++) {
            GlTextures.unbindTexture(i, textures.get(i));
        }
    }
}
