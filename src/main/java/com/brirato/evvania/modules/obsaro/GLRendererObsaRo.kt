/*
 * Builds and updates a GL filter graph that gives a selfie an alpha channel from its mask, crops
 * it, overlays a four-colour gradient on the foreground, and composites it over a background
 * chosen by mode. initParams must run first: it creates the fixed nodes, sets the lateinit fields,
 * and then applies every parameter. updateParams compares the old and new stores and reapplies
 * only the groups that differ. A mode change removes the nodes listed in chainNodes and wires a
 * new set. Each apply method clears the pinned flag of the node whose filter it changed.
 */
package com.brirato.evvania.modules.obsaro

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import app.asset.ParameterStore
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.imageutil.ByteImage
import app.imageutil.NamedColors
import app.texture.ShaderNodeFactory
import effects.AlphaMaskedFilter
import effects.CropFilter
import effects.FourColourGradient
import effects.GaussianBlurEffect
import effects.GreyGradientFilter
import effects.OpaqueBlendFilter
import effects.OverlayBlendFilter
import effects.SolidColorFilter

class GLRendererObsaRo : GraphRenderer() {

    lateinit var nodeCropSelfie: FilterNode
    lateinit var nodeColouriseFG: FilterNode
    lateinit var nodeFourColours: FilterNode
    /**
     * Holds the nodes that belong to the current mode so rebuildChain can remove them; TINT adds
     * none, so the list stays empty in that mode.
     */
    private val chainNodes = ArrayList<FilterNode>()

    override fun updateParams(
        paramStore: ParameterStore,
        newParamStore: ParameterStore
    ) {
        val newParamStore = newParamStore as ParamStoreObsaRo
        val paramStore = paramStore as ParamStoreObsaRo

        // The mode is handled first, so the chain is rewired before any filter values change.
        if (paramStore.mode() != newParamStore.mode()) {
            rebuildChain(newParamStore)
        }
        if (paramStore.colours() != newParamStore.colours()) {
            applyGradientColours(newParamStore)
        }
        if (paramStore.contrast() != newParamStore.contrast() || paramStore.brightness() != newParamStore.brightness() || paramStore.blend() != newParamStore.blend()) {
            applyColouriseParams(newParamStore)
        }
        // RectF equality compares the four coordinates, so the crop is reapplied only when the
        // rectangle actually differs.
        if (paramStore.getParam(paramStore.cropKey) as RectF != newParamStore.getParam(newParamStore.cropKey) as RectF) {
            applyCrop(newParamStore)
        }
    }

    override fun computeRatio(paramStore: ParameterStore): Float {
        val paramStore = paramStore as ParamStoreObsaRo
        val crop = paramStore.getParam(paramStore.cropKey) as RectF
        val image = assetStore!!.get("selfie_image") as Bitmap
        val size = Size(image.width, image.height)
        // Aspect ratio of the cropped area in pixels; for example, a crop 0.5 wide and 0.25 tall
        // on a 1000×2000 image gives 0.5·1000 / (0.25·2000) = 1.0.
        return crop.width() * size.width / (crop.height() * size.height)
    }

    override fun initParams(paramStore: ParameterStore) {
        val paramStore = paramStore as ParamStoreObsaRo

        // assetStore!! throws if no asset store is set; both the selfie bitmap and its mask have
        // to be present under these keys.
        val selfieImage = addBitmapInput(assetStore!!.get("selfie_image") as Bitmap, "Selfie Image")
        val selfieMask = addImageInput(assetStore!!.get("selfie_mask") as ByteImage, "Selfie Mask")
        insertNode(selfieImage, true)
        insertNode(selfieMask, true)

        val alphaMaskNode = createFilterNode("AddAlphaChannel", ShaderNodeFactory(AlphaMaskedFilter()))
        insertNode(alphaMaskNode, true)
        // The image goes into slot 0 and the mask into slot 1 of the alpha-mask filter.
        connectNodes(selfieImage, alphaMaskNode, 0)
        connectNodes(selfieMask, alphaMaskNode, 1)

        nodeCropSelfie = createFilterNode("CropSelfie", ShaderNodeFactory(CropFilter()))
        insertNode(nodeCropSelfie, true)
        connectNodes(alphaMaskNode, nodeCropSelfie, 0)

        // No input is connected to the gradient node; its output feeds the foreground tint here
        // and, in some modes, the background.
        nodeFourColours = createFilterNode("ColourGradient", ShaderNodeFactory(FourColourGradient()))
        insertNode(nodeFourColours, true)

        nodeColouriseFG = createFilterNode("ColouriseFG", ShaderNodeFactory(OverlayBlendFilter(true)))
        insertNode(nodeColouriseFG, true)
        // The gradient fills slot 1 of the foreground tint; rebuildChain connects slot 0 according
        // to the mode.
        connectNodes(nodeFourColours, nodeColouriseFG, 1)

        // rebuildChain runs before the apply calls, and those calls push the starting values into
        // filters that initParams has just created.
        rebuildChain(paramStore)
        applyGradientColours(paramStore)
        applyColouriseParams(paramStore)
        applyCrop(paramStore)
    }

