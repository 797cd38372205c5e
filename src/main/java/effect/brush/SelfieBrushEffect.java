/*
 * Builds two sets of randomly placed, sized and rotated brush-stroke quads from a selfie edge mask
 * and alpha-blends them into working textures. On the first configureOutputs call,
 * createBrushQuads samples masked pixels of selfieEdgeMask. When direction is non-zero it keeps
 * only those on one side of selfieCofG. It turns each kept pixel into a rotated square via
 * rotatePoint and caches the results in brushQuadsErode and brushQuadsDisperse. Every call then
 * binds five output textures, runs the compositor, and draws the erode quads with slots 1 and 3
 * and the disperse quads with slots 2 and 4. selfieEdgeMask, and selfieCofG when direction is
 * non-zero, must be set before the first call.
 */
package effect.brush;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Size;

import app.render.QuadDrawer;

import app.texture.TextureEffect;

import app.imageutil.Quad;

import com.google.android.gms.internal.ads.oi1;

import effects.OpaqueBlendFilter;

import gpu.egl.GlTextures;
import gpu.egl.GlTextures.Texture;

import java.util.ArrayList;

import kotlin.random.Random;
import kotlin.random.RandomKt;

import evvania.dispersion.FloatImage;

import util.KotlinIntrinsics;

public final class SelfieBrushEffect extends TextureEffect {

    /**
     * Multiplies every brush's half-width in createBrushQuads. It is read only when the quads are
     * built, so changing it after the first frame has no effect.
     */
    public float brushSizeFactor = 0.5f;
    /**
     * 0 keeps all sampled pixels. 1 keeps those with x below selfieCofG.x, 2 those above it, 3
     * those with y below selfieCofG.y and 4 those above it. Any other value makes createBrushQuads
     * throw a RuntimeException.
     */
    public int direction;
    /**
     * Read row-major at index y*width+x, and pixels with a value above 0 are brush candidates. It
     * must be non-null before the first frame, or createBrushQuads throws NullPointerException.
     */
    public FloatImage selfieEdgeMask;
    /**
     * Uses the same normalised units as the sampled pixels (x/width, y/height) and is read only
     * when direction is non-zero.
     */
    public PointF selfieCofG;
    /**
     * Cleared in configureOutputs so the quads are built once and reused for all later frames.
     */
    public boolean isFirstFrame = true;
    /**
     * Index into the outputs list, also passed to GlTextures.bindTexture and as texture inputs to
     * the draws. Slot 0 is the base texture.
     */
    public final int erodeInputIndex = 1;
    public final int disperseInputIndex = 2;
    public final int erodeOutputIndex = 3;
    public final int disperseOutputIndex = 4;
    /**
     * Quads in normalised 0–1 coordinates, null until the first configureOutputs call.
     */
    public Quad[] brushQuadsErode;
    public Quad[] brushQuadsDisperse;
    public final OpaqueBlendFilter compositor = new OpaqueBlendFilter();
    public final QuadDrawer brushRenderer = new QuadDrawer();

    public SelfieBrushEffect() {
        super(5);
    }

    // TextureEffect

    @Override
    public final void release() {
        compositor.deleteProgram();
        brushRenderer.deleteProgram();
        compositor.deleteProgram();
    }

    @Override
    public final Float getAspectRatio(ArrayList<Texture> inputs) {
        // Width over height of the first input, e.g. 1080×1920 gives 0.5625. A zero or negative
        // dimension throws before the division can yield infinity or NaN.
        Size size = inputs.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        return (float) size.getWidth() / size.getHeight();
    }

