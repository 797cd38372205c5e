/*
 * Composites a scatter of rotated, shadowed frames onto an image. Input 1 is drawn as the
 * background, and for each placement a grey shadow quad, a quad textured with input 2 and an inset
 * quad showing input 0 at the same position are blended on top, in that order. While needsSetup is
 * true, configureOutputs picks placements by patternType, adjusts them with spotScale, spread and
 * offsetScale, sizes them from input 1's pixel size and input 2's aspect ratio, rotates them and
 * caches three parallel quad arrays in coordinates relative to input 1. Later calls only redraw
 * from those arrays.
 */
package app.filter.shadow;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Size;

import app.imageutil.Quad;
import app.tormelin.ui.PosDef;
import app.texture.TextureEffect;

import effects.PassThroughFilter;
import effects.QuadPassThroughFilter;
import effects.SolidGreyFilter;

import gpu.egl.GlTextures;
import gpu.egl.GlTextures.Texture;

import java.util.ArrayList;

import kotlin.random.Random;
import kotlin.random.RandomKt;

public final class ThreeInputShadowFilter extends TextureEffect {
    /**
     * Texture unit that input 1 is bound to; frameBuffer samples it to paint the background.
     */
    public final int frameTextureUnit = 1;
    /**
     * Texture unit that input 2 is bound to; frameRenderer samples it inside each frame quad.
     */
    public final int innerTextureUnit = 2;
    public final PassThroughFilter frameBuffer = new PassThroughFilter();
    public final QuadPassThroughFilter frameRenderer = new QuadPassThroughFilter();
    public final QuadPassThroughFilter innerRenderer = new QuadPassThroughFilter();
    public final SolidGreyFilter shadowRenderer = new SolidGreyFilter();
    /**
     * shadowQuads, frameQuads and innerQuads are parallel arrays of the same length, one entry per
     * placement, with corners as fractions of input 1's width and height.
     */
    public Quad[] shadowQuads;
    public Quad[] frameQuads;
    public Quad[] innerQuads;
    /**
     * The layout is rebuilt only while this is true, and configureOutputs clears it. Changes to
     * patternType, spotScale, spread or offsetScale take effect only after this is set back to
     * true.
     */
    public boolean needsSetup = true;
    public final boolean enabled = true;
    /**
     * Values 0 to 13 select fixed layouts. Any other value, including negatives, seeds a random
     * layout, so the same value always gives the same layout.
     */
    public int patternType;
    /**
     * 0.5 leaves pattern sizes unchanged, since the factor below is 0.1 + 0.5 * 1.8 = 1.0. Zero
     * shrinks them to 0.1 times and 1 grows them to 1.9 times.
     */
    public float spotScale = 0.5f;
    /**
     * 0.5 keeps pattern centres where they are. Zero pulls every centre to (0.5, 0.5), and 1
     * doubles each centre's distance from the middle.
     */
    public float spread = 0.5f;
    /**
     * 0.5 gives a rotation offset of 0. Zero gives -2 radians and 1 gives +2.
     */
    public float offsetScale = 0.5f;

    public ThreeInputShadowFilter() {
        super(3);
    }

    @Override
    public void release() {
        frameBuffer.deleteProgram();
        frameRenderer.deleteProgram();
        innerRenderer.deleteProgram();
        shadowRenderer.deleteProgram();
    }

    @Override
    public boolean needsUpdate() {
        return enabled;
    }

    @Override
    public Float getAspectRatio(ArrayList<Texture> inputTextures) {
        Size size = inputTextures.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        return (float) size.getWidth() / size.getHeight();
    }