    fun applyColouriseParams(paramStore: ParamStoreObsaRo) {
        val colouriseFilter = nodeColouriseFG.getGlFilter() as OverlayBlendFilter
        // Maps parameters in [0, 1) to contrast 0.5–1.5, brightness −0.75–0.75 and blend 0.4–1.0;
        // for example, brightness 0.5 gives 0.
        colouriseFilter.contrast = 0.5f + 1.0f*paramStore.contrast()
        colouriseFilter.brightness = -0.75f + 1.5f*paramStore.brightness()
        colouriseFilter.blend = 0.4f + 0.6f*paramStore.blend()
        nodeColouriseFG.pinned = false
    }

    fun applyGradientColours(paramStore: ParamStoreObsaRo) {
        val colours = paramStore.colours()
        (nodeFourColours.getGlFilter() as FourColourGradient).setColours(
            NamedColors.toRgbArray(colours.first),
            NamedColors.toRgbArray(colours.second),
            NamedColors.toRgbArray(colours.third),
            NamedColors.toRgbArray(colours.fourth)
        )
        nodeFourColours.pinned = false
    }

    fun applyCrop(paramStore: ParamStoreObsaRo) {
        val cropRect = paramStore.getParam(paramStore.cropKey) as RectF
        (nodeCropSelfie.getGlFilter() as CropFilter).setCropRect(cropRect)
        nodeCropSelfie.pinned = false
    }

