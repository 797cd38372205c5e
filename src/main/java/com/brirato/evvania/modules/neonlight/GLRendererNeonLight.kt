/*
 * Builds and maintains a GL filter graph that lays a neon shape over a selfie. The selfie and its
 * mask are cropped, adjusted for brightness and contrast and combined, then optionally composited
 * onto a replacement background. The result is blended with a blurred neon shape and finally
 * tinted by a four-colour gradient. initParams builds the graph once, and every lateinit node
 * field is set there, so no update method may run before it. updateParams then compares the old
 * and new stores and retunes or rebuilds only the parts whose parameters changed.
 */
package com.brirato.evvania.modules.neonlight

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import effects.AlphaOverlayFilter
import effects.ChannelScaleFilter
import effects.ContrastBrightnessFilter2 as GLShaderCropToGreyAndAlphaCombine
import effects.FourColourGradient as GLShaderGradientFourColours
import effects.GaussianBlurEffect as GLShaderSimpleBlur
import effects.GreyGradientFilter
import effects.OverlayBlendFilter
import effects.SolidColorFilter
import app.overlay.AffineDotEffect
import app.overlay.BaseOverlayEffect as GLShaderNeonShape
import app.overlay.QuadFrameEffect
import app.overlay.SelfieNeonEffect
import app.overlay.TriangleLineEffect
import com.brirato.evvania.modules.neonlight.ParamStoreNeonLight.BackgroundMode.*
import com.brirato.evvania.modules.neonlight.ParamStoreNeonLight.ShapeKind.*
import app.imageutil.ByteImage
import app.imageutil.NamedColors.toRgbArray
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.asset.ParameterStore
import app.texture.ShaderNodeFactory

class GLRendererNeonLight : GraphRenderer() {

    /**
     * Takes the selfie on input 0 and the mask on input 1, and feeds either nodeChangeBg or, in
     * SELFIE_AS_BG mode, the blend node directly.
     */
    lateinit var nodeCropAndCombineSelfieAndMask: FilterNode
    lateinit var nodeNeonShape: FilterNode
    lateinit var nodeBlurNeonLight: FilterNode
    /**
     * Input 0 receives the selfie or background composite and input 1 the blurred neon shape.
     */
    lateinit var nodeMergeNeonLightWithSelfie: FilterNode
    /**
     * Created once in initParams but only inserted into the graph by addTrackedNode; the
     * SELFIE_AS_BG mode takes it out again.
     */
    lateinit var nodeChangeBg: FilterNode
    lateinit var nodeColour: FilterNode
    /**
     * Holds the background source nodes of the current mode, so a mode switch can remove exactly
     * those and leave no stale sources behind.
     */
    val trackedNodes = ArrayList<FilterNode>()

    override fun updateParams(oldPS: ParameterStore, newParams: ParameterStore) {
        val oldStore = oldPS as ParamStoreNeonLight
        val newStore = newParams as ParamStoreNeonLight

        if (newStore.backgroundMode != oldStore.backgroundMode) updateBackground(newStore)
        if (newStore.colours != oldStore.colours) updateColours(newStore)
        if (newStore.brightness() != oldStore.brightness() || newStore.contrast() != oldStore.contrast() ||
            newStore.getParam(newStore.cropKey) != oldStore.getParam(oldStore.cropKey)) updateCropParams(newStore)
        if (newStore.x() != oldStore.x() || newStore.y() != oldStore.y() ||
            newStore.scale() != oldStore.scale() || newStore.rotation() != oldStore.rotation()) updateNeonShape(newStore)
        // The shape type is fixed by the filter object chosen, so a new kind needs a new node. If
        // position and kind both change, updateNeonShape first tunes the old node, then
        // updateNeonShapeType applies the same values to its replacement.
        if (newStore.shapeKind != oldStore.shapeKind) {
            removeNode(nodeNeonShape, true, true)
            updateNeonShapeType(newStore)
        }
    }

    override fun computeRatio(params: ParameterStore): Float {
        val store = params as ParamStoreNeonLight
        val rect = store.getParam(store.cropKey) as RectF
        val selfieSize = (assetStore!!.get("selfie_image") as Bitmap).let { Size(it.width, it.height) }
        // Crop rect values are fractions of the selfie, so the ratio is computed in pixels; a
        // 1000x2000 selfie cropped to width 1 and height 0.5 gives 1*1000 / (0.5*2000) = 1.0.
        return rect.width() * selfieSize.width / (rect.height() * selfieSize.height)
    }

