/*
 * Builds a GPU filter graph that turns a masked selfie into a pencil sketch drawn on a paper
 * texture. The selfie gets alpha from its mask, is cropped and greyed, and is then inverted and
 * blurred. A colour-dodge node combines the blurred copy with the grey image to make the sketch.
 * updateOutputMode then routes that sketch, optionally through colourise or solid-colour nodes and
 * background removal, into the paper blend node. initParams must run first because it creates
 * every lateinit node, and updateParams later touches only the stages whose params changed.
 */
package com.brirato.evvania.modules.pencilsketchpro

import android.graphics.RectF
import android.graphics.Bitmap
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.gl.graph.TextureNode
import app.asset.ParameterStore
import app.texture.ShaderNodeFactory
import app.blend.shaders.ColouriseFilter
import effects.AlphaMaskedFilter
import effects.BackgroundColourFilter
import effects.CropFilter as GLShaderCrop
import effects.GaussianBlurEffect as GLShaderSimpleBlur
import effects.InvertFilter
import effects.OpaqueGreyscaleFilter
import effects.SolidColorFilter as GLShaderSolidColour
import gpu.filter.TextureBlender as GLFilterSketchOnTexture
import com.brirato.evvania.modules.pencilsketchpro.ParamStorePencilSketchPro.SketchMode
import gl.GlUtils
import app.imageutil.ByteImage
import app.imageutil.Quad

class GLRendererPencilSketchPro : GraphRenderer() {

    lateinit var nodePaperTexture: TextureNode

    lateinit var nodeCropSelfie: FilterNode
    lateinit var nodeSelfieGrey: FilterNode
    lateinit var nodeBlur: FilterNode
    lateinit var  nodeSketchGrey: FilterNode
    lateinit var nodeSketchColourise: FilterNode
    lateinit var nodeSolidColour: FilterNode
    lateinit var nodeSketchOnPaper: FilterNode
    lateinit var nodeRemoveBg: FilterNode

    /**
     * Mode and background removal both change the wiring, so a change in either one triggers a
     * full updateOutputMode. Crop and blur only retune their own filter.
     */
    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        val oldParams = oldParams as ParamStorePencilSketchPro
        val newParams = newParams as ParamStorePencilSketchPro

