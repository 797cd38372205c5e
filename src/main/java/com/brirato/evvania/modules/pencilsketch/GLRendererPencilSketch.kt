/*
 * Builds and maintains a filter graph that turns a selfie bitmap and its byte mask into a pencil
 * sketch. The masked image is cropped, made grey, inverted, blurred and colour-dodge blended with
 * the grey copy. initParams must run first: it creates every lateinit node, wires the fixed chain
 * and applies the first crop, blur and background. After that, updateParams compares the old and
 * new stores and reapplies only the settings that differ. Changing the background removes the
 * optional replacement nodes and lets one companion helper insert and wire the chosen set behind
 * the sketch output.
 */
package com.brirato.evvania.modules.pencilsketch

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import app.asset.ParameterStore
import app.blend.shaders.ColorDodgeLumaFilter
import app.blend.shaders.MultiplyFilter
import canvas.MaskedCanvasFilter
import effects.AlphaMaskedFilter
import effects.AlphaMaskedMixFilter
import effects.CropFilter as GLShaderCrop
import effects.GaussianBlurEffect as GLShaderSimpleBlur
import effects.SolidColorFilter as GLShaderSolidColour
import effects.InvertFilter
import effects.OpaqueGreyscaleFilter
import com.brirato.evvania.modules.pencilsketch.ParamStorePencilSketch.BackgroundStyle
import app.imageutil.ByteImage
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.texture.ShaderNodeFactory

class GLRendererPencilSketch: GraphRenderer() {
    companion object {
        /**
         * Mix input 0 receives the sketch, input 1 receives the background source and input 2
         * receives the cropped selfie, whose alpha comes from the mask. The mix node is inserted
         * with true and the source with false; for COLOUR and GREY, the source is a node of the
         * fixed chain.
         */
        private fun applyBgReplace(
                renderer: GLRendererPencilSketch,
                predecessor: FilterNode
        ) {
            val replaceBg = renderer.nodeReplaceBg
            renderer.insertNode(replaceBg, true)

            renderer.insertNode(predecessor, false)

            renderer.connectNodes(renderer.nodeSketch, replaceBg, 0)
            renderer.connectNodes(predecessor, replaceBg, 1)
            renderer.connectNodes(renderer.nodeCropSelfie, replaceBg, 2)
        }

        private fun applySolidColourBg(
                renderer:GLRendererPencilSketch,
                colours: IntArray
        ) {
            // Sets the colour and clears pinned on the shared solid colour node, as updateCrop and
            // updateBlur do after their changes, and then reuses the masked mix path.
            val solidColour = renderer.nodeSolidColour
            val filter = solidColour.glFilter as GLShaderSolidColour
            filter.color = colours
            solidColour.pinned = false

            applyBgReplace(renderer, solidColour)
        }

        /**
         * The multiply node is connected only to the sketch and the colour, with no cropped-selfie
         * input, so the mask plays no part in this style.
         */
        private fun applySolidColourCanvas(
                renderer: GLRendererPencilSketch,
                colours: IntArray
        ) {
            val solidColour = renderer.nodeSolidColour
            val filter = solidColour.glFilter as GLShaderSolidColour
            filter.color = colours
            solidColour.pinned = false

            val replaceCanvas = renderer.nodeReplaceCanvas
            renderer.insertNode(replaceCanvas, true)

            renderer.insertNode(solidColour, true)

            renderer.connectNodes(renderer.nodeSketch, replaceCanvas, 0)
            renderer.connectNodes(solidColour, replaceCanvas, 1)
        }

        /**
         * The inputs are the same as the canvas variant's, plus the cropped selfie on input 2,
         * which gives the masked canvas filter the mask's alpha.
         */
        private fun applySolidColourMasked(
                renderer: GLRendererPencilSketch,
                colours: IntArray
        ) {
            val solidColour = renderer.nodeSolidColour
            val filter = solidColour.glFilter as GLShaderSolidColour
            filter.color = colours
            solidColour.pinned = false

            val replaceCanvas = renderer.nodeReplaceCanvasMasked
            renderer.insertNode(replaceCanvas, true)

            renderer.insertNode(solidColour, true)

            renderer.connectNodes(renderer.nodeSketch, replaceCanvas, 0)
            renderer.connectNodes(solidColour, replaceCanvas, 1)
            renderer.connectNodes(renderer.nodeCropSelfie, replaceCanvas, 2)
        }
    }

