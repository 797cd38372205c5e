/*
 * Builds and maintains a GL filter graph for the painting module. The selfie bitmap and its byte
 * mask are merged in an alpha node and then cropped. The cropped result and four texture bitmaps
 * feed a five-input filter, and a background stage can be spliced in after it. initParams must run
 * first, because it assigns every lateinit node. updateParams compares the old and new stores and
 * reapplies only the background, crop or threshold settings that changed. Each helper writes
 * filter fields and then clears pinned on the node it changed; the two optional background nodes
 * are created lazily and reused.
 */
package com.brirato.evvania.modules.painting

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import app.asset.ParameterStore
import app.imageutil.ByteImage
import effects.AlphaMaskedFilter
import effects.AlphaMaskedMixFilter
import effects.CropFilter as GLShaderCrop
import effects.SolidColorFilter as GLShaderSolidColour
import filter.GreyThresholdFilter as GLShaderFourTexture
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.gl.graph.TextureNode
import app.texture.ShaderNodeFactory

class PaintingRenderer : GraphRenderer() {

    // ── Named nodes ──────────────────────────────────────────────────────────
    lateinit var nodeCropSelfie: FilterNode
    /**
     * Takes the cropped selfie at input 0 and T0–T3 at inputs 1–4; it feeds input 0 of
     * replaceBgNode.
     */
    lateinit var node4Tx: FilterNode
    /**
     * Stays null until a background choice first needs it, and is kept after removal so later
     * choices reuse the same node.
     */
    var replaceBgNode:   FilterNode? = null
    /**
     * Created only for ordinals 4–6 and reused afterwards, so it keeps whatever colour was last
     * written to it.
     */
    var solidColourNode: FilterNode? = null

    /**
     * Each texture node also serves as a background candidate wired to input 1 of replaceBgNode
     * for ordinals 0–3.
     */
    lateinit var nodeTx0: TextureNode
    lateinit var nodeTx1: TextureNode
    lateinit var nodeTx2: TextureNode
    lateinit var nodeTx3: TextureNode

    // ── Initial graph setup ───────────────────────────────────────────────────
    override fun initParams(newParams: ParameterStore) {
        // Throws ClassCastException if the store is not a ParamStorePainting.
        val p = newParams as ParamStorePainting

        // ── Selfie image + mask ──────────────────────────────────────────────
        val nodeSelfie = addBitmapInput(
            assetStore!!["selfie_image"] as Bitmap,
            "Selfie Image",
        ).also { insertNode(it, true) }

        // The mask is a ByteImage asset, not a Bitmap, so it goes through addImageInput.
        val nodeMask = addImageInput(
            assetStore!!["selfie_mask"] as ByteImage,
            "Selfie Mask",
        ).also { insertNode(it, true) }

        val nodeAlpha = createFilterNode("AddAlphaChannel",
            ShaderNodeFactory(AlphaMaskedFilter()))
            .also { insertNode(it, true) }

        // The input index matters here: the selfie goes to slot 0 and the mask to slot 1.
        connectNodes(nodeSelfie, nodeAlpha, 0)
        connectNodes(nodeMask,   nodeAlpha, 1)

        // ── Crop ─────────────────────────────────────────────────────────────
        nodeCropSelfie = createFilterNode("CropSelfie",
            ShaderNodeFactory(GLShaderCrop()))
            .also { insertNode(it, true) }

        // applyCropRect needs nodeCropSelfie to be assigned, so it is called only after that.
        connectNodes(nodeAlpha, nodeCropSelfie, 0)
        applyCropRect(p)

        // ── Texture inputs ───────────────────────────────────────────────────
        nodeTx0 = addBitmapInput(assetStore!!["t0"] as Bitmap, "T0")
        nodeTx1 = addBitmapInput(assetStore!!["t1"] as Bitmap, "T1")
        nodeTx2 = addBitmapInput(assetStore!!["t2"] as Bitmap, "T2")
        nodeTx3 = addBitmapInput(assetStore!!["t3"] as Bitmap, "T3")
        // All four texture nodes are created before any is inserted.
        insertNode(nodeTx0, true)
        insertNode(nodeTx1, true)
        insertNode(nodeTx2, true)
        insertNode(nodeTx3, true)

        // ── 4-texture pipeline ───────────────────────────────────────────────
        node4Tx = createFilterNode("4Texture",
            ShaderNodeFactory(GLShaderFourTexture()))
            .also { insertNode(it, true) }

        connectNodes(nodeCropSelfie, node4Tx, 0)
        connectNodes(nodeTx0, node4Tx, 1)
        connectNodes(nodeTx1, node4Tx, 2)
        connectNodes(nodeTx2, node4Tx, 3)
        connectNodes(nodeTx3, node4Tx, 4)

        // Both calls need node4Tx, nodeCropSelfie and the texture nodes, so they run after all of
        // them exist.
        applyFourTextureParams(p)
        selectBackground(p)
    }

    // ── Param delta ───────────────────────────────────────────────────────────
    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        val old = oldParams as ParamStorePainting
        val new = newParams as ParamStorePainting

        // A new background removes and rebuilds the whole background stage.
        if (old.background != new.background) selectBackground(new)

        // RectF compares its four coordinates, so an equal but separate rect does not trigger a
        // reapply.
        if (old.getParam(old.cropRectKey) as RectF != new.getParam(new.cropRectKey) as RectF) {
            applyCropRect(new)
        }

