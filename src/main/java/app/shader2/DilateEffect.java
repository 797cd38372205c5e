/*
 * Builds a one-input GPU pass that widens the input's alpha coverage by a fixed step and writes
 * the result to every output channel. The shader samples the centre texel, then up to eight
 * neighbours offset by radiusSize across and radiusSize times texAR0 down, keeping the largest
 * alpha and skipping further samples once it reaches 1.0. fetchLocations must run first to look up
 * the radiusSize uniform, and bindInputs then uploads the current field value on each bind.
 */
package app.shader2;

import android.util.Size;

import gpu.egl.GlTextures;

import gl.effects.MultiInputProgram;

import java.util.ArrayList;

// Dilates the input alpha by taking the maximum over the 3x3 neighbourhood.
public final class DilateEffect extends MultiInputProgram {

    public float radiusSize;
    public int radiusSizeLocation;

    public DilateEffect() {
        // The early-exit ifs give the same result as sampling all eight neighbours, because alpha
        // cannot exceed 1.0; they only save reads once the maximum is reached.
        super(1, "\n    \n#version 100\nprecision mediump float;\n\n    \nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\n    uniform float radiusSize;\n    void main(){\n        float stepX = radiusSize;  \n        float stepY = stepX * texAR0;  \n        float maxV = texture2D(tex0,texCoord0).a;\n        //\n        if (maxV<1.0) maxV = max(texture2D(tex0,texCoord0+vec2(-stepX,-stepY)).a, maxV);\n        if (maxV<1.0) maxV = max(texture2D(tex0,texCoord0+vec2(0.0,-stepY)).a, maxV);\n        if (maxV<1.0) maxV = max(texture2D(tex0,texCoord0+vec2(stepX,-stepY)).a, maxV);\n        //\n        if (maxV<1.0) maxV = max(texture2D(tex0,texCoord0+vec2(-stepX,0.0)).a, maxV);\n        if (maxV<1.0) maxV = max(texture2D(tex0,texCoord0+vec2(stepX,0.0)).a, maxV);\n        //\n        if (maxV<1.0) maxV = max(texture2D(tex0,texCoord0+vec2(-stepX,stepY)).a, maxV);\n        if (maxV<1.0) maxV = max(texture2D(tex0,texCoord0+vec2(0.0,stepY)).a, maxV);\n        if (maxV<1.0) maxV = max(texture2D(tex0,texCoord0+vec2(stepX,stepY)).a, maxV);\n        //\n        gl_FragColor = vec4(maxV);\n    }\n");


        // Measured as a fraction of texture width; on a 1000-pixel-wide input this step is about
        // 25 pixels.
        radiusSize = 0.025249999f;
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // Shader Params:
        radiusSizeLocation = uniformLocation("radiusSize", true);
    }

    @Override
    public final void bindInputs() {
        super.bindInputs();
        // Shader Params:
        setFloatUniform(radiusSizeLocation, radiusSize);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
        Size size = textures.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            // Rejects zero or negative sizes so the division below never yields infinity or NaN.
            throw new IllegalStateException("Check failed.");
        }
        // For a 1000x500 input this is 2.0; if texAR0 carries this value, stepY becomes 0.0505 of
        // height, also about 25 pixels.
        return (float) size.getWidth() / size.getHeight();
    }
}
