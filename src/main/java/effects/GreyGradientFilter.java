/*
 * Generates a grey gradient with no texture inputs. The type picks which of four shaders the
 * constructor compiles. Each shader computes a value t in 0..1 and writes min + t*(max-min), with
 * (rangeMin, rangeMax) sent as the range uniform on each bind.
 */
package effects;

import gl.effects.SingleInputProgram;
import gpu.egl.GlTextures;
import text.NameFormat;

import java.util.ArrayList;

/**
 * Draws a grey gradient from rangeMin to rangeMax; the type selects horizontal, vertical, diagonal or radial.
 */
public final class GreyGradientFilter extends SingleInputProgram {

    /**
     * Type 0 follows x, 1 follows y, 2 the product x*y, and 3 the distance from the centre; any
     * other value throws.
     */
    private static String sourceFor(int type){
        String src;
        switch (type) {
            // With range 0.2..1, x 0.25 gives 0.2 + 0.25*0.8 = 0.4.
            case 0:
                src = "\n" +
                "    \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "    \n" +
                "    varying vec2 glOutputCoord; \n" +
                "    uniform vec2 range;\n" +
                "    void main(){\n" +
                "        float grey = (glOutputCoord.x*(range.y-range.x)) + range.x;\n" +
                "        gl_FragColor = vec4(vec3(grey),1.0); \n" +
                "    }\n";
                break;
            case 1:
                src = "\n" +
                "    \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "    \n" +
                "    varying vec2 glOutputCoord; \n" +
                "    uniform vec2 range;\n" +
                "    void main(){\n" +
                "        float grey = (glOutputCoord.y*(range.y-range.x)) + range.x;\n" +
                "        gl_FragColor = vec4(vec3(grey),1.0); \n" +
                "    }\n";
                break;
            // Only the corner (1,1) reaches the maximum; at (0.5,0.5) t is 0.25.
            case 2:
                src = "\n" +
                "    \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "    \n" +
                "    varying vec2 glOutputCoord; \n" +
                "    uniform vec2 range;\n" +
                "    void main(){\n" +
                "        float grey = (glOutputCoord.x*glOutputCoord.y*(range.y-range.x)) + range.x;\n" +
                "        gl_FragColor = vec4(vec3(grey),1.0); \n" +
                "    }\n";
                break;
            // Dividing by 0.707, about half the unit diagonal, makes the corners reach t 1 and min
            // caps anything beyond. Edge midpoints, at distance 0.5, get t of about 0.71.
            case 3:
                src = "\n" +
                "    \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "\n" +
                "    varying vec2 glOutputCoord; \n" +
                "    uniform vec2 range;\n" +
                "    void main(){\n" +
                "        float grad = min(distance(glOutputCoord,vec2(0.5))/0.707, 1.0);\n" +
                "        float grey = (grad*(range.y-range.x)) + range.x;\n" +
                "        gl_FragColor = vec4(vec3(grey),1.0); \n" +
                "    }\n";
                break;
            default:
                // Fails before the superclass constructor compiles anything, because sourceFor
                // runs as its argument.
                throw new RuntimeException(NameFormat.format("Unexpected type for grey gradient ",type));
        }
        return src;
    }

    /**
     * Final, so the range is fixed at construction and each bind sends the same values.
     */
    public final float rangeMin;
    public final float rangeMax;
    public int rangeLocation;

    public GreyGradientFilter(int type) {
        // Range 0..1 runs from black to white.
        this(0f,1f,type);
    }

    public GreyGradientFilter(float min, float max, int type) {
        super(sourceFor(type));
        this.rangeMin = min;
        this.rangeMax = max;
    }

    @Override
    public final void bindInputs(){
        super.bindInputs();
        setVec2Uniform(rangeLocation,new float[]{rangeMin,rangeMax});
    }

    @Override
    public final void fetchLocations(){
        super.fetchLocations();
        rangeLocation = uniformLocation("range",true);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs){
        // No inputs are allowed; null means no ratio is taken from inputs.
        if (!(inputs.size()==0)) {
            throw new IllegalStateException("Check failed.");
        }
        return null;
    }
}
