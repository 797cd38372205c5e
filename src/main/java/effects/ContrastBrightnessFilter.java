/*
 * Turns one texture into adjustable greyscale: each pixel's weighted luminance is scaled by
 * contrast, shifted by brightness, clamped to 0..1 and written to all three channels, with the
 * source alpha kept. fetchLocations finds the two uniforms and bindInputs uploads the current
 * field values each time it runs.
 */
package effects;

import android.util.Size;

import java.util.ArrayList;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import util.KotlinIntrinsics;

public final class ContrastBrightnessFilter extends MultiInputProgram {

    public int brightnessLocation;
    /**
     * Defaults to 0, and contrast to 1; together they give plain luminance greyscale.
     */
    public float brightness;

    public int contrastLocation;
    public float contrast = 1.f;

    @Override
    public final void bindInputs() {
        super.bindInputs();
        // Values are read here at bind time, so edits to the public fields take effect at the next
        // bindInputs call.
        setFloatUniform(this.contrastLocation, this.contrast);
        setFloatUniform(this.brightnessLocation, this.brightness);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        this.contrastLocation = uniformLocation("uniformContrast",true);
        this.brightnessLocation = uniformLocation("uniformBrightness",true);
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

    public ContrastBrightnessFilter() {
        // A pure red pixel has luminance 0.299; contrast 2 and brightness 0.1 give 0.698, while
        // contrast 4 gives 1.296, clamped to 1.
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
                "    uniform float uniformContrast;\n" +
                "    uniform float uniformBrightness;\n" +
                "    void main(){\n" +
                "        vec4 px = pxTex0;\n" +
                "        float grey = (dot(px.rgb, vec3(0.299, 0.587, 0.114)) * uniformContrast)+uniformBrightness;\n" +
                "        gl_FragColor = vec4(  vec3(max(min(grey,1.0),0.0)), px.a );\n" +
                "    }\n");
    }

}
