/*
 * Builds a GLSL ES vertex shader whose attributes and varyings match a chosen input count, then
 * keeps per-input location arrays that ShaderProgram.draw fills through fetchLocations after
 * linking. On each draw, bindInputs points every tex sampler at its texture unit and sets any
 * texAR uniform; vertex attribute pointers are left to subclasses such as MultiInputProgram.
 * setTextureInputs must be called before the first draw, since bindInputs reads textureUnits and
 * textureAspectRatios. The location arrays are fixed in size by inputCount, but their contents are
 * replaced each time the program is relinked.
 */
package gl.effects;

import text.NameFormat;

import android.opengl.GLES20;

/**
 * ShaderProgram with one to five input textures.  The vertex shader passes texCoord0..texCoordN
 * to the fragment shader, which samples the textures tex0..texN.
 */
public abstract class TextureInputProgram extends ShaderProgram {

    /** Number of input textures. */
    public final int inputCount;

    /** Uniform locations of the tex0..texN samplers. */
    public final int[] textureLocs;
    public final int[] textureCoordLocs; 	// attribute locations of textureCoord0..N, -1 if missing
    public final int[] aspectRatioLocs; 	// uniform locations of texAR0..N, -1 if missing
    public int positionLoc=-1;
    public int[] textureUnits; // set by setTextureInputs
    public float[] textureAspectRatios;	 // Aspect ratio of each input for the texAR uniforms, may be null.

    /**
     * The vertex source is built in the super call, before inputCount is assigned, so a count
     * outside 1..5 throws from mkVertexShader's default branch rather than from the check below.
     */
    public TextureInputProgram(int _inputCount, String fragmentSource) {
        super(fragmentSource, mkVertexShader(_inputCount));
        inputCount = _inputCount;
        if (!(inputCount > 0))
            throw new IllegalStateException("Check failed.");
        // Each location starts at -1, which is the value glGet*Location returns for a missing
        // name, so code that reads these arrays before linking sees every input as absent.
        textureCoordLocs = new int[inputCount];
        for (int i = 0; i < inputCount; i++)
            textureCoordLocs[i] = -1;
        textureLocs = new int[inputCount];
        for (int i = 0; i < inputCount; i++)
            textureLocs[i] = -1;
        aspectRatioLocs = new int[inputCount];
        for (int i = 0; i < inputCount; i++)
            aspectRatioLocs[i] = -1;
    }

    /**
     * Each case declares textureCoord0..N-1 as vec4 attributes and forwards only their xy to
     * texCoord0..N-1. The shared header added at the end declares position, which every case maps
     * from 0..1 to clip space, so 0 maps to -1 and 1 maps to 1.
     */
    private static String mkVertexShader(int _inputCount) {
        String vertexExtra;
        switch (_inputCount) {
            // Only the single-input shader also passes the 0..1 quad position on as glOutputCoord,
            // so only fragment shaders with one input can read it.
            case 1: vertexExtra =
                    "attribute vec4 textureCoord0;\n"
                            + "varying vec2 texCoord0;\n"
                            + "varying vec2 glOutputCoord;\n"
                            + "void main(){\n"
                            + "   glOutputCoord = position;\n"
                            + "   gl_Position = vec4( position * vec2(2,2) - vec2(1,1), 0, 1 );\n"
                            + "   texCoord0 = textureCoord0.xy;\n"
                            + "}";
                break;
            case 2: vertexExtra =
                    "attribute vec4 textureCoord0;\n"
                            + "attribute vec4 textureCoord1;\n"
                            + "varying vec2 texCoord0;\n"
                            + "varying vec2 texCoord1;\n"
                            + "void main(){\n"
                            + "    gl_Position = vec4( position * vec2(2,2) - vec2(1,1), 0, 1 );\n"
                            + "    texCoord0 = textureCoord0.xy;\n"
                            + "    texCoord1 = textureCoord1.xy;\n"
                            + "}";
                break;
            case 3: vertexExtra =
                    "attribute vec4 textureCoord0;\n"
                            + "attribute vec4 textureCoord1;\n"
                            + "attribute vec4 textureCoord2;\n"
                            + "varying vec2 texCoord0;\n"
                            + "varying vec2 texCoord1;\n"
                            + "varying vec2 texCoord2;\n"
                            + "void main(){\n"
                            + "    gl_Position = vec4( position * vec2(2,2) - vec2(1,1), 0, 1 );\n"
                            + "    texCoord0 = textureCoord0.xy;\n"
                            + "    texCoord1 = textureCoord1.xy;\n"
                            + "    texCoord2 = textureCoord2.xy;\n"
                            + "}";
                break;
            case 4: vertexExtra =
                    "attribute vec4 textureCoord0;\n"
                            + "attribute vec4 textureCoord1;\n"
                            + "attribute vec4 textureCoord2;\n"
                            + "attribute vec4 textureCoord3;\n"
                            + "varying vec2 texCoord0;\n"
                            + "varying vec2 texCoord1;\n"
                            + "varying vec2 texCoord2;\n"
                            + "varying vec2 texCoord3;\n"
                            + "void main(){\n"
                            + "    gl_Position = vec4( position * vec2(2,2) - vec2(1,1), 0, 1 );\n"
                            + "    texCoord0 = textureCoord0.xy;\n"
                            + "    texCoord1 = textureCoord1.xy;\n"
                            + "    texCoord2 = textureCoord2.xy;\n"
                            + "    texCoord3 = textureCoord3.xy;\n"
                            + "}";
                break;
            case 5: vertexExtra =
                    "attribute vec4 textureCoord0;\n"
                            + "attribute vec4 textureCoord1;\n"
                            + "attribute vec4 textureCoord2;\n"
                            + "attribute vec4 textureCoord3;\n"
                            + "attribute vec4 textureCoord4;\n"
                            + "varying vec2 texCoord0;\n"
                            + "varying vec2 texCoord1;\n"
                            + "varying vec2 texCoord2;\n"
                            + "varying vec2 texCoord3;\n"
                            + "varying vec2 texCoord4;\n"
                            + "void main(){\n"
                            + "    gl_Position = vec4( position * vec2(2,2) - vec2(1,1), 0, 1 );\n"
                            + "    texCoord0 = textureCoord0.xy;\n"
                            + "    texCoord1 = textureCoord1.xy;\n"
                            + "    texCoord2 = textureCoord2.xy;\n"
                            + "    texCoord3 = textureCoord3.xy;\n"
                            + "    texCoord4 = textureCoord4.xy;\n"
                            + "}";
                break;
            // Five inputs is the most this switch supports; a count of 6 or of 0 ends here.
            default: throw new RuntimeException(NameFormat.d("Unexpected number of inputs ",_inputCount));
        }
        // Header shared by every input count.
        return "#version 100\n"
                + "attribute vec2 position;\n"
                + vertexExtra;
    }

