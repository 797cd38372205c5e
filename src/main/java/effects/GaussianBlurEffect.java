/*
 * Builds a fragment shader that blurs by averaging each pixel with samples in a ring pattern
 * around it, in colour or greyscale. The constructors settle the radius and the variant, then pass
 * the radius through setBlurRadius, which checks that it lies in 0..1 and maps it into
 * param1Value. computeAspectRatio turns the first input texture's size into a width-to-height
 * ratio and rejects empty sizes.
 */
package effects;

import android.util.Size;

import gi.j_2;

import gpu.egl.GlTextures;

import gl.effects.ParameterizedProgram;

import java.util.ArrayList;

// Gaussian blur effect; the boolean constructor argument selects a greyscale output.
public final class GaussianBlurEffect extends ParameterizedProgram {

    public GaussianBlurEffect () {
        // With mask 3, bit 0 is set, so the default radius 0.5 is used and param1Value becomes
        // 0.0025 + 0.5 × 0.075 = 0.04.
        this (0.0F, 3);
    }

    // Default-argument constructor: bit 0 of the mask selects the default blur radius.
    public GaussianBlurEffect (float blurRadius, int defaultMask) {
        // When bit 0 is clear the given radius is kept, so (0.2F, 0) maps to 0.0025 + 0.2 × 0.075
        // = 0.0175; this path always builds the colour variant.
        this ((defaultMask & 1) != 0 ? 0.5F : blurRadius, false);
    }

