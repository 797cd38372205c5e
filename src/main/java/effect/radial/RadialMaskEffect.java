/*
 * Produces a soft circular mask around center, multiplied by the alpha of its single input and
 * written to all four output channels. The constructor hands the fragment shader to
 * MultiInputProgram. fetchLocations looks up the three added uniforms after the superclass's, and
 * bindInputs pushes the current center and radii on every bind, so field changes take effect on
 * the next draw. The shader divides y by texAR0, so distances are measured in units of width and
 * the mask stays round.
 */
package effect.radial;

import android.graphics.PointF;
import android.util.Size;

import gl.effects.MultiInputProgram;

import gpu.egl.GlTextures.Texture;

import java.util.ArrayList;

/**
 * Applies a radial mask centered at {@code center} to the alpha of {@code tex0}.
 */
public final class RadialMaskEffect extends MultiInputProgram {

    /**
     * Radii are fractions of the width: the mask is full inside innerRadius and falls smoothly to
     * zero at outerRadius. If innerRadius is at least outerRadius, the edge becomes hard.
     */
    public float innerRadius = 0.15f;
    public float outerRadius = 0.25f;
    /**
     * Centre in texture coordinates, 0–1 on each axis.
     */
    public PointF center = new PointF(0.5f, 0.5f);

    public int centerLocation;
    public int radiusInnerLocation;
    public int radiusOuterLocation;

    // MultiInputProgram
    @Override
    public final Float computeAspectRatio(ArrayList<Texture> inputs) {
        // Width over height of the single input, and non-positive sizes throw.
        Size size = inputs.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        return (float) size.getWidth() / size.getHeight();
    }

    @Override
    public final void fetchLocations() {
        // Superclass locations come first, then the three uniforms declared in the shader.
        super.fetchLocations();

        radiusInnerLocation = uniformLocation("uniRadiusInner", true);
        radiusOuterLocation = uniformLocation("uniRadiusOuter", true);
        centerLocation = uniformLocation("uniCenter", true);
    }

    @Override
    public final void bindInputs() {
        super.bindInputs();

        setVec2Uniform(centerLocation, new float[]{center.x, center.y});
        setFloatUniform(radiusInnerLocation, innerRadius);
        setFloatUniform(radiusOuterLocation, outerRadius);
    }


    // RadialMaskEffect

    public RadialMaskEffect() {
        // Example with texAR0 ≈ 1.778 and the default fields: the centre maps to (0.5, 0.281). A
        // pixel at texCoord (0.7, 0.5) lies 0.2 away, between the radii, so smoothstep gives 0.5
        // and the mask is 0.5. A pixel at (0.5, 0.7) maps to (0.5, 0.394), lies 0.1125 away and
        // gets 1.
        super(1, "\n" +
                "        \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "\n" +
                "        \n" +
                "varying vec2 texCoord0;\n" +
                "uniform sampler2D tex0;\n" +
                "uniform float texAR0; \n" +
                "#define pxTex0 texture2D(tex0,texCoord0)\n" +
                "   \n" +
                "        \n" +
                "    #define correctAR(pt,aR) vec2( (pt).x, (pt).y*(1.0/aR) ) // so y is relative to W rather than H.\n" +
                "    #define uncorrectAR(pt,aR) vec2( (pt).x, (pt).y*(aR) ) // so y is relative to H again \n" +
                "\n" +
                "\n" +
                "        uniform vec2 uniCenter;\n" +
                "        uniform float uniRadiusInner;\n" +
                "        uniform float uniRadiusOuter;\n" +
                "\n" +
                "        void main(){\n" +
                "          \n" +
                "            // We want a circle, so need to modify relative points\n" +
                "            vec2 mid =  correctAR(uniCenter,texAR0);\n" +
                "            vec2 pt = correctAR(texCoord0,texAR0); \n" +
                "            float dist = distance(mid,pt);\n" +
                "       \n" +
                "            // Get circular mask with smooth edge\n" +
                "            float maskOut = 0.0;\n" +
                "            if (dist<uniRadiusInner) maskOut=1.0;\n" +
                "            else if (dist<uniRadiusOuter) maskOut=1.0-smoothstep(uniRadiusInner,uniRadiusOuter,dist);\n" +
                "          \n" +
                "            // Save output in all channels\n" +
                "            float segMask = pxTex0.a;\n" +
                "            gl_FragColor = vec4(maskOut*segMask); \n" +
                "          \n" +
                "        }\n");
    }
}
