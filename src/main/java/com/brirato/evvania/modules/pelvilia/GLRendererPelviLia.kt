/*
 * Builds and maintains a GPU filter graph that turns a selfie and its mask into a three-tone
 * composite. The crop node crops the pair and applies brightness and contrast, an optional
 * background node recolours the background, and three duotone nodes tint the result. The PelviLia
 * blend node then mixes the three tints, using a shape mask on input 3. initParams must run first
 * to create the lateinit nodes; afterwards updateParams compares old and new stores and reruns
 * only the updaters whose parameters changed, each writing new shader values and clearing the
 * node's pinned flag.
 */
package com.brirato.evvania.modules.pelvilia

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import app.asset.ParameterStore
import effects.ContrastBrightnessFilter2 as GLShaderCropToGreyAndAlphaCombine
import effects.BackgroundColourFilter as GLShaderRemoveBG
import app.filters.GLShaderDuoTone
import app.imageutil.ByteImage
import app.imageutil.NamedColors.toRgbArray
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.palette.DuoToneColour
import shader.MaskBlendShader
import shader.PatternShader
import shader.ShaderVariant
import app.texture.ShaderNodeFactory

class GLRendererPelviLia(

) : GraphRenderer() {
    /**
     * Set in initParams; reading any lateinit node earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cropAndCombineNode: FilterNode
    lateinit var changeBgNode: FilterNode
    lateinit var duoTone1Node: FilterNode
    lateinit var duoTone2Node: FilterNode
    lateinit var duoTone3Node: FilterNode
    lateinit var pelviLiaNode: FilterNode
    /**
     * Null until the first updateShapeMask, then replaced by a new node on each shape change.
     */
    var shapeMaskNode: FilterNode? = null

    /**
     * Colour slot c1 drives duoTone1Node, c2 drives duoTone2Node and c3 drives duoTone3Node.
     */
    fun updateDuoToneColors(assetStore: ParamStorePelviLia) {
        applyDuoToneColors(duoTone1Node, assetStore.combo.c1)
        applyDuoToneColors(duoTone2Node, assetStore.combo.c2)
        applyDuoToneColors(duoTone3Node, assetStore.combo.c3)
    }

    companion object {
        fun applyDuoToneColors(
            node: FilterNode,
            colours: DuoToneColour?
        ) {
            // A null colour pair leaves the node's previous colours and pinned flag untouched.
            colours?.also {
                val filter = (node.glFilter as GLShaderDuoTone)
                filter.lightRgb = toRgbArray(it.light)
                filter.darkRgb = toRgbArray(it.dark)
                node.pinned = false
            }
        }
    }

    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        oldParams as ParamStorePelviLia
        newParams as ParamStorePelviLia

        // Each branch tests only its own parameters, so nodes for unchanged parameters keep their
        // state; brightness and contrast share one updater.
        if ((oldParams.getParam(oldParams.cropRectKey) as RectF) != (newParams.getParam(newParams.cropRectKey) as RectF))
            updateCropRect(newParams)

        if (oldParams.shapeType != newParams.shapeType)
            updateShapeMask(newParams)

        if (oldParams.combo != newParams.combo)
            updateDuoToneColors(newParams)

        if (oldParams.brightness != newParams.brightness
            || oldParams.contrast != newParams.contrast
        ) {
            updateCropParams(newParams)
        }

        if (oldParams.backgroundType != newParams.backgroundType)
            updateBackground(newParams)
    }

    override fun computeRatio(assetStore: ParameterStore): Float {
        assetStore as ParamStorePelviLia
        // The rect is in fractions of the image, while the image size comes from the renderer's
        // own store, not from the argument.
        val rect = (assetStore.getParam(assetStore.cropRectKey) as RectF)
        val inputSise = (this.assetStore!!.get<Any>("selfie_image") as Bitmap).let{
            Size(it.width, it.height)
        }

        // Example: a rect 0.5 wide and 0.25 high on a 1000x2000 selfie gives 500 / 500 = 1.0. A
        // zero-height rect would divide by zero; the soak adapter keeps the height at least 0.05.
        return ((rect.width() * inputSise.width) / (rect.height() * inputSise.height))
    }

    /**
     * Order matters. The crop node must exist before its updaters run, the duotone nodes before
     * updateBackground wires them, and pelviLiaNode before updateShapeMask connects input 3.
     */
    override fun initParams(assetStore: ParameterStore) {
        assetStore as ParamStorePelviLia
        // Both inputs are read from the renderer's asset store under fixed keys, and a missing or
        // wrongly typed entry throws here.
        val src = addBitmapInput(this.assetStore!!.get<Any>("selfie_image") as Bitmap, "Selfie Image")
        val mask = addImageInput(this.assetStore!!.get<Any>("selfie_mask") as ByteImage, "Selfie Mask")

        insertNode(src, true)
        insertNode(mask, true)

        cropAndCombineNode = createFilterNode("CropSelfieAndMask", ShaderNodeFactory(GLShaderCropToGreyAndAlphaCombine()))
        insertNode(cropAndCombineNode, true)

        // The selfie goes to input 0 and the mask to input 1 of the crop node.
        connectNodes(src, cropAndCombineNode, 0)
        connectNodes(mask, cropAndCombineNode, 1)

        updateCropRect(assetStore)
        updateCropParams(assetStore)

        // Created but not inserted; updateBackground decides whether it joins the graph.
        changeBgNode = createFilterNode("ChangeBG", ShaderNodeFactory(GLShaderRemoveBG()))

        duoTone1Node = createFilterNode(
            "DuoTone1", ShaderNodeFactory(
                GLShaderDuoTone()
            )
        )
        duoTone2Node = createFilterNode(
            "DuoTone2", ShaderNodeFactory(
                GLShaderDuoTone()
            )
        )
        duoTone3Node = createFilterNode(
            "DuoTone3", ShaderNodeFactory(
                GLShaderDuoTone()
            )
        )
        insertNode(duoTone1Node, true)
        insertNode(duoTone2Node, true)
        insertNode(duoTone3Node, true)

        // Background wiring runs only after the duotone nodes exist, since it connects into their
        // input 0.
        updateDuoToneColors(assetStore)
        updateBackground(assetStore)

        pelviLiaNode = createFilterNode("PelviLia", ShaderNodeFactory(MaskBlendShader()))
        insertNode(pelviLiaNode, true)
        connectNodes(duoTone1Node, pelviLiaNode, 0)
        connectNodes(duoTone2Node, pelviLiaNode, 1)
        connectNodes(duoTone3Node, pelviLiaNode, 2)

        updateShapeMask(assetStore)
    }

    fun updateCropParams(assetStore: ParamStorePelviLia) {
        (cropAndCombineNode.glFilter as GLShaderCropToGreyAndAlphaCombine).also {
            // Maps a stored 0..1 brightness to -0.75..0.75 and contrast to 0.3..2.5; e.g. 0.5
            // gives brightness 0 and contrast 1.4.
            it.brightness = assetStore.brightness * 1.5f + -0.75f
            it.contrast = assetStore.contrast * 2.2f + 0.3f
            cropAndCombineNode.pinned = false
        }
    }

    fun updateCropRect(assetStore: ParamStorePelviLia) {
        (cropAndCombineNode.glFilter as GLShaderCropToGreyAndAlphaCombine).also {
            it.setCropRect((assetStore.getParam(assetStore.cropRectKey) as RectF))
            cropAndCombineNode.pinned = false
        }
    }

    fun updateBackground(assetStore: ParamStorePelviLia) {
        // UNCHANGED takes changeBgNode out and feeds the crop output straight into each duotone's
        // input 0.
        if (assetStore.backgroundType == ParamStorePelviLia.BackgroundType.UNCHANGED) {
            removeFromGraph(changeBgNode, false)
            connectNodes(cropAndCombineNode, duoTone1Node, 0)
            connectNodes(cropAndCombineNode, duoTone2Node, 0)
            connectNodes(cropAndCombineNode, duoTone3Node, 0)
        } else {
            insertNode(changeBgNode, false)

            connectNodes(cropAndCombineNode, changeBgNode, 0)
            // The crop output feeds both inputs of the background node.
            connectNodes(cropAndCombineNode, changeBgNode, 1)

            connectNodes(changeBgNode, duoTone1Node, 0)
            connectNodes(changeBgNode, duoTone2Node, 0)
            connectNodes(changeBgNode, duoTone3Node, 0)

            // The other types set a grey background as RGB 0..255, from WHITE at 255 down to BLACK
            // at 0; the UNCHANGED branch is unreachable because the outer if already handles it.
            when (assetStore.backgroundType) {
                ParamStorePelviLia.BackgroundType.UNCHANGED -> throw RuntimeException("Shouldn't get here")
                ParamStorePelviLia.BackgroundType.WHITE -> (changeBgNode.glFilter as GLShaderRemoveBG).also{ it.bgColour= intArrayOf(255, 255, 255)}
                ParamStorePelviLia.BackgroundType.LIGHT -> (changeBgNode.glFilter as GLShaderRemoveBG).also{ it.bgColour= intArrayOf(190, 190, 190)}
                ParamStorePelviLia.BackgroundType.MID -> (changeBgNode.glFilter as GLShaderRemoveBG).also{ it.bgColour= intArrayOf(127, 127, 127)}
                ParamStorePelviLia.BackgroundType.DARK -> (changeBgNode.glFilter as GLShaderRemoveBG).also{ it.bgColour= intArrayOf(64, 64, 64)}
                ParamStorePelviLia.BackgroundType.BLACK -> (changeBgNode.glFilter as GLShaderRemoveBG).also{ it.bgColour= intArrayOf(0, 0, 0)}
            }

        }
    }

    fun updateShapeMask(assetStore: ParamStorePelviLia) {
        // Removes the previous mask node before building a new one, so only one mask node is
        // created per call.
        shapeMaskNode?.also {
            removeNode(it, true, true)
        }

        val shape = assetStore.shapeType
        // As a when expression this must list every ShapeType, so a new enum value fails to
        // compile until a branch is added here.
        val shader = when (shape) {
            ParamStorePelviLia.ShapeType.SEMI_SPLIT_L -> PatternShader(ShaderVariant.SEMICIRCLE_LEFT_3)
            ParamStorePelviLia.ShapeType.SEMI_SPLIT_R -> PatternShader(ShaderVariant.SEMICIRCLE_RIGHT_3)
            ParamStorePelviLia.ShapeType.DIAG_3_SPLIT -> PatternShader(ShaderVariant.DIAG_HORIZONTAL_3)
            ParamStorePelviLia.ShapeType.DIAG_3_SPLIT_TBLR -> PatternShader(ShaderVariant.DIAG_VERTICAL_3)
            ParamStorePelviLia.ShapeType.SEMI_CORNER_TL -> PatternShader(ShaderVariant.SEMICIRCLE_TOPLEFT_3)
            ParamStorePelviLia.ShapeType.SEMI_CORNER_BR -> PatternShader(ShaderVariant.SEMICIRCLE_BOTTOMRIGHT_3)
            ParamStorePelviLia.ShapeType.HORIZONTAL_3_SPLIT -> PatternShader(ShaderVariant.TRIPLE_HORIZONTAL_SPLIT)
            ParamStorePelviLia.ShapeType.HORIZONTAL_3_VERTICAL -> PatternShader(ShaderVariant.TRIPLE_VERTICAL_SPLIT)
            ParamStorePelviLia.ShapeType.SEMI_LEFT -> PatternShader(ShaderVariant.SEMI_CIRCLE_LEFT)
            ParamStorePelviLia.ShapeType.SEMI_RIGHT -> PatternShader(ShaderVariant.SEMI_CIRCLE_RIGHT)
            ParamStorePelviLia.ShapeType.DIAG_1 -> PatternShader(ShaderVariant.DIAG_1)
            ParamStorePelviLia.ShapeType.DIAG_2 -> PatternShader(ShaderVariant.DIAG_2)
            ParamStorePelviLia.ShapeType.CIRCLE -> PatternShader(ShaderVariant.CIRCLE)
            ParamStorePelviLia.ShapeType.CIRCLE_coloured_bg -> PatternShader(ShaderVariant.CIRCLE_WITH_HSPLIT)
            ParamStorePelviLia.ShapeType.QUADRANT -> PatternShader(ShaderVariant.QUADRANT2C)
            ParamStorePelviLia.ShapeType.VERTICAL_SPLIT -> PatternShader(ShaderVariant.VERTICAL_SPLIT)
            ParamStorePelviLia.ShapeType.HORIZONTAL_SPLIT -> PatternShader(ShaderVariant.HORIZONTAL_SPLIT)
            ParamStorePelviLia.ShapeType.RINGS -> PatternShader(ShaderVariant.RINGS)
            ParamStorePelviLia.ShapeType.VERTICAL_BARS -> PatternShader(ShaderVariant.VERTICAL_BARS)
            ParamStorePelviLia.ShapeType.HORIZONTAL_BARS -> PatternShader(ShaderVariant.HORIZONTAL_BARS)
            ParamStorePelviLia.ShapeType.CHECK_BOARD -> PatternShader(ShaderVariant.CHECK_BOARD)
        }

        shapeMaskNode = createFilterNode("ShapeMask$shape", ShaderNodeFactory(shader))
        insertNode(shapeMaskNode!!, true)
        // The mask takes input 3 of pelviLiaNode, after the three duotones on inputs 0 to 2.
        connectNodes(shapeMaskNode!!, pelviLiaNode, 3)
    }
}
