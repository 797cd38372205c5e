/*
 * Fills the output with one opaque colour and samples no textures. The colour is held as 0 to 255
 * integers and converted to the shader's 0 to 1 range in bindInputs, using the rgb uniform
 * location that fetchLocations resolves.
 */
package effects;

import gl.effects.SingleInputProgram;

import java.util.ArrayList;

import gpu.egl.GlTextures;

public final class SolidColorFilter extends SingleInputProgram {

    public int colorLocation = -1;

    /**
     * Magenta by default; must hold at least three entries, since bindInputs reads indices 0 to 2.
     */
    public int[] color = new int[] {255,0,255};

    @Override
    public final void bindInputs() {
        super.bindInputs();
        setVec3Uniform(
                this.colorLocation,
                new float[] {
                        this.color[0] / 255.f,
                        this.color[1] / 255.f,
                        this.color[2] / 255.f
                }
        );
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        this.colorLocation = uniformLocation("rgb",true);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> arrayList) {
        // Succeeds only with no inputs, returning null; any input texture throws
        // IllegalStateException.
        if (arrayList.size() == 0) {
            return null;
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    public SolidColorFilter() {
        super("\n" +
                "    \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "\n" +
                "    uniform vec3 rgb;       \n" +
                "    void main(){\n" +
                "        gl_FragColor = vec4(rgb,1.0); \n" +
                "    }\n");
    }

    /**
     * The argument is ignored; the colour becomes white.
     */
    public SolidColorFilter(Object obj) {
        this();
        this.color = new int[] {(int) (1.f * 255),(int) (1.f * 255),(int) (1.f * 255)};
    }

    /**
     * Truncates toward zero: 0.5 gives 127. A call with int 1 picks the int overload below and
     * yields 1/255, nearly black.
     */
    public SolidColorFilter(float greyFloat) {
        this();
        this.color = new int[] { (int)(greyFloat *255), (int)(greyFloat *255), (int)(greyFloat *255) };
    }

    public SolidColorFilter(int r,int g, int b) {
        this();
        this.color = new int[] {r,g,b};
    }

    public SolidColorFilter(int grey) {
        this();
        this.color = new int[] { grey, grey, grey };
    }

    /**
     * Keeps the caller's array itself, so later edits to it change the colour at the next
     * bindInputs.
     */
    public SolidColorFilter(int[] rgb) {
        this();
        this.color = rgb;
    }

}