    @Override
    public void configureOutputs(ArrayList<Texture> inputTextures,
                                 Size outputSizeWholeTextureOrViewPort,
                                 boolean clearViewport) {
        // Superclass output setup runs before any binding or drawing.
        super.configureOutputs(inputTextures, outputSizeWholeTextureOrViewPort, clearViewport);

        // Each input gets its own unit: input 0 on 0, input 1 on 1, input 2 on 2. The
        // setTextureInputs calls below refer to these unit numbers, and they are unbound on the
        // same units at the end.
        GlTextures.bindTexture(0, inputTextures.get(0));
        GlTextures.bindTexture(frameTextureUnit, inputTextures.get(1));
        GlTextures.bindTexture(innerTextureUnit, inputTextures.get(2));

        // Cleared at once, so the layout is computed on the first call only, until a caller sets
        // needsSetup again.
        if (needsSetup) {
            needsSetup = false;

            Texture maskInput = inputTextures.get(1);
            Size maskTextureSize = maskInput.size;
            Texture mask2Input = inputTextures.get(2);
            Size mask2TextureSize = mask2Input.size;
            // Input 2's size is checked because its aspect ratio is divided into each width below.
            // A 400x300 input gives 1.3333334.
            if (!(mask2TextureSize.getWidth() > 0 && mask2TextureSize.getHeight() > 0)) {
                throw new IllegalStateException("Check failed.");
            }
            float mask2AspectRatio = (float) mask2TextureSize.getWidth() / mask2TextureSize.getHeight();

            ArrayList<Quad> shadowQuads = new ArrayList<>();
            ArrayList<Quad> frameQuads = new ArrayList<>();
            ArrayList<Quad> innerQuads = new ArrayList<>();

            // fixed seed keeps the shadow jitter the same on every setup
            Random rand = RandomKt.Random(1982);
            // Each entry is a centre relative to the image, a relative size and a rotation in
            // radians.
            PosDef[] posDefs;
            switch (patternType) {
                case 0: {
                    PosDef posDef1 = new PosDef(new PointF(0.4f, 0.3f), 0.3f, -0.2f); // Top left, skewed left
                    PosDef posDef2 = new PosDef(new PointF(0.6f, 0.3f), 0.3f, 0.2f);  // Top right, skewed right
                    PosDef posDef3 = new PosDef(new PointF(0.3f, 0.5f), 0.3f, -0.2f); // Middle left, skewed left
                    PosDef posDef4 = new PosDef(new PointF(0.7f, 0.5f), 0.3f, 0.2f);     // Middle right, skewed right
                    PosDef posDef5 = new PosDef(new PointF(0.4f, 0.7f), 0.3f, -0.2f); // Bottom left, skewed left
                    PosDef posDef6 = new PosDef(new PointF(0.6f, 0.7f), 0.3f, 0.2f);  // Bottom right, skewed right
                    PosDef posDef7 = new PosDef(new PointF(0.5f, 0.5f), 0.3f, 0.0f);    // Center, no skew

                    posDefs = new PosDef[]{
                            posDef1, posDef2, posDef3, posDef4, posDef5, posDef6, posDef7
                    };
                    break;
                }
                case 1: {
                    PosDef posDef1 = new PosDef(new PointF(0.3f, 0.3f), 0.3f, -0.2f); // Top left
                    PosDef posDef2 = new PosDef(new PointF(0.7f, 0.3f), 0.3f, 0.2f);  // Top right
                    PosDef posDef3 = new PosDef(new PointF(0.3f, 0.7f), 0.3f, -0.2f); // Bottom left
                    PosDef posDef4 = new PosDef(new PointF(0.7f, 0.7f), 0.3f, 0.2f);  // Bottom right
                    PosDef posDef5 = new PosDef(new PointF(0.5f, 0.5f), 0.3f, 0.0f);    // Center

                    posDefs = new PosDef[]{
                            posDef1, posDef2, posDef3, posDef4, posDef5
                    };
                    break;

                }
                case 2: {
                    PosDef posDef1 = new PosDef(new PointF(0.5f, 0.55f), 0.4f, 0.1f);
                    PosDef posDef2 = new PosDef(new PointF(0.3f, 0.3f), 0.4f, 2.5f);
                    PosDef posDef3 = new PosDef(new PointF(0.6f, 0.32f), 0.4f, -3.0f);

                    posDefs = new PosDef[]{
                            posDef1, posDef2, posDef3
                    };
                    break;

                }
                case 3: {
                    PosDef posDef1 = new PosDef(new PointF(0.7f, 0.8f), 0.4f, 3.3f);
                    PosDef posDef2 = new PosDef(new PointF(0.35f, 0.25f), 0.4f, 0.3f);
                    PosDef posDef3 = new PosDef(new PointF(0.75f, 0.25f), 0.4f, -0.2f);
                    PosDef posDef4 = new PosDef(new PointF(0.5f, 0.5f), 0.4f, 0.1f);

                    posDefs = new PosDef[]{
                            posDef1, posDef2, posDef3, posDef4
                    };
                    break;

                }
                case 4: {
                    PosDef posDef1 = new PosDef(new PointF(0.3f, 0.3f), 0.4f, -1.0f);
                    PosDef posDef2 = new PosDef(new PointF(0.5f, 0.5f), 0.4f, 0f);
                    PosDef posDef3 = new PosDef(new PointF(0.7f, 0.7f), 0.4f, 1.0f);

                    posDefs = new PosDef[]{posDef1, posDef2, posDef3};
                    break;

                }
                case 5: {
                    PosDef posDef1 = new PosDef(new PointF(0.8f, 0.2f), 0.35f, -1f);
                    PosDef posDef2 = new PosDef(new PointF(0.6f, 0.4f), 0.35f, 1f);
                    PosDef posDef3 = new PosDef(new PointF(0.4f, 0.6f), 0.35f, -1f);
                    PosDef posDef4 = new PosDef(new PointF(0.2f, 0.8f), 0.35f, 1f);

                    posDefs = new PosDef[]{
                            posDef1, posDef2, posDef3, posDef4
                    };
                    break;
                }
                case 6: {
                    PosDef posDef1 = new PosDef(new PointF(0.25f, 0.25f), 0.25f, -0.2f);
                    PosDef posDef2 = new PosDef(new PointF(0.5f, 0.25f), 0.25f, 0.1f);
                    PosDef posDef3 = new PosDef(new PointF(0.75f, 0.25f), 0.25f, 0.2f);
                    PosDef posDef4 = new PosDef(new PointF(0.25f, 0.5f), 0.25f, -0.2f);
                    PosDef posDef5 = new PosDef(new PointF(0.5f, 0.5f), 0.25f, 0.1f);
                    PosDef posDef6 = new PosDef(new PointF(0.75f, 0.5f), 0.25f, 0.2f);
                    PosDef posDef7 = new PosDef(new PointF(0.25f, 0.75f), 0.25f, -0.2f);
                    PosDef posDef8 = new PosDef(new PointF(0.5f, 0.75f), 0.25f, 0.1f);
                    PosDef posDef9 = new PosDef(new PointF(0.75f, 0.75f), 0.25f, 0.2f);

                    posDefs = new PosDef[]{posDef1, posDef2, posDef3, posDef4, posDef5, posDef6, posDef7, posDef8, posDef9};
                    break;
                }
                case 7: {
                    PosDef posDef1 = new PosDef(new PointF(0.45f, 0.8f), 0.3f, -0.2f);
                    PosDef posDef2 = new PosDef(new PointF(0.55f, 0.6f), 0.3f, 0.2f);
                    PosDef posDef3 = new PosDef(new PointF(0.45f, 0.4f), 0.3f, -0.2f);
                    PosDef posDef4 = new PosDef(new PointF(0.55f, 0.2f), 0.3f, 0.2f);

                    posDefs = new PosDef[]{posDef1, posDef2, posDef3, posDef4};
                    break;
                }
                case 8: {
                    PosDef posDef1 = new PosDef(new PointF(0.45f, 0.2f), 0.35f, -0.2f);
                    PosDef posDef2 = new PosDef(new PointF(0.55f, 0.4f), 0.35f, 0.2f);
                    PosDef posDef3 = new PosDef(new PointF(0.45f, 0.6f), 0.35f, -0.2f);
                    PosDef posDef4 = new PosDef(new PointF(0.55f, 0.8f), 0.35f, 0.2f);

                    posDefs = new PosDef[]{posDef1, posDef2, posDef3, posDef4};
                    break;
                }
                case 9: {
                    PosDef posDef1 = new PosDef(new PointF(0.4f, 0.4f), 0.35f, -0.2f);
                    PosDef posDef2 = new PosDef(new PointF(0.6f, 0.4f), 0.35f, 0.2f);
                    PosDef posDef3 = new PosDef(new PointF(0.4f, 0.6f), 0.35f, -0.2f);
                    PosDef posDef4 = new PosDef(new PointF(0.6f, 0.6f), 0.35f, 0.2f);

                    posDefs = new PosDef[]{posDef1, posDef2, posDef3, posDef4};
                    break;
                }
                case 10: {
                    PosDef posDef1 = new PosDef(new PointF(0.6f, 0.35f), 0.35f, 0.2f);
                    PosDef posDef2 = new PosDef(new PointF(0.4f, 0.45f), 0.35f, -0.2f);
                    PosDef posDef3 = new PosDef(new PointF(0.6f, 0.55f), 0.35f, 0.2f);
                    PosDef posDef4 = new PosDef(new PointF(0.4f, 0.65f), 0.35f, -0.2f);

                    posDefs = new PosDef[]{posDef1, posDef2, posDef3, posDef4};
                    break;
                }
                case 11: {
                    PosDef posDef1 = new PosDef(new PointF(0.4f, 0.3f), 0.3f, -0.2f);
                    PosDef posDef2 = new PosDef(new PointF(0.6f, 0.4f), 0.3f, 0.2f);
                    PosDef posDef3 = new PosDef(new PointF(0.4f, 0.5f), 0.3f, -0.2f);
                    PosDef posDef4 = new PosDef(new PointF(0.6f, 0.6f), 0.3f, 0.2f);
                    PosDef posDef5 = new PosDef(new PointF(0.4f, 0.7f), 0.3f, -0.2f);
                    PosDef posDef6 = new PosDef(new PointF(0.6f, 0.8f), 0.3f, 0.2f);

                    posDefs = new PosDef[]{posDef1, posDef2, posDef3, posDef4, posDef5, posDef6};
                    break;
                }
                case 12: {
                    PosDef posDef1 = new PosDef(new PointF(0.5f, 0.1f), 0.3f, -0.2f);
                    PosDef posDef2 = new PosDef(new PointF(0.4f, 0.3f), 0.3f, -0.2f);
                    PosDef posDef3 = new PosDef(new PointF(0.6f, 0.3f), 0.3f, 0.2f);
                    PosDef posDef4 = new PosDef(new PointF(0.3f, 0.5f), 0.3f, -0.2f);
                    PosDef posDef5 = new PosDef(new PointF(0.7f, 0.5f), 0.3f, 0.2f);
                    PosDef posDef6 = new PosDef(new PointF(0.4f, 0.7f), 0.3f, -0.2f);
                    PosDef posDef7 = new PosDef(new PointF(0.6f, 0.7f), 0.3f, 0.2f);
                    PosDef posDef8 = new PosDef(new PointF(0.5f, 0.9f), 0.3f, 0.2f);

                    posDefs = new PosDef[]{posDef1, posDef2, posDef3, posDef4, posDef5, posDef6, posDef7, posDef8};
                    break;
                }
                case 13: {
                    PosDef posDef1 = new PosDef(new PointF(0.5f, 0.1f), 0.3f, -0.2f);
                    PosDef posDef2 = new PosDef(new PointF(0.4f, 0.3f), 0.3f, -0.2f);
                    PosDef posDef3 = new PosDef(new PointF(0.6f, 0.3f), 0.3f, 0.2f);
                    PosDef posDef4 = new PosDef(new PointF(0.3f, 0.5f), 0.3f, -0.2f);
                    PosDef posDef5 = new PosDef(new PointF(0.7f, 0.5f), 0.3f, 0.2f);
                    PosDef posDef6 = new PosDef(new PointF(0.4f, 0.7f), 0.3f, -0.2f);
                    PosDef posDef7 = new PosDef(new PointF(0.6f, 0.7f), 0.3f, 0.2f);
                    PosDef posDef8 = new PosDef(new PointF(0.5f, 0.9f), 0.3f, 0.2f);
                    PosDef posDef9 = new PosDef(new PointF(0.5f, 0.5f), 0.3f, 0f);

                    posDefs = new PosDef[]{posDef1, posDef2, posDef3, posDef4, posDef5, posDef6, posDef7, posDef8, posDef9};
                    break;
                }
                default: {
                    // Seeding with patternType makes the random layout repeat exactly for the same
                    // pattern number.
                    Random rand1 = RandomKt.Random(patternType);
                    // Kotlin's upper bound is exclusive, so 2 to 15 placements are generated.
                    int count = rand1.nextInt(2, 16);
                    ArrayList<PosDef> defList = new ArrayList<>();
                    // One size is shared by every placement in the layout, somewhere in [0.25,
                    // 0.45).
                    float relSize = 0.25f + rand1.nextFloat() * 0.19999999f;
                    for (int i = 0; i < count; i++) {
                        // Angles fall in [-3, 3) radians.
                        float radians = -3.0f + rand1.nextFloat() * 6.0f;
                        // the same offset range is used for both axes
                        float dx = 0.25f + rand1.nextFloat() * 0.25f;
                        // x and y each land in [0.5 - dx, 0.5 + dx). With dx = 0.4, a centre can
                        // fall anywhere from 0.1 to 0.9.
                        float x = rand1.nextFloat() * (2.0f * dx) - dx + 0.5f;
                        float y = rand1.nextFloat() * (2.0f * dx) - dx + 0.5f;
                        defList.add(new PosDef(new PointF(x, y), relSize, radians));
                    }
                    posDefs = defList.toArray(new PosDef[0]);
                }
            }

            for (PosDef posDef : posDefs) {
                float relSizeW = posDef.relSize * (0.1f + spotScale * 1.8f);
                float offset = -2f + offsetScale * 4;
                // Negative angles have the offset added and all others, including 0, have it
                // subtracted. With offset 2, -0.2 becomes 1.8 and 0.2 becomes -1.8.
                float radians = posDef.radians < 0f ? posDef.radians + offset : posDef.radians - offset;
                // Scales each centre's distance from 0.5 by spread * 2. With spread 1, x = 0.3
                // becomes 0.5 - 0.2 * 2 = 0.1.
                float spreadX = 0.5f + (posDef.relCenter.x - 0.5f) * (spread * 2f);
                float spreadY = 0.5f + (posDef.relCenter.y - 0.5f) * (spread * 2f);
                PointF relCenter = new PointF(spreadX, spreadY);
                // The centre is converted to input 1's pixel space, so rotation happens in pixels
                // and is not skewed by a non-square image.
                PointF center = new PointF(relCenter.x * maskTextureSize.getWidth(), relCenter.y * maskTextureSize.getHeight());
                // Width is the mean of input 1's sides times the scaled size, and height keeps
                // input 2's shape. For a 1000x600 input 1, relSizeW 0.3 and a 4:3 input 2, this
                // gives 240 by 180 pixels.
                float relW = (maskTextureSize.getWidth() + maskTextureSize.getHeight()) / 2f * relSizeW;
                float relH = relW / mask2AspectRatio;
                // insets of the inner rect, relative to the frame size
                float MARGIN_L = 45f / 640;
                float MARGIN_T = 0.059485532f;
                float MARGIN_R = 0.060546875f;
                float MARGIN_B = 0.20578778f;
                RectF rect = new RectF(
                        center.x - relW / 2,
                        center.y - relH / 2,
                        center.x + relW / 2,
                        center.y + relH / 2);
                // Each shadow edge moves by a uniform amount in [-1%, +1%) of the frame's size, so
                // the shadow sits slightly off the frame. Java evaluates the four rand calls left
                // to right (left, top, right, bottom), so the fixed seed yields the same jitter
                // for the same layout.
                float dMargin = 0.01f;
                RectF shadowRect = new RectF(
                        center.x - relW / 2 - (-dMargin + rand.nextFloat() * (2f * dMargin)) * relW,
                        center.y - relH / 2 - (-dMargin + rand.nextFloat() * (2f * dMargin)) * relH,
                        center.x + relW / 2 + (-dMargin + rand.nextFloat() * (2f * dMargin)) * relW,
                        center.y + relH / 2 + (-dMargin + rand.nextFloat() * (2f * dMargin)) * relH);
                RectF innerRect = new RectF(
                        center.x - relW / 2 + MARGIN_L * relW,
                        center.y - relH / 2 + MARGIN_T * relH,
                        center.x + relW / 2 - MARGIN_R * relW,
                        center.y + relH / 2 - MARGIN_B * relH);

                // All three rectangles turn about the same centre by the same angle, so the inner
                // and shadow quads stay aligned with their frame.
                Quad frameQuad = rotatedQuad(rect, center, radians);
                Quad innerQuad = rotatedQuad(innerRect, center, radians);
                Quad shadowQuad = rotatedQuad(shadowRect, center, radians);
                // Division by input 1's size turns pixel corners into 0 to 1 fractions. For
                // example, (500, 300) in 1000x600 becomes (0.5, 0.5).
                shadowQuad = normalizeQuad(shadowQuad, maskTextureSize);
                frameQuad = normalizeQuad(frameQuad, maskTextureSize);
                innerQuad = normalizeQuad(innerQuad, maskTextureSize);
                shadowQuads.add(shadowQuad);
                frameQuads.add(frameQuad);
                innerQuads.add(innerQuad);
            }
            // The arrays are replaced only after every placement is built.
            this.shadowQuads = shadowQuads.toArray(new Quad[0]);
            this.frameQuads = frameQuads.toArray(new Quad[0]);
            this.innerQuads = innerQuads.toArray(new Quad[0]);
        }

        int[] frameBufferTextures = new int[]{frameTextureUnit};
        frameBuffer.setTextureInputs(null, frameBufferTextures);
        // The background is drawn before blending is enabled, so it overwrites the output instead
        // of mixing with it.
        frameBuffer.draw(true);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Colour uses ordinary source-over blending. Alpha is srcA + dstA * (1 - srcA), so the
        // output alpha builds up as layers are stacked.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA,
                GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // All three arrays were filled in the same loop, so frameQuads' length is valid for each
        // of them.
        int count = frameQuads.length;

        // Frames are filled with input 2, via unit 2.
        int[] frameRendererTextures = new int[]{innerTextureUnit};
        frameRenderer.setTextureInputs(null, frameRendererTextures);

        // Inner windows sample input 0, via unit 0.
        int[] innerRendererTextures = new int[]{0};
        innerRenderer.setTextureInputs(null, innerRendererTextures);

        for (int i = 0; i < count; i++) {
            Quad shadowQuad = shadowQuads[i];
            // The shadow is drawn first so the frame covers all of it except the jittered edges.
            shadowRenderer.setRelPositionQuad(shadowQuad);
            shadowRenderer.draw(false);

            Quad quad1 = frameQuads[i];
            frameRenderer.setRelPositionQuad(quad1);
            frameRenderer.draw(false);

            Quad quad2 = innerQuads[i];
            // Using the same quad for texture and position makes each window show input 0 exactly
            // where it lies beneath, rather than a stretched copy.
            innerRenderer.setRelTexQuad(quad2);
            innerRenderer.setRelPositionQuad(quad2);
            innerRenderer.draw(false);
        }
        // Blending is turned off again so it does not leak into later passes.
        GLES20.glDisable(GLES20.GL_BLEND);
        GlTextures.unbindTexture(0, inputTextures.get(0));
        GlTextures.unbindTexture(frameTextureUnit, inputTextures.get(1));
        GlTextures.unbindTexture(innerTextureUnit, inputTextures.get(2));
    }

