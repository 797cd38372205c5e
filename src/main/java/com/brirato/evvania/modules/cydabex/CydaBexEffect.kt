/*
 * Builds and maintains a GPU filter graph that recolours the irises in a selfie, then warps the
 * eyes and crops the result. In full mode the selfie bitmap feeds an eye-mask node, then an
 * optional background filter, then a left and a right eye-change node in series, then a warp node,
 * and finally a crop node. Each eye-change node also takes a generated eye texture on its input 1,
 * produced by a two-node branch. In preview mode only one generated-eye branch is built.
 * initParams must run before updateParams, which rebuilds or retunes only the parts whose
 * parameters differ between the old and new stores.
 */
package com.brirato.evvania.modules.cydabex

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.util.Size
import app.asset.ParameterStore
import app.telvilia.CydaBexShader
import app.telvilia.EyeMaskShader
import app.telvilia.EyeWarpShader
import app.telvilia.GLShaderGenEye
import app.telvilia.GLShaderGenEye2Tone
import app.telvilia.GLShaderGenEyeRainbow
import app.gl.graph.FilterNode
import app.gl.graph.GraphNode
import app.gl.graph.GraphRenderer
import app.imageutil.Circle
import app.resolve.binding.Utils
import app.texture.ShaderNodeFactory
import effects.ContrastBrightnessFilter
import effects.GreyscaleFilter
import effects.PassThroughFilter
import effects.PassthroughFilter
import effects.SepiaAlphaFilter
import lorvirex.FaceResultSet
import com.brirato.evvania.modules.cydabex.ParamStoreCydaBex.FilterType as BackgroundFilter

/**
 * A GraphRenderer whose node fields are filled in by initParams and later rewired in place by
 * updateParams.
 */
class CydaBexEffect : GraphRenderer() {

    companion object {
        /**
         * Converts one detected eye (iris radius in pixels, plus five points) into three circles
         * normalised to the image size. Point 0 is the iris centre, points 1 and 2 belong to the
         * top lid and points 3 and 4 to the bottom lid. The array must hold at least five points,
         * or indexing throws.
         */
        fun computeEyeCircles(selection: Pair<Float, Array<PointF>>, imgSize: Size) : EyeCircles {
            val radius = selection.first
            val eyePoints = selection.second

            val iris = eyePoints[0]
            val top1 = eyePoints[1]
            val top2 = eyePoints[2]
            val bot1 = eyePoints[3]
            val bot2 = eyePoints[4]

            // Both lid circles pass through points 1 and 3, and differ only in their third point
            // (2 for the top lid, 4 for the bottom).
            val topCircle = Utils.circumcircle(top1, top2, bot1)
            val botCircle = Utils.circumcircle(top1, bot2, bot1)

            val irisNorm = Utils.normalizePoint(iris, imgSize)
            val topNorm = Utils.normalizeCircle(topCircle, imgSize)
            val botNorm = Utils.normalizeCircle(botCircle, imgSize)

            // The radius is divided by width alone, so it is a fraction of the image width; for
            // example, 30 px on a 1200 px wide image gives 0.025.
            val irisRadiusNorm = radius / imgSize.width

            return EyeCircles(Circle(irisNorm, irisRadiusNorm), topNorm, botNorm)
        }
    }

    /**
     * Null when the background filter is NONE, so eyeMaskNode then connects straight to
     * changeEyeLeftNode.
     */
    private var bgFilterNode: FilterNode? = null

    /**
     * These are assigned only on the non-preview path of initParams; touching them after a
     * preview-only init throws UninitializedPropertyAccessException.
     */
    private lateinit var eyeMaskNode : FilterNode
    private lateinit var changeEyeLeftNode : FilterNode
    private lateinit var changeEyeRightNode : FilterNode
    private lateinit var genEyeBranchLeft: ArrayList<GraphNode>
    private lateinit var genEyeBranchRight: ArrayList<GraphNode>
    /**
     * Assigned only on the preview path, and replaced on every preview update.
     */
    private lateinit var genEyeBranchPreview: ArrayList<GraphNode>
    private lateinit var warpNode : FilterNode

