/*
 * Runs a two-input fragment shader that splits the picture into vertical bands by x coordinate. It
 * shifts each band sideways by its distance from the middle band times offset, and draws the band
 * from the first texture or, for odd bands when blur is on, from the second. Optional dark bars
 * 0.004 wide mark each band's left edge. fetchLocations must run before bindInputs so the uniform
 * locations are set; bindInputs then picks the band layout and flags from mode, shifts the bands
 * by position and uploads them.
 */
package app.glass;

import android.opengl.GLES20;
import android.util.Size;

import gi.j_2;

import gl.effects.MultiInputProgram;

import gpu.egl.GlTextures.Texture;

import text.NameFormat;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public final class GlassEffectFilter extends MultiInputProgram {
    public GlassEffectFilter() {
        super(2, "\n        \n#version 100\nprecision mediump float;\n\n        \nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\n        #define MAX_BANDS 32\n        uniform float uniformBands[MAX_BANDS];\n        uniform int uniformNumBands;\n        uniform float uniformOffset;\n        uniform int enableBlur;\n        uniform int enableBars;\n        void main(){\n            \n            float x= texCoord0.x;\n            int idx = 0;\n        \n            // Which band is x in.\n            for (int i=0;i<uniformNumBands;i++){\n                if (x>uniformBands[i]) idx=i;\n            }\n            float band = uniformBands[idx];\n            \n            if (enableBars>0 && x>=band && x<band+0.004){\n                gl_FragColor =  vec4(0.2); // dark pixel (which will eventually be colourised)\n            }else{\n                bool blurThisBand = mod(float(idx),2.0)!=0.0 ; // blur every other band\n\n                // Get Offset. Left of middle goes left, Right of middle goes right.\n                float midBand =  uniformBands[int(float(uniformNumBands)/2.0)]; \n                float offset = midBand - uniformBands[idx];\n                vec2 newCoord = texCoord1+vec2(offset*uniformOffset,0.0);\n                \n                // Blurred selfie or original selfie\n                if (enableBlur>0 && blurThisBand)\n                    gl_FragColor = texture2D(tex1,newCoord);\n                else\n                    gl_FragColor = texture2D(tex0,newCoord);\n                \n            }\n        }\n       \n");
    }

    /**
     * Each uniform location stays at -1 until fetchLocations fills it.
     */
    public int bandsLocation = -1;

    public int offsetLocation = -1;

    public int blurLocation = -1;

    public int barsLocation = -1;

    public int numBandsLocation = -1;

    /**
     * Read only in bindInputs; values 0 to 3 use the uneven bands, 4 to 7 the even ones, and
     * anything else throws.
     */
    public int mode;

    /**
     * The shader multiplies each band's distance from the middle band by this to get the
     * horizontal sampling shift.
     */
    public float offset = 0.5F;

    /**
     * Moves every band edge together; 0.5 leaves the edges where the arrays put them.
     */
    public float position = 0.5F;

    /**
     * Both layouts hold 8 ascending band starts, well under the shader's MAX_BANDS of 32.
     */
    public final float[] unevenBands = {0.0F,0.15F,0.25F,0.3F,0.35F,0.65F,0.8F,0.9F};
    public final float[] evenBands = {0.0F,0.125F,0.25F,0.375F,0.5F,0.625F,0.75F,0.875F};

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        offsetLocation = uniformLocation("uniformOffset",true);
        numBandsLocation = uniformLocation("uniformNumBands",true);
        bandsLocation = uniformLocation("uniformBands",true);
        barsLocation = uniformLocation("enableBars",true);
        blurLocation = uniformLocation("enableBlur",true);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<Texture> _textures) {
        // Only the first input sets the aspect ratio, and a zero or negative side fails the check;
        // 1280 by 720 gives about 1.78.
        Size size = _textures.get(0).size;
        j_2.f("<this>",size);
        boolean z = true;
        if (size.getWidth() <= 0 || size.getHeight() <= 0)
            z = false;
        if (!z)
            throw new IllegalStateException("Check failed.".toString());
        return ((float)size.getWidth()/(float)size.getHeight());
    }


    @Override
    public final void bindInputs() {
        super.bindInputs();
        float[] bands = evenBands;
        boolean _enableBars = false;
        boolean _enableBlur= false;
        // Modes 0-3 use the uneven bands and fall through to the settings of modes 4-7.
        switch(mode){
            case 0: bands = unevenBands;
            case 4: _enableBars = false; _enableBlur=true; break;
            case 1: bands = unevenBands;
            case 5: _enableBars = false; _enableBlur=false; break;
            case 2: bands = unevenBands;
            case 6: _enableBars = true; _enableBlur=false; break;
            case 3: bands = unevenBands;
            case 7: _enableBars = true; _enableBlur=true; break;
            default: throw new RuntimeException(NameFormat.format("Unexpected Glass FX ",mode));
        }

        // Shift the bands by the position.
        bands = bands.clone();
        // The shift is half the distance of position from 0.5; position 0.9 adds 0.2 to each edge,
        // so the even layout's first edge moves from 0 to 0.2. Working on the clone keeps the
        // shared arrays at their base values for later calls.
        float offset = (float) (.5f * (position - 0.5f));
        for (int i = 0, bands1Length = bands.length; i < bands1Length; i++) {
            bands[i] += offset;
        }

        setFloatUniform(offsetLocation, this.offset);
        // The shader loops over only this many entries, 8 for both layouts.
        setIntUniform(numBandsLocation,bands.length);
        int bandsLocation = this.bandsLocation;
        // The raw glUniform1fv call applies to whichever program is currently in use, so the check
        // has to come first.
        requireInUse();
        GLES20.glUniform1fv(bandsLocation, bands.length, FloatBuffer.wrap(bands));
        setIntUniform(barsLocation,_enableBars ? 1 : 0);
        setIntUniform(blurLocation,_enableBlur ? 1 : 0);
    }
}
