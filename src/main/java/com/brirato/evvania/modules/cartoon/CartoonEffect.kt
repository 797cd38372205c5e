package com.brirato.evvania.modules.cartoon

import android.graphics.Bitmap
import android.util.Size
import bilateral.BilateralFilter
import app.blend.shaders.ColorDodgeLumaFilter
import app.blend.shaders.LinearBurnFilter
import com.google.android.gms.internal.measurement.x0_2
import effects.AlphaMaskedMixFilter
import effects.BackgroundColourFilter
import com.brirato.evvania.gl.shaders.common.GLShaderColourQuantize
import effects.BasicAdjustFragment as GLShaderCropAndAlphaCombine
import effects.GaussianBlurEffect as GLShaderSimpleBlur
import effects.GreyscaleFilter
import effects.InvertFilter
import com.brirato.evvania.modules.cartoon.CartoonParams.BackgroundOption
import app.imageutil.ByteImage
import app.imageutil.NamedColors
import app.texture.ShaderNodeFactory
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import effect.SharpenEffect
import app.asset.ParameterStore

/**
 * Builds a filter graph that turns the cropped selfie into a cartoon. The person goes through two
 * bilateral filter and sharpen passes and then colour quantization, and pencil strokes are burned
 * on top. A background style is then chosen from the params.
 */
class CartoonEffect : GraphRenderer() {

    // these are the nodes that apply styling effects and must be dynamically inserted/updated
    val styleNodes = ArrayList<FilterNode?>()
    /**
     * Holds the nodes added by updateForeground, so the next call can remove them before adding
     * new ones.
     */
    val foregroundNodes = ArrayList<FilterNode?>()

    lateinit var nodeCropAndCombineSelfieAndMask: FilterNode
    lateinit var nodeQuantize: FilterNode
    lateinit var nodeBlurForEdges: FilterNode
    lateinit var nodeBilateral1: FilterNode
    lateinit var nodeAddStrokes: FilterNode

    // create the nodes that output the replace styleImage background
    private fun addReplaceBackground(interpolationNode: FilterNode) {

        // combine the processed person and styleImage background according to the mask
        var node = createFilterNode(
            "ReplaceBG",
            ShaderNodeFactory(AlphaMaskedMixFilter())
        )
        // The node is added to styleNodes so the next updateStyle removes it. Input 0 is the
        // stroked person, input 1 is the background source, and input 2 is the cropped selfie
        // carrying the mask.
        insertNode(node, true)
        styleNodes.add(node)
        connectNodes(nodeAddStrokes, node, 0)
        connectNodes(interpolationNode, node, 1)
        connectNodes(nodeCropAndCombineSelfieAndMask, node, 2)
    }

    // create the nodes that remove the styleImage background and output a plain RGB background
    private fun addBackgroundColour(color: IntArray) {
        var node = createFilterNode(
            "RemoveBG",
            ShaderNodeFactory(BackgroundColourFilter(color, 2))
        )
        insertNode(node, true)
        connectNodes(nodeCropAndCombineSelfieAndMask, node, 1)
        connectNodes(nodeAddStrokes, node, 0)
        styleNodes.add(node)
    }

    /**
     * Each section is rebuilt only when its own value changed. Both casts throw if the stores are
     * not CartoonParams.
     */
    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {

        val params = oldParams as CartoonParams
        val newParam = newParams as CartoonParams

        if(params.foreground != newParam.foreground) {
            updateForeground(newParam)
        }

        if(params[params.backgroundKey] != newParam[newParam.backgroundKey]) {
            updateStyle(newParam)
        }

        if(params.quantizeLevel != newParam.quantizeLevel) {
            updateQuantize(newParam)
        }

        if(params[params.cropKey] != newParam[newParam.cropKey]) {
            updateCrop(newParam)
        }

        if(params.blurAmount != newParam.blurAmount) {
            updateBlur(newParam)
        }
    }

    override fun computeRatio(params: ParameterStore): Float {
        params as CartoonParams
        val rect = params[params.cropKey]
        // This must be the same asset key that initParams reads.
        val input = assetStore!!.get<Bitmap>("selfie_image")
        val orig = Size(input.width, input.height)
        // The crop rect is in fractions of the image, so it is scaled by the image size. For
        // example, a 0.5 × 0.25 crop of a 1000×2000 selfie gives 500 / 500 = 1.0.
        return rect.width() * orig.width / (rect.height() * orig.height)
    }

