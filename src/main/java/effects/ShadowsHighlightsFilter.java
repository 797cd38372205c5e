/*
 * Remaps one texture's luminance through a three-segment linear curve whose inner points are set
 * by the shadows and highlights values, then writes clamped grey with the source alpha.
 * fetchLocations finds the two uniforms, and bindInputs uploads the field values on every call.
 */
package effects;

import android.util.Size;

import java.util.ArrayList;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import util.KotlinIntrinsics;

public final class ShadowsHighlightsFilter extends MultiInputProgram {

    public int shadowsLocation;
    /**
     * Output grey at input grey 0.3333; with highlights left at 0.6666 as well, the defaults keep
     * the curve close to identity.
     */
    public float shadows = 0.3333f;

    public int highlightsLocation; 
    public float highlights = 0.6666f;

    @Override
    public final void bindInputs() {
        super.bindInputs();
        setFloatUniform(this.shadowsLocation, this.shadows);
        setFloatUniform(this.highlightsLocation,this.highlights);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // Locations are looked up by name, so these strings must match the uniform declarations in
        // the shader.
        this.shadowsLocation = uniformLocation("uniformShadows",true); 
        this.highlightsLocation = uniformLocation("uniformHighlights",true);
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

    public ShadowsHighlightsFilter() {
        // Below 0.3333 the curve rises from 0 to shadows, then runs to highlights, then to 1. Grey
        // 0.2 with shadows 0.25 gives 0.15; grey 0.5 with shadows 0.3333 and highlights 0.8 gives
        // about 0.567.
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
                "    uniform float uniformShadows; \n" +
                "    uniform float uniformHighlights;\n" +
                "    void main(){\n" +
                "        vec4 px = pxTex0;\n" +
                "        float grey = dot(px.rgb, vec3(0.299, 0.587, 0.114));\n" +
                "        float newGrey = grey;\n" +
                "        if (grey<0.3333) newGrey = (grey/0.3333)*uniformShadows;\n" +
                "        else if (grey<0.666) newGrey = (((grey-0.3333)/0.3333) * (uniformHighlights-uniformShadows)) + uniformShadows;\n" +
                "        else newGrey = (((grey-0.6666)/0.3333)  * (1.0-uniformHighlights)) + uniformHighlights;\n" + 
                "        gl_FragColor = vec4(  vec3(max(min(newGrey,1.0),0.0)), px.a );\n" +
                "    }\n");
    }

}
