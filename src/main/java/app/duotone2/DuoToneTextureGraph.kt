/*
 * Builds and maintains a GPU filter graph that crops a selfie with its mask and a texture, blends
 * the two, mixes foreground with background and applies a two-colour duotone last. initParams
 * wires the three inputs and five filter nodes once and keeps the filter nodes in lateinit fields.
 * The update methods reach the filters through those fields, so none of them may run before
 * initParams. cropMode picks which bitmap's aspect ratio drives both computeRatio and the fixed
 * crop size. updateParams compares the old and new parameter stores and only updates the crop or
 * duotone filters whose inputs changed.
 */
package app.duotone2

import android.graphics.Bitmap
import app.asset.ParameterStore
import app.blend.shaders.HighlightOverlayFilter
import app.filters.GLShaderDuoTone as ColourDuoToneFilter
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.imageutil.ByteImage
import app.palette.ColorCombos
import app.palette.ColorParam
import app.palette.ParamValue
import app.texture.ShaderNodeFactory
import effects.AlphaMaskedMixFilter
import effects.PassthroughFilter
import effects.BasicAdjustFragment as RgbMaskFilter

class DuoToneTextureGraph : GraphRenderer() {
    lateinit var cropCombineNode: FilterNode
    lateinit var cropNode: FilterNode
    lateinit var blendNode: FilterNode
    lateinit var fgBgNode: FilterNode
    lateinit var duoToneNode: FilterNode
    /**
     * In mode 0 the selfie's width/height ratio is set as the fixed size on the texture crop.
     * Otherwise the texture's ratio is set on the selfie-and-mask crop. A 1200x1600 selfie gives
     * 0.75. The crop of the other node is handled by resetCrop.
     */
    fun updateCropSize(params: DuoToneTextureParams) {
        if (params.cropMode == 0) {
            val bitmap = assetStore!!.get("selfie_image") as Bitmap
            val ratio = bitmap.width.toFloat() / bitmap.height
            val filter = cropNode.glFilter as PassthroughFilter
            filter.setFixedSize(ratio, params.cropOffset)
            cropNode.pinned = false
        } else {
            val bitmap = assetStore!!.get("duotone_texture") as Bitmap
            val ratio = bitmap.width.toFloat() / bitmap.height
            val filter = cropCombineNode.glFilter as RgbMaskFilter
            filter.setFixedSize(ratio, params.cropOffset)
            cropCombineNode.pinned = false
        }
    }

    /**
     * Reads the light and dark colour params through the keys the store names and converts each to
     * colour indices. It then pushes brightness, contrast and both colours into the duotone filter
     * together.
     */
    fun updateDuoTone(params: DuoToneTextureParams) {
        val pLcp = params.getParam(params.lcpKey) as ColorParam
        val pDcp = params.getParam(params.dcpKey) as ColorParam
        val filter = duoToneNode.glFilter as ColourDuoToneFilter
        filter.setBrightness(params.brightness)
        filter.setContrast(params.contrast)
        filter.lightRgb = ColorCombos.colorIndices(pLcp)
        filter.darkRgb = ColorCombos.colorIndices(pDcp)
        duoToneNode.pinned = false
    }

    /**
     * Uses the same bitmap choice as updateCropSize, so the output aspect matches the fixed crop
     * size.
     */
    override fun computeRatio(params: ParameterStore): Float {
        val p = params as DuoToneTextureParams
        if (p.cropMode == 0) {
            val bitmap = assetStore!!.get("selfie_image") as Bitmap
            return bitmap.width.toFloat() / bitmap.height
        } else {
            val bitmap = assetStore!!.get("duotone_texture") as Bitmap
            return bitmap.width.toFloat() / bitmap.height
        }
    }

