/*
 * Builds and then rewires a node graph that turns a selfie bitmap into a framed polaroid image.
 * initParams creates every fixed node: the selfie feeds a crop node, a style chain leads from that
 * crop to polaroid input 0, a background chain feeds input 1, and the frame bitmap feeds input 2.
 * updateParams compares the old and new parameter stores and calls only the update methods whose
 * inputs changed. The two lists hold the nodes created for the current style and background, so
 * each rebuild can delete them before adding new ones. initParams must run before any other method
 * here, because the lateinit fields are only set there.
 */
package com.brirato.evvania.modules.tormelin

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size

import app.blend.shaders.ScreenFilter
import app.texture.ShaderNodeFactory
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.gl.graph.TextureNode
import app.asset.ParameterStore
import app.filter.shadow.ThreeInputShadowFilter as GLFilterPolaroid
import effects.CropFilter as GLShaderCrop
import effects.GaussianBlurEffect
import effects.GreyscaleFilter
import effects.SepiaFilter
import effects.SolidColorFilter

/**
 * Renders the selfie inside a polaroid frame. The polaroid filter reads the styled selfie on
 * input 0, the background on input 1 and the frame asset on input 2.
 */
class GLRendererTormelin : GraphRenderer() {

    /**
     * The selfie crop output is the source for every selfie-based branch, in both the style chain
     * and the background chain.
     */
    lateinit var nodeCropSelfie: FilterNode
    /**
     * Created once in initParams. updateNoise reinserts it only for styles 3 to 5, and takes it
     * out with removeFromGraph rather than deleting it, so the same node is reused.
     */
    lateinit var nodeNoiseAsset: TextureNode
    /**
     * Inserted only for background type 0, together with nodeBGAssetCropped. Every other type
     * leaves both nodes out of the graph.
     */
    lateinit var nodeBGAsset: TextureNode
    lateinit var nodeBGAssetCropped: FilterNode
    /**
     * Nodes that updateNoise created for the current border style. The next call removes them and
     * clears the list. The list stays empty for style 1, where the crop node feeds the polaroid
     * directly.
     */
    val noiseLayerNodes = ArrayList<FilterNode>()
    /**
     * Nodes that updateBackground created for the current background. The list is empty for types
     * 0 and 5, because those use only the fixed nodes.
     */
    val bgLayerNodes = ArrayList<FilterNode>()
    lateinit var nodePolaroid: FilterNode

    /**
     * Returns the pixel aspect ratio of the cropped selfie, the same value that sizes the
     * background crop.
     */
    override fun computeRatio(params: ParameterStore): Float {
        return computeAspectRatio(params as ParamStoreTormelin)
    }

    override fun initParams(newParams: ParameterStore) {
        val params = newParams as ParamStoreTormelin

        // assetStore must already be set and must hold bitmaps under these keys. The !! and the as
        // Bitmap casts throw otherwise.
        nodeNoiseAsset = addBitmapInput(assetStore!!.get("noise") as Bitmap, "NoiseAsset")
        nodeBGAsset = addBitmapInput(assetStore!!.get("bg1") as Bitmap, "BgAsset")
        // The background crop node is created here, before updateCrop configures it at the next
        // step, but it is not inserted. Only updateBackground type 0 puts it into the graph.
        nodeBGAssetCropped = createFilterNode("BgAssetCrop", ShaderNodeFactory(GLShaderCrop()))

        val selfieAssetNode =
            addBitmapInput(assetStore!!.get("selfie_image") as Bitmap, "Selfie Image")
        insertNode(selfieAssetNode, true)

        nodeCropSelfie = createFilterNode("CropSelfie", ShaderNodeFactory(GLShaderCrop()))
        insertNode(nodeCropSelfie, true)
        connectNodes(selfieAssetNode, nodeCropSelfie, 0)

        // This call needs both nodeCropSelfie and nodeBGAssetCropped to exist already, so it
        // cannot move above either assignment.
        updateCrop(params)

        val polaroidAssetNode =
            addBitmapInput(assetStore!!.get("polaroid_frame") as Bitmap, "PolaroidFrame")
        insertNode(polaroidAssetNode, true)

        nodePolaroid = createFilterNode(
            "GLFilterPolaroid",
            GLFilterPolaroid()
        )
        insertNode(nodePolaroid, true)
        connectNodes(polaroidAssetNode, nodePolaroid, 2)

        // The pattern and shadow settings start from params. needsSetup is set after each batch of
        // changes to these fields, both here and in updateParams.
        val polaroidFilter = nodePolaroid.filter as GLFilterPolaroid
        polaroidFilter.patternType = params.patternType
        polaroidFilter.needsSetup = true

        val shadowFilter = nodePolaroid.filter as GLFilterPolaroid
        val spotScale = params.spotScale
        val spread = params.spread
        val offset = params.offsetScale
        shadowFilter.spotScale = spotScale
        shadowFilter.spread = spread
        shadowFilter.offsetScale = offset
        shadowFilter.needsSetup = true

        // These run last because both connect to nodePolaroid, which must exist by then.
        updateNoise(params)
        updateBackground(params)
    }