    fun rebuildChain(paramStore: ParamStoreObsaRo) {
        // Only mode-specific nodes are removed; the fixed nodes made in initParams stay in the
        // graph.
        for (node in chainNodes) {
            removeNode(node, true, true)
        }
        chainNodes.clear()

        when (paramStore.mode()) {
            ParamStoreObsaRo.Mode.TINT -> {
                connectNodes(nodeCropSelfie, nodeColouriseFG, 0)
            }
            // Unlike the other modes, the background is composited before tinting: the sharp crop
            // (slot 0) and its blurred copy (slot 1) are blended, and the result feeds slot 0 of
            // the foreground tint.
            ParamStoreObsaRo.Mode.BLUR -> {
                val blurNode = createFilterNode("BlurSelfie", ShaderNodeFactory(GaussianBlurEffect(0.0f, 3)))
                (blurNode.getGlFilter() as GaussianBlurEffect).setBlurRadius(0.25f)
                insertNode(blurNode, true)
                connectNodes(nodeCropSelfie, blurNode, 0)

                val changeBgNode = createFilterNode("ChangeBG", ShaderNodeFactory(OpaqueBlendFilter()))
                insertNode(changeBgNode, true)
                connectNodes(nodeCropSelfie, changeBgNode, 0)
                connectNodes(blurNode, changeBgNode, 1)
                connectNodes(changeBgNode, nodeColouriseFG, 0)

                chainNodes.add(changeBgNode)
                chainNodes.add(blurNode)

            }
            ParamStoreObsaRo.Mode.GRADIENT -> {
                connectNodes(nodeCropSelfie, nodeColouriseFG, 0)
                // The gradient node itself serves as the background behind the tinted foreground.
                addChangeBgNode(this, nodeFourColours)
            }
            ParamStoreObsaRo.Mode.GRADIENT_TINT_GREY -> {
                connectNodes(nodeCropSelfie, nodeColouriseFG, 0)
                // The grey gradient node has no inputs; the four-colour gradient tints its output
                // in ColouriseBG, which then becomes the background.
                val greyNode = createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(3)))
                val backgroundColouriseNode = createFilterNode("ColouriseBG", ShaderNodeFactory(OverlayBlendFilter(false)))
                insertNode(greyNode, true)
                insertNode(backgroundColouriseNode, true)
                connectNodes(greyNode, backgroundColouriseNode, 0)
                connectNodes(nodeFourColours, backgroundColouriseNode, 1)
                chainNodes.add(greyNode)
                chainNodes.add(backgroundColouriseNode)

                addChangeBgNode(this, backgroundColouriseNode)
            }
            ParamStoreObsaRo.Mode.GRADIENT_TINT_GRAD -> {
                connectNodes(nodeCropSelfie, nodeColouriseFG, 0)
                // This branch matches GRADIENT_TINT_GREY except for the arguments given to
                // GreyGradientFilter.
                val greyNode = createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(1.0f,0.0f,3)))
                val backgroundColouriseNode = createFilterNode("ColouriseBG", ShaderNodeFactory(OverlayBlendFilter(false)))
                insertNode(greyNode, true)
                insertNode(backgroundColouriseNode, true)
                connectNodes(greyNode, backgroundColouriseNode, 0)
                connectNodes(nodeFourColours, backgroundColouriseNode, 1)
                chainNodes.add(greyNode)
                chainNodes.add(backgroundColouriseNode)

                addChangeBgNode(this, backgroundColouriseNode)
            }
            ParamStoreObsaRo.Mode.WHITE -> {
                connectNodes(nodeCropSelfie, nodeColouriseFG, 0)
                val backgroundColorNode = createFilterNode("SolidColour", ShaderNodeFactory(SolidColorFilter()))
                (backgroundColorNode.getGlFilter() as SolidColorFilter).color = intArrayOf(0xff,0xff,0xff)
                chainNodes.add(backgroundColorNode)
                insertNode(backgroundColorNode, true)
                addChangeBgNode(this, backgroundColorNode)
            }
            ParamStoreObsaRo.Mode.BLACK -> {
                connectNodes(nodeCropSelfie, nodeColouriseFG, 0)
                val backgroundColorNode = createFilterNode("SolidColour", ShaderNodeFactory(SolidColorFilter()))
                (backgroundColorNode.getGlFilter() as SolidColorFilter).color = intArrayOf(0x00,0x00,0x00)
                chainNodes.add(backgroundColorNode)
                insertNode(backgroundColorNode, true)
                addChangeBgNode(this, backgroundColorNode)
            }
            ParamStoreObsaRo.Mode.MID -> {
                connectNodes(nodeCropSelfie, nodeColouriseFG, 0)
                val backgroundColorNode = createFilterNode("SolidColour", ShaderNodeFactory(SolidColorFilter()))
                (backgroundColorNode.getGlFilter() as SolidColorFilter).color = intArrayOf(0x80,0x80,0x80)
                chainNodes.add(backgroundColorNode)
                insertNode(backgroundColorNode, true)
                addChangeBgNode(this, backgroundColorNode)
            }
        }
    }

    companion object {
        // Composites the tinted foreground over the given background node
        fun addChangeBgNode(renderer: GLRendererObsaRo, inputNode: FilterNode) {
            val changeBgNode = renderer.createFilterNode("ChangeBG", ShaderNodeFactory(OpaqueBlendFilter()))
            renderer.insertNode(changeBgNode, true)
            // The tinted foreground goes into slot 0 and the background into slot 1.
            renderer.connectNodes(renderer.nodeColouriseFG, changeBgNode, 0)
            renderer.connectNodes(inputNode, changeBgNode, 1)
            // Registering the node in chainNodes lets the next rebuildChain remove it along with
            // the rest of the mode's nodes.
            renderer.chainNodes.add(changeBgNode)
        }
    }
}