    /**
     * Standard 2D rotation about a centre: the point is translated to the origin, rotated by the
     * given sine and cosine, then translated back. (c.x + 1, c.y) with sin 1 and cos 0 becomes
     * (c.x, c.y + 1).
     */
    public static final PointF rotatePoint(PointF point, PointF center, float sin, float cos) {
        float rx0 = point.x - center.x;
        float ry0 = point.y - center.y;
        float rx1 = cos * rx0 - sin * ry0;
        float ry1 = sin * rx0 + cos * ry0;
        return new PointF(rx1 + center.x, ry1 + center.y);
    }

    public static Quad rotatedQuad(RectF rect, PointF center, float radians) {
        // Sine and cosine are computed once and shared by all four corners.
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        // Corners are passed in top-left, top-right, bottom-left, bottom-right order, not around
        // the rectangle.
        PointF a = rotatePoint(new PointF(rect.left, rect.top), center, sin, cos);
        PointF b = rotatePoint(new PointF(rect.right, rect.top), center, sin, cos);
        PointF c = rotatePoint(new PointF(rect.left, rect.bottom), center, sin, cos);
        PointF d = rotatePoint(new PointF(rect.right, rect.bottom), center, sin, cos);

        Quad quad = new Quad(a, b, c, d);
        return quad;
    }

    /**
     * Divides by the given size, giving coordinates relative to that size.
     */
    public static PointF normalizePoint(PointF pos, Size size) {
        return new PointF(pos.x / size.getWidth(), pos.y / size.getHeight());
    }

    /**
     * Each corner keeps its place in the quad, so the corner order set by rotatedQuad is
     * preserved.
     */
    public static Quad normalizeQuad(Quad quad, Size size) {
        return new Quad(
                normalizePoint(quad.pointA, size),
                normalizePoint(quad.pointB, size),
                normalizePoint(quad.pointC, size),
                normalizePoint(quad.pointD, size)
        );
    }
}