    override fun initParams(params: ParameterStore) {
        params as CartoonParams

        // start off by combining the selfie RGB and mask2D into a combined vector
        val bitmap = assetStore!!.get<Bitmap>("selfie_image")
        val selfieInput = addBitmapInput(bitmap, "Selfie Image")
        val maskInput = addImageInput(assetStore!!.get<ByteImage>("selfie_mask"), "Selfie Mask")

        insertNode(selfieInput, true)
        insertNode(maskInput, true)

        nodeCropAndCombineSelfieAndMask = createFilterNode(
            "CropSelfieAndMask",
            ShaderNodeFactory(GLShaderCropAndAlphaCombine())
        )
        insertNode(nodeCropAndCombineSelfieAndMask, true)

        connectNodes(selfieInput, nodeCropAndCombineSelfieAndMask, 0)
        connectNodes(maskInput, nodeCropAndCombineSelfieAndMask, 1)

        // smooth and sharpen the cropped selfie twice to cartoonify it
        nodeBilateral1 = createFilterNode("Bilateral1", ShaderNodeFactory(BilateralFilter()))
        val bilateralFilter2Node = createFilterNode(
            "Bilateral2",
            ShaderNodeFactory(BilateralFilter())
        )

        val unsharpFilterNode = createFilterNode(
            "Unsharp1",
            ShaderNodeFactory(SharpenEffect())
        )
        val unsharpFilterNode2 = createFilterNode(
            "Unsharp2",
            ShaderNodeFactory(SharpenEffect())
        )
        insertNode(nodeBilateral1, true)
        insertNode(bilateralFilter2Node, true)
        insertNode(unsharpFilterNode, true)
        insertNode(unsharpFilterNode2, true)
        connectNodes(nodeBilateral1, unsharpFilterNode, 0)
        connectNodes(unsharpFilterNode, bilateralFilter2Node, 0)
        connectNodes(bilateralFilter2Node, unsharpFilterNode2, 0)

        // quantize the result to produce the colour 'flat areas'
        nodeQuantize = createFilterNode("Quantize", ShaderNodeFactory(GLShaderColourQuantize()))
        insertNode(nodeQuantize, true)

        connectNodes(unsharpFilterNode2, nodeQuantize, 0)

        // create the outlines by converting the selfie to greyscale and sampling neighbouring pixels
        val toGreyNode = createFilterNode("ToGrey", ShaderNodeFactory(GreyscaleFilter()))
        insertNode(toGreyNode, true)
        // The outline branch reads the crop directly, so the greyscale foreground option never
        // changes the strokes.
        connectNodes(nodeCropAndCombineSelfieAndMask, toGreyNode, 0)

        val invertNode = createFilterNode("InvertRGB", ShaderNodeFactory(InvertFilter()))
        insertNode(invertNode, true)
        connectNodes(toGreyNode, invertNode, 0)

        nodeBlurForEdges = createFilterNode(
            "Blur",
            ShaderNodeFactory(GLShaderSimpleBlur())
        )
        insertNode(nodeBlurForEdges, true)
        connectNodes(invertNode, nodeBlurForEdges, 0)

        // create a sketch selfie (white background, black strokes)
        val compositeNode = createFilterNode(
            "Sketch",
            ShaderNodeFactory(ColorDodgeLumaFilter())
        )
        insertNode(compositeNode, true)
        connectNodes(toGreyNode, compositeNode, 0)
        connectNodes(nodeBlurForEdges, compositeNode, 1)

        // add the strokes onto the quantized image
        nodeAddStrokes = createFilterNode(
            "AddStrokes",
            ShaderNodeFactory(LinearBurnFilter())
        )
        insertNode(nodeAddStrokes, true)
        connectNodes(compositeNode, nodeAddStrokes, 0)
        connectNodes(nodeQuantize, nodeAddStrokes, 1)

        // These calls run only after every lateinit node exists. updateForeground also makes the
        // only link into nodeBilateral1, so without it the smoothing chain has no input.
        updateCrop(params)
        updateBlur(params)
        updateQuantize(params)
        updateForeground(params)
        updateStyle(params)
    }