    override fun initParams(params: ParameterStore) {
        val p = params as DuoToneTextureParams

        // image nodes
        val selfie = addBitmapInput(assetStore!!.get("selfie_image") as Bitmap, "Selfie Image")
        val mask = addImageInput(assetStore!!.get("selfie_mask") as ByteImage, "Selfie Mask")
        val texture = addBitmapInput(assetStore!!.get("duotone_texture") as Bitmap, "Texture Image")
        insertNode(selfie, true)
        insertNode(mask, true)
        insertNode(texture, true)

        // combine selfie and mask
        cropCombineNode = createFilterNode("CropSelfieAndMask", ShaderNodeFactory(RgbMaskFilter()))
        insertNode(cropCombineNode, true)
        connectNodes(selfie, cropCombineNode, 0)
        connectNodes(mask, cropCombineNode, 1)

        // crop texture
        cropNode = createFilterNode("CropTexture", ShaderNodeFactory(PassthroughFilter()))
        insertNode(cropNode, true)
        connectNodes(texture, cropNode, 0)

        // blend cropped selfie with cropped texture
        blendNode = createFilterNode("Blend", ShaderNodeFactory(HighlightOverlayFilter()))
        insertNode(blendNode, true)
        connectNodes(cropCombineNode, blendNode, 0)
        connectNodes(cropNode, blendNode, 1)

        // merge foreground and background
        fgBgNode = createFilterNode("FG BG Merge", ShaderNodeFactory(AlphaMaskedMixFilter()))
        insertNode(fgBgNode, true)
        connectNodes(blendNode, fgBgNode, 0)
        // The mix node gets the blended result, the cropped texture and the cropped
        // selfie-with-mask at inputs 0, 1 and 2.
        connectNodes(cropNode, fgBgNode, 1)
        connectNodes(cropCombineNode, fgBgNode, 2)

        // duotone
        duoToneNode = createFilterNode("DuoTone", ShaderNodeFactory(ColourDuoToneFilter(false, 7)))
        insertNode(duoToneNode, true)
        // duoToneNode must already be assigned here, because updateDuoTone reads that lateinit
        // field.
        updateDuoTone(p)
        connectNodes(fgBgNode, duoToneNode, 0)
        // Runs last because resetCrop touches both crop nodes, and calling it earlier would read
        // an uninitialised lateinit property.
        resetCrop(p)
    }

    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        val oldP = oldParams as DuoToneTextureParams
        val newP = newParams as DuoToneTextureParams
        // A mode change takes precedence over an offset change. resetCrop already calls
        // updateCropSize with the new offset, so the offset branch is only needed when the mode
        // stays the same.
        if (oldP.cropMode != newP.cropMode) {
            resetCrop(newP)
        } else if (oldP.cropOffset != newP.cropOffset) {
            updateCropSize(newP)
        }
        val oldLcp = oldP.getParam(oldP.lcpKey) as ParamValue
        val lcp = newP.getParam(newP.lcpKey) as ParamValue
        oldLcp.toString()
        lcp.toString()
        val oldDcp = oldP.getParam(oldP.dcpKey) as ParamValue
        val dcp = newP.getParam(newP.dcpKey) as ParamValue
        oldDcp.toString()
        dcp.toString()
        // The colour params are compared by equality on their ParamValue objects. Any difference
        // there, or a change in brightness or contrast, resets all duotone settings at once.
        if (oldP.brightness != newP.brightness ||
            oldP.contrast != newP.contrast ||
            oldLcp != lcp ||
            oldDcp != dcp) {
            updateDuoTone(newP)
        }
    }

    /**
     * Sets the fixed size on one crop node, then resets the crop of the other. In mode 0 the
     * selfie-and-mask crop is reset, otherwise the texture crop is reset.
     */
    fun resetCrop(params: DuoToneTextureParams) {
        updateCropSize(params)
        if (params.cropMode == 0) {
            val filter = cropCombineNode.glFilter as RgbMaskFilter
            filter.resetCrop()
            cropCombineNode.pinned = false
        } else {
            val filter = cropNode.glFilter as PassthroughFilter
            filter.resetCrop()
            cropNode.pinned = false
        }
    }
}
