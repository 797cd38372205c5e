/*
 * Flattens an image onto a solid background colour. The fragment shader mixes the background with
 * the pixel's colour by an alpha value and writes the result with full opacity. Version 1 takes
 * colour and alpha from one input texture; any other version takes colour from the first input and
 * alpha from the second. The background is held as 0–255 integers and converted to 0..1 floats on
 * every bind, which needs fetchLocations to have stored the uniform location first.
 */
package effects;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

public final class BackgroundColourFilter extends MultiInputProgram {
    public int bgColourLocation;
    public int[] bgColour;

    public BackgroundColourFilter() {
        // A mask of 3 sets both default bits, so the version argument 0 is ignored: the filter
        // gets version 2 and a white background.
        this(0,3);
    }

    // bit 1 of defaultsMask selects the default version (2), bit 2 the default white background
    public BackgroundColourFilter(int version, int defaultsMask) {
        // If the white bit is clear, bgColour starts as null, and setBgColour must be called
        // before bindInputs reads it. For example, mask 1 gives version 2 with no colour, and mask
        // 2 with version 1 gives white and the one-texture shader.
        this((defaultsMask & 2) != 0 ? new int[]{255,255,255} : null, (defaultsMask & 1) != 0 ? 2 : version);
    }

    public BackgroundColourFilter(int[] bgRGB, int version) {
        // Only version 1 selects the single-texture shader. mix(bg, rgb, alpha) gives the
        // background at alpha 0 and the pixel at alpha 1; a black pixel with alpha 0.25 on white
        // comes out as grey 0.75.
        super(version, version==1
                ? "\n" +
                "        \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "\n" +
                "        \n" +
                "varying vec2 texCoord0;\n" +
                "uniform sampler2D tex0;\n" +
                "uniform float texAR0; \n" +
                "#define pxTex0 texture2D(tex0,texCoord0)\n" +
                "\n" +
                "        uniform vec4 uniformColourBG;\n" +
                "        void main(){\n" +
                "             vec4 px = pxTex0;\n" +
                "             vec3 rgb = px.rgb;\n" +
                "             float alpha = px.a;\n" +
                "             gl_FragColor = vec4( mix(uniformColourBG.rgb, rgb, alpha).rgb, uniformColourBG.a) ;\n" +
                "        }\n"
                : "\n" +
                "        \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "\n" +
                "        \n" +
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
                "        uniform vec4 uniformColourBG;\n" +
                "        void main(){\n" +
                "             vec3 rgb = pxTex0.rgb;\n" +
                "             float alpha = pxTex1.a;\n" +
                "             gl_FragColor = vec4( mix(uniformColourBG.rgb, rgb, alpha).rgb, uniformColourBG.a) ;\n" +
                "        }\n"
        );

        // The array is kept as given, so later changes by the caller show at the next bind;
        // setBgColour copies instead.
        bgColour = bgRGB;
    }

    @Override
    public final void bindInputs(){
        super.bindInputs();
        // Each channel is divided by 255, so 128 becomes about 0.502. Alpha is fixed at 1, so the
        // output is opaque whatever the input alpha.
        setVec4Uniform(bgColourLocation,new float[]{((float) bgColour[0])/255f,((float)bgColour[1])/255f,((float)bgColour[2])/255f,1f});
    }

    @Override
    public final void fetchLocations(){
        super.fetchLocations();
        bgColourLocation = uniformLocation("uniformColourBG",true);
    }

    public final void setBgColour(int[] rgb){
        // Copies only the first three entries, so rgb needs at least three, and later changes to
        // the caller's array have no effect.
        bgColour = new int[]{rgb[0],rgb[1],rgb[2]};
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs){
        // Only the first input's size sets the ratio; the alpha texture used by version 2 does not
        // affect it.
        Size size = inputs.get(0).size;
        return (float)util.ExtensionsKt.ar(size);
    }
}