    @Override
    public final void configureOutputs(ArrayList<Texture> outputs, Size outputSizeWholeTextureOrViewPort, boolean share) {
        super.configureOutputs(outputs, outputSizeWholeTextureOrViewPort, share);
        // Quads depend on the first frame's aspect ratio only, and a later size change does not
        // rebuild them.
        if (isFirstFrame) {
            isFirstFrame = false;
            Size size = outputs.get(0).size;
            if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
                throw new IllegalStateException("Check failed.");
            }
            float ar = (float) size.getWidth() / size.getHeight();
            // Erode strokes range in size from 0.2 to 0.5 and keep each masked pixel with
            // probability 0.4. Disperse strokes are larger (0.3–0.6) but sparser (0.125).
            brushQuadsErode = createBrushQuads(ar, 0.2f, 0.5f, 0.4f);
            brushQuadsDisperse = createBrushQuads(ar, 0.3f, 0.6f, 0.125f);
        }
        // Setup textures
        Size unsetSize = GlTextures.UNSET_SIZE;
        // Every slot is bound up front because the draws below refer to textures by these indices,
        // and all are unbound after the last draw.
        GlTextures.bindTexture(0, outputs.get(0));
        GlTextures.bindTexture(erodeInputIndex, outputs.get(erodeInputIndex));
        GlTextures.bindTexture(disperseInputIndex, outputs.get(disperseInputIndex));
        GlTextures.bindTexture(erodeOutputIndex, outputs.get(erodeOutputIndex));
        GlTextures.bindTexture(disperseOutputIndex, outputs.get(disperseOutputIndex));
        // Initialise our output (copy input texture)
        compositor.setTextureInputs(null, new int[]{0, erodeInputIndex});
        compositor.draw(true);
        // Apply our erode brush strokes to erode texture
        Size size = outputs.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        float ar = (float) size.getWidth() / size.getHeight();
        brushRenderer.uploadPoints(brushQuadsErode);
        brushRenderer.setTextureInputs(new float[] { ar, 1 }, new int[] { erodeInputIndex, erodeOutputIndex });
        GLES20.glEnable(GLES20.GL_BLEND);
        // Colour blends by source alpha, but alpha uses ONE/ONE_MINUS_SRC_ALPHA so overlapping
        // strokes build coverage. Two 0.5-alpha strokes give 0.75 here, where SRC_ALPHA would give
        // only 0.5.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        brushRenderer.draw(false);
        // Blending is switched off again so later draws on the same GL context are not blended.
        GLES20.glDisable(GLES20.GL_BLEND);
        // Apply our disperse brush strokes to disperse texture
        size = outputs.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        ar = (float) size.getWidth() / size.getHeight();
        brushRenderer.uploadPoints(brushQuadsDisperse);
        brushRenderer.setTextureInputs(new float[] { ar, 1 }, new int[] { disperseInputIndex, disperseOutputIndex });
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        brushRenderer.draw(false);
        GLES20.glDisable(GLES20.GL_BLEND);
        GlTextures.unbindTexture(0, outputs.get(0));
        GlTextures.unbindTexture(erodeInputIndex, outputs.get(erodeInputIndex));
        GlTextures.unbindTexture(disperseInputIndex, outputs.get(disperseInputIndex));
        GlTextures.unbindTexture(erodeOutputIndex, outputs.get(erodeOutputIndex));
        GlTextures.unbindTexture(disperseOutputIndex, outputs.get(disperseOutputIndex));
    }

    /**
     * Scans the interior of selfieEdgeMask, keeps masked pixels with probability coverage and
     * filters them by direction. It gives each kept pixel a random size in [minSize, maxSize) and
     * a random angle. Each one becomes a rotated square built with x scaled by ar and then scaled
     * back.
     */
    public final Quad[] createBrushQuads(float ar, float minSize, float maxSize, float coverage) {
        // select brush points
        FloatImage img = selfieEdgeMask;
        if (img == null) {
            throw null;
        }
        PointF pt;
        // The fixed seed makes the same mask, direction and arguments yield the same quads. The
        // coverage roll is drawn only for masked pixels (&& short-circuits), and size and angle
        // only for kept ones, so any mask change shifts every later random value.
        Random random = RandomKt.Random(1982);
        ArrayList<BrushPosition> brushPositions = new ArrayList<BrushPosition>();
        // Rows and columns run from 1 to size-2. A mask under 3 pixels in either dimension
        // therefore gives an empty array.
        for (int y = 1; y < img.height - 1; y++) { // Miss out edges
            for (int x = 1; x < img.width - 1; x++){ // Miss out edges
                if (img.array[y * img.width + x] > 0 && random.nextFloat() < coverage) {
                    boolean matchDirection = true;
                    if (direction != 0) {
                        // Normalised position, e.g. x=50 in a 200-wide mask gives 0.25, compared
                        // with selfieCofG in the same units.
                        float xf = ((float) x) / img.width, yf  = ((float) y) / img.height;
                        matchDirection = false;
                        switch (direction) {
                            case 1:
                                pt = selfieCofG;
                                // throw null raises NullPointerException when a direction needs
                                // selfieCofG but it is unset, and it is reached only once a masked
                                // pixel passes the coverage roll.
                                if (pt == null) {
                                    throw null;
                                } else {
                                    if (xf < pt.x) {
                                        matchDirection = true;
                                    }
                                }
                                break;
                            case 2:
                                pt = selfieCofG;
                                if (pt == null) {
                                    throw null;
                                } else {
                                    if (xf > pt.x) {
                                        matchDirection = true;
                                    }
                                }
                                break;
                            case 3:
                                pt = selfieCofG;
                                if (pt == null) {
                                    throw null;
                                } else {
                                    if (yf < pt.y) {
                                        matchDirection = true;
                                    }
                                }
                                break;
                            case 4:
                                pt = selfieCofG;
                                if (pt == null) {
                                    throw null;
                                } else {
                                    if (yf > pt.y) {
                                        matchDirection = true;
                                    }
                                }
                                break;
                            default:
                                throw new RuntimeException("Unexpected direction " + direction);
                        }
                    }
                    if (matchDirection) {
                        // Size example: with minSize 0.2, maxSize 0.5 and a draw of 0.5, size is
                        // 0.35. The angle is uniform in [0, 6.28) radians.
                        BrushPosition bp = new BrushPosition(
                                new PointF(((float) x) / img.width, ((float) y) / img.height),
                                (random.nextFloat() * (maxSize - minSize)) + minSize,
                                random.nextFloat() * 6.28f  // Radians
                        );
                        brushPositions.add(bp);
                    }
                }
            }
        }
        brushPositions.size();
        // Generate quads to place each brush
        ArrayList<Quad> quads = new ArrayList<Quad>();
        for(BrushPosition brush : brushPositions) {
            // x is scaled by ar so the square and its rotation are built where one unit has the
            // same length on both axes. The later division by ar maps the corners back.
            PointF center = new PointF( brush.position.x*ar, brush.position.y );
            // Transform brush to texture space
            float sz = brush.size * brushSizeFactor * ((1+ar) / 2) / 2; // Half-width of brush
            float top = center.y - sz;
            float bot = center.y + sz;
            float lef = center.x - sz;
            float rig = center.x + sz;
            // Sine and cosine are computed once per brush and shared by all four corner rotations.
            float cosR = (float) Math.cos(brush.radians);
            float sinR = (float) Math.sin(brush.radians);
            // Stroke rotated and translated from center (aspect corrected)
            PointF tl = rotatePoint( new PointF(lef,top), center, sinR, cosR );
            PointF tr = rotatePoint( new PointF(rig,top), center, sinR, cosR );
            PointF bl = rotatePoint( new PointF(lef,bot), center, sinR, cosR );
            PointF br = rotatePoint( new PointF(rig,bot), center, sinR, cosR );
            // Remove aspect ratio
            tl.x /= ar;
            tr.x /= ar;
            bl.x /= ar;
            br.x /= ar;
            // Corners are passed in tl, tr, bl, br order, named by their position before rotation.
            quads.add( new Quad(tl,tr,bl,br) );
        }
        // Convert to array and return
        return quads.toArray(new Quad[]{});
    }

    /**
     * Applies the standard 2D rotation about center using the given sine and cosine. For example,
     * pt (1,0), center (0,0), sinR 1 and cosR 0 give (0,1).
     */
    public static final PointF rotatePoint( PointF pt, PointF center, float sinR, float cosR ) {
        float x = pt.x - center.x;
        float y = pt.y - center.y;
        return new PointF( x * cosR - y * sinR + center.x, x * sinR + y * cosR + center.y );
    }

    /**
     * Holds one sampled brush: its normalised centre, its size before scaling and its rotation
     * angle.
     */
    public static final class BrushPosition {
        public final PointF position;
        public final float size;
        public final float radians;

        public BrushPosition(PointF position, float size, float radians) {
            this.position = position;
            this.size = size;
            this.radians = radians;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof BrushPosition)) {
                return false;
            } else {
                BrushPosition br = (BrushPosition) other;
                if (!KotlinIntrinsics.areEqual(this.position, br.position)) {
                    return false;
                }
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==.
                return Float.compare(this.size, br.size) == 0 && Float.compare(this.radians, br.radians) == 0;
            }
        }

        @Override
        public final int hashCode() {
            int positionHash = position.hashCode() * 31;
            int combined = oi1.d(size, positionHash, 31);
            return Float.hashCode(this.radians) + combined;
        }

        @Override
        public final String toString() {
            return "BrushPosition(pt=" + this.position + ", size=" + this.size + ", radians=" + this.radians + ")";
        }
    }
} // class SelfieBrushEffect