    /**
     * Order matters: the blur node must exist before updateNeonShapeType connects the shape into
     * it, and the merge node must exist before updateBackground wires its input 0.
     */
    override fun initParams(newParams: ParameterStore) {
        val params = newParams as ParamStoreNeonLight

        val nodeSelfie = addBitmapInput(assetStore!!.get("selfie_image") as Bitmap, "Selfie Image")
        val nodeMask = addImageInput(assetStore!!.get("selfie_mask") as ByteImage, "Selfie Mask")

        insertNode(nodeSelfie, true)
        insertNode(nodeMask, true)

        nodeCropAndCombineSelfieAndMask = createFilterNode("CropSelfieAndMask", ShaderNodeFactory(GLShaderCropToGreyAndAlphaCombine()))
        insertNode(nodeCropAndCombineSelfieAndMask, true)
        connectNodes(nodeSelfie, nodeCropAndCombineSelfieAndMask, 0)
        connectNodes(nodeMask, nodeCropAndCombineSelfieAndMask, 1)

        (nodeCropAndCombineSelfieAndMask.glFilter as GLShaderCropToGreyAndAlphaCombine).setCropRect(params.getParam(params.cropKey) as RectF)
        nodeCropAndCombineSelfieAndMask.pinned = false

        nodeChangeBg = createFilterNode("ChangeBG", ShaderNodeFactory(AlphaOverlayFilter()))

        nodeBlurNeonLight = createFilterNode("Blur", ShaderNodeFactory(GLShaderSimpleBlur(0f, 3)))
        (nodeBlurNeonLight.glFilter as GLShaderSimpleBlur).setBlurRadius(.1f)
        insertNode(nodeBlurNeonLight, true)

        updateNeonShapeType(params)

        nodeMergeNeonLightWithSelfie = createFilterNode("NeonBlend", ShaderNodeFactory(SelfieNeonEffect()))
        insertNode(nodeMergeNeonLightWithSelfie, true)
        // Only input 1 is wired here; input 0 is connected by updateBackground according to the
        // mode.
        connectNodes(nodeBlurNeonLight, nodeMergeNeonLightWithSelfie, 1)

        updateBackground(params)

        nodeColour = createFilterNode("FourColours", ShaderNodeFactory(GLShaderGradientFourColours()))
        insertNode(nodeColour, true)

        val nodeColourise = createFilterNode("Colourise", ShaderNodeFactory(OverlayBlendFilter(false)))
        insertNode(nodeColourise, true)
        connectNodes(nodeColour, nodeColourise, 1)
        // Colourise overlays the gradient on input 1 onto the blended neon image on input 0.
        connectNodes(nodeMergeNeonLightWithSelfie, nodeColourise, 0)

        updateColours(params)
        updateCropParams(params)
    }

    fun updateCropParams(params: ParamStoreNeonLight) {
        (nodeCropAndCombineSelfieAndMask.glFilter as GLShaderCropToGreyAndAlphaCombine).apply {
            setCropRect(params.getParam(params.cropKey) as RectF)
            // Maps brightness 0..1 to -0.75..0.75 (0.5 gives 0), and contrast 0..1 to
            // 0.3..2.5.
            brightness = params.brightness() * 1.5f - 0.75f
            contrast = params.contrast() * 2.2f + 0.3f
        }
        nodeCropAndCombineSelfieAndMask.pinned = false
    }

    fun updateNeonShape(params: ParamStoreNeonLight) {
        (nodeNeonShape.glFilter as GLShaderNeonShape).apply {
            centerX = params.x()
            centerY = params.y()
            sizeValue = params.scale()
            angleValue = params.rotation()
        }
        nodeNeonShape.pinned = false
    }

