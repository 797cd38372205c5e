/*
 * Renders the background effect as a node graph. The selfie bitmap and the mask feed a
 * crop-and-combine node, whose output goes into input 0 of a Merge node. A mode-specific chain
 * also runs from the crop node into input 1 of Merge. initParams builds the fixed part and then
 * the first chain. updateParams rebuilds the chain when the mode changes, retunes it when param1
 * or param2 changes, and resets the crop rect when the crop changes. tempNodes holds every node of
 * the current chain so the next rebuild can remove it, and initParams must run before updateParams
 * because the fixed nodes are lateinit.
 */
package com.brirato.evvania.modules.backgroundfx

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import app.asset.ParameterStore
import com.brirato.evvania.gl.filters.bgfx.GLFilterFGRepeat
import app.effect.BorderEffect
import app.effect.ShaderEffect as GLShaderBGFX
import app.effect.GreyscaleTileEffect
import app.effect.InvertEffect
import app.effect.LensEffect
import app.effect.NoiseEffect
import app.effect.PixelateEffect
import app.effect.PolarPixelateEffect
import app.effect.RippleEffect
import app.effect.RotateTileEffect
import app.effect.SineWaveEffect
import app.effect.TileEffect
import app.effect.TwirlEffect
import app.effect.WaveEffect
import effects.ColorMixFilter as GLShaderObsaRo
import effects.PassthroughFilter as GLShaderCrop
import effects.BasicAdjustFragment as GLShaderCropAndAlphaCombine
import effects.GaussianBlurEffect as GLShaderSimpleBlur
import effects.GreyscaleFilter
import effects.OpaqueBlendFilter
import effects.OpaqueFilter
import app.imageutil.ByteImage
import app.gl.graph.FilterNode
import app.gl.graph.GraphNode
import app.gl.graph.GraphRenderer
import kuwahara.KuwaharaFilter
import app.texture.ShaderNodeFactory

class GLRendererBackgroundFX : GraphRenderer() {

    /**
     * Set only in initParams, so any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var nodeCropAndCombineSelfieAndMask: FilterNode
    lateinit var nodeMerge: FilterNode
    /**
     * This is the final node of the current mode's chain: buildFilterChain wires it to Merge input
     * 1, and applyParamsToNodes tunes it.
     */
    var lastNode: FilterNode? = null

    // Nodes built for the current mode; removed again when the mode changes
    private val tempNodes = ArrayList<GraphNode>()