        if (oldParams.sketchMode() != newParams.sketchMode() || oldParams.removeBgEnabled() != newParams.removeBgEnabled())
            updateOutputMode(newParams)
        val oldRegion = oldParams.getParam(oldParams.cropParam)
        val newRegion = newParams.getParam(newParams.cropParam)
        if (oldRegion!=newRegion)
            updateCrop(newParams)
        if (oldParams.blurAmount() != newParams.blurAmount())
            updateBlur(newParams)

    }

    /**
     * The ratio comes only from the paper bitmap. For example, a 1200x1600 paper gives 0.75,
     * whatever the params are.
     */
    override fun computeRatio(params: ParameterStore): Float {
        val image = assetStore!!["paper"] as Bitmap
        return (image.width.toFloat() / image.height.toFloat())
    }

    override fun initParams(newParams: ParameterStore) {
        val params = newParams as ParamStorePencilSketchPro

        val photoNode = addBitmapInput(assetStore!!["selfie_image"] as Bitmap, "Selfie Image")
        insertNode(photoNode, true)
        val maskNode = addImageInput(assetStore!!["selfie_mask"] as ByteImage, "Selfie Mask")
        insertNode(maskNode, true)
        val addAlphaChannelNode = createFilterNode("AddAlphaChannel",
            ShaderNodeFactory(AlphaMaskedFilter()))
        insertNode(addAlphaChannelNode, true)
        // The alpha node takes the photo on input 0 and the mask on input 1.
        connectNodes(photoNode, addAlphaChannelNode, 0)
        connectNodes(maskNode, addAlphaChannelNode,1)

        nodeCropSelfie = createFilterNode("CropSelfie", ShaderNodeFactory(GLShaderCrop()))
        insertNode(nodeCropSelfie, true)
        connectNodes(addAlphaChannelNode, nodeCropSelfie, 0)

        nodeSelfieGrey = createFilterNode("ToGrey", ShaderNodeFactory(OpaqueGreyscaleFilter()))
        insertNode(nodeSelfieGrey, true)
        connectNodes(nodeCropSelfie, nodeSelfieGrey, 0)


        val invertNode = createFilterNode("InvertRGB", ShaderNodeFactory(InvertFilter()))
        insertNode(invertNode, true)
        connectNodes(nodeSelfieGrey, invertNode, 0)

        // The blur radius starts at 0 and is set for real by updateBlur at the end of initParams.
        nodeBlur = createFilterNode("Blur", ShaderNodeFactory(GLShaderSimpleBlur(0f, 3)))
        insertNode(nodeBlur, true)
        connectNodes(invertNode, nodeBlur, 0)


        // The colour-dodge node takes the grey selfie as its base (input 0) and the inverted,
        // blurred grey as its blend (input 1), which brightens everything except edges and leaves
        // pencil-like lines.
        nodeSketchGrey = createFilterNode(
            "Sketch",
            ShaderNodeFactory(app.blend.shaders.ColorDodgeLumaFilter())
        )
        insertNode(nodeSketchGrey, true)
        connectNodes(nodeSelfieGrey, nodeSketchGrey, 0)
        connectNodes(nodeBlur, nodeSketchGrey, 1)


        // These three nodes are created but not inserted here; updateOutputMode inserts or removes
        // them to suit the mode.
        nodeRemoveBg = createFilterNode("RemoveBg", ShaderNodeFactory(BackgroundColourFilter(0,3)))
        nodeSketchColourise = createFilterNode("Colourise", ShaderNodeFactory(ColouriseFilter()))
        nodeSolidColour = createFilterNode("SolidColour", ShaderNodeFactory(GLShaderSolidColour(0,0,0)))

        nodePaperTexture = addBitmapInput(assetStore!!["paper"] as Bitmap, "Paper Texture")
        insertNode(nodePaperTexture, true)
        nodeSketchOnPaper = createFilterNode("SketchOnPaper", GLFilterSketchOnTexture())
        // The paper_roi quad is turned into the blend stage's ROI coordinates.
        val srcQuad = assetStore!!["paper_roi"] as Quad
        (nodeSketchOnPaper.filter as GLFilterSketchOnTexture).blendStage.roiCoords = GlUtils.cropBuffer(srcQuad)


        insertNode(nodeSketchOnPaper, true)
        // Paper is input 0; input 1, the sketch, is connected only by updateOutputMode.
        connectNodes(nodePaperTexture, nodeSketchOnPaper,0)

        // The three update calls finish the graph: they wire the output and set the crop rect and
        // blur radius from the starting params.
        updateOutputMode(params)
        updateCrop(params)
        updateBlur(params)

    }

    fun updateBlur(params: ParamStorePencilSketchPro) {
        val f = nodeBlur.glFilter as GLShaderSimpleBlur
        // The stored amount is scaled by 0.1; for example, 0.5 gives a radius of 0.05.
        f.setBlurRadius(params.blurAmount()*0.1f)
        // Each update method clears pinned on the node whose filter it just changed.
        nodeBlur.pinned = false
    }


    fun updateCrop(params: ParamStorePencilSketchPro) {
        val f = nodeCropSelfie.glFilter as GLShaderCrop
        f.cropRect = params.getParam(params.cropParam) as RectF
        nodeCropSelfie.pinned = false
    }


    // Rewires the sketch output for the selected mode and optional background removal
    fun updateOutputMode(params :ParamStorePencilSketchPro)
    {
        // Each branch leaves the nodes it needs in the graph and yields the node whose output
        // feeds the next stage. BLACK drops both colour nodes and uses the raw sketch.
        val n: FilterNode = when (params.sketchMode())
        {
            SketchMode.BLACK ->
            {
                removeFromGraph(nodeSketchColourise, false)
                removeFromGraph(nodeSolidColour, false)
                nodeSketchGrey
            }
            SketchMode.COLOUR ->
            {
                removeFromGraph(nodeSolidColour, false)
                insertNode(nodeSketchColourise, false)
                connectNodes(nodeSketchGrey, nodeSketchColourise, 0)
                // The colourise node's input 1 is the cropped colour selfie, so the sketch takes
                // its tint from the photo.
                connectNodes(nodeCropSelfie, nodeSketchColourise, 1)
                nodeSketchColourise
            }
            SketchMode.RED ->
            {
                // RED and BLUE reuse the colourise node, fed by a solid colour instead of the
                // photo; only the colour values differ.
                applySolidColours(this, intArrayOf(35, 0, 0))
            }
            SketchMode.BLUE ->
            {
                applySolidColours(this, intArrayOf(0, 0, 35))
            }
        }

        // With removal on, nodeRemoveBg sits between the chosen node and the paper. It also takes
        // the cropped selfie, which carries the mask's alpha, on input 1. With removal off, the
        // chosen node feeds the paper directly.
        if (params.removeBgEnabled())
        {
            insertNode(nodeRemoveBg, false)
            connectNodes(n, nodeRemoveBg, 0)
            connectNodes(nodeCropSelfie, nodeRemoveBg, 1)
            connectNodes(nodeRemoveBg, nodeSketchOnPaper, 1)
        }
        else
        {
            removeFromGraph(nodeRemoveBg, false)
            connectNodes(n, nodeSketchOnPaper, 1)
        }


    }


    /**
     * The wiring matches COLOUR, except that input 1 of colourise is the solid-colour node. The
     * colour is set and pinned cleared before the nodes are inserted.
     */
    private fun applySolidColours(
        renderer: GLRendererPencilSketchPro,
        color: IntArray
    ): FilterNode {
        val f = renderer.nodeSolidColour.glFilter as GLShaderSolidColour
        f.color = color
        renderer.nodeSolidColour.pinned=false
        renderer.insertNode(renderer.nodeSketchColourise, false)
        renderer.insertNode(renderer.nodeSolidColour, false)
        renderer.connectNodes(renderer.nodeSketchGrey, renderer.nodeSketchColourise, 0)
        renderer.connectNodes(renderer.nodeSolidColour, renderer.nodeSketchColourise, 1)
        return renderer.nodeSketchColourise
    }

}