    public GaussianBlurEffect(float blurRadius, boolean blurFrequency) {
        // Both shader sources are identical except for the output. Each starts from the centre
        // pixel and adds 4 samples along each of 16 directions, 22.5 degrees apart, at 1/4, 2/4,
        // 3/4 and 4/4 of the radius, giving 65 texels that are then divided by 65. The x offset is
        // scaled by texAR0 to correct for aspect ratio. The greyscale variant collapses the
        // average with the luma weights 0.299, 0.587 and 0.114, and both keep the centre pixel's
        // alpha.
        super(blurFrequency ? "\n" +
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
                "    \n" +
                "uniform float uniformParam1;\n" +
                "\n" +
                "    \n" +
                "#define PI 3.141592653589793\n" +
                "#define TWOPI 6.283185307179586\n" +
                "\n" +
                "    \n" +
                "    uniform float param1; // 0..1 blur size\n" +
                "\n" +
                "    void main(){\n" +
                "       \n" +
                "        // GAUSSIAN BLUR SETTINGS\n" +
                "        int numDirections = 16; // BLUR QUALITY (Default 16 - More is better but slower)\n" +
                "        int numSamples = 4; // BLUR QUALITY (Default 4 - More is better but slower)\n" +
                "        float rad = param1; // 0.0025+(param1*0.075); // BLUR SIZE\n" +
                "        vec2 radius = rad * vec2(texAR0,1.0); // Aspect ratio correction\n" +
                "       \n" +
                "        vec2 uv = texCoord0; \n" +
                "        vec4 orig = texture2D(tex0, uv); \n" +
                "        vec3 sumColour = orig.rgb;\n" +
                "        \n" +
                "        float radiansPer = TWOPI/float(numDirections);\n" +
                "        \n" +
                "        // Blur calculations\n" +
                "        for (int d=1;d<=numDirections;d++){ " +
                " // NOTE Could unroll this and precalculate cos/sin! " +
                "//  maybe d=0 and < instead of <= !?\n" +
                "            float r = radiansPer*float(d);\n" +
                "            vec2 trig = vec2(cos(r),sin(r));\n" +
                "            for (int s=1;s<=numSamples;s++){\n" +
                "                vec2 pc = radius*(float(s)/float(numSamples));\n" +
                "                sumColour += texture2D(tex0,uv+(trig*pc)).rgb;\n" +
                "            }\n" +
                "        }\n" +
                "        \n" +
                "        // Output to screen\n" +
                "        sumColour /= float((numSamples * numDirections) + 1); " +
                "// +1 because sumColour begins with the center pixel, not 0.\n" +
                "\n" +
                "        float grey = dot(sumColour, vec3(0.299, 0.587, 0.114));\n" +
                "        gl_FragColor = vec4(vec3(grey), orig.a) ; \n" +
                "    }\n": "\n" +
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
                "    \n" +
                "uniform float uniformParam1;\n" +
                "\n" +
                "    \n" +
                "#define PI 3.141592653589793\n" +
                "#define TWOPI 6.283185307179586\n" +
                "\n" +
                "    \n" +
                "    uniform float param1; // 0..1 blur size\n" +
                "\n" +
                "    void main(){\n" +
                "       \n" +
                "        // GAUSSIAN BLUR SETTINGS\n" +
                "        int numDirections = 16; // BLUR QUALITY (Default 16 - More is better but slower)\n" +
                "        int numSamples = 4; // BLUR QUALITY (Default 4 - More is better but slower)\n" +
                "        float rad = param1; // 0.0025+(param1*0.075); // BLUR SIZE\n" +
                "        vec2 radius = rad * vec2(texAR0,1.0); // Aspect ratio correction\n" +
                "       \n" +
                "        vec2 uv = texCoord0; \n" +
                "        vec4 orig = texture2D(tex0, uv); \n" +
                "        vec3 sumColour = orig.rgb;\n" +
                "        \n" +
                "        float radiansPer = TWOPI/float(numDirections);\n" +
                "        \n" +
                "        // Blur calculations\n" +
                "        for (int d=1;d<=numDirections;d++){ " +
                " // NOTE Could unroll this and precalculate cos/sin! " +
                "//  maybe d=0 and < instead of <= !?\n" +
                "            float r = radiansPer*float(d);\n" +
                "            vec2 trig = vec2(cos(r),sin(r));\n" +
                "            for (int s=1;s<=numSamples;s++){\n" +
                "                vec2 pc = radius*(float(s)/float(numSamples));\n" +
                "                sumColour += texture2D(tex0,uv+(trig*pc)).rgb;\n" +
                "            }\n" +
                "        }\n" +
                "        \n" +
                "        // Output to screen\n" +
                "        sumColour /= float((numSamples * numDirections) + 1); " +
                "// +1 because sumColour begins with the center pixel, not 0.\n" +
                "\n" +
                "        gl_FragColor = vec4(sumColour, orig.a) ; \n" +
                "    }\n");

        // A radius outside 0..1 throws IllegalStateException here, so construction fails rather
        // than storing it.
        setBlurRadius (blurRadius);
    }

    // Override ParameterizedProgram computeAspectRatio function.
    @Override
    public final Float computeAspectRatio (ArrayList<GlTextures.Texture> inputTextures){
        // Only the first texture is measured; an empty list throws IndexOutOfBoundsException from
        // get.
        Size inputTextureSize = inputTextures.get(0).size;
        j_2.f("<this>", inputTextureSize);
        boolean z = false;
        // Both sides must be positive; a zero width or height would make the ratio zero or divide
        // by zero, so it throws instead.
        if (inputTextureSize.getWidth() > 0 && inputTextureSize.getHeight() > 0){
            z = true;
        }

        if (z == false) {
            throw new IllegalStateException("Check failed.".toString());
        }

        // A 1920×1080 input gives 1920/1080 ≈ 1.78.
        return (float)inputTextureSize.getWidth() / (float)inputTextureSize.getHeight();
    }

    public final void setBlurRadius (float radius) {

        // This range check reads the new radius before it is mapped and written below.
        if (0.0 <= (double) radius && (double) radius <= 1.0);
        else {
            throw new IllegalStateException("Check failed.".toString());
        };

        // The 0..1 radius is mapped linearly onto 0.0025..0.0775: 0 gives 0.0025 and 1 gives
        // 0.0775.
        this.param1Value =  ( 0.0025f + ( radius * 0.075f ) );

    }

}