    /**
     * Rebuilds the chain that feeds polaroid input 0, chosen by the border style ordinal. An
     * ordinal outside 0..5 removes the old nodes and adds none.
     */
    fun updateNoise(params: ParamStoreTormelin) {
        // remove the nodes added for the previous style
        noiseLayerNodes.forEach {
            this.removeNode(it, true, true)
        }
        noiseLayerNodes.clear()
        // The noise asset is taken out on every call. Styles 3 to 5 insert it again and the others
        // leave it out, so it never lingers from an earlier style.
        removeFromGraph(nodeNoiseAsset, false)

        when (params.borderStyle.ordinal) {
            0 -> {
                // greyscale selfie
                val mainNode0 = nodeCropSelfie
                val l0Node = createFilterNode("SelfieToGrey", ShaderNodeFactory(GreyscaleFilter()))
                insertNode(l0Node, true)
                connectNodes(mainNode0, l0Node, 0)
                connectNodes(l0Node, nodePolaroid, 0)
                noiseLayerNodes.add(l0Node)
            }

            1 -> {
                // selfie unchanged
                val mainNode0 = nodeCropSelfie
                // No node is created here, so nothing is recorded for removal.
                connectNodes(mainNode0, nodePolaroid, 0)
            }

            2 -> {
                // sepia selfie
                val mainNode0 = nodeCropSelfie
                val l0Node = createFilterNode("Sepia", ShaderNodeFactory(SepiaFilter()))
                insertNode(l0Node, true)
                connectNodes(mainNode0, l0Node, 0)
                connectNodes(l0Node, nodePolaroid, 0)
                noiseLayerNodes.add(l0Node)
            }

            // Example for style 3: the crop feeds Sepia, Sepia feeds ScreenBlend input 0, the
            // noise asset feeds ScreenBlend input 1, and ScreenBlend feeds polaroid input 0. Both
            // new nodes are recorded for removal on the next call.
            3 -> {
                // sepia selfie, screen blended with noise
                val mainNode0 = nodeCropSelfie
                val l0Node = createFilterNode("Sepia", ShaderNodeFactory(SepiaFilter()))
                val l1Node = createFilterNode("ScreenBlend", ShaderNodeFactory(ScreenFilter()))
                insertNode(l0Node, true)
                insertNode(l1Node, true)
                insertNode(nodeNoiseAsset, true)
                connectNodes(mainNode0, l0Node, 0)
                connectNodes(l0Node, l1Node, 0)
                connectNodes(nodeNoiseAsset, l1Node, 1)
                connectNodes(l1Node, nodePolaroid, 0)
                noiseLayerNodes.add(l0Node)
                noiseLayerNodes.add(l1Node)
            }

            4 -> {
                // greyscale selfie, screen blended with noise
                val mainNode0 = nodeCropSelfie
                val l0Node = createFilterNode("Grey", ShaderNodeFactory(GreyscaleFilter()))
                val l1Node = createFilterNode("ScreenBlend", ShaderNodeFactory(ScreenFilter()))
                insertNode(l0Node, true)
                insertNode(l1Node, true)
                insertNode(nodeNoiseAsset, true)
                connectNodes(mainNode0, l0Node, 0)
                connectNodes(l0Node, l1Node, 0)
                connectNodes(nodeNoiseAsset, l1Node, 1)
                connectNodes(l1Node, nodePolaroid, 0)
                noiseLayerNodes.add(l0Node)
                noiseLayerNodes.add(l1Node)
            }

            5 -> {
                // selfie screen blended with noise
                val mainNode0 = nodeCropSelfie
                val l0Node = createFilterNode("ScreenBlend", ShaderNodeFactory(ScreenFilter()))
                insertNode(l0Node, true)
                insertNode(nodeNoiseAsset, true)
                this.connectNodes(mainNode0, l0Node, 0)
                this.connectNodes(nodeNoiseAsset, l0Node, 1)
                connectNodes(l0Node, nodePolaroid, 0)
                noiseLayerNodes.add(l0Node)
            }
        }
    }

