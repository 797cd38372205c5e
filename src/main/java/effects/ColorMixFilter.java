/*
 * Pulls every pixel of one texture toward a fixed colour by a fraction and writes an opaque
 * result. fetchLocations looks up the two extra uniforms and bindInputs uploads colour and
 * fraction after the superclass's own bindings, so the location fields must be filled before
 * binding; until then they hold Java's default 0.
 */
package effects;

import android.util.Size;

import java.util.ArrayList;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import util.KotlinIntrinsics;

public final class ColorMixFilter extends MultiInputProgram {

    /**
     * Colour components are in the shader's 0 to 1 range, not 0 to 255, and are fixed at
     * construction.
     */
    public final float red;
    public final float green;
    public final float blue;

    public int colorLocation;
    /**
     * Mix fraction; not final, so it can change between draws and is re-read on each bindInputs
     * call.
     */
    public float amount;
    public int mixLocation;

    @Override
    public final void bindInputs() {
        super.bindInputs();
        setVec3Uniform(this.colorLocation, new float[] { this.red, this.green, this.blue });
        setFloatUniform(this.mixLocation, this.amount);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        this.colorLocation = uniformLocation("uniformColor",true);
        this.mixLocation = uniformLocation("uniformPC",true);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> arrayList) {
        Size size = arrayList.get(0).size;
        KotlinIntrinsics.checkNotNullParameter("<this>", size);
        boolean isValid = size.getWidth() > 0 && size.getHeight() > 0; 
        if (isValid) {
            return size.getWidth() / ((float) size.getHeight()); 
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    /**
     * With amount 0.25, a red pixel mixed toward blue (0, 0, 1) becomes (0.75, 0, 0.25); amount 0
     * keeps the pixel, 1 replaces it. Alpha is forced to 1.
     */
    public ColorMixFilter(float red, float green, float blue, float amount) {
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
                "    uniform vec3 uniformColor;\n" +
                "    uniform float uniformPC;\n" +
                "    void main(){\n" +
                "        vec4 px = pxTex0;\n" +
                "        vec3 outRGB = mix(px.rgb,uniformColor,uniformPC);\n" +
                "        gl_FragColor = vec4(outRGB,1.0);\n" +
                "    }\n");
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.amount = amount;
    }

}