    /** Removes the background nodes added for the previous mode and wires in
     * the nodes for the new background mode. */
    fun updateBackground(params: ParamStoreNeonLight) {
        // nodeChangeBg is not in trackedNodes, so it survives this cleanup and is reinserted by
        // addTrackedNode when a mode needs it.
        trackedNodes.forEach { removeNode(it, true, true) }
        trackedNodes.clear()

        fun addTrackedNode(renderNode: FilterNode) {
            insertNode(renderNode, true)
            insertNode(nodeChangeBg, false)
            connectNodes(nodeCropAndCombineSelfieAndMask, nodeChangeBg, 0)
            connectNodes(renderNode, nodeChangeBg, 1)
            trackedNodes.add(renderNode)
            // The background composite takes merge input 0, which SELFIE_AS_BG would otherwise
            // feed straight from the cropped selfie.
            connectNodes(nodeChangeBg, nodeMergeNeonLightWithSelfie, 0)
        }

        when (params.backgroundMode) {
            SELFIE_AS_BG -> {
                // With the selfie as its own background, the compositing node is dropped and the
                // cropped selfie goes straight into the blend.
                removeFromGraph(nodeChangeBg, false)
                connectNodes(nodeCropAndCombineSelfieAndMask, nodeMergeNeonLightWithSelfie, 0)
            }
            GRADIENT_REVERSED_STYLE_3 -> addTrackedNode(createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(0.50f, 0.00f, 3))))
            PURE_BLACK -> addTrackedNode(createFilterNode("SolidWhite", ShaderNodeFactory(SolidColorFilter(0))))
            // Unlike the solid and gradient sources, the dark variants take the cropped selfie as
            // their own input 0 and scale it by 0.5, or by 0.25 for SELFIE_DARKER.
            SELFIE_DARK -> {
                val nodeDark = createFilterNode("DarkSelfie", ShaderNodeFactory(ChannelScaleFilter(0.5f)))
                addTrackedNode(nodeDark)
                connectNodes(nodeCropAndCombineSelfieAndMask, nodeDark, 0)
            }
            SELFIE_DARKER -> {
                val nodeDarker = createFilterNode("DarkerSelfie", ShaderNodeFactory(ChannelScaleFilter(0.25f)))
                addTrackedNode(nodeDarker)
                connectNodes(nodeCropAndCombineSelfieAndMask, nodeDarker, 0)
            }
            BLACK -> addTrackedNode(createFilterNode("SolidBlack", ShaderNodeFactory(SolidColorFilter(50))))
            GREY -> addTrackedNode(createFilterNode("SolidGrey", ShaderNodeFactory(SolidColorFilter(127))))
            WHITE -> addTrackedNode(createFilterNode("SolidWhite", ShaderNodeFactory(SolidColorFilter(200))))
            GRADIENT_STYLE_0 -> addTrackedNode(createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(0.00f, 0.50f, 0))))
            GRADIENT_REVERSED_STYLE_0 -> addTrackedNode(createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(0.50f, 0.00f, 0))))
            GRADIENT_STYLE_1 -> addTrackedNode(createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(0.00f, 0.50f, 1))))
            GRADIENT_REVERSED_STYLE_1 -> addTrackedNode(createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(0.50f, 0.00f, 1))))
            GRADIENT_STYLE_2 -> addTrackedNode(createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(0.00f, 0.50f, 2))))
            GRADIENT_REVERSED_STYLE_2 -> addTrackedNode(createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(0.50f, 0.00f, 2))))
            GRADIENT_STYLE_3 -> addTrackedNode(createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(0.00f, 0.50f, 3))))
            else -> {}
        }
    }

    /**
     * Converts each of the four palette colours with toRgbArray and hands them to the gradient
     * filter in first-to-fourth order.
     */
    fun updateColours(params: ParamStoreNeonLight) {
        val colours = params.colours
        (nodeColour.glFilter as GLShaderGradientFourColours).setColours(
            toRgbArray(colours.first),
            toRgbArray(colours.second),
            toRgbArray(colours.third),
            toRgbArray(colours.fourth))
        nodeColour.pinned = false
    }

    fun updateNeonShapeType(params: ParamStoreNeonLight) {
        // The when is exhaustive over ShapeKind, so a new kind won't compile until it is handled
        // here; the argument 2, 1 or 0 follows the 100, 50 or 25 suffix.
        nodeNeonShape = when (params.shapeKind) {
            TRIANGLE_100 -> createFilterNode("NeonTri", ShaderNodeFactory(TriangleLineEffect(2)))
            TRIANGLE_50 -> createFilterNode("NeonTri", ShaderNodeFactory(TriangleLineEffect(1)))
            TRIANGLE_25 -> createFilterNode("NeonTri", ShaderNodeFactory(TriangleLineEffect(0)))
            RING_100 -> createFilterNode("NeonRing", ShaderNodeFactory(AffineDotEffect(2)))
            RING_50 -> createFilterNode("NeonRing", ShaderNodeFactory(AffineDotEffect(1)))
            RING_25 -> createFilterNode("NeonRing", ShaderNodeFactory(AffineDotEffect(0)))
            QUAD_100 -> createFilterNode("NeonQuad", ShaderNodeFactory(QuadFrameEffect(2)))
            QUAD_50 -> createFilterNode("NeonQuad", ShaderNodeFactory(QuadFrameEffect(1)))
            QUAD_25 -> createFilterNode("NeonQuad", ShaderNodeFactory(QuadFrameEffect(0)))
        }
        insertNode(nodeNeonShape, true)
        // The new shape feeds blur input 0, and updateNeonShape then copies position, scale and
        // rotation into the new filter, which otherwise starts with the filter's own values.
        connectNodes(nodeNeonShape, nodeBlurNeonLight, 0)
        updateNeonShape(params)
    }
}