    // Nodes for pinning
    private lateinit var nodeCropSelfie: FilterNode
    private lateinit var nodeSelfieGrey: FilterNode
    // Node we update for blur
    private lateinit var nodeBlur: FilterNode
    // Main Sketch Node
    private lateinit var nodeSketch: FilterNode
    // Background nodes
    private lateinit var nodeSolidColour: FilterNode
    private lateinit var nodeReplaceCanvas: FilterNode
    private lateinit var nodeReplaceCanvasMasked: FilterNode
    /**
     * The four background nodes are created once in initParams and reused; updateBackground
     * detaches all of them before wiring a new style, so the previous style's nodes are not left
     * in the graph.
     */
    private lateinit var nodeReplaceBg: FilterNode

    /**
     * Settings whose values are equal in both stores leave the graph untouched. The order is
     * background, then crop, then blur. The casts throw ClassCastException for any other store
     * type.
     */
    override fun updateParams(
            oldParams: ParameterStore,
            newParams: ParameterStore
    ) {
        oldParams as ParamStorePencilSketch
        newParams as ParamStorePencilSketch

        // Background stuff
        if (oldParams.backgroundStyle() != newParams.backgroundStyle())
            updateBackground(newParams)

        // crop
        if (oldParams.getParam(oldParams.paramCrop) as RectF != newParams.getParam(newParams.paramCrop) as RectF)
            updateCrop(newParams)

        // Blur Radius
        if (oldParams.blurAmount() != newParams.blurAmount())
            updateBlur(newParams)

    }

    /**
     * The crop is scaled by the bitmap size. For example, a crop 1 wide and 0.5 high on a 1000 by
     * 800 bitmap gives (1 × 1000) / (0.5 × 800) = 2.5.
     */
    override fun computeRatio(
            params: ParameterStore
    ): Float {
        params as ParamStorePencilSketch
        val crop = params.getParam(params.paramCrop) as RectF
        val size = (assetStore!!.get("selfie_image") as Bitmap).run { Size(width, height) }

        return (crop.width() * size.width) / (crop.height() * size.height)
    }

    override fun initParams(newParams: ParameterStore) {
        newParams as ParamStorePencilSketch

        // Selfie Image
        val selfieImageNode = addBitmapInput(assetStore!!.get("selfie_image") as Bitmap, "Selfie Image")
        insertNode(selfieImageNode, true)
        // Selfie Mask
        val selfieBitmapNode = addImageInput(assetStore!!.get("selfie_mask") as ByteImage, "Selfie Mask")
        insertNode(selfieBitmapNode, true)
        // Alpha
        val addAlphaNode = createFilterNode("AddAlphaChannel", ShaderNodeFactory(AlphaMaskedFilter()))
        insertNode(addAlphaNode, true)
        connectNodes(selfieImageNode, addAlphaNode, 0)
        connectNodes(selfieBitmapNode, addAlphaNode, 1)
        // Crop Node
        nodeCropSelfie = createFilterNode("CropSelfie", ShaderNodeFactory(GLShaderCrop()))
        insertNode(nodeCropSelfie, true)
        connectNodes(addAlphaNode, nodeCropSelfie, 0)
        // ToGray
        nodeSelfieGrey = createFilterNode("ToGrey", ShaderNodeFactory(OpaqueGreyscaleFilter()))
        insertNode(nodeSelfieGrey, true)
        connectNodes(nodeCropSelfie, nodeSelfieGrey, 0)
        // ToNegative
        val negativeNode = createFilterNode("InvertRGB", ShaderNodeFactory(InvertFilter()))
        insertNode(negativeNode, true)
        connectNodes(nodeSelfieGrey, negativeNode, 0)
        // Blur
        nodeBlur = createFilterNode("Blur", ShaderNodeFactory(GLShaderSimpleBlur(0.0f, 3)))
        insertNode(nodeBlur, true)
        connectNodes(negativeNode, nodeBlur, 0)
        // DodgeBlend
        nodeSketch = createFilterNode("Sketch", ShaderNodeFactory(ColorDodgeLumaFilter()))
        insertNode(nodeSketch, true)
        // The grey node feeds both the inverter chain and input 0 of the dodge blend, while the
        // blurred negative goes to input 1.
        connectNodes(nodeSelfieGrey, nodeSketch, 0)
        connectNodes(nodeBlur, nodeSketch, 1)

        // Create nodes for background replace, only inserted when actually selected
        nodeReplaceCanvas = createFilterNode("ReplaceCanvas", ShaderNodeFactory(MultiplyFilter()))
        nodeReplaceCanvasMasked = createFilterNode("ReplaceCanvasMasked", ShaderNodeFactory(MaskedCanvasFilter()))
        nodeReplaceBg = createFilterNode("ReplaceBG", ShaderNodeFactory(AlphaMaskedMixFilter()))
        nodeSolidColour = createFilterNode("SolidColour", ShaderNodeFactory(GLShaderSolidColour(255)))

        // Initialise params
        updateBackground(newParams)
        updateCrop(newParams)
        updateBlur(newParams)
    }

