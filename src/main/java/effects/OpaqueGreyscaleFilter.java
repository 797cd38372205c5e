/*
 * Renders one texture as luminance greyscale with alpha forced to 1, so transparent input areas
 * become opaque grey; the aspect ratio follows the input.
 */
package effects;

import android.util.Size;

import java.util.ArrayList;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import util.KotlinIntrinsics;

public final class OpaqueGreyscaleFilter extends MultiInputProgram {

    /**
     * Width over height of the single input as a float; zero or negative sizes throw
     * IllegalStateException.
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

    public OpaqueGreyscaleFilter() {
        // A pixel (0.5, 0.5, 0.5) with alpha 0 comes out as grey 0.5 at alpha 1.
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
                "    void main(){\n" +
                "        float grey = dot(pxTex0.rgb, vec3(0.299, 0.587, 0.114));\n" +
                "        gl_FragColor = vec4(vec3(grey),1.0);\n" +
                "    }\n");
    }

}