        // Both thresholds are recomputed even when only one of the two values changed.
        if (old.shadows != new.shadows || old.highlights != new.highlights) {
            applyFourTextureParams(new)
        }
    }

    // ── Ratio ─────────────────────────────────────────────────────────────────
    override fun computeRatio(params: ParameterStore): Float {
        // Result is crop width times image width over crop height times image height; for example,
        // a 0.5×0.25 crop on a 1000×800 image gives 500/200 = 2.5, and a zero-height crop yields
        // Infinity or NaN instead of throwing.
        val p = params as ParamStorePainting
        val crop   = p.getParam(p.cropRectKey) as RectF
        val bitmap = assetStore!!["selfie_image"] as Bitmap
        val imgSz  = Size(bitmap.width, bitmap.height)
        return crop.width() * imgSz.width / (crop.height() * imgSz.height)
    }

    // ── Helpers ───────────────────────────────────────────────────────────────
    fun applyFourTextureParams(p: ParamStorePainting) {
        // Throws if node4Tx was not built with the four-texture shader.
        val f    = node4Tx.glFilter as GLShaderFourTexture
        // With shadows and highlights in 0..1, low stays at most 0.5 and high at least 0.51, so high
        // is always above low; highlights 0 gives 1.0, highlights 1 gives 0.51.
        f.lowThreshold  =      p.shadows  * 0.5f + 0.0f
        // For example, shadows 0.4 gives low 0.2, and highlights 0.5 gives high 0.51 + 0.245 =
        // 0.755.
        f.highThreshold = 0.51f + (1f - p.highlights) * 0.49f
        // Every setter in this class clears pinned on the node it has just changed.
        node4Tx.pinned = false
    }

    /**
     * Reads the crop rectangle from the store under cropRectKey and passes it to the crop shader.
     */
    fun applyCropRect(p: ParamStorePainting) {
        (nodeCropSelfie.glFilter as GLShaderCrop).setCropRect(p.getParam(p.cropRectKey) as RectF)
        nodeCropSelfie.pinned = false
    }

    fun selectBackground(p: ParamStorePainting) {
        // Existing background nodes go through removeFromGraph with false before rewiring, so each
        // choice starts from the same state.
        replaceBgNode  ?.let { removeFromGraph(it, false) }
        solidColourNode?.let { removeFromGraph(it, false) }

        // Chosen by ordinal: 0–3 textures, 4–6 solid colours, 8 the cropped selfie; others add nothing
        when (p.background.ordinal) {
            // setupReplaceBg wires inputs 0 and 2, and each texture case then supplies input 1.
            0 -> {
                setupReplaceBg()
                connectNodes(nodeTx0, replaceBgNode!!, 1)
            }

            1 -> {
                setupReplaceBg()
                connectNodes(nodeTx1, replaceBgNode!!, 1)
            }

            2 -> {
                setupReplaceBg()
                connectNodes(nodeTx2, replaceBgNode!!, 1)
            }

            3 -> {
                setupReplaceBg()
                connectNodes(nodeTx3, replaceBgNode!!, 1)
            }

            // setupReplaceBg must run first, because setupSolidColour dereferences replaceBgNode
            // with !!; the colour is set on every pass because a reused node keeps its previous
            // colour.
            4 -> {
                setupReplaceBg()
                setupSolidColour()
                (solidColourNode!!.glFilter as GLShaderSolidColour).color = intArrayOf(255, 255, 255)
                solidColourNode!!.pinned = false
            }

            5 -> {
                setupReplaceBg()
                setupSolidColour()
                (solidColourNode!!.glFilter as GLShaderSolidColour).color = intArrayOf(0, 0, 0)
                solidColourNode!!.pinned = false
            }

            6 -> {
                setupReplaceBg()
                setupSolidColour()
                (solidColourNode!!.glFilter as GLShaderSolidColour).color = intArrayOf(127, 127, 127)
                solidColourNode!!.pinned = false
            }

            // The cropped selfie ends up on both input 1 and input 2 of replaceBgNode.
            8 -> {
                setupReplaceBg()
                connectNodes(nodeCropSelfie, replaceBgNode!!, 1)
            }

            else -> {}
        }
    }

    /**
     * Inserts the node on every call, because selectBackground removes it from the graph before
     * rewiring.
     */
    fun setupReplaceBg() {
        if (replaceBgNode == null) {
            replaceBgNode = createFilterNode("nodeReplaceBg",
                ShaderNodeFactory(AlphaMaskedMixFilter()))
        }
        insertNode(replaceBgNode!!, true)
        // Input 0 takes the four-texture output and input 2 takes the cropped selfie; the caller
        // fills input 1.
        connectNodes(node4Tx, replaceBgNode!!, 0)
        connectNodes(nodeCropSelfie, replaceBgNode!!, 2)
    }

    /**
     * Requires replaceBgNode to be non-null, otherwise the !! on the connect call throws.
     */
    fun setupSolidColour() {
        if (solidColourNode == null) {
            solidColourNode = createFilterNode("SolidColour",
                ShaderNodeFactory(GLShaderSolidColour(intArrayOf(255, 255, 255))))
        }
        insertNode(solidColourNode!!, true)
        connectNodes(solidColourNode!!, replaceBgNode!!, 1)
    }
}
