/*
 * Runs a filter program over two input textures plus a fixed lookup texture. reset uploads a 32x32
 * table from KernelTables as a grey texture. configureOutputs binds the inputs and that table to
 * units 0, 1 and 2, draws with the wrapped program, and then unbinds them. release deletes the
 * program and the table texture. reset must run before configureOutputs or release, since both
 * throw while kernelTexture is still null.
 */
package kuwahara;

import android.util.Size;

import gpu.egl.GlTextures;

import app.texture.TextureEffect;

import util.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class KuwaharaFilter extends TextureEffect {
    public final int imageIndex;
    /**
     * Null until reset creates it.
     */
    public GlTextures.Texture kernelTexture;
    public final int kernelIndex;
    /**
     * The program that does the drawing; its constructor receives the boolean option given to this
     * one.
     */
    public final app.filter.KuwaharaFilter processor;

    public KuwaharaFilter(boolean option) {
        super(2);
        this.processor = new app.filter.KuwaharaFilter(option);
        this.imageIndex = 1;
        this.kernelIndex = 2;
    }

    @Override
    public final void release() {
        // The program is deleted before the kernel check, so even when that check throws the
        // program is already gone.
        this.processor.deleteProgram();
        GlTextures.Texture texture = this.kernelTexture;
        if (texture == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("kernelTexture");
            throw null;
        }
        GlTextures.deleteTexture(texture);
    }

    @Override
    public final void reset() {
        int[] values = KernelTables.VALUES;
        ArrayList arrayList = new ArrayList(1024);
        for (int index = 0; index < 1024; index++) {
            // Each int is narrowed to its low 8 bits, so values above 127 become negative bytes
            // that keep the same bit pattern in the texture.
            arrayList.add(Byte.valueOf((byte) values[index]));
        }
        // Packs the 32x32 kernel table into a single-channel texture.
        byte[] kernelBytes = new byte[arrayList.size()];
        // Copies the boxed Bytes into the primitive array in list order.
        int i = 0;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            kernelBytes[i] = ((Number) it.next()).byteValue();
            i++;
        }
        this.kernelTexture = GlTextures.createGreyTexture(32, 32, "KuwaharaGenKernel", kernelBytes);
    }

    @Override
    public final Float getAspectRatio(ArrayList<GlTextures.Texture> textures) {
        Size size = textures.get(0).size;
        KotlinIntrinsics.checkNotNullParameter("<this>", size);
        boolean invalid = false;
        // A width or height of zero or less fails the check; otherwise a 1920x1080 first texture
        // gives about 1.778.
        if (size.getWidth() <= 0 || size.getHeight() <= 0) {
            invalid = true;
        }
        if (invalid) {
            throw new IllegalStateException("Check failed.".toString());
        }
        return Float.valueOf(((float) size.getWidth()) / ((float) size.getHeight()));
    }

    @Override
    public final void configureOutputs(ArrayList<GlTextures.Texture> textures, Size size, boolean option) {
        KotlinIntrinsics.checkNotNullParameter("outputSizeWholeTextureOrViewPort", size);
        // The superclass sets up the outputs first; the inputs for the draw are bound after it.
        super.configureOutputs(textures, size, option);
        GlTextures.bindTexture(0, textures.get(0));
        GlTextures.bindTexture(this.imageIndex, textures.get(1));
        GlTextures.Texture texture = this.kernelTexture;
        if (texture != null) {
            GlTextures.bindTexture(this.kernelIndex, texture);
            app.filter.KuwaharaFilter program = this.processor;
            // The units are passed in the order 0, imageIndex (1), kernelIndex (2), with null as
            // the first argument.
            program.setTextureInputs(null, new int[]{0, this.imageIndex, this.kernelIndex});
            program.draw(true);
            // Each unit bound above is unbound after the draw, in the same order.
            GlTextures.unbindTexture(0, textures.get(0));
            GlTextures.unbindTexture(this.imageIndex, textures.get(1));
            GlTextures.Texture texture2 = this.kernelTexture;
            if (texture2 != null) {
                GlTextures.unbindTexture(this.kernelIndex, texture2);
            } else {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("kernelTexture");
                throw null;
            }
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("kernelTexture");
            throw null;
        }
    }
}