    data class EyeCircles(@JvmField val iris: Circle, @JvmField val topLid : Circle, @JvmField val bottomLid : Circle)

    /**
     * Preview output is square. Otherwise the ratio comes from the crop rect, whose values are
     * fractions of the selfie bitmap's pixel size. For example, a 0.5 × 0.25 crop on a 4000 × 3000
     * bitmap gives 2000 / 750 ≈ 2.67.
     */
    override fun computeRatio(params: ParameterStore) : Float {
        params as ParamStoreCydaBex
        if (params.isPreview()) {
            return 1.0f
        }
        else {
            val cropRect = params.getParam(params.cropKey) as RectF
            val bitmap = assetStore!!.get("selfie_image") as Bitmap
            val pixelWidth = bitmap.width
            val pixelHeight = bitmap.height
            val pixelSize = Size(pixelWidth, pixelHeight)

            // need to compute the aspect ratio
            val width = cropRect.width()*pixelSize.width
            val height = cropRect.height()*pixelSize.height
            val ratio = width/height

            return ratio
        }
    }

    /**
     * The non-preview order matters: each update helper connects to nodes that must already exist.
     * updateBackgroundFilter runs last because it links eyeMaskNode to changeEyeLeftNode.
     */
    override fun initParams(newParams: ParameterStore) {
        newParams as ParamStoreCydaBex

        if (newParams.isPreview()) {

            // build preview - just eye gen
            genEyeBranchPreview = createEyeBranch("eye", newParams.previewSelection())
        }
        else {
            // get eye data
            val selfiePoints = assetStore!!.get("selfie_pts") as FaceResultSet
            // Only the first face in the result set is used.
            val selfiePointFace = selfiePoints.getFace(0)

            val leftEye = selfiePointFace.leftEye
            val rightEye = selfiePointFace.rightEye
            val selfieSize = Size(selfiePointFace.imageWidth, selfiePointFace.imageHeight)

            val leftCircles = computeEyeCircles(leftEye, selfieSize)
            val rightCircles = computeEyeCircles(rightEye, selfieSize)

            // add the bitmap node and the eye mask node
            val inNode = addBitmapInput(assetStore!!.get("selfie_image") as Bitmap, "Selfie Image")
            eyeMaskNode = createFilterNode("EyeMask", ShaderNodeFactory(EyeMaskShader()))
            insertNode(inNode, true)
            insertNode(eyeMaskNode, true)
            // The selfie feeds the mask's input slot 0.
            connectNodes(inNode, eyeMaskNode, 0)

            // add params to the eye mask node
            val eyeMask = eyeMaskNode.glFilter as EyeMaskShader
            eyeMask.lEye = leftCircles
            eyeMask.rEye = rightCircles

            // add child nodes for gen eye
            genEyeBranchLeft = createEyeBranch("left_eye", newParams.leftEyeSelection())
            genEyeBranchRight = createEyeBranch("right_eye", newParams.rightEyeSelection())

            // add gen eye nodes
            // add left eye change node

            val shaderLeft = leftCircles.iris
            val shaderRight = rightCircles.iris

            changeEyeLeftNode = createFilterNode("ChangeEyeLeft", ShaderNodeFactory(CydaBexShader()))
            var telviLia = changeEyeLeftNode.glFilter as CydaBexShader
            telviLia.eye = shaderLeft
            insertNode(changeEyeLeftNode, true)

            // Attaches the generated left-eye texture to input 1 of changeEyeLeftNode, so it must
            // follow that node's creation.
            updateLeftEyeBranch(newParams)

            // add right eye change node
            changeEyeRightNode = createFilterNode("ChangeEyeRight", ShaderNodeFactory(CydaBexShader()))
            telviLia = changeEyeRightNode.glFilter as CydaBexShader
            telviLia.eye = shaderRight
            insertNode(changeEyeRightNode, true)

            // Chaining left into right makes the right eye-change node work on an image whose left
            // eye is already changed.
            connectNodes(changeEyeLeftNode, changeEyeRightNode, 0)

            updateRightEyeBranch(newParams)
            // Needs both eye-change nodes, so it waits until the right one exists.
            updateEyeStrength(newParams)

            // add warp
            warpNode = createFilterNode("Warp", ShaderNodeFactory(EyeWarpShader()))
            insertNode(warpNode, true)
            connectNodes(changeEyeRightNode, warpNode, 0)

            updateWarpStrength(newParams)

            (warpNode.glFilter as EyeWarpShader).let {
                it.leftEye = shaderLeft
                it.rightEye = shaderRight
            }

            // add crop
            val cropNode = createFilterNode("Crop", ShaderNodeFactory(PassthroughFilter()))
            (cropNode.glFilter as PassthroughFilter).setCropRect(newParams.getParam(newParams.cropKey) as RectF)
            insertNode(cropNode, true)
            connectNodes(warpNode, cropNode, 0)

            // This call makes the link from the eye mask into input 0 of changeEyeLeftNode, either
            // directly or through a background filter node.
            updateBackgroundFilter(newParams)
        }
    }