    fun updateStyle(params: CartoonParams) {

        // all the style modifications are inserted between two main nodes,
        // just remove any nodes we added last time and those will be
        // automatically disconnected from the output chain
        styleNodes.forEach {fn ->
            removeNode(fn!!, true, true)
        }
        // The list is cleared after removal so a later call does not remove the same nodes twice.
        styleNodes.clear()

        // add nodes for styleImage if we have selected one
        val backgroundEffect = params[params.backgroundKey]
        // Values below the enum count pick a BackgroundOption. Larger values index the named
        // colours after subtracting that count, so a value equal to the count picks the first
        // named colour. elementAt throws if the offset passes the end of colorsByName.
        if(backgroundEffect < BackgroundOption.values().size) {
            // branches are chosen by the option's position in the enum
            when(BackgroundOption.values()[backgroundEffect].ordinal) {
                1 -> {
                    // use the style unmodified as the background
                    addReplaceBackground(nodeCropAndCombineSelfieAndMask)
                }
                2 -> {
                    // add a blur
                    val blurNode =
                        createFilterNode(
                            "Blur",
                            ShaderNodeFactory(GLShaderSimpleBlur(0.3f, false))
                        )
                    insertNode(blurNode, true)
                    connectNodes(nodeCropAndCombineSelfieAndMask, blurNode, 0)
                    addReplaceBackground(blurNode)
                    // addReplaceBackground tracks only its own mix node, so the blur node must be
                    // tracked here too.
                    styleNodes.add(blurNode)
                }
                3 -> {
                    // convert style to greyscale
                    val greyNode = createFilterNode(
                        "Grey",
                        ShaderNodeFactory(GreyscaleFilter())
                    )
                    insertNode(greyNode, true)
                    connectNodes(nodeCropAndCombineSelfieAndMask, greyNode, 0)
                    addReplaceBackground(greyNode)
                    styleNodes.add(greyNode)
                }
                4 -> {
                    val blurNode =
                        createFilterNode(
                            "GreyBlur",
                            ShaderNodeFactory(
                                GLShaderSimpleBlur(
                                    0.3f,
                                    true
                                )
                            )
                        )
                    insertNode(blurNode, true)
                    connectNodes(nodeCropAndCombineSelfieAndMask, blurNode, 0)
                    addReplaceBackground(blurNode)
                    styleNodes.add(blurNode)
                }
                // Colours are RGB triples in the 0–255 range.
                5 -> addBackgroundColour(intArrayOf(255, 255, 0))
                6 -> addBackgroundColour(intArrayOf(255, 0, 255))
                7 -> addBackgroundColour(intArrayOf(0, 255, 255))
                8 -> addBackgroundColour(intArrayOf(255, 255, 255))
                9 -> addBackgroundColour(intArrayOf(0, 0, 0))
                10 -> addBackgroundColour(intArrayOf(127, 127, 127))
                else -> {
                    // nothing is modified
                }
            }

        } else {
            // Which colour each value maps to follows the iteration order of colorsByName.
            val colourRgb =
                NamedColors.toRgbArray(NamedColors.colorsByName.values.elementAt(backgroundEffect - BackgroundOption.values().size))
            addBackgroundColour(colourRgb)
        }
    }

    fun updateForeground(params: CartoonParams) {

        // all the foreground modifications are inserted between two main nodes,
        // just remove any nodes we added last time and those will be
        // automatically disconnected from the output chain
        foregroundNodes.forEach {fn ->
            removeNode(fn!!, true, true)
        }
        foregroundNodes.clear()

        // if we're greyscale then insert extra nodes
        if(params.foreground) {
            // convert to grey and slot in between the cropped selfie and the first bilateral filter
            val toGreyNode = createFilterNode("FGToGrey", ShaderNodeFactory(GreyscaleFilter()))
            insertNode(toGreyNode, true)
            connectNodes(nodeCropAndCombineSelfieAndMask, toGreyNode, 0)
            // Both branches feed input 0 of nodeBilateral1, so after this call it always has
            // exactly one source. That source is either the grey node or the crop itself.
            connectNodes(toGreyNode, nodeBilateral1, 0)
            foregroundNodes.add(toGreyNode)
        } else {
            // reconnect the output directly
            connectNodes(nodeCropAndCombineSelfieAndMask, nodeBilateral1, 0)
        }
    }

    fun updateBlur(params: CartoonParams) {
        // The 0.001 offset keeps the radius above zero. A blurAmount of 0 gives 0.001, and 1 gives
        // 0.751.
        val sigmaAmount = params.blurAmount * 0.75f + 0.001f
        (nodeBlurForEdges.glFilter as GLShaderSimpleBlur).setBlurRadius(sigmaAmount)
        nodeBlurForEdges.pinned = false
    }

    fun updateQuantize(params: CartoonParams) {
        // For example, a quantizeLevel of 2 passes 2 × 8 + 4 = 20 to x0_2.D.
        val selectedLevels =
            x0_2.D(params.quantizeLevel * 8 + 4)
        (nodeQuantize.glFilter as GLShaderColourQuantize).levels = selectedLevels
        nodeQuantize.pinned = false
    }

    fun updateCrop(params: CartoonParams) {
        (nodeCropAndCombineSelfieAndMask.glFilter as GLShaderCropAndAlphaCombine).setCropRect(params[params.cropKey])
        // pinned is cleared after each parameter change, as it is in updateBlur and
        // updateQuantize.
        nodeCropAndCombineSelfieAndMask.pinned = false
    }
}