    /**
     * Rebuilds the chain that feeds polaroid input 1, chosen by the background type ordinal. Types
     * 5 to 9 reuse the cropped selfie rather than an asset. An ordinal outside 0..9 removes the
     * old nodes and adds none.
     */
    fun updateBackground(params: ParamStoreTormelin) {
        // remove the nodes added for the previous background
        bgLayerNodes.forEach {
            this.removeNode(it, true, true)
        }
        bgLayerNodes.clear()
        removeFromGraph(nodeBGAsset, false)
        // Both fixed background nodes are taken out together, so type 0 can insert them as a pair.
        removeFromGraph(nodeBGAssetCropped, false)

        when (params.backgroundType.ordinal) {
            0 -> {
                // cropped background asset image
                insertNode(nodeBGAsset, true)
                insertNode(nodeBGAssetCropped, true)
                connectNodes(nodeBGAsset, nodeBGAssetCropped, 0)
                connectNodes(nodeBGAssetCropped, nodePolaroid, 1)
            }

            1 -> {
                // solid white background
                val l0Node = createFilterNode("SolidWhite", ShaderNodeFactory(SolidColorFilter(255)))
                insertNode(l0Node, true)
                connectNodes(l0Node, nodePolaroid, 1)
                bgLayerNodes.add(l0Node)
            }

            2 -> {
                // solid grey background
                val l0Node = createFilterNode("SolidGrey", ShaderNodeFactory(SolidColorFilter(127)))
                insertNode(l0Node, true)
                connectNodes(l0Node, nodePolaroid, 1)
                bgLayerNodes.add(l0Node)
            }

            3 -> {
                // solid black background
                val l0Node = createFilterNode("SolidBlack", ShaderNodeFactory(SolidColorFilter(0)))
                insertNode(l0Node, true)
                connectNodes(l0Node, nodePolaroid, 1)
                bgLayerNodes.add(l0Node)
            }

            4 -> {
                // solid cream background
                val l0Node = createFilterNode("SolidCream", ShaderNodeFactory(SolidColorFilter(255, 253, 208)))
                insertNode(l0Node, true)
                connectNodes(l0Node, nodePolaroid, 1)
                bgLayerNodes.add(l0Node)
            }

            5 -> {
                // selfie background, sharp
                connectNodes(nodeCropSelfie, nodePolaroid, 1)
            }

            6 -> {
                // selfie background, sharp, greyscale
                val l0Node = createFilterNode("SelfieToGrey", ShaderNodeFactory(GreyscaleFilter()))
                insertNode(l0Node, true)
                connectNodes(nodeCropSelfie, l0Node, 0)
                connectNodes(l0Node, nodePolaroid, 1)
                bgLayerNodes.add(l0Node)
            }

            7 -> {
                // selfie background, blurred
                val l0Node = createFilterNode("SelfieBlur", ShaderNodeFactory(GaussianBlurEffect(0.2f, 2)))
                insertNode(l0Node, true)
                connectNodes(nodeCropSelfie, l0Node, 0)
                connectNodes(l0Node, nodePolaroid, 1)
                bgLayerNodes.add(l0Node)
            }

            // Example for type 8: the crop feeds greyscale, greyscale feeds blur, and blur feeds
            // polaroid input 1. Both nodes go into bgLayerNodes so they can be removed together.
            8 -> {
                // selfie background, blurred, greyscale
                val l0Node = createFilterNode("SelfieToGrey", ShaderNodeFactory(GreyscaleFilter()))
                insertNode(l0Node, true)
                connectNodes(nodeCropSelfie, l0Node, 0)
                val l1Node = createFilterNode("SelfieBlur", ShaderNodeFactory(GaussianBlurEffect(0.2f, 2)))
                insertNode(l1Node, true)
                connectNodes(l0Node, l1Node, 0)
                connectNodes(l1Node, nodePolaroid, 1)
                bgLayerNodes.add(l0Node)
                bgLayerNodes.add(l1Node)
            }

            9 -> {
                // selfie background, sepia
                val l0Node = createFilterNode("Sepia", ShaderNodeFactory(SepiaFilter()))
                insertNode(l0Node, true)
                connectNodes(nodeCropSelfie, l0Node, 0)
                connectNodes(l0Node, nodePolaroid, 1)
                bgLayerNodes.add(l0Node)
            }
        }
    }