    private fun updateCrop(params: ParamStorePencilSketch) {
        (nodeCropSelfie.glFilter as GLShaderCrop).setCropRect(params.getParam(params.paramCrop) as RectF)
        nodeCropSelfie.pinned = false
    }

    private fun updateBlur(params: ParamStorePencilSketch) {
        (nodeBlur.glFilter as GLShaderSimpleBlur).setBlurRadius(params.blurAmount()*0.1f)
        nodeBlur.pinned = false
    }

    private fun updateBackground(params: ParamStorePencilSketch) {
        // All four optional nodes are removed first, so NONE leaves the sketch node as the end of
        // the chain.
        removeFromGraph(nodeReplaceBg, false)
        removeFromGraph(nodeReplaceCanvas, false)
        removeFromGraph(nodeReplaceCanvasMasked, false)
        removeFromGraph(nodeSolidColour, false)
        // Choose Background
        val WHITE = intArrayOf(255,255,255)
        val BLACK = intArrayOf(0,0,0)
        val GREY = intArrayOf(127,127,127)
        val CREAM = intArrayOf(255,250,205)
        val LIGHTBLUE = intArrayOf(173,216,230)
        val PINK = intArrayOf(255,192,203)
        val ICEMINT = intArrayOf(127,255,212)

        when(params.backgroundStyle()) {
            BackgroundStyle.NONE -> {} // No more to do
            BackgroundStyle.WHITE -> applySolidColourBg(this, WHITE)
            BackgroundStyle.COLOUR -> {
                // COLOUR uses the cropped colour selfie as the background, and GREY uses the grey
                // copy, so the sketch is mixed back over the photo itself.
                applyBgReplace(this, nodeCropSelfie)
            }
            BackgroundStyle.GREY -> applyBgReplace(this, nodeSelfieGrey)
            BackgroundStyle.BLACK -> applySolidColourBg(this, BLACK)
            BackgroundStyle.MIDGREY -> applySolidColourBg(this, GREY)
            BackgroundStyle.BLANKPAGE -> applySolidColourBg(this, CREAM)
            BackgroundStyle.PINKPAGE -> applySolidColourBg(this, PINK)
            BackgroundStyle.BLUEPAGE -> applySolidColourBg(this, LIGHTBLUE)
            BackgroundStyle.MINTPAGE -> applySolidColourBg(this, ICEMINT)
            BackgroundStyle.CANVAS_BLANKPAGE -> applySolidColourCanvas(this, CREAM)
            BackgroundStyle.MASKED_BLANKPAGE -> applySolidColourMasked(this, CREAM)
            BackgroundStyle.CANVAS_BLUEPAGE -> applySolidColourCanvas(this, LIGHTBLUE)
            BackgroundStyle.MASKED_BLUEPAGE -> applySolidColourMasked(this, LIGHTBLUE)
            BackgroundStyle.CANVAS_PINKPAGE -> applySolidColourCanvas(this, PINK)
            BackgroundStyle.MASKED_PINKPAGE -> applySolidColourMasked(this, PINK)
            BackgroundStyle.CANVAS_MINTPAGE -> applySolidColourCanvas(this, ICEMINT)
            BackgroundStyle.MASKED_MINTPAGE -> applySolidColourMasked(this, ICEMINT)
        }
    }
}