    /**
     * The preview branch is rebuilt on every call whether or not its selection changed. In full
     * mode each helper runs only when its parameter differs; the selections are compared by value
     * as pairs.
     */
    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        oldParams as ParamStoreCydaBex
        newParams as ParamStoreCydaBex

        if (newParams.isPreview()) {
            val selection = newParams.previewSelection()
            removeBranchNodes(genEyeBranchPreview)
            genEyeBranchPreview = createEyeBranch("eye", selection)
        }
        else {
            if (oldParams.leftEyeSelection() != newParams.leftEyeSelection()) {
                updateLeftEyeBranch(newParams)
            }

            if (oldParams.rightEyeSelection() != newParams.rightEyeSelection()) {
                updateRightEyeBranch(newParams)
            }

            val strengthOld = oldParams.blendValue()
            val strengthNew = newParams.blendValue()

            if (strengthOld != strengthNew) {
                updateEyeStrength(newParams)
            }

            if (oldParams.backgroundFilter() != newParams.backgroundFilter()) {
                updateBackgroundFilter(newParams)
            }

            if (oldParams.sizeValue() != newParams.sizeValue()) {
                updateWarpStrength(newParams)
            }
        }
    }

    /**
     * Maps the blend parameter from 0..1 onto 0.2..0.99. For example, 0.5 becomes 0.2 + 0.395 =
     * 0.595, and the same value goes to both eyes.
     */
    private fun updateEyeStrength(params: ParamStoreCydaBex) {
        val strength = params.blendValue()

        // blend effect between 0.2 and 0.99
        val finalStrength = 0.2f + (0.79f * strength)

        (changeEyeLeftNode.glFilter as CydaBexShader).blend = finalStrength
        (changeEyeRightNode.glFilter as CydaBexShader).blend = finalStrength

        // pinned is cleared on both nodes after the new blend is set, as updateWarpStrength does
        // for the warp node.
        changeEyeLeftNode.pinned = false
        changeEyeRightNode.pinned = false
    }

    /**
     * Maps the size parameter from 0..1 onto a warp of 0.8..2.0. For example, 0.25 becomes 0.8 +
     * 0.3 = 1.1.
     */
    private fun updateWarpStrength(params : ParamStoreCydaBex) {
        val glShader = warpNode.glFilter as EyeWarpShader
        val strength = params.sizeValue()

        // scale the warp into the range 0.8 to 2.0
        val strengthScaled = 0.8f + (1.2f * strength)

        glShader.warp = strengthScaled
        warpNode.pinned = false
    }

    /**
     * Looks up the eye definition for the selection pair and builds a two-node branch: a bitmap
     * input named by keyPrefix, followed by a node that draws or generates the eye. Callers use
     * the last node as the branch output. A definition of any other type throws
     * IllegalStateException.
     */
    private fun createEyeBranch(keyPrefix : String, selection : Pair<Int, Int>) : ArrayList<GraphNode> {
        val uniqueKeyPrefix = keyPrefix
        val genEyeNodes = ArrayList<GraphNode>()
        val eyeDef = CydaBexCatalog.CydaBexBuilder.getDefinition(selection.first, selection.second)

        when (eyeDef) {
            is CydaBexCatalog.EyeDefinitionImage -> {
                val gradientAssetKey = eyeDef.eyeAsset.uniqueName
                val gradientBitmap = assetStore!!.get(gradientAssetKey) as Bitmap

                val gradientNode = addBitmapInput(gradientBitmap, uniqueKeyPrefix)
                val drawNode = createFilterNode("DrawEye", ShaderNodeFactory(PassThroughFilter()))

                insertNode(gradientNode, true)
                insertNode(drawNode, true)

                connectNodes(gradientNode, drawNode, 0)

                genEyeNodes.add(gradientNode)
                genEyeNodes.add(drawNode)
            }

            is CydaBexCatalog.EyeDefinitionFromImageBaseSingleColour -> {
                val mask = eyeDef.baseEyeAsset.uniqueName
                val maskBitmap = assetStore!!.get(mask) as Bitmap
                val maskNode = addBitmapInput(maskBitmap, uniqueKeyPrefix)

                // add a filter node and pass the colour as a parameter
                // add input node for base image
                val genNode = createFilterNode("GenEyeSingelColour", ShaderNodeFactory(GLShaderGenEye()))
                val genTelviLia = genNode.glFilter as GLShaderGenEye
                // The colour is passed as HSV, with hue divided by 360 to scale it into 0..1 (a
                // hue of 180 becomes 0.5); saturation and value pass through unchanged. The else
                // arm is never reached for an array of size 3.
                genTelviLia.colour = FloatArray(3) {i -> when  (i) {
                    0 -> eyeDef.colour.hue / 360.0f
                    1 -> eyeDef.colour.saturation
                    2 -> eyeDef.colour.value
                    else -> throw IllegalStateException()
                } }

                insertNode(maskNode, true)
                insertNode(genNode, true)
                connectNodes(maskNode, genNode, 0)

                genEyeNodes.add(maskNode)
                genEyeNodes.add(genNode)
            }
            is CydaBexCatalog.EyeDefinitionFromImageBaseDuoToneColour -> {
                val mask = eyeDef.baseEyeAsset.uniqueName
                val maskBitmap = assetStore!!.get(mask) as Bitmap
                val maskNode = addBitmapInput(maskBitmap, uniqueKeyPrefix)

                // add a filter node and pass the colour as a parameter
                // add input node for base image
                val genNode = createFilterNode("GenEye2Tone", ShaderNodeFactory(GLShaderGenEye2Tone()))
                val genTelviLia = genNode.glFilter as GLShaderGenEye2Tone
                // Both tones are packed the same way as the single colour above.
                genTelviLia.colour1 = FloatArray(3) {i -> when  (i) {
                    0 -> eyeDef.colour1.hue / 360.0f
                    1 -> eyeDef.colour1.saturation
                    2 -> eyeDef.colour1.value
                    else -> throw IllegalStateException()
                } }
                genTelviLia.colour2 = FloatArray(3) {i -> when  (i) {
                    0 -> eyeDef.colour2.hue / 360.0f
                    1 -> eyeDef.colour2.saturation
                    2 -> eyeDef.colour2.value
                    else -> throw IllegalStateException()
                } }

                insertNode(maskNode, true)
                insertNode(genNode, true)
                connectNodes(maskNode, genNode, 0)

                genEyeNodes.add(maskNode)
                genEyeNodes.add(genNode)
            }
            is CydaBexCatalog.EyeDefinitionFromImageBaseRainbow -> {
                val mask = eyeDef.baseEyeAsset.uniqueName
                val maskBitmap = assetStore!!.get(mask) as Bitmap
                val maskNode = addBitmapInput(maskBitmap, uniqueKeyPrefix)

                // add input node for base image
                val genNode = createFilterNode("GenEyeRainbow", ShaderNodeFactory(GLShaderGenEyeRainbow(eyeDef.direction)))

                insertNode(maskNode, true)
                insertNode(genNode, true)
                connectNodes(maskNode, genNode, 0)

                genEyeNodes.add(maskNode)
                genEyeNodes.add(genNode)
            }
            else -> {
                throw IllegalStateException("Unexpected type " + eyeDef)
            }
        }

        return genEyeNodes
    }

    /**
     * Removes every node of a branch from the graph and empties the list passed in.
     */
    private fun removeBranchNodes(branchNodes : ArrayList<GraphNode>) {
        for (node in branchNodes) {
            removeNode(node, true, true)
        }

        branchNodes.clear()
    }

    /**
     * Removes the current background node, if any, and then creates the one that matches the
     * parameter. NONE leaves bgFilterNode null. The two contrast variants share a brightness
     * setting and differ only in contrast (1.29 against 1.62).
     */
    private fun updateBackgroundFilter(params: ParamStoreCydaBex) {
        val currentBgFilterNode = bgFilterNode

        if (currentBgFilterNode != null) {
            removeNode(currentBgFilterNode, true, true)
        }

        bgFilterNode = when (params.backgroundFilter()) {
            BackgroundFilter.NONE -> {
                null
            }
            BackgroundFilter.GREYSCALE -> {
                createFilterNode("BGFilterGrey", ShaderNodeFactory(GreyscaleFilter()))
            }
            BackgroundFilter.GREYSCALE_MC -> {
                createFilterNode("BGFilterGreyMC", ShaderNodeFactory(ContrastBrightnessFilter().apply {
                    brightness = -0.19999999f
                    contrast = 1.29f
                }))
            }
            BackgroundFilter.GREYSCALE_HC -> {
                createFilterNode("BGFilterGreyHC", ShaderNodeFactory(ContrastBrightnessFilter().apply {
                    brightness = -0.19999999f
                    contrast = 1.6200001f
                }))
            }
            BackgroundFilter.GREYSCALE_SEPIA -> {
                createFilterNode("BGFilterGreySepia", ShaderNodeFactory(SepiaAlphaFilter()))
            }
        }

        // The new node is spliced between the eye mask and input 0 of changeEyeLeftNode.
        if (bgFilterNode != null) {
            insertNode(bgFilterNode!!, true)
            connectNodes(eyeMaskNode, bgFilterNode!!, 0)
            connectNodes(bgFilterNode!!, changeEyeLeftNode, 0)
        }
        else {
            connectNodes(eyeMaskNode, changeEyeLeftNode, 0)
        }
    }

    /**
     * The last node of a new branch is its generator, since createEyeBranch always returns two
     * nodes or throws. It becomes input 1 of the left eye-change node.
     */
    private fun updateLeftEyeBranch(params : ParamStoreCydaBex) {
        removeBranchNodes(genEyeBranchLeft)
        genEyeBranchLeft = createEyeBranch("left_eye", params.leftEyeSelection())
        val lastNode = genEyeBranchLeft[genEyeBranchLeft.size-1]
        connectNodes(lastNode, changeEyeLeftNode, 1)
    }

    /**
     * Works the same way as updateLeftEyeBranch, but for the right eye and changeEyeRightNode.
     */
    private fun updateRightEyeBranch(params : ParamStoreCydaBex) {
        removeBranchNodes(genEyeBranchRight)
        genEyeBranchRight = createEyeBranch("right_eye", params.rightEyeSelection())
        val lastNode = genEyeBranchRight[genEyeBranchRight.size-1]
        connectNodes(lastNode, changeEyeRightNode, 1)
    }
}