    /**
     * Sets the selfie crop rectangle from cropKey and then sets pinned to false on each node whose
     * filter changed. updateParams follows the same pattern after it edits a filter.
     */
    fun updateCrop(params: ParamStoreTormelin) {
        val cropFilter = nodeCropSelfie.glFilter as GLShaderCrop
        cropFilter.setCropRect(params.getParam(params.cropKey) as RectF)
        nodeCropSelfie.pinned = false

        // crop the background asset to the aspect ratio of the cropped selfie
        val ratio = computeAspectRatio(params)

        val bgCropFilter = nodeBGAssetCropped.glFilter as GLShaderCrop
        // The background crop takes the selfie's ratio, so a type 0 background matches the framed
        // selfie's shape.
        bgCropFilter.setFixedSize(ratio, 0.5f)
        nodeBGAssetCropped.pinned = false
    }

    /**
     * Scales the crop rectangle by the bitmap's pixel size before dividing. If the rectangle holds
     * fractions of the image, a rectangle of width 0.5 and height 0.5 on a 4000x3000 bitmap gives
     * 2000/1500 ≈ 1.33. A zero-height rectangle gives Infinity or NaN rather than an exception,
     * because the division is on floats.
     */
    fun computeAspectRatio(params: ParamStoreTormelin): Float {
        val cropRect = params.getParam(params.cropKey) as RectF

        // get image dimensions
        val bitmap: Bitmap = assetStore!!.get("selfie_image") as Bitmap
        val size = Size(bitmap.width, bitmap.height)
        val ratio: Float = (cropRect.width() * size.width) / (cropRect.height() * size.height)
        return ratio
    }

    /**
     * Each block below runs only when its inputs differ between the old and new stores. An
     * unchanged parameter leaves its part of the graph untouched.
     */
    override fun updateParams(old: ParameterStore, newParams: ParameterStore) {
        val oldParamStore = old as ParamStoreTormelin
        val newParamStore = newParams as ParamStoreTormelin

        // RectF.equals compares the four coordinates, so an equal rectangle held in a different
        // object does not trigger a re-crop.
        if ((oldParamStore.getParam(oldParamStore.cropKey) as RectF) != (newParamStore.getParam(
                newParamStore.cropKey
            ) as RectF)
        ) {
            updateCrop(newParamStore)
        }

        if (oldParamStore.backgroundType != newParamStore.backgroundType) {
            updateBackground(newParamStore)
        }

        if (oldParamStore.borderStyle != newParamStore.borderStyle) {
            updateNoise(newParamStore)
        }

        // Only the pattern changes here, so the frame's inputs are not rewired.
        if (oldParamStore.patternType != newParamStore.patternType) {
            val polaroidFilter = nodePolaroid.filter as GLFilterPolaroid
            polaroidFilter.patternType = newParamStore.patternType
            polaroidFilter.needsSetup = true
            nodePolaroid.pinned = false
        }

        // A change to any one of the three shadow values pushes all three, keeping the filter's
        // values in step with the new store.
        if (oldParamStore.spotScale != newParamStore.spotScale ||
            oldParamStore.spread != newParamStore.spread ||
            oldParamStore.offsetScale != newParamStore.offsetScale
        ) {
            val shadowFilter = nodePolaroid.filter as GLFilterPolaroid
            val spotScale = newParamStore.spotScale
            val spread = newParamStore.spread
            val offset = newParamStore.offsetScale
            shadowFilter.spotScale = spotScale
            shadowFilter.spread = spread
            shadowFilter.offsetScale = offset
            shadowFilter.needsSetup = true
            nodePolaroid.pinned = false
        }
    }
}
