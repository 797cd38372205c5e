/*
 * Builds a GPU filter graph that crops a selfie with its mask, softens and paints it, adjusts
 * shadows and highlights, blends it over a background image and maps the result to four colours
 * from the colour profile. initParams wires the nodes once from the asset store and parameter
 * store, and keeps three of them in fields so that updateShadows and updateFourTone can change
 * their shader settings later. updateParams compares the old and new stores and calls only the
 * updaters whose inputs changed. computeRatio derives the output aspect ratio from the crop rect
 * and the selfie bitmap.
 */
package app.effects.pencil

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import app.asset.ParameterStore
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.gl.graph.TextureNode
import app.texture.ShaderNodeFactory
import effects.AlphaMaskedMixFilter
import effects.BasicAdjustFragment as GLShaderCropAndAlphaCombine
import effects.ShadowsHighlightsFilter as GLShaderToGreySH
import effects.GaussianBlurEffect
import filter.ColourThresholdFilter as GLShaderFourTone
import app.imageutil.ByteImage
import app.imageutil.NamedColors
import kuwahara.KuwaharaFilter

class PencilSketchGraph: GraphRenderer() {

    // Override

    override fun updateParams(oldParamStore: ParameterStore, newParams: ParameterStore) {
        // Both stores are cast to PopPosterParams, so any other ParameterStore type throws
        // ClassCastException here.
        val oldParams = oldParamStore as PopPosterParams
        val newParams = newParams as PopPosterParams
        // Shadows and highlights drive one node, so a change to either one reapplies both. If
        // nothing changed, neither updater runs.
        if (newParams.shadows     != oldParams.shadows ||
            newParams.highlights  != oldParams.highlights) {
            updateShadows(newParams)
        }
        if (oldParams.colourProfile != newParams.colourProfile) {
            updateFourTone(newParams)
        }
    }

    override fun computeRatio(params: ParameterStore) : Float {
        val params = params as PopPosterParams
        val imgCropRect = params.getParam(params.cropSelfieKey) as RectF
        val bitmapSelfie = assetStore!!.get("selfie_image") as Bitmap
        val sizeW = bitmapSelfie.width
        val sizeH = bitmapSelfie.height
        val sizeSelfie = Size(sizeW, sizeH)
        // The crop rect is in fractions of the image, so scaling by the pixel size gives pixel
        // width over pixel height. For example, a rect 0.5 wide and 1.0 tall on a 1000x2000 bitmap
        // gives 500/2000 = 0.25. A zero-height rect divides by zero in float, giving Infinity or
        // NaN.
        val ratio = imgCropRect.width() * sizeSelfie.width / (
            imgCropRect.height() * sizeSelfie.height)
        return ratio
    }

