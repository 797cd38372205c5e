/*
 * Applies an overlay blend of a colour texture onto a greyscale version of a photo texture, then
 * mixes that result back with the photo's own colour. fetchLocations resolves three float uniforms
 * and bindInputs uploads contrast, brightness and blend from the public fields after the
 * superclass's bindings. The constructor picks one of two shader sources that differ only in the
 * output alpha.
 */
package effects;

import android.util.Size;

import java.util.ArrayList;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import util.KotlinIntrinsics;

public final class OverlayBlendFilter extends MultiInputProgram {

    public int brightnessLocation;
    /**
     * Added to the scaled luminance; default 0.
     */
    public float brightness;

    public int blendLocation;
    /**
     * Weight of the overlay result against the original colour: 1 gives the full overlay, 0 the
     * untouched first input.
     */
    public float blend = 1.f; 

    public int contrastLocation;
    /**
     * Multiplies the luminance before brightness is added; 1 leaves it as is.
     */
    public float contrast = 1.f;

    @Override
    public final void bindInputs() {
        // Uploads the field values on every call, so changes take effect at the next bind; the
        // locations must already have been set by fetchLocations.
        super.bindInputs();
        setFloatUniform(this.contrastLocation, this.contrast);
        setFloatUniform(this.brightnessLocation, this.brightness);
        setFloatUniform(this.blendLocation,this.blend);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        this.contrastLocation = uniformLocation("uniformContrast",true);
        this.brightnessLocation = uniformLocation("uniformBrightness",true);
        this.blendLocation = uniformLocation("uniformBlend",true);
    }

    /**
     * Ratio of the first input, the photo; the colour texture's size is not read. Zero or negative
     * sizes throw.
     */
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

    // keepAlpha passes the first input's alpha through; otherwise the output is opaque
    public OverlayBlendFilter(boolean keepAlpha) {
        // In both shaders the grey value is not clamped, unlike ContrastBrightnessFilter. Each
        // channel multiplies below 0.5 and screens above: grey 0.25 with overlay 0.8 gives
        // 2*0.25*0.8 = 0.4, grey 0.75 gives 1-2*0.25*0.2 = 0.9. Since base is grey, all three
        // channels take the same branch. The final mix starts from baseRGB, the original colour,
        // so blend 0.5 with an original 0.2 and an overlay result 0.4 gives 0.3.
        super(2, !keepAlpha ? 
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
                "    uniform float uniformContrast;\n" +
                "    uniform float uniformBrightness;\n" +
                "    uniform float uniformBlend;\n" +
                "    void main(){\n" +
                "        vec4 selfieRGBA = pxTex0; // selfie\n" +
                "        vec3 baseRGB = selfieRGBA.rgb; // selfie\n" +
                "        vec3 overlay = pxTex1.rgb; // colour (solid or gradient)\n" +
                "        float grey = (dot(baseRGB, vec3(0.299, 0.587, 0.114)) * uniformContrast)+uniformBrightness;\n" +
                "        vec3 base = vec3(grey);\n" +
                "        float outG = (base.g<0.5) ? 2.0*base.g*overlay.g : (1.0-2.0*(1.0-base.g)*(1.0-overlay.g)); \n" +
                "        float outB = (base.b<0.5) ? 2.0*base.b*overlay.b : (1.0-2.0*(1.0-base.b)*(1.0-overlay.b)); \n" +
                "        float outR = (base.r<0.5) ? 2.0*base.r*overlay.r : (1.0-2.0*(1.0-base.r)*(1.0-overlay.r));  \n" +
                "        gl_FragColor = vec4 ( mix(baseRGB,vec3(outR,outG,outB),uniformBlend) , 1.0) ;\n" +
                "    }\n" : 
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
                "    uniform float uniformContrast;\n" +
                "    uniform float uniformBrightness;\n" +
                "    uniform float uniformBlend;\n" +
                "    void main(){\n" +
                "        vec4 selfieRGBA = pxTex0; // selfie\n" +
                "        vec3 baseRGB = selfieRGBA.rgb; // selfie\n" +
                "        vec3 overlay = pxTex1.rgb; // colour (solid or gradient)\n" +
                "        float grey = (dot(baseRGB, vec3(0.299, 0.587, 0.114)) * uniformContrast)+uniformBrightness;\n" +
                "        vec3 base = vec3(grey);\n" +
                "        float outG = (base.g<0.5) ? 2.0*base.g*overlay.g : (1.0-2.0*(1.0-base.g)*(1.0-overlay.g)); \n" +
                "        float outB = (base.b<0.5) ? 2.0*base.b*overlay.b : (1.0-2.0*(1.0-base.b)*(1.0-overlay.b)); \n" +
                "        float outR = (base.r<0.5) ? 2.0*base.r*overlay.r : (1.0-2.0*(1.0-base.r)*(1.0-overlay.r));  \n" +
                "        gl_FragColor = vec4 ( mix(baseRGB,vec3(outR,outG,outB),uniformBlend) , selfieRGBA.a) ;\n" +
                "    }\n");
    }

}
