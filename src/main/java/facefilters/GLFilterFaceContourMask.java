/*
 * Renders a grey face mask from detected faces alone: the effect takes no input textures, only the
 * FaceResultSet and threshold set on its public fields. configureOutputs turns up to six faces
 * into ellipses and copies the threshold into the shader before drawing through the
 * ShaderNodeFactory. bindInputs then hands those values to the program's uniforms. A later change
 * to faces or threshold reaches the shader only at the next configureOutputs.
 */
package facefilters;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Size;

import app.texture.ShaderNodeFactory;
import app.texture.TextureEffect;
import gl.effects.SingleInputProgram;
import gpu.egl.GlTextures;
import lorvirex.Face;
import lorvirex.FaceResultSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A grey mask of the faces, with no input: white inside the ellipse round each face's outline (up to six faces),
 * fading to black between threshold and 1 of the ellipse's radius; the picture's aspect ratio.
 */
public final class GLFilterFaceContourMask extends TextureEffect {
    public FaceResultSet faces;
    public float threshold = 0.95f;
    private final ContourMaskShader shader = new ContourMaskShader();
    private final ShaderNodeFactory node = new ShaderNodeFactory(shader);

    public GLFilterFaceContourMask() {
        super(0);
    }

    @Override
    public void release() {
        node.release();
    }

    @Override
    public Float getAspectRatio(ArrayList<GlTextures.Texture> textures) {
        // With no faces the ratio is null; otherwise the first face's picture size gives it, e.g.
        // 1080 by 1920 gives 0.5625.
        if (faces == null || faces.size() == 0) {
            return null;
        }
        Face face = faces.getFace(0);
        return (float) face.imageWidth / face.imageHeight;
    }

    @Override
    public void configureOutputs(ArrayList<GlTextures.Texture> textures, Size outputSize, boolean clear) {
        // All six slots are rewritten on each call. Slots past the set's size, or all of them for
        // a null set, get a new float[4], whose zero radii inFace treats as no face; a seventh
        // face and any later ones are dropped.
        for (int i = 0; i < shader.ellipses.length; i++) {
            shader.ellipses[i] = faces != null && i < faces.size() ? ellipse(faces.getFace(i)) : new float[4];
        }
        shader.threshold = threshold;
        node.configureOutputs(textures, outputSize, clear);
    }

    /** Centre and radii, as fractions of the picture, of the face's outline (of its box without one). */
    static float[] ellipse(Face face) {
        List<PointF> outline = face.parts.get(Face.Landmark.OUTLINE);
        RectF box = new RectF(face.bbox);
        // Without outline points the face's bbox is used. With them, the box starts at the first
        // point and grows by union to enclose every point.
        if (outline != null && !outline.isEmpty()) {
            box.set(outline.get(0).x, outline.get(0).y, outline.get(0).x, outline.get(0).y);
            for (PointF p : outline) {
                box.union(p.x, p.y);
            }
        }
        // Example: an outline spanning x 200..600 and y 300..900 in a 1000 by 1500 picture gives
        // centre (0.4, 0.4) and radii (0.2, 0.2).
        return new float[]{box.centerX() / face.imageWidth, box.centerY() / face.imageHeight,
                box.width() / 2f / face.imageWidth, box.height() / 2f / face.imageHeight};
    }

    static final class ContourMaskShader extends SingleInputProgram {
        /**
         * Six slots of centre x, centre y, x radius and y radius, one per uniFace uniform.
         */
        final float[][] ellipses = new float[6][4];
        float threshold;
        private final int[] ellipseLocs = new int[6];
        private int thresholdLoc;

        ContourMaskShader() {
            // A pixel whose scaled distance from an ellipse's centre is below threshold is white,
            // and between threshold and 1 it fades to black; the brightest of the six faces wins.
            // With 0.95, a distance of 0.975 gives 0.5.
            super("#version 100\n" +
                    "precision mediump float;\n" +
                    "varying vec2 glOutputCoord;\n" +
                    "uniform vec4 uniFace0;\n" +
                    "uniform vec4 uniFace1;\n" +
                    "uniform vec4 uniFace2;\n" +
                    "uniform vec4 uniFace3;\n" +
                    "uniform vec4 uniFace4;\n" +
                    "uniform vec4 uniFace5;\n" +
                    "uniform float uniThreshold;\n" +
                    "float inFace(vec4 e) {\n" +
                    "    if (e.z <= 0.0 || e.w <= 0.0) return 0.0;\n" +
                    "    return 1.0 - smoothstep(uniThreshold, 1.0, length((glOutputCoord - e.xy) / e.zw));\n" +
                    "}\n" +
                    "void main(){\n" +
                    "    float m = max(max(max(inFace(uniFace0), inFace(uniFace1)), max(inFace(uniFace2), inFace(uniFace3))),\n" +
                    "        max(inFace(uniFace4), inFace(uniFace5)));\n" +
                    "    gl_FragColor = vec4(m, m, m, 1.0);\n" +
                    "}\n");
        }

        @Override
        public void fetchLocations() {
            super.fetchLocations();
            for (int i = 0; i < ellipseLocs.length; i++) {
                ellipseLocs[i] = uniformLocation("uniFace" + i, true);
            }
            thresholdLoc = uniformLocation("uniThreshold", true);
        }

        @Override
        public void bindInputs() {
            super.bindInputs();
            for (int i = 0; i < ellipseLocs.length; i++) {
                setVec4Uniform(ellipseLocs[i], ellipses[i]);
            }
            setFloatUniform(thresholdLoc, threshold);
        }

        @Override
        public Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
            return null;
        }
    }
}