    override fun initParams(params: ParameterStore) {

        val params = params as PopPosterParams
        // Inputs are read from the asset store under the fixed keys "selfie_image", "selfie_mask"
        // and "BG". A null assetStore throws at the !!, and a missing or wrongly typed entry fails
        // the cast.
        val selfieImgNode : TextureNode = addBitmapInput(
            assetStore!!.get("selfie_image") as Bitmap, "Selfie Image"
        )
        val selfieMaskNode : TextureNode = addImageInput(
            assetStore!!.get("selfie_mask") as ByteImage, "Selfie Mask"
        )
        this.insertNode(selfieImgNode, true)
        this.insertNode(selfieMaskNode, true)

        // The cropped selfie from this node feeds four later stages: input 0 of the blur, input 1
        // of both Kuwahara passes and input 2 of the merge.
        nodeCropAndCombineSelfieAndMask = createFilterNode("CropSelfieAndMask",
            ShaderNodeFactory(GLShaderCropAndAlphaCombine())
        )
        this.insertNode(nodeCropAndCombineSelfieAndMask, true)
        this.connectNodes(selfieImgNode, nodeCropAndCombineSelfieAndMask, 0)
        this.connectNodes(selfieMaskNode, nodeCropAndCombineSelfieAndMask, 1)

        val preBlurNode : FilterNode = createFilterNode("PreBlur",
            ShaderNodeFactory(GaussianBlurEffect(0.025f, 2))
        )
        this.insertNode(preBlurNode, true)
        this.connectNodes(nodeCropAndCombineSelfieAndMask, preBlurNode, 0)

        val oilPainting1 : FilterNode = createFilterNode("OilPainting1",
            KuwaharaFilter(false)
        )
        this.insertNode(oilPainting1, true)
        this.connectNodes(preBlurNode, oilPainting1, 0)
        // On input 0 each Kuwahara pass takes the blurred or already painted image, and on input 1
        // it takes the unblurred cropped selfie.
        this.connectNodes(nodeCropAndCombineSelfieAndMask, oilPainting1, 1)

        val oilPainting2 : FilterNode = createFilterNode("OilPainting2",
            KuwaharaFilter(false)
        )
        this.insertNode(oilPainting2, true)
        this.connectNodes(oilPainting1, oilPainting2, 0)
        this.connectNodes(nodeCropAndCombineSelfieAndMask, oilPainting2, 1)

        nodeSH = createFilterNode("ShadowsHighlights",
            ShaderNodeFactory(GLShaderToGreySH())
        )
        this.insertNode(nodeSH, true)
        this.connectNodes(oilPainting2, nodeSH, 0)

        val bgImgNode : TextureNode = addBitmapInput(
            assetStore!!.get("BG") as Bitmap, "BG Image"
        )
        val fgbgMergeNode = createFilterNode("FGBGMerge",
            ShaderNodeFactory(AlphaMaskedMixFilter())
        )
        this.insertNode(bgImgNode, true)
        this.insertNode(fgbgMergeNode, true)
        this.connectNodes(nodeSH, fgbgMergeNode, 0)
        this.connectNodes(bgImgNode, fgbgMergeNode, 1)
        // Slot 0 takes the toned foreground, slot 1 the background, and slot 2 the cropped selfie
        // with its mask.
        this.connectNodes(nodeCropAndCombineSelfieAndMask, fgbgMergeNode, 2)

        nodeFourTone = createFilterNode("FourTone",
            ShaderNodeFactory(GLShaderFourTone(0))
        )
        this.insertNode(nodeFourTone, true)
        this.connectNodes(fgbgMergeNode, nodeFourTone, 0)

        // Set params for each node: Shadow/Highlights, Shader Crop, and Four-Tone
        updateShadows(params)
        val rgbSelfieMask = nodeCropAndCombineSelfieAndMask.glFilter as GLShaderCropAndAlphaCombine
        // The crop rect is set on the shader only here, and updateParams never reapplies it.
        val selfieMaskRect = (params.getParam(params.cropSelfieKey)) as RectF
        rgbSelfieMask.setCropRect(selfieMaskRect)
        nodeCropAndCombineSelfieAndMask.pinned = false
        updateFourTone(params)
    }

    fun updateFourTone(params: PopPosterParams) {
        val fourTone = nodeFourTone.glFilter as GLShaderFourTone
        val rgb0 = NamedColors.toRgbArray(params.colourProfile.colour1)
        val rgb1 = NamedColors.toRgbArray(params.colourProfile.colour2)
        val rgb2 = NamedColors.toRgbArray(params.colourProfile.colour3)
        val rgb3 = NamedColors.toRgbArray(params.colourProfile.colour4)
        fourTone.colour0 = rgb0
        fourTone.colour1 = rgb1
        fourTone.colour2 = rgb2
        fourTone.colour3 = rgb3
        nodeFourTone.pinned = false
    }

    fun updateShadows(params: PopPosterParams) {
        val softLight : GLShaderToGreySH = nodeSH.glFilter as GLShaderToGreySH
        val highlights : Float = (params.highlights * 0.499f + 0.5f)
        // For example, highlights 0 gives 0.5 and 1 gives 0.999, while shadows 0 gives 0.499 and 1
        // gives 0.001, so raising shadows lowers the value sent to the shader.
        val shadows    : Float = ((1.0f - params.shadows) * 0.49800003f + 0.001f)
        softLight.highlights = highlights
        softLight.shadows = shadows
        nodeSH.pinned = false
    }

    /**
     * These are assigned in initParams, so calling updateParams, updateShadows or updateFourTone
     * first throws UninitializedPropertyAccessException.
     */
    lateinit var nodeFourTone : FilterNode
    lateinit var nodeCropAndCombineSelfieAndMask : FilterNode
    lateinit var nodeSH : FilterNode

}