    /**
     * A mode change rebuilds the chain. A change to param1 or param2 only retunes the existing
     * nodes. A crop change only sets the new rect on the crop node.
     */
    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        val o = oldParams as ParamStoreBackgroundFX
        val n = newParams as ParamStoreBackgroundFX
        val oldMode = o.mode
        val newMode = n.mode
        // After a rebuild the new nodes carry no settings yet, so params are applied right after.
        if (oldMode != newMode) {
            buildFilterChain(n)
            applyParamsToNodes(n)
        } else if ((o.param1 != n.param1) || (o.param2 != n.param2)) {
            applyParamsToNodes(n)
        }
        // The crop check is separate from the mode branch and runs even after a rebuild. RectF
        // equality compares the four coordinates.
        if (o.getParam(o.cropKey) != n.getParam(n.cropKey)) {
            (nodeCropAndCombineSelfieAndMask.getGlFilter() as GLShaderCropAndAlphaCombine).setCropRect(n.getParam(n.cropKey) as RectF)
            // pinned is cleared after each filter change, and the same holds in
            // applyParamsToNodes.
            nodeCropAndCombineSelfieAndMask.pinned = false
        }
    }

    /**
     * Returns the pixel aspect ratio of the cropped region.
     */
    override fun computeRatio(params: ParameterStore): Float {
        val p = params as ParamStoreBackgroundFX
        val r = p.getParam(p.cropKey) as RectF
        // The cast throws unless assetStore holds a Bitmap under "selfie_image".
        val size = assetStore!!.get("selfie_image") as Bitmap
        val imageSize = Size(size.width, size.height)
        // For example, a full crop (0,0,1,1) on a 1080x1920 selfie gives 1080/1920 = 0.5625.
        return (r.width() * imageSize.width) / (r.height() * imageSize.height)
    }

    override fun initParams(params: ParameterStore) {
        val p = params as ParamStoreBackgroundFX
        val img = assetStore!!.get("selfie_image") as Bitmap
        val iSelfie = addBitmapInput(img, "Selfie Image")
        val alpha = assetStore!!.get("selfie_mask") as ByteImage
        val iMask = addImageInput(alpha, "Selfie Mask")

        insertNode(iSelfie, true)
        insertNode(iMask, true)
        nodeCropAndCombineSelfieAndMask =
            createFilterNode("CropSelfieAndMask", ShaderNodeFactory(GLShaderCropAndAlphaCombine()))
        insertNode(nodeCropAndCombineSelfieAndMask, true)
        // The selfie goes into slot 0 and the mask into slot 1 of the crop node.
        connectNodes(iSelfie, nodeCropAndCombineSelfieAndMask, 0)
        connectNodes(iMask, nodeCropAndCombineSelfieAndMask, 1)

        nodeMerge = createFilterNode("Merge", ShaderNodeFactory(OpaqueBlendFilter()))
        insertNode(nodeMerge, true)
        // Merge gets the cropped selfie in slot 0, and buildFilterChain fills slot 1.
        connectNodes(nodeCropAndCombineSelfieAndMask, nodeMerge, 0)

        // The chain must exist before params are applied, since applyParamsToNodes reads lastNode
        // and tempNodes.
        buildFilterChain(p)
        applyParamsToNodes(p)

        val rf = nodeCropAndCombineSelfieAndMask.getGlFilter() as GLShaderCropAndAlphaCombine
        rf.setCropRect(p.getParam(p.cropKey) as RectF)
        nodeCropAndCombineSelfieAndMask.pinned = false
    }

    private fun buildFilterChain(params: ParamStoreBackgroundFX) {
        // This removes the previous mode's nodes. On the first call tempNodes is empty, so nothing
        // is removed.
        for (n in tempNodes) removeNode(n, true, true)
        tempNodes.clear()

        val sn = nodeCropAndCombineSelfieAndMask
        // Most modes add one node that reads from the crop node and becomes lastNode.
        when (params.mode) {
            ParamStoreBackgroundFX.Mode.REPEAT -> {
                lastNode = createFilterNode("GLFilterRepeat", ShaderNodeFactory(TileEffect()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.MONO -> {
                lastNode = createFilterNode("GLFilterToGrey", ShaderNodeFactory(GreyscaleFilter()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.MONO_REPEAT -> {
                lastNode = createFilterNode("GLFilterRepeatGrey", ShaderNodeFactory(GreyscaleTileEffect()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.WARP_RIPPLES -> {
                lastNode = createFilterNode("GLFilterRipple", ShaderNodeFactory(RippleEffect()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.WARP_WHIRL -> {
                lastNode = createFilterNode("GLFilterWarpWhirl", ShaderNodeFactory(TwirlEffect()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.PIXELATE -> {
                lastNode = createFilterNode("GLFilterPixelate", ShaderNodeFactory(PixelateEffect()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.REPEAT_ROTATE -> {
                lastNode = createFilterNode("GLFilterRepeatTilt", ShaderNodeFactory(RotateTileEffect()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.SQUARE_DISPLACE -> {
                lastNode = createFilterNode("GLFilterGlassBlocks", ShaderNodeFactory(SineWaveEffect()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.NOISE_DISPLACE -> {
                lastNode = createFilterNode("GLFilterRandomDisplace", ShaderNodeFactory(NoiseEffect()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.POLAR_PIXELATE -> {
                lastNode = createFilterNode("GLFilterPolarPixelate", ShaderNodeFactory(PolarPixelateEffect()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.SIMPLE_BLUR -> {
                lastNode = createFilterNode("GLFilterSimpleBlur", ShaderNodeFactory(GLShaderSimpleBlur(0f, 3)))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.WARP_WAVE0 -> {
                lastNode = createFilterNode("GLFilterWarpWaves0", ShaderNodeFactory(WaveEffect(0)))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.WARP_WAVE1 -> {
                lastNode = createFilterNode("GLFilterWarpWaves1", ShaderNodeFactory(WaveEffect(1)))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.WARP_WAVE2 -> {
                lastNode = createFilterNode("GLFilterWarpWaves2", ShaderNodeFactory(WaveEffect(2)))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.ZOOM_LIGHTER -> {
                // ZOOM_LIGHTER chains a color-mix node into a crop node. The first node is added
                // to tempNodes here, since only lastNode is added after the when.
                val zL = createFilterNode("ZoomLighten", ShaderNodeFactory(GLShaderObsaRo(1f, 1f, 1f, 0.75f)))
                insertNode(zL, true)
                tempNodes.add(zL)
                connectNodes(sn, zL, 0)
                lastNode = createFilterNode("CropToZoom", ShaderNodeFactory(GLShaderCrop()))
                insertNode(lastNode!!, true)
                connectNodes(zL, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.LENS_EFFECT -> {
                lastNode = createFilterNode("GLFilterLensSquare", ShaderNodeFactory(BorderEffect()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.FISH_EYE -> {
                lastNode = createFilterNode("GLFilterLensCircle", ShaderNodeFactory(LensEffect()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.INVERSION -> {
                lastNode = createFilterNode("GLFilterInvertRGB", ShaderNodeFactory(InvertEffect()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            ParamStoreBackgroundFX.Mode.OIL_PASTEL -> {
                // OIL_PASTEL runs a blur and then two Kuwahara passes. Each Kuwahara node also
                // gets the unblurred crop output in slot 1.
                val pre = createFilterNode("Blur", ShaderNodeFactory(GLShaderSimpleBlur(0.025f, 2)))
                val first = createFilterNode("GLFilterOilPainting1", KuwaharaFilter(true))
                val second = createFilterNode("GLFilterOilPainting2", KuwaharaFilter(true))
                lastNode = second
                insertNode(pre, true)
                insertNode(first, true)
                insertNode(second, true)
                tempNodes.add(pre)
                tempNodes.add(first)
                connectNodes(sn, pre, 0)
                connectNodes(pre, first, 0)
                connectNodes(first, second, 0)
                connectNodes(sn, first, 1)
                connectNodes(sn, second, 1)
            }
            ParamStoreBackgroundFX.Mode.ZOOM_NORMAL -> {
                lastNode = createFilterNode("GLDrawImage", ShaderNodeFactory(OpaqueFilter()))
                insertNode(lastNode!!, true)
                connectNodes(sn, lastNode!!, 0)
            }
            else -> {
            }
        }
        // Adding lastNode to tempNodes means the next rebuild removes it as well.
        tempNodes.add(lastNode!!)
        connectNodes(lastNode!!, nodeMerge, 1)
    }

    private fun applyParamsToNodes(params: ParamStoreBackgroundFX) {
        // ZOOM_LIGHTER tunes both of its nodes, finding each in tempNodes by filter type.
        if (params.mode == ParamStoreBackgroundFX.Mode.ZOOM_LIGHTER) {
            for (n in tempNodes) {
                if (n is FilterNode) {
                    if (n.getGlFilter() is GLShaderCrop) {
                        // param1 0.6 gives dx 0.2 and the crop rect (0.2, 0.2, 0.8, 0.8). param1 1
                        // keeps only the middle third.
                        val dx = params.param1 / 3.0f
                        val rf = n.getGlFilter() as GLShaderCrop
                        rf.setCropRect(RectF(dx, dx, 1f - dx, 1f - dx))
                        n.pinned = false
                    } else if (n.getGlFilter() is GLShaderObsaRo) {
                        val cm = n.getGlFilter() as GLShaderObsaRo
                        // param2 1 gives an amount of 0.9.
                        val amount = 0.9f * params.param2
                        cm.amount = amount
                        n.pinned = false
                    }
                }
            }
        } else {
            // Every other mode tunes only lastNode, and which branch applies depends on the kind
            // of its filter.
            if (lastNode!!.filter is ShaderNodeFactory) {
                if (lastNode?.getGlFilter() is GLShaderSimpleBlur) {
                    val sf = lastNode?.getGlFilter() as GLShaderSimpleBlur
                    // param1 0.4 gives a blur radius of 0.2.
                    sf.setBlurRadius(params.param1 * 0.5f)
                    lastNode?.pinned = false
                } else if (lastNode?.getGlFilter() is GLShaderBGFX) {
                    // Shader effects of this type get both params unchanged.
                    val sf = lastNode?.getGlFilter() as GLShaderBGFX
                    sf.param1Value = params.param1
                    sf.param2Value = params.param2
                    lastNode?.pinned = false
                }
            } else if (lastNode!!.filter is GLFilterFGRepeat) {
                // Repeat count runs from 5 up to 200
                val repeat = params.param1 * 195 + 5
                (lastNode!!.filter as GLFilterFGRepeat).repeatCount = repeat.toInt()
                // param2 0.4 gives offsetX 0.2 and offsetY 0.4.
                val ox = 0.5f * params.param2
                val oy = 1f * params.param2
                (lastNode!!.filter as GLFilterFGRepeat).offsetX = ox
                (lastNode!!.filter as GLFilterFGRepeat).offsetY = oy
                lastNode?.pinned = false
            }
        }
    }
}