    @Override
    public void bindInputs() {
        // The sampler uniform takes a texture unit index, not a texture id. For example,
        // textureUnits {2, 0} makes tex0 sample unit 2 and tex1 sample unit 0, so whoever calls
        // draw must have bound the textures to those units.
        for (int i=0; i<inputCount; i++) {
            GLES20.glUniform1i(textureLocs[i], textureUnits[i]);
            // texAR uniforms are optional, so a value is sent only for inputs whose shader
            // declares one.
            if (aspectRatioLocs[i]>=0)
                setFloatUniform(aspectRatioLocs[i],textureAspectRatios[i]);
        }
    }
    @Override
    public void fetchLocations() {
        for (int i=0; i<inputCount; i++) {
            // Each tex sampler is required and throws if the shader doesn't declare it.
            // textureCoord and texAR may be absent and then stay negative.
            textureLocs[i] = uniformLocation("tex"+i,true);
            textureCoordLocs[i] = attribLocation("textureCoord"+i,false);
            aspectRatioLocs[i] = uniformLocation("texAR"+i,false);
        }
        // position is required because the generated vertex shader always uses it to compute
        // gl_Position.
        positionLoc = attribLocation("position",true);
    }

    /** Returns the attribute location of textureCoord{i}; throws if the shader doesn't declare it. */
    public final int getTextureCoordLoc(int i) {
        // A negative location means the attribute wasn't found when locations were fetched.
        // Throwing here stops bindInputs from passing -1 to glVertexAttribPointer.
        if (textureCoordLocs[i]<0)
            throw new IllegalStateException(NameFormat.d("Shader didn't contain textureCoord",i));
        return textureCoordLocs[i];
    }

    /**
     * Specifies the texture inputs.
     * @param textureAspectRatios Aspect ratio of each input for the texAR uniforms, or null.  Must have inputCount elements if set.
     * @param textureUnits Texture unit of each input, textureUnits[0] goes with tex0.  Must have inputCount elements.
     */
    public void setTextureInputs(float[] textureAspectRatios, int[] textureUnits) {
        // Both arrays are stored by reference, not copied, so later changes the caller makes to
        // them show up on the next draw.
        if (textureUnits.length != inputCount)
            throw new IllegalStateException(textureUnits.length + " vs " + inputCount);
        // A null aspect ratio array is accepted, but a non-null one must have exactly inputCount
        // entries, one per texAR uniform.
        if (!(textureAspectRatios==null || textureAspectRatios.length==inputCount))
            throw new IllegalStateException(textureAspectRatios.length + " vs " + inputCount);
        this.textureUnits = textureUnits;
        this.textureAspectRatios = textureAspectRatios;
    }
}
