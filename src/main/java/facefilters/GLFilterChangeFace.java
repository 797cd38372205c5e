package facefilters;

import android.graphics.RectF;
import android.util.Size;

import app.texture.ShaderNodeFactory;
import app.texture.TextureEffect;
import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;
import lorvirex.Face;

import java.util.ArrayList;

/**
 * Face swap node: input 0 is the picture whose face is replaced, input 1 the picture holding the replacing face, its
 * alpha the face mask. The replacing face's box is mapped onto the replaced face's box (mirrored on request), its
 * colour shifted in hue, saturation and value, and blended in by its mask within the oval of the replaced box.
 */
public final class GLFilterChangeFace extends TextureEffect {
    public final ChangeFaceShader shader = new ChangeFaceShader();
    private final ShaderNodeFactory node = new ShaderNodeFactory(shader);

    public GLFilterChangeFace() {
        super(2);
    }

    /** The face that replaces the target face, from input 1, and whether it is mirrored. */
    public void setFace(Face face, boolean flip) {
        shader.srcRect = face.normalizedBounds();
        shader.flip = flip;
        shader.dirty = true;
    }

    @Override
    public void release() {
        node.release();
    }

    @Override
    public Float getAspectRatio(ArrayList<GlTextures.Texture> textures) {
        return node.getAspectRatio(textures);
    }

    @Override
    public void configureOutputs(ArrayList<GlTextures.Texture> textures, Size outputSize, boolean clear) {
        node.configureOutputs(textures, outputSize, clear);
    }

    /** The program; dirty marks face boxes that have changed since they were last given to GL. */
    public static final class ChangeFaceShader extends MultiInputProgram {
        public RectF dstRect = new RectF(0f, 0f, 1f, 1f);
        public RectF srcRect = new RectF(0f, 0f, 1f, 1f);
        public boolean flip;
        public boolean dirty = true;
        public float hue, saturation, value;
        private int dstLoc, srcLoc, flipLoc, hsvLoc;

        public ChangeFaceShader() {
            super(2, "#version 100\n" +
                    "precision mediump float;\n" +
                    "varying vec2 texCoord0;\n" +
                    "uniform sampler2D tex0;\n" +
                    "varying vec2 texCoord1;\n" +
                    "uniform sampler2D tex1;\n" +
                    "uniform vec4 uniDstRect;\n" +
                    "uniform vec4 uniSrcRect;\n" +
                    "uniform float uniFlip;\n" +
                    "uniform vec3 uniHSV;\n" +
                    "vec3 rgb2hsv(vec3 c) {\n" +
                    "    vec4 k = vec4(0.0, -1.0 / 3.0, 2.0 / 3.0, -1.0);\n" +
                    "    vec4 p = mix(vec4(c.bg, k.wz), vec4(c.gb, k.xy), step(c.b, c.g));\n" +
                    "    vec4 q = mix(vec4(p.xyw, c.r), vec4(c.r, p.yzx), step(p.x, c.r));\n" +
                    "    float d = q.x - min(q.w, q.y);\n" +
                    "    return vec3(abs(q.z + (q.w - q.y) / (6.0 * d + 1.0e-10)), d / (q.x + 1.0e-10), q.x);\n" +
                    "}\n" +
                    "vec3 hsv2rgb(vec3 c) {\n" +
                    "    vec3 p = abs(fract(c.xxx + vec3(1.0, 2.0 / 3.0, 1.0 / 3.0)) * 6.0 - 3.0);\n" +
                    "    return c.z * mix(vec3(1.0), clamp(p - 1.0, 0.0, 1.0), c.y);\n" +
                    "}\n" +
                    "void main(){\n" +
                    "    vec4 base = texture2D(tex0, texCoord0);\n" +
                    "    vec2 local = (texCoord0 - 0.5 * (uniDstRect.xy + uniDstRect.zw)) / (uniDstRect.zw - uniDstRect.xy);\n" +
                    "    vec2 srcCoord = 0.5 * (uniSrcRect.xy + uniSrcRect.zw)\n" +
                    "        + vec2(mix(local.x, -local.x, uniFlip), local.y) * (uniSrcRect.zw - uniSrcRect.xy);\n" +
                    "    vec4 face = texture2D(tex1, clamp(srcCoord, 0.0, 1.0));\n" +
                    "    float inside = 1.0 - smoothstep(0.4, 0.5, length(local));\n" +
                    "    vec3 hsv = rgb2hsv(face.rgb);\n" +
                    "    hsv = vec3(fract(hsv.x + uniHSV.x), clamp(hsv.yz + uniHSV.yz, 0.0, 1.0));\n" +
                    "    gl_FragColor = vec4(mix(base.rgb, hsv2rgb(hsv), face.a * inside), 1.0);\n" +
                    "}\n");
        }

        /** The face to be replaced, in input 0. */
        public void updateFaceParams(Face face) {
            dstRect = face.normalizedBounds();
            dirty = true;
        }

        /** Shifts added to the replacing face's hue (wrapping), saturation and value. */
        public void setHSV(float hue, float saturation, float value) {
            this.hue = hue;
            this.saturation = saturation;
            this.value = value;
        }

        @Override
        public void fetchLocations() {
            super.fetchLocations();
            dstLoc = uniformLocation("uniDstRect", true);
            srcLoc = uniformLocation("uniSrcRect", true);
            flipLoc = uniformLocation("uniFlip", true);
            hsvLoc = uniformLocation("uniHSV", true);
        }

        /** A program made again starts without the boxes. */
        @Override
        public void deleteProgram() {
            super.deleteProgram();
            dirty = true;
        }

        @Override
        public void bindInputs() {
            super.bindInputs();
            if (dirty) {
                setVec4Uniform(dstLoc, new float[]{dstRect.left, dstRect.top, dstRect.right, dstRect.bottom});
                setVec4Uniform(srcLoc, new float[]{srcRect.left, srcRect.top, srcRect.right, srcRect.bottom});
                dirty = false;
            }
            setFloatUniform(flipLoc, flip ? 1f : 0f);
            setVec3Uniform(hsvLoc, new float[]{hue, saturation, value});
        }

        /** The aspect ratio of input 0, the picture that keeps its size. */
        @Override
        public Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs) {
            Size size = inputs.get(0).size;
            return (float) size.getWidth() / size.getHeight();
        }
    }
}
