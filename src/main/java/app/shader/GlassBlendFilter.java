/*
 * Two-input GL program that screen-blends a glasses RGBA layer over a background, then mixes
 * toward the glasses by blendValue. Transparency in the glasses shifts where the background is
 * sampled.
 */
package app.shader;

import android.util.Size;

import gpu.egl.GlTextures;

import util.KotlinIntrinsics;

import java.util.ArrayList;

public final class GlassBlendFilter extends gl.effects.MultiInputProgram {
    // input 1 is the background image
    // input 2 is the glasses RGBA
    public GlassBlendFilter() {
        // In the shader, tmp = (1 - alpha) - 0.5. With uniformOffset 0.02, alpha 1 gives an offset
        // of (-0.01, -0.005) and alpha 0 gives (0.01, 0.005). Output alpha is always 1.0.
        super(2,
                "\n" +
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
                "    uniform float uniformOffset;\n" +
                "    uniform float uniformBlend;\n" +
                "    void main(){\n" +
                "        vec4 rgba = texture2D(tex1, texCoord1);\n" +
                "        vec3 glass = rgba.rgb;\n" +
                "        float glassMask = 1.0-rgba.a ;\n" +
                "        float tmp =  glassMask-0.5;\n" +
                "        vec2 offset = vec2(tmp*uniformOffset,tmp*uniformOffset*0.5);\n" +
                "        vec4 selfie = texture2D(tex0, texCoord0-offset);\n" +
                "        float outG =  1.0 - (1.0-selfie.g)*(1.0-glass.g);\n" +
                "        float outB =  1.0 - (1.0-selfie.b)*(1.0-glass.b);\n" +
                "        float outR =  1.0 - (1.0-selfie.r)*(1.0-glass.r);\n" +
                "        vec3 blended = vec3(outR,outG,outB);\n" +
                "        gl_FragColor = vec4(mix(blended,glass,uniformBlend),1.0);\n" +
                "    }\n"
        );
    }

    /**
     * Re-sent to the shader on every bindInputs call, so a change takes effect at the next bind.
     */
    public float offsetValue;
    public int offsetLocation;
    /**
     * 0 gives the pure screen blend, 1 gives the glasses colour alone, and values in between
     * interpolate.
     */
    public float blendValue;
    public int blendLocation;


    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // Locations must be fetched before bindInputs uses them.
        offsetLocation = uniformLocation("uniformOffset",true);
        blendLocation = uniformLocation("uniformBlend",true);
    }
    @Override
    public final void bindInputs() {
        super.bindInputs();
        setFloatUniform(offsetLocation,offsetValue);
        setFloatUniform(blendLocation,blendValue);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> sizes) {
        // The ratio comes from the first input, the background. For example, 1920x1080 gives about
        // 1.78.
        Size tex = sizes.get(0).size;
        KotlinIntrinsics.checkParameterIsNotNull("<this>", tex);
        if (tex.getWidth() > 0 && tex.getHeight() > 0) {
            // ok
        } else {
            // Thrown when either dimension is zero or negative, which avoids a zero or negative
            // ratio.
            throw new IllegalStateException(("Check failed.").toString());
        }
        return Float.valueOf((float) tex.getWidth() / tex.getHeight());
    }
}
